/*
 * Connects StoreSearchDetailActivity's view fields to views found in a given source and returns an
 * unbinder that later clears them. bind looks up and casts each required view, keeps the back
 * button's view so its click listener can be removed later, and sends that button's clicks to the
 * activity's onViewClicked. unbind must come after bind and can run only once.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

public class StoreSearchDetailActivity$$ViewBinder<T extends StoreSearchDetailActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the back button view can be stored in it as soon as that view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    View view;
    // The description strings name the field, and here also the click method, in the error Finder
    // raises when a view is absent or has the wrong type.
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // Clicks go through a debouncing listener, which drops repeats that arrive in quick
    // succession, before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    target.tv_company = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_company, "field 'tv_company'"), com.solrinix.zhichengsoft.R.id.tv_company, "field 'tv_company'");
    target.tv_goodsName = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_goodsName, "field 'tv_goodsName'"), com.solrinix.zhichengsoft.R.id.tv_goodsName, "field 'tv_goodsName'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StoreSearchDetailActivity> implements Unbinder {
    private T target;

    View ibBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rl_title = null;
      // Removing the listener stops the anonymous click listener from keeping a reference to the
      // activity.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_company = null;
      target.tv_goodsName = null;
      target.mRecyclerView = null;
    }
  }
}
