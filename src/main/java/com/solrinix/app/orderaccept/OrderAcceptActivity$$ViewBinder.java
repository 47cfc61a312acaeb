/*
 * Binds the order-list activity's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it and stores it in the matching activity field. Fourteen clickable views get
 * a debouncing click listener that forwards to the activity's onViewClicked, and the returned
 * InnerUnbinder keeps a reference to each of them. A single unbind call later removes those
 * listeners and nulls every bound field on the activity.
 */
package com.solrinix.app.orderaccept;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * T is the activity type or a subclass, so each field assignment below reaches the activity's
 * package-private fields.
 */
public class OrderAcceptActivity$$ViewBinder<T extends com.solrinix.app.orderaccept.OrderAcceptActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text, naming the field and the click method, is only used to build
    // ButterKnife's error message if no view with this id is present.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept in the unbinder as well as on the target, so unbind can still reach it to
    // detach the listener.
    unbinder.ibBackView = view;
    // All click listeners forward to the same onViewClicked, which chooses what to do by switching
    // on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound without a click handler, so the unbinder does not record it and unbind
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_com, "field 'tv_com' and method 'onViewClicked'");
    target.tv_com = finder.castView(view, R.id.tv_com, "field 'tv_com'");
    unbinder.tvComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.ivClearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tv_client' and method 'onViewClicked'");
    target.tv_client = finder.castView(view, R.id.tv_client, "field 'tv_client'");
    unbinder.tvClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_client, "field 'iv_clear_client' and method 'onViewClicked'");
    target.iv_clear_client = finder.castView(view, R.id.iv_clear_client, "field 'iv_clear_client'");
    unbinder.ivClearClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_0, tv_1 and tv_all are the three status tabs; each one triggers a fresh first-page query
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_0, "field 'tv_0' and method 'onViewClicked'");
    target.tv_0 = finder.castView(view, R.id.tv_0, "field 'tv_0'");
    unbinder.tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    unbinder.tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id (sSmartRefreshLayout) differs from the field name, and the description text
    // uses the field name.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    // This field and the next four are plain bindings: they get no listener, so the unbinder does
    // not record them.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'");
    target.tv_totalCount = finder.castView(view, R.id.tv_totalCount, "field 'tv_totalCount'");
    view = finder.findRequiredView(source, R.id.tv_totalMoney, "field 'tv_totalMoney'");
    target.tv_totalMoney = finder.castView(view, R.id.tv_totalMoney, "field 'tv_totalMoney'");
    // ll_shaixuan is not clickable; the activity uses it only as the anchor for the order-type
    // popup.
    view = finder.findRequiredView(source, R.id.ll_shaixuan, "field 'll_shaixuan'");
    target.ll_shaixuan = finder.castView(view, R.id.ll_shaixuan, "field 'll_shaixuan'");
    // The caller keeps this Unbinder; without it, the listeners stay attached to the views after
    // the activity is done.
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder for a subclass can return its own InnerUnbinder subtype
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus the 14 views that received click listeners; the other bound views need
   * only their fields nulled.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.orderaccept.OrderAcceptActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * These view fields are package-private and are written directly by bind as each clickable
     * view is found.
     */
    View ibBackView;

    View tvComView;

    View ivClearComView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvClientView;

    View ivClearClientView;

    View tvFromView;

    View ivClearFromView;

    View btnSearchView;

    View tv0View;

    View tv1View;

    View tvAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of running over fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the per-field work succeeds, so the guard above blocks
      // any repeat call.
      target = null;
    }

    /**
     * For each clickable view, the listener is removed through the stored view reference before
     * the target field is nulled. Non-clickable fields are only set to null.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvComView.setOnClickListener(null);
      target.tv_com = null;
      ivClearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvClientView.setOnClickListener(null);
      target.tv_client = null;
      ivClearClientView.setOnClickListener(null);
      target.iv_clear_client = null;
      tvFromView.setOnClickListener(null);
      target.tv_from = null;
      ivClearFromView.setOnClickListener(null);
      target.iv_clear_from = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      tv0View.setOnClickListener(null);
      target.tv_0 = null;
      tv1View.setOnClickListener(null);
      target.tv_1 = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
      // The refresh layout, list and summary fields had no listeners, so nulling them is all that
      // is needed.
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.tv_totalCount = null;
      target.tv_totalMoney = null;
      target.ll_shaixuan = null;
    }
  }
}
