/*
 * Binds InstoreSearchActivity's view fields to the views in its layout through ButterKnife's
 * Finder, and sends clicks on seven of those views to target.onViewClicked through debouncing
 * listeners. bind keeps each clickable view in the InnerUnbinder it returns, so that the listener
 * can be detached later. A later unbind call nulls every bound field and clears those listeners. A
 * second unbind call throws IllegalStateException.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed on T so that one binder works for InstoreSearchActivity and any subclass of it. All field
 * assignments go straight onto the target's package-visible fields.
 */
public class InstoreSearchActivity$$ViewBinder<T extends InstoreSearchActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it while it is
    // being bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description names the field and method, and it appears in the error that
    // findRequiredView raises when a view with that id is absent.
    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    // One local is reused for every clickable view. Each view is stored in its own unbinder field
    // before the next lookup overwrites the local.
    View view;
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    // Kept separately from target.ibBack because unbind nulls that field, but it still needs this
    // view to remove the listener.
    unbinder.view2131231448 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    target.et_goodsName = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'"), com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from'");
    unbinder.view2131234261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.view2131232036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only cast and assigned, and no unbinder field is kept for
    // them.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1'");
    unbinder.view2131234143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2'");
    unbinder.view2131234144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.view2131232031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search'");
    unbinder.view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two summary TextViews are display-only and receive their text from the activity after
    // each list response.
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'"), com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumMoney = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'"), com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'");
    // The caller must keep this unbinder in order to release the bindings later.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that received a click listener, so that unbinding does not
   * depend on the target's fields still being set.
   */
  protected static class InnerUnbinder<T extends InstoreSearchActivity> implements Unbinder {
    /**
     * The seven view fields hold, in bind order, ib_back, tv_from, iv_clear_from, tv_date1,
     * tv_date2, iv_clear_date1 and btn_search.
     */
    View view2131231448;

    View view2131234261;

    View view2131232036;

    View view2131234143;

    View view2131234144;

    View view2131232031;

    View view2131230969;

    /**
     * Set to null after the first unbind, and that null is what marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the check, the per-field cleanup and the nulling of target always run in this
     * order. Subclasses extend only the protected overload.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared last, so an exception thrown inside unbind(target) leaves the target in place.
      this.target = null;
    }

    /**
     * Each listener is removed just before the matching field is nulled, so the views stop calling
     * back into the activity.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      view2131231448.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.et_goodsName = null;
      view2131234261.setOnClickListener(null);
      target.tv_from = null;
      view2131232036.setOnClickListener(null);
      target.iv_clear_from = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      view2131234143.setOnClickListener(null);
      target.tv_date1 = null;
      view2131234144.setOnClickListener(null);
      target.tv_date2 = null;
      view2131232031.setOnClickListener(null);
      target.iv_clear_date1 = null;
      view2131230969.setOnClickListener(null);
      target.btn_search = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
    }
  }
}
