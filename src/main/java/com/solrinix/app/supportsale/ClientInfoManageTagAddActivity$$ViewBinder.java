/*
 * Connects ClientInfoManageTagAddActivity's views to its fields and its click handler. bind stores
 * the date text and the list on the target, and attaches debouncing listeners to the back, add and
 * save views, all of which call onViewClicked. None of these three clickable views is a field on
 * the target, so the returned InnerUnbinder keeps them in order to detach their listeners. Unbind
 * can run once; a second call throws.
 */
package com.solrinix.app.supportsale;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

public class ClientInfoManageTagAddActivity$$ViewBinder<T extends ClientInfoManageTagAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes binding fail when the date or list id is absent from the inflated
    // layout.
    target.tv_dates = finder.castView(finder.findRequiredView(source, R.id.tv_dates, "field 'tv_dates'"), R.id.tv_dates, "field 'tv_dates'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // Each clickable view is stored on the unbinder before its listener is set, so unbind can
    // reach every view it attached a listener to.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    unbinder.ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    unbinder.tvAddView = view;
    // Every listener calls the same onViewClicked, which tells the views apart by id; repeated
    // fast taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClientInfoManageTagAddActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvAddView;

    View tvSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call is reported instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the two bound fields and then removes all three click listeners.
     */
    protected void unbind(T target) {
      target.tv_dates = null;
      target.mRecyclerView = null;
      ibBackView.setOnClickListener(null);
      tvAddView.setOnClickListener(null);
      tvSaveView.setOnClickListener(null);
    }
  }
}
