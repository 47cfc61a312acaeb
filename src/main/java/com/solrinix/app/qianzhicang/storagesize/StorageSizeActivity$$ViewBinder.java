/*
 * Binds StorageSizeActivity's views by finding each required id in the source, casting it to the
 * field's type and assigning it to the target. The back button, condition text, clear icon and
 * search button also get click listeners that all forward to target.onViewClicked. Those four
 * views are kept on the returned InnerUnbinder, because unbind must detach their listeners after
 * the target's fields are nulled. Unbinding works once; a second call throws.
 */
package com.solrinix.app.qianzhicang.storagesize;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StorageSizeActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.storagesize.StorageSizeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description when the id is absent from source, and
    // castView then checks the view against the field's type, so a wrong layout fails here rather
    // than later with a null field.
    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    // One local is reused for each clickable view, because the same reference goes to the field,
    // the unbinder and the listener.
    View view;
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    // Stored so unbind can still clear the listener after target.ibBack has been set to null.
    unbinder.ibBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    target.tv_select_condition_title = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_select_condition_title, "field 'tv_select_condition_title'"), com.solrinix.zhichengsoft.R.id.tv_select_condition_title, "field 'tv_select_condition_title'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_select_condition, "field 'tv_select_condition' and method 'onViewClicked'");
    target.tv_select_condition = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_select_condition, "field 'tv_select_condition'");
    // Same pattern as the back button: the field, the unbinder reference and a forwarding
    // listener.
    unbinder.tvSelectConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_condition, "field 'iv_clear_condition' and method 'onViewClicked'");
    target.iv_clear_condition = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_condition, "field 'iv_clear_condition'");
    // Kept for unbind, like the other clickable views.
    unbinder.ivClearConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search'");
    // The last of the four clickable views stored on the unbinder.
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder to release the views later.
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views that carry listeners.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.storagesize.StorageSizeActivity> implements Unbinder {
    /**
     * Set to null after unbinding, which makes a second unbind throw.
     */
    private T target;

    View ibBackView;

    View tvSelectConditionView;

    View ivClearConditionView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding. Without it the second call would fail on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, and each bound field on the target is
     * nulled, including the fields that never had listeners.
     */
    protected void unbind(T target) {
      target.rl_title = null;

      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.tv_select_condition_title = null;

      tvSelectConditionView.setOnClickListener(null);
      target.tv_select_condition = null;

      ivClearConditionView.setOnClickListener(null);
      target.iv_clear_condition = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;

      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
    }
  }
}
