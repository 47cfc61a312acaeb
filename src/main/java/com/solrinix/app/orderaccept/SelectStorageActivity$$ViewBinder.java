/*
 * Looks up SelectStorageActivity's back button, refresh layout and recycler view by resource id
 * and stores them in the target's fields. Back-button clicks go to onViewClicked through a
 * debouncing listener. bind returns an InnerUnbinder that keeps the back-button view, so that
 * unbind can detach its listener and null all three fields.
 */
package com.solrinix.app.orderaccept;

import android.view.View;

import butterknife.Unbinder;

import com.solrinix.zhichengsoft.R;

public class SelectStorageActivity$$ViewBinder<T extends SelectStorageActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder,
      final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // missing view shows up at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The view is kept so that unbind can remove the click listener set just below.
    unbinder.ibBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectStorageActivity> implements Unbinder {
    private T target;

    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulled the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
