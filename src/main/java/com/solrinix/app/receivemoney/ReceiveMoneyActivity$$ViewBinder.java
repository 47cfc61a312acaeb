/*
 * Wires ReceiveMoneyActivity's layout views into its fields and sends their clicks to its single
 * onViewClicked handler, then returns an unbinder that undoes this wiring. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps the raw view in InnerUnbinder, so the listener can be removed
 * later. bind is meant to run once the activity's content view is set. Calling unbind on the
 * returned object clears the listeners and the target's fields, and calling it again throws.
 */
package com.solrinix.app.receivemoney;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Binds by direct field assignment, so every bound field on ReceiveMoneyActivity must be at least
 * package-visible and of the type the cast expects.
 */
public class ReceiveMoneyActivity$$ViewBinder<T extends ReceiveMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description in its message if the id is not in the
    // layout. The same view object is then cast into the field and given the click listener, so
    // field and listener always refer to one view.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Each clickable view gets its own ButterKnife debouncing listener, which ignores a second
    // click posted before the first is handled. All of them forward to the same onViewClicked,
    // which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is bound to a field only, with no listener, so the unbinder does not need to keep
    // its view.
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
    view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
    target.tv_comIds = finder.castView(view, R.id.tv_comIds, "field 'tv_comIds'");
    unbinder.tvComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comIds, "field 'iv_clear_comIds' and method 'onViewClicked'");
    target.iv_clear_comIds = finder.castView(view, R.id.iv_clear_comIds, "field 'iv_clear_comIds'");
    unbinder.ivClearComIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clientIds, "field 'tv_clientIds' and method 'onViewClicked'");
    target.tv_clientIds = finder.castView(view, R.id.tv_clientIds, "field 'tv_clientIds'");
    unbinder.tvClientIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_clientIds, "field 'iv_clear_clientIds' and method 'onViewClicked'");
    target.iv_clear_clientIds = finder.castView(view, R.id.iv_clear_clientIds, "field 'iv_clear_clientIds'");
    unbinder.ivClearClientIdsView = view;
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
    view = finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
    target.tv_depIds = finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
    unbinder.tvDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
    target.iv_clear_depIds = finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
    unbinder.ivClearDepIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds' and method 'onViewClicked'");
    target.tv_comPersonnelIds = finder.castView(view, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'");
    unbinder.tvComPersonnelIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds' and method 'onViewClicked'");
    target.iv_clear_comPersonnelIds = finder.castView(view, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds'");
    unbinder.ivClearComPersonnelIdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finishSign0, "field 'tv_finishSign0' and method 'onViewClicked'");
    target.tv_finishSign0 = finder.castView(view, R.id.tv_finishSign0, "field 'tv_finishSign0'");
    unbinder.tvFinishSign0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkSign0, "field 'tv_checkSign0' and method 'onViewClicked'");
    target.tv_checkSign0 = finder.castView(view, R.id.tv_checkSign0, "field 'tv_checkSign0'");
    unbinder.tvCheckSign0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkSign1, "field 'tv_checkSign1' and method 'onViewClicked'");
    target.tv_checkSign1 = finder.castView(view, R.id.tv_checkSign1, "field 'tv_checkSign1'");
    unbinder.tvCheckSign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status_all, "field 'tv_status_all' and method 'onViewClicked'");
    target.tv_status_all = finder.castView(view, R.id.tv_status_all, "field 'tv_status_all'");
    unbinder.tvStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh container are field-only bindings. The refresh container's layout
    // id is sSmartRefreshLayout while the field is mSmartRefreshLayout, so renaming either side
    // must keep this pairing.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    // btn_search has a click handler but no field on the activity, so its view can be reached only
    // through the unbinder's btnSearchView.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object to release the bindings. Nothing else holds the recorded views.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass of this binder can supply an InnerUnbinder subclass that
   * adds its own cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the raw clickable views so that listeners can be detached from the views
   * themselves, independent of the target's fields, which are nulled during cleanup.
   */
  protected static class InnerUnbinder<T extends ReceiveMoneyActivity> implements Unbinder {
    /**
     * Cleared after the first unbind. A null here is how a repeated unbind is detected.
     */
    private T target;

    /**
     * One slot per clickable view, each filled by bind just before that view's listener is set.
     */
    View ibBackView;

    View tvAddView;

    View tvComIdsView;

    View ivClearComIdsView;

    View tvClientIdsView;

    View ivClearClientIdsView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvDepIdsView;

    View ivClearDepIdsView;

    View tvComPersonnelIdsView;

    View ivClearComPersonnelIdsView;

    View tvFinishSign0View;

    View tvCheckSign0View;

    View tvCheckSign1View;

    View tvStatusAllView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails loudly instead of doing nothing, because target has already been set
      // to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Per-field cleanup runs in the overridable method first, while target is still available to
      // it.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached before the matching field is cleared, so a later click on these
     * views can no longer reach the activity. Views bound without a listener, namely tvTitle,
     * mRecyclerView and mSmartRefreshLayout, only have their fields set to null.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvAddView.setOnClickListener(null);
      target.tv_add = null;
      tvComIdsView.setOnClickListener(null);
      target.tv_comIds = null;
      ivClearComIdsView.setOnClickListener(null);
      target.iv_clear_comIds = null;
      tvClientIdsView.setOnClickListener(null);
      target.tv_clientIds = null;
      ivClearClientIdsView.setOnClickListener(null);
      target.iv_clear_clientIds = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvDepIdsView.setOnClickListener(null);
      target.tv_depIds = null;
      ivClearDepIdsView.setOnClickListener(null);
      target.iv_clear_depIds = null;
      tvComPersonnelIdsView.setOnClickListener(null);
      target.tv_comPersonnelIds = null;
      ivClearComPersonnelIdsView.setOnClickListener(null);
      target.iv_clear_comPersonnelIds = null;
      tvFinishSign0View.setOnClickListener(null);
      target.tv_finishSign0 = null;
      tvCheckSign0View.setOnClickListener(null);
      target.tv_checkSign0 = null;
      tvCheckSign1View.setOnClickListener(null);
      target.tv_checkSign1 = null;
      tvStatusAllView.setOnClickListener(null);
      target.tv_status_all = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      // btn_search has no field on the activity, so removing its listener is the only cleanup for
      // it.
      btnSearchView.setOnClickListener(null);
    }
  }
}
