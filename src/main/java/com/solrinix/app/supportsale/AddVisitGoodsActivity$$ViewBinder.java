/*
 * Connects twelve views of an AddVisitGoodsActivity layout to its onClick method and keeps what is
 * needed to disconnect them later. bind finds each view by id, stores it in an InnerUnbinder and
 * attaches a debouncing listener that forwards the click to the target. It then returns that
 * unbinder. Calling unbind on it once clears all twelve listeners and drops the target reference,
 * so the pair must be used as bind first and unbind at most once.
 */
package com.solrinix.app.supportsale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class AddVisitGoodsActivity$$ViewBinder<T extends AddVisitGoodsActivity> implements ViewBinder<T> {
  /**
   * Each view goes through the same three steps: look it up, record it in the unbinder, then
   * attach a listener that calls target.onClick with the clicked view. The activity's switch on
   * the view id then decides what the click means.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder subtype with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the view and the quoted "method 'onClick'"
    // if the id is absent from the layout. Every id listed here must therefore exist in the
    // content view.
    view = finder.findRequiredView(source, R.id.ib_baseactivity_back, "method 'onClick'");
    unbinder.ibBaseactivityBack = view;
    // A DebouncingOnClickListener drops a click that arrives while another bound click is still
    // being handled. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_title, "method 'onClick'");
    unbinder.tvBaseactivityTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_button, "method 'onClick'");
    unbinder.tvBaseactivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_operate, "method 'onClick'");
    unbinder.tvBaseactivityOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_category, "method 'onClick'");
    unbinder.tvChoiceCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_brand, "method 'onClick'");
    unbinder.tvChoiceBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_use, "method 'onClick'");
    unbinder.tvChoiceUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subtractAmount, "method 'onClick'");
    unbinder.tvSubtractAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quantity and price text fields get the same forwarding listener. onClick has no case for
    // their ids, so such clicks pass its early checks and then fall out of the switch.
    view = finder.findRequiredView(source, R.id.et_goodsNum, "method 'onClick'");
    unbinder.etGoodsNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addAmount, "method 'onClick'");
    unbinder.tvAddAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "method 'onClick'");
    unbinder.etPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_goods, "method 'onClick'");
    unbinder.btnAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder holds the only references this binder keeps to the views it wired up.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * InnerUnbinder keeps one field per bound view so that unbind can reach exactly the views whose
   * listeners bind set.
   */
  protected static class InnerUnbinder<T extends AddVisitGoodsActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View ibBaseactivityBack;

    View tvBaseactivityTitle;

    View tvBaseactivityButton;

    View tvBaseactivityOperate;

    View tvChoiceCategory;

    View tvChoiceBrand;

    View tvChoiceUse;

    View tvSubtractAmount;

    View etGoodsNum;

    View tvAddAmount;

    View etPrice;

    View btnAddGoods;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently clearing listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The view-level cleanup runs while the target is still set, and the reference is dropped
      // only afterwards.
      unbind(target);
      target = null;
    }

    /**
     * Setting each listener to null detaches the forwarding lambdas, so later clicks no longer
     * reach the activity.
     */
    protected void unbind(final T target) {
      ibBaseactivityBack.setOnClickListener(null);
      tvBaseactivityTitle.setOnClickListener(null);
      tvBaseactivityButton.setOnClickListener(null);
      tvBaseactivityOperate.setOnClickListener(null);
      tvChoiceCategory.setOnClickListener(null);
      tvChoiceBrand.setOnClickListener(null);
      tvChoiceUse.setOnClickListener(null);
      tvSubtractAmount.setOnClickListener(null);
      etGoodsNum.setOnClickListener(null);
      tvAddAmount.setOnClickListener(null);
      etPrice.setOnClickListener(null);
      btnAddGoods.setOnClickListener(null);
    }
  }
}
