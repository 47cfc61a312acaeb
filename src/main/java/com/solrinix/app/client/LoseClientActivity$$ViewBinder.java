/*
 * Connects the activity's views to its fields and routes their clicks, then undoes that on
 * request. bind looks up each required view in the source by resource id, casts it to the field's
 * type and stores it on the target. Eight clickable views get a debouncing listener that forwards
 * every click to target.onViewClicked, and the returned InnerUnbinder keeps those eight views.
 * Calling unbind clears the eight listeners and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.solrinix.app.client;

import android.view.View;
import android.widget.Button;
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

public class LoseClientActivity$$ViewBinder<T extends com.solrinix.app.client.LoseClientActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound; subclasses may override createUnbinder to return their own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both of them.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.<ImageButton>castView(view, R.id.ib_back, "field 'ibBack'");
    // The raw view is kept on the unbinder so that unbind can remove this listener later.
    unbinder.ibBackView = view;
    // The butterknife debouncing listener filters out rapid repeat clicks before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click views share this one handler, and the activity branches on the id of p0.
        target.onViewClicked(p0);
      }
    });
    // tvTitle has no click handler, so it is found and cast in one expression and not recorded on
    // the unbinder.
    target.tvTitle = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_comId, "field 'tv_comId' and method 'onViewClicked'");
    target.tv_comId = finder.<TextView>castView(view, R.id.tv_comId, "field 'tv_comId'");
    unbinder.tvComIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_comId, "field 'iv_clear_comId' and method 'onViewClicked'");
    target.iv_clear_comId = finder.<ImageView>castView(view, R.id.iv_clear_comId, "field 'iv_clear_comId'");
    unbinder.ivClearComIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.<Button>castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_1, "field 'tv_type_1' and method 'onViewClicked'");
    target.tv_type_1 = finder.<TextView>castView(view, R.id.tv_type_1, "field 'tv_type_1'");
    unbinder.tvType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_3, "field 'tv_type_3' and method 'onViewClicked'");
    target.tv_type_3 = finder.<TextView>castView(view, R.id.tv_type_3, "field 'tv_type_3'");
    unbinder.tvType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_6, "field 'tv_type_6' and method 'onViewClicked'");
    target.tv_type_6 = finder.<TextView>castView(view, R.id.tv_type_6, "field 'tv_type_6'");
    unbinder.tvType6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_0, "field 'tv_type_0' and method 'onViewClicked'");
    target.tv_type_0 = finder.<TextView>castView(view, R.id.tv_type_0, "field 'tv_type_0'");
    unbinder.tvType0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining views only fill fields and are not kept by the unbinder.
    target.tv_totalCount = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_totalCount, "field 'tv_totalCount'"), R.id.tv_totalCount, "field 'tv_totalCount'");
    target.mRecyclerView = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id sSmartRefreshLayout is bound to the field mSmartRefreshLayout.
    target.mSmartRefreshLayout = finder.<SmartRefreshLayout>castView(finder.<View>findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    // view_line is declared as a plain View, so it needs no cast.
    target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight clickable views until unbind, so their listeners can be
   * detached.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.client.LoseClientActivity> implements Unbinder {
    /**
     * This stays non-null until the first unbind, and null marks the bindings as already cleared.
     */
    private T target;

    View ibBackView;

    View tvComIdView;

    View ivClearComIdView;

    View btnSearchView;

    View tvType1View;

    View tvType3View;

    View tvType6View;

    View tvType0View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes a repeated unbind fail loudly rather than run a second time against a
      // target that is gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target after clearing releases the activity reference and arms the guard
      // above.
      target = null;
    }

    /**
     * For each clickable view, its listener is removed before the matching field is nulled; the
     * non-clickable fields are simply nulled.
     */
    protected void unbind(final T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvComIdView.setOnClickListener(null);
      target.tv_comId = null;
      ivClearComIdView.setOnClickListener(null);
      target.iv_clear_comId = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      tvType1View.setOnClickListener(null);
      target.tv_type_1 = null;
      tvType3View.setOnClickListener(null);
      target.tv_type_3 = null;
      tvType6View.setOnClickListener(null);
      target.tv_type_6 = null;
      tvType0View.setOnClickListener(null);
      target.tv_type_0 = null;
      target.tv_totalCount = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.view_line = null;
    }
  }
}
