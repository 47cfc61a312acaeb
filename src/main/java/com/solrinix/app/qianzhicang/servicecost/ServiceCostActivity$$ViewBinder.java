/*
 * Wires the views of a ServiceCostActivity layout into the activity's fields and sends their
 * clicks to its single click handler, then lets those bindings be torn down again. bind looks up
 * each of sixteen ids, casts the view to the field's type and stores it on the target. Nine of
 * those views also get a debouncing click listener that calls onViewClicked, and each of the nine
 * is kept on the returned InnerUnbinder. unbind reverses this by removing those listeners and
 * nulling every field, and it may run only once per bind.
 */
package com.solrinix.app.qianzhicang.servicecost;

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

import com.solrinix.zhichengsoft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceCostActivity$$ViewBinder<T extends ServiceCostActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, Butter Knife's finder throws, and
   * the description string names the field in the error. The layout must therefore contain all
   * sixteen ids.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This id comes from com.luck.picture.lib.R rather than the app's R, so the view in this
    // layout must carry that same id.
    target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'"), com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    // Reused holder for each clickable view, so that one instance is cast into the field, stored
    // on the unbinder and given a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All nine listeners call the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = (TextView) finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = (ImageView) finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.ivClearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = (TextView) finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = (ImageView) finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are cast straight into fields and are not kept on the
    // unbinder, because there is no listener to remove later.
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = (TextView) finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = (TextView) finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = (ImageView) finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three totals views are refilled by the activity from each successful response.
    target.tv_ruku = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ruku, "field 'tv_ruku'"), R.id.tv_ruku, "field 'tv_ruku'");
    target.tv_chuku = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chuku, "field 'tv_chuku'"), R.id.tv_chuku, "field 'tv_chuku'");
    target.tv_all = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
    // The caller must keep this object to call unbind later; until then it holds a reference to
    // the target.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the nine clickable views so that their listeners can be detached when the
   * bindings are cleared.
   */
  protected static class InnerUnbinder<T extends ServiceCostActivity> implements Unbinder {
    private T target;

    View ibBackView;

    View tvSelectCompanyView;

    View ivClearComView;

    View tvFromView;

    View ivClearFromView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference drops this object's hold on the activity and marks the bindings as
      // cleared.
      target = null;
    }

    /**
     * Follows the order of bind, removing each listener before nulling the matching field. After
     * this the activity's bound fields no longer refer to any of these views.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      // The listener is removed from the view itself, because the view can outlive the activity's
      // reference to it.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectCompanyView.setOnClickListener(null);
      target.tv_select_company = null;
      ivClearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      tvFromView.setOnClickListener(null);
      target.tv_from = null;
      ivClearFromView.setOnClickListener(null);
      target.iv_clear_from = null;
      target.mSmartRefreshLayout = null;
      target.mRecyclerView = null;
      tvDate1View.setOnClickListener(null);
      target.tv_date1 = null;
      tvDate2View.setOnClickListener(null);
      target.tv_date2 = null;
      ivClearDate1View.setOnClickListener(null);
      target.iv_clear_date1 = null;
      btnSearchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_ruku = null;
      target.tv_chuku = null;
      target.tv_all = null;
    }
  }
}
