/*
 * Connects InvoiceAddDetailActivity2's view fields and its one click handler to the views of a
 * layout, and later undoes that link. bind looks up each view by id and casts it into the matching
 * field on the target. For each clickable view it also keeps the view on an InnerUnbinder and
 * attaches a debouncing listener that forwards to target.onViewClicked. The returned InnerUnbinder
 * uses those stored views to detach the listeners and null the fields. It can be unbound only
 * once.
 */
package com.solrinix.app.supportsale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class InvoiceAddDetailActivity2$$ViewBinder<T extends InvoiceAddDetailActivity2> implements ViewBinder<T> {
  /**
   * Each id here must be present in the layout behind source, because findRequiredView is used for
   * every view. The quoted description names the field or method and appears only in the error
   * that a missing view produces.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected so that a subclass binder can supply its own InnerUnbinder.
    // Views that get listeners are recorded on it as they are bound, because unbind needs them to
    // remove those listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tv_source' and method 'onViewClicked'");
    target.tv_source = finder.castView(view, R.id.tv_source, "field 'tv_source'");
    unbinder.tvSourceView = view;
    // All the listeners in this method route to the same onViewClicked, which branches on the view
    // id. The debouncing listener ignores a click that arrives while an earlier one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_source, "field 'iv_clear_source' and method 'onViewClicked'");
    target.iv_clear_source = finder.castView(view, R.id.iv_clear_source, "field 'iv_clear_source'");
    unbinder.ivClearSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_number gets no listener, so its view is not stored on the unbinder, and unbind only nulls
    // the field.
    view = finder.findRequiredView(source, R.id.et_number, "field 'et_number'");
    target.et_number = finder.castView(view, R.id.et_number, "field 'et_number'");
    view = finder.findRequiredView(source, R.id.tv_dates1, "field 'tv_dates1' and method 'onViewClicked'");
    target.tv_dates1 = finder.castView(view, R.id.tv_dates1, "field 'tv_dates1'");
    unbinder.tvDates1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dates2, "field 'tv_dates2' and method 'onViewClicked'");
    target.tv_dates2 = finder.castView(view, R.id.tv_dates2, "field 'tv_dates2'");
    unbinder.tvDates2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date, "field 'iv_clear_date' and method 'onViewClicked'");
    target.iv_clear_date = finder.castView(view, R.id.iv_clear_date, "field 'iv_clear_date'");
    unbinder.ivClearDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id sSmartRefreshLayout differs from the field name mSmartRefreshLayout. The
    // message string uses the field name.
    view = finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumNum = finder.castView(view, R.id.tv_sumNum, "field 'tv_sumNum'");
    view = finder.findRequiredView(source, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    target.tv_sumMoney = finder.castView(view, R.id.tv_sumMoney, "field 'tv_sumMoney'");
    view = finder.findRequiredView(source, R.id.tv_sumSingleMoney, "field 'tv_sumSingleMoney'");
    target.tv_sumSingleMoney = finder.castView(view, R.id.tv_sumSingleMoney, "field 'tv_sumSingleMoney'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_back has a handler but no field on the activity. Its view is kept only so that unbind can
    // remove the listener.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    unbinder.ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this Unbinder and call unbind once to drop the references to the
    // activity and its listeners.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener. target becomes null after the first
   * unbind, which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends InvoiceAddDetailActivity2> implements Unbinder {
    private T target;

    View tvSourceView;

    View ivClearSourceView;

    View tvDates1View;

    View tvDates2View;

    View ivClearDateView;

    View btnSearchView;

    View tvOkView;

    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of doing nothing, because the first call already cleared
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed as a parameter because this.target is set to null right after the
      // overridable unbind(T) returns.
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Removing each listener stops the view from holding the anonymous listener, which captures
      // the activity. The fields are then nulled in the same order in which bind set them.
      tvSourceView.setOnClickListener(null);
      target.tv_source = null;
      ivClearSourceView.setOnClickListener(null);
      target.iv_clear_source = null;
      target.et_number = null;
      tvDates1View.setOnClickListener(null);
      target.tv_dates1 = null;
      tvDates2View.setOnClickListener(null);
      target.tv_dates2 = null;
      ivClearDateView.setOnClickListener(null);
      target.iv_clear_date = null;
      btnSearchView.setOnClickListener(null);
      target.btnSearch = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
      target.tv_sumSingleMoney = null;
      tvOkView.setOnClickListener(null);
      target.tv_ok = null;
      ibBackView.setOnClickListener(null);
    }
  }
}
