/*
 * Binds the views and click handlers of AllocationOutstoreActivity, and returns an object that
 * later undoes those bindings. bind looks up each required view by resource id from the given
 * source, casts it and stores it in the matching field of the target activity. Clickable views
 * also get a DebouncingOnClickListener that forwards to target.onViewClicked, and a reference to
 * each one is kept in InnerUnbinder. unbind then clears those listeners and nulls every field, and
 * it can run only once.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class AllocationOutstoreActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once if the layout lacks that id, so every id listed here
   * must exist in the activity's layout. The description string names the field or method in that
   * failure message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // This id comes from the picture library's R class, not the app's, so the title bar must use
    // an id that resolves there.
    view = finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept here because the target field can be nulled separately, and unbind still
    // needs the view to remove its listener.
    innerUnbinder.ibBackView = view;
    // Every clickable view routes to the same onViewClicked, which tells them apart by view id.
    // The debouncing listener drops repeat taps that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'tv_house' and method 'onViewClicked'");
    target.tv_house = finder.castView(view, R.id.tv_house, "field 'tv_house'");
    innerUnbinder.tvHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_house, "field 'iv_clear_house' and method 'onViewClicked'");
    target.iv_clear_house = finder.castView(view, R.id.iv_clear_house, "field 'iv_clear_house'");
    innerUnbinder.ivClearHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_0, "field 'tv_0' and method 'onViewClicked'");
    target.tv_0 = finder.castView(view, R.id.tv_0, "field 'tv_0'");
    innerUnbinder.tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    innerUnbinder.tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onViewClicked'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    innerUnbinder.tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    innerUnbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are bound as fields only, with no click handling, so they
    // get no entry in the unbinder.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    innerUnbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    innerUnbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    innerUnbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    innerUnbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The total-count label is display-only. It is filled from the list response.
    view = finder.findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'");
    target.tv_totalCount = finder.castView(view, R.id.tv_totalCount, "field 'tv_totalCount'");
    // The caller keeps this unbinder and calls unbind when the activity's views should be
    // released.
    return innerUnbinder;
  }

  /**
   * Overridable factory, so a subclass can return its own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views needed to reverse the bindings. Each field is set
   * during bind before it is read in unbind.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.allocationoutstore.AllocationOutstoreActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvHouseView;

    View ivClearHouseView;

    View tv0View;

    View tv1View;

    View tv2View;

    View tvAllView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second call throw rather than clear the fields
     * twice.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing listeners before nulling fields stops a late click from reaching onViewClicked
     * after the fields are gone.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvHouseView.setOnClickListener(null);
      target.tv_house = null;
      ivClearHouseView.setOnClickListener(null);
      target.iv_clear_house = null;
      tv0View.setOnClickListener(null);
      target.tv_0 = null;
      tv1View.setOnClickListener(null);
      target.tv_1 = null;
      tv2View.setOnClickListener(null);
      target.tv_2 = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_totalCount = null;
    }
  }
}
