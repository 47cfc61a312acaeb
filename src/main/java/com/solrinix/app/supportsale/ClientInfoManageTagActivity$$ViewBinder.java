/*
 * Connects ClientInfoManageTagActivity's views to its fields and its click handler. bind finds the
 * refresh layout, the list and the add view in the source and stores them on the target. Clicks on
 * the add and back views go through a debouncing listener to onViewClicked. The returned
 * InnerUnbinder keeps both clickable views so that unbind can clear the target's fields and detach
 * their listeners.
 */
package com.solrinix.app.supportsale;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class ClientInfoManageTagActivity$$ViewBinder<T extends ClientInfoManageTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a separate protected method so a subclass can supply its own InnerUnbinder
    // before any view is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The add view is looked up once and used both for the field and for the click listener;
    // findRequiredView makes binding fail when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    unbinder.tvAddView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the target, so the unbinder's reference is the only way to
    // detach its listener later.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    unbinder.ibBackView = view;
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

  protected static class InnerUnbinder<T extends ClientInfoManageTagActivity> implements Unbinder {
    private T target;

    View tvAddView;

    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the target's view fields first, then removes both click listeners so the views no
     * longer hold references back to the activity.
     */
    protected void unbind(T target) {
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.tv_add = null;
      tvAddView.setOnClickListener(null);
      ibBackView.setOnClickListener(null);
    }
  }
}
