/*
 * Connects the views of ServiceHistoryActivity's layout to its fields and click handling through
 * ButterKnife, and can undo that later. bind looks up each view id in the source and casts it into
 * the matching field of the target. For the twelve clickable ids it also attaches a debouncing
 * listener that forwards to target.onViewClicked, and it keeps those twelve views on the
 * InnerUnbinder it returns. Calling unbind on that object detaches the listeners and nulls every
 * bound field, and it may be called only once.
 */
package com.solrinix.app.motorcade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The type parameter lets subclasses of the activity reuse the same binding code. bind writes
 * straight into the target's fields, so those fields must stay visible to this package and cannot
 * be private.
 */
public class ServiceHistoryActivity$$ViewBinder<T extends com.solrinix.app.motorcade.ServiceHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as it is
    // found. createUnbinder is protected so a subclass binder can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error carrying the quoted description if the id is absent
    // from the layout being bound, so every id used here must exist there. The description names
    // both the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once. The handler receives the clicked
    // view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found, cast and assigned in one expression. They are not
    // kept on the unbinder because there is no listener to remove later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    unbinder.tvAddView = view;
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
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // This field is bound from id sSmartRefreshLayout, whose name differs from the field's name.
    // The description string uses the field name.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_number = finder.castView(finder.findRequiredView(source, R.id.et_number, "field 'et_number'"), R.id.et_number, "field 'et_number'");
    target.et_tag = finder.castView(finder.findRequiredView(source, R.id.et_tag, "field 'et_tag'"), R.id.et_tag, "field 'et_tag'");
    target.etDriver = finder.castView(finder.findRequiredView(source, R.id.et_driver, "field 'etDriver'"), R.id.et_driver, "field 'etDriver'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
    target.iv_clear_company = finder.castView(view, R.id.iv_clear_company, "field 'iv_clear_company'");
    unbinder.ivClearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_all_count = finder.castView(finder.findRequiredView(source, R.id.tv_all_count, "field 'tv_all_count'"), R.id.tv_all_count, "field 'tv_all_count'");
    target.ll_check = finder.castView(finder.findRequiredView(source, R.id.ll_check, "field 'll_check'"), R.id.ll_check, "field 'll_check'");
    view = finder.findRequiredView(source, R.id.tv_no_check, "field 'tv_no_check' and method 'onViewClicked'");
    target.tv_no_check = finder.castView(view, R.id.tv_no_check, "field 'tv_no_check'");
    unbinder.tvNoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClicked'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    unbinder.tvCheckView = view;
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
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onViewClicked'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    unbinder.tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds the target and the twelve click views until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what bind needs in order to reverse its work: the target, and each view that received a
   * click listener.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.motorcade.ServiceHistoryActivity> implements Unbinder {
    private T target;
    View ibBackView;
    View tvAddView;
    View tvDate1View;
    View tvDate2View;
    View ivClearDate1View;
    View tvCompanyView;
    View btnSearchView;
    View ivClearCompanyView;
    View tvNoCheckView;
    View tvCheckView;
    View tvAllView;
    View tvStatusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the reset marks the bindings as gone and drops this object's
      // reference to the activity.
      target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled. The views were
     * stored on this object because, once this runs, the target's fields no longer reach them. The
     * method is protected so a subclass can extend the reset for extra bindings.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvAddView.setOnClickListener(null);
      target.tv_add = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      target.et_number = null;
      target.et_tag = null;
      target.etDriver = null;
      btnSearchView.setOnClickListener(null);
      target.btnSearch = null;
      ivClearCompanyView.setOnClickListener(null);
      target.iv_clear_company = null;
      target.tv_all_count = null;
      target.ll_check = null;
      tvNoCheckView.setOnClickListener(null);
      target.tv_no_check = null;
      tvCheckView.setOnClickListener(null);
      target.tv_check = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
      tvStatusView.setOnClickListener(null);
      target.tv_status = null;
    }
  }
}
