/*
 * Binds four title-bar views of VisitGoodsListActivity to its onClick and returns an unbinder that
 * detaches them again. bind looks up each view by id, stores it in the unbinder so it can be
 * cleared later, and installs a DebouncingOnClickListener that forwards the click to
 * target.onClick. unbind may run only once: it clears the four listeners and then drops the target
 * reference.
 */
package com.solrinix.app.supportsale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * Wires four views so that each click is forwarded to target.onClick through a
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
public class VisitGoodsListActivity$$ViewBinder<T extends VisitGoodsListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source, and the string names this binding
    // in that error message.
    view = finder.findRequiredView(source, R.id.ib_baseactivity_back, "method 'onClick'");
    unbinder.ibBaseactivityBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_title, "method 'onClick'");
    unbinder.tvBaseactivityTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_button, "method 'onClick'");
    unbinder.tvBaseactivityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_baseactivity_operate, "method 'onClick'");
    unbinder.tvBaseactivityOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that a subclass binder can override to return an InnerUnbinder subclass with extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VisitGoodsListActivity> implements Unbinder {
    private T target;

    View ibBaseactivityBack;

    View tvBaseactivityTitle;

    View tvBaseactivityButton;

    View tvBaseactivityOperate;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having filled all four view fields, and runs before target is cleared.
     */
    protected void unbind(T target) {
      ibBaseactivityBack.setOnClickListener(null);
      tvBaseactivityTitle.setOnClickListener(null);
      tvBaseactivityButton.setOnClickListener(null);
      tvBaseactivityOperate.setOnClickListener(null);
    }
  }
}
