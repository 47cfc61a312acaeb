/*
 * Binds the activity's view fields to their layout views and wires click handling, then undoes
 * both. bind looks up each required view by id, casts it into the matching field of the target,
 * and gives each of the nine clickable views a debouncing listener that forwards to
 * target.onViewClicked. Each clickable view is also kept in the returned InnerUnbinder, so its
 * listener can be removed later without another lookup. The unbinder works once: unbind clears
 * listeners and fields and then drops its target, so a second call throws.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

/**
 * The type parameter lets the binder work with StoreSearchActivity or a subclass, and it writes
 * straight into that activity's package-visible fields.
 */
public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as that view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every view that needs both a field and a listener, and it is
    // reassigned before each of those bindings.
    View view;
    // findRequiredView throws if the id is not in the source hierarchy, and the description string
    // names the field in that error, so a layout without any of these ids fails here instead of
    // leaving a null field.
    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    // This stored reference is what unbind later uses to remove the listener.
    unbinder.view2131231448 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous click
    // has been handled, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method, which then chooses an action by the id of the
        // clicked view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.view2131234918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.view2131232021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_goodsName = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'"), com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_select_house, "field 'tv_select_house' and method 'onViewClicked'");
    target.tv_select_house = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_select_house, "field 'tv_select_house'");
    unbinder.view2131234925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_house, "field 'iv_clear_house' and method 'onViewClicked'");
    target.iv_clear_house = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_house, "field 'iv_clear_house'");
    unbinder.view2131232039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_select_storage, "field 'tv_select_storage' and method 'onViewClicked'");
    target.tv_select_storage = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_select_storage, "field 'tv_select_storage'");
    unbinder.view2131234930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_storage, "field 'iv_clear_storage' and method 'onViewClicked'");
    target.iv_clear_storage = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_storage, "field 'iv_clear_storage'");
    unbinder.view2131232047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_query, "field 'tv_query' and method 'onViewClicked'");
    target.tv_query = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_query, "field 'tv_query'");
    unbinder.view2131234814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is applied because the field is declared as a plain View, and the activity uses it
    // only as the anchor for a popup.
    target.view_revocation = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.view_revocation, "field 'view_revocation'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search'");
    unbinder.view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sumNum1 = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumNum1, "field 'tv_sumNum1'"), com.solrinix.zhichengsoft.R.id.tv_sumNum1, "field 'tv_sumNum1'");
    target.tv_sumNum2 = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumNum2, "field 'tv_sumNum2'"), com.solrinix.zhichengsoft.R.id.tv_sumNum2, "field 'tv_sumNum2'");
    target.tv_sumOnRoadNum = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumOnRoadNum, "field 'tv_sumOnRoadNum'"), com.solrinix.zhichengsoft.R.id.tv_sumOnRoadNum, "field 'tv_sumOnRoadNum'");
    // The caller must keep this unbinder and call unbind once to release the views and listeners.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder type while bind
   * stays unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target activity and every view that got a listener, which is the state unbind needs
   * to reverse the binding.
   */
  protected static class InnerUnbinder<T extends StoreSearchActivity> implements Unbinder {
    private T target;

    /**
     * Each View field here holds one clickable view, filled during bind, so its listener can be
     * cleared in unbind.
     */
    View view2131231448;

    View view2131234918;

    View view2131232021;

    View view2131234925;

    View view2131232039;

    View view2131234930;

    View view2131232047;

    View view2131234814;

    View view2131230969;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so calling it again throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target afterwards releases the activity and arms the guard above for any
      // repeat call.
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is nulled, while fields
     * without listeners are only nulled; this goes through the stored views, so it does not depend
     * on the activity fields still being set.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      view2131231448.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      view2131234918.setOnClickListener(null);
      target.tv_select_company = null;
      view2131232021.setOnClickListener(null);
      target.iv_clear_com = null;
      target.et_goodsName = null;
      view2131234925.setOnClickListener(null);
      target.tv_select_house = null;
      view2131232039.setOnClickListener(null);
      target.iv_clear_house = null;
      view2131234930.setOnClickListener(null);
      target.tv_select_storage = null;
      view2131232047.setOnClickListener(null);
      target.iv_clear_storage = null;
      view2131234814.setOnClickListener(null);
      target.tv_query = null;
      target.view_revocation = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      view2131230969.setOnClickListener(null);
      target.btn_search = null;
      target.tv_sumNum1 = null;
      target.tv_sumNum2 = null;
      target.tv_sumOnRoadNum = null;
    }
  }
}
