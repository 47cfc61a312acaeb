/*
 * Binds the sale-out list screen's view fields and click handlers from its layout. bind looks up
 * each required view by id, casts it into the matching field of the target, and gives the seven
 * clickable ids a debouncing listener that forwards to target.onViewClicked. The views that got
 * listeners are also kept in an InnerUnbinder, which bind returns. That object's unbind removes
 * those listeners and nulls the target's view fields, and it may run only once. createUnbinder is
 * the hook bind uses to build the holder, so a subclass can supply its own.
 */
package com.solrinix.app.tirescan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

public class SaleScanOutActivity$$ViewBinder<T extends SaleScanOutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field and method that need this view, for the library's
    // error message if the id is not in the layout.
    unbinder.ibBackView = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(unbinder.ibBackView, R.id.ib_back, "field 'ibBack'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on back or
    // search reaches onViewClicked once.
    unbinder.ibBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle has no click handler, so its view is not kept in the unbinder; only views whose
    // listeners must be removed later are stored there.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    unbinder.deldteView = (View) finder.findRequiredView(source, R.id.tv_deldte, "field 'tv_deldte' and method 'onViewClicked'");
    target.tv_deldte = (TextView) finder.castView(unbinder.deldteView, R.id.tv_deldte, "field 'tv_deldte'");
    unbinder.deldteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input field is only assigned here; its text listener is added by the activity itself in
    // initData.
    target.et_number_client = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_number_client, "field 'et_number_client'"), R.id.et_number_client, "field 'et_number_client'");
    unbinder.clearNumberView = (View) finder.findRequiredView(source, R.id.iv_clear_number_client, "field 'iv_clear_number_client' and method 'onViewClicked'");
    target.iv_clear_number_client = (ImageView) finder.castView(unbinder.clearNumberView, R.id.iv_clear_number_client, "field 'iv_clear_number_client'");
    unbinder.clearNumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    // The layout id is sSmartRefreshLayout while the field is mSmartRefreshLayout; the binding
    // pairs them explicitly.
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSubmitLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.submitLayout, "field 'mSubmitLayout'"), R.id.submitLayout, "field 'mSubmitLayout'");
    target.mAllNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.allNumTv, "field 'mAllNumTv'"), R.id.allNumTv, "field 'mAllNumTv'");
    unbinder.date1View = (View) finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = (TextView) finder.castView(unbinder.date1View, R.id.tv_date1, "field 'tv_date1'");
    unbinder.date1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.date2View = (View) finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = (TextView) finder.castView(unbinder.date2View, R.id.tv_date2, "field 'tv_date2'");
    unbinder.date2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.clearDate1View = (View) finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = (ImageView) finder.castView(unbinder.clearDate1View, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.clearDate1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button has a click handler but no field on the target, so only the unbinder keeps
    // a reference to its view.
    unbinder.btnSearchView = (View) finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    unbinder.btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Called once per bind, before any view lookup, so the unbinder exists to receive each clickable
   * view as it is found.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until it is unbound, plus each clickable view, so their listeners can be
   * detached later.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.tirescan.SaleScanOutActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View deldteView;

    View clearNumberView;

    View date1View;

    View date2View;

    View clearDate1View;

    View btnSearchView;

    /**
     * Stores the target so unbind can clear its fields without needing the activity passed in
     * again.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the clearing of target always happen; subclasses change
     * behaviour by overriding unbind(T) instead. A second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is an anonymous class that captures the target, so setting it to null drops
     * the views' references to the activity. Only after that are the fields nulled.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      deldteView.setOnClickListener(null);
      target.tv_deldte = null;
      target.et_number_client = null;
      clearNumberView.setOnClickListener(null);
      target.iv_clear_number_client = null;
      target.mRecyclerView = null;
      target.mSmartRefreshLayout = null;
      target.mSubmitLayout = null;
      target.mAllNumTv = null;
      date1View.setOnClickListener(null);
      target.tv_date1 = null;
      date2View.setOnClickListener(null);
      target.tv_date2 = null;
      clearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
    }
  }
}
