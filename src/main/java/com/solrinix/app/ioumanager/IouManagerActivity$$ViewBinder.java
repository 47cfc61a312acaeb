/*
 * Wires the views of an IouManagerActivity to its fields and click handling for Butter Knife. bind
 * looks up each required view in the source by resource id, casts it to the field's type and
 * assigns it to the target. Seven of those views also get a debounced listener that forwards to
 * target.onViewClicked. Those seven clickable views are kept in an InnerUnbinder, which bind
 * returns, so that a later unbind can detach the listeners and null every field that bind
 * assigned. Each binding can be unbound only once.
 */
package com.solrinix.app.ioumanager;

import android.view.View;
import android.widget.Button;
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

public class IouManagerActivity$$ViewBinder<T extends IouManagerActivity>
        implements ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView name the field and method, and
   * they appear in the exception Butter Knife raises when an id is absent from the layout or the
   * view has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Going through the protected createUnbinder lets a subclass binder return its own
    // InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One view reference serves the field, the listener and the unbinder slot, so unbind later
    // clears the listener on the exact view that received it.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, the refresh layout, the list and the filter row have no click handler, so they are
    // only cast and assigned and need no slot in the unbinder.
    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = (TextView) finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = (TextView) finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = (ImageView) finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_iouStatus, "field 'tv_iouStatus' and method 'onViewClicked'");
    target.tv_iouStatus = (TextView) finder.castView(view, R.id.tv_iouStatus, "field 'tv_iouStatus'");
    unbinder.tvIouStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finishStatus, "field 'tv_finishStatus' and method 'onViewClicked'");
    target.tv_finishStatus = (TextView) finder.castView(view, R.id.tv_finishStatus, "field 'tv_finishStatus'");
    unbinder.tvFinishStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.ll_shaixuan = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_shaixuan, "field 'll_shaixuan'"), R.id.ll_shaixuan, "field 'll_shaixuan'");
    // The returned unbinder alone keeps the clickable view references needed to detach the
    // listeners later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends IouManagerActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvIouStatusView;

    View tvFinishStatusView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that was already released, so a second unbind fails at once
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target after the cleanup releases the activity and arms the check above for any
      // later call.
      target = null;
    }

    /**
     * Detaches each listener before nulling its matching field, and only nulls the fields that
     * have no listener. A subclass overriding this should keep the listener removal, because the
     * anonymous listeners capture target.
     */
    protected void unbind(final T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvIouStatusView.setOnClickListener(null);
      target.tv_iouStatus = null;
      tvFinishStatusView.setOnClickListener(null);
      target.tv_finishStatus = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      target.ll_shaixuan = null;
    }
  }
}
