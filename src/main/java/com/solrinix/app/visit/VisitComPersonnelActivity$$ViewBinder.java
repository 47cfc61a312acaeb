/*
 * Binds the views of a VisitComPersonnelActivity layout to the activity's fields and sends clicks
 * on ten of them to the activity's single onViewClicked handler. bind looks up each view by id
 * through the Finder, casts it to the field's type and, for clickable views, also stores the raw
 * View in an InnerUnbinder so its listener can be removed later. The returned InnerUnbinder keeps
 * the target until unbind, which clears listeners and fields once; a second call throws. bind
 * needs the layout to be in place already, because every lookup here is required.
 */
package com.solrinix.app.visit;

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

public class VisitComPersonnelActivity$$ViewBinder<T extends VisitComPersonnelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with this id exists; the description string names the
    // field and the method so that error says what was being bound.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onViewClicked only once; every clickable view
    // shares that one handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The title has no click handler, so no raw View is kept for it in the unbinder; unbind only
    // nulls the field.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    unbinder.tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This clear icon is the only one bound to date clearing; the activity also passes it to both
    // date pickers.
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comDepartment, "field 'tv_comDepartment' and method 'onViewClicked'");
    target.tv_comDepartment = finder.castView(view, R.id.tv_comDepartment, "field 'tv_comDepartment'");
    unbinder.tvComDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tv_comDepartment, "field 'iv_clear_tv_comDepartment' and method 'onViewClicked'");
    target.iv_clear_tv_comDepartment = finder.castView(view, R.id.iv_clear_tv_comDepartment, "field 'iv_clear_tv_comDepartment'");
    unbinder.ivClearTvComDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comPersonnel, "field 'tv_comPersonnel' and method 'onViewClicked'");
    target.tv_comPersonnel = finder.castView(view, R.id.tv_comPersonnel, "field 'tv_comPersonnel'");
    unbinder.tvComPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_tv_comPersonnel, "field 'iv_clear_tv_comPersonnel' and method 'onViewClicked'");
    target.iv_clear_tv_comPersonnel = finder.castView(view, R.id.iv_clear_tv_comPersonnel, "field 'iv_clear_tv_comPersonnel'");
    unbinder.ivClearTvComPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The refresh layout and the RecyclerView are bound as fields only; any listeners on them are
    // set by the activity itself and are not removed in unbind.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected so that a binder subclass can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the raw View of every view that got a click listener, because unbind
   * must reach those views after it has cleared the target's fields.
   */
  protected static class InnerUnbinder<T extends VisitComPersonnelActivity> implements Unbinder {
    private T target;

    /**
     * Each View field here is set in bind right after its target field, so all of them are
     * non-null by the time unbind can run.
     */
    View ibBackView;

    View tvCompanyView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View tvComDepartmentView;

    View ivClearTvComDepartmentView;

    View tvComPersonnelView;

    View ivClearTvComPersonnelView;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * One-shot by design: target is nulled after the first call, so a second call finds null and
     * throws IllegalStateException instead of touching released views.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes each listener before nulling the matching field, so no debounced click can reach
     * onViewClicked after the views are gone; a subclass overriding this should call it so these
     * steps still run.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      tvComDepartmentView.setOnClickListener(null);
      target.tv_comDepartment = null;
      ivClearTvComDepartmentView.setOnClickListener(null);
      target.iv_clear_tv_comDepartment = null;
      tvComPersonnelView.setOnClickListener(null);
      target.tv_comPersonnel = null;
      ivClearTvComPersonnelView.setOnClickListener(null);
      target.iv_clear_tv_comPersonnel = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
    }
  }
}
