/*
 * Looks up each annotated view of QzcAllotSaleScanOutActivity in its layout by id, casts it to the
 * field's type and stores it on the activity. Nine of those views also get a click listener that
 * forwards to the activity's onViewClicked. bind returns an InnerUnbinder that keeps those nine
 * clickable views. Its unbind later detaches their listeners and nulls every field bind set. bind
 * must run after the layout is inflated, because findRequiredView fails when an id is not present
 * in source.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binder for the activity type T; it keeps no state of its own, so a single instance can bind any
 * number of targets.
 */
public class QzcAllotSaleScanOutActivity$$ViewBinder<T extends QzcAllotSaleScanOutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The rl_title id is taken from the com.luck.picture.lib R class, not from the app's R used
    // for the other ids.
    target.rl_title = finder.castView(finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'"), com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    // Scratch variable reused for every view that needs both a field and a listener, so the same
    // instance is cast and wired.
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The unbinder keeps the view itself rather than reading target.ibBack later, so listener
    // removal does not depend on the activity's fields.
    unbinder.ibBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick, which keeps a double
    // tap from, for example, starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_deldte, "field 'tv_deldte' and method 'onViewClicked'");
    target.tv_deldte = finder.castView(view, R.id.tv_deldte, "field 'tv_deldte'");
    unbinder.deldteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_number_client = finder.castView(finder.findRequiredView(source, R.id.et_number_client, "field 'et_number_client'"), R.id.et_number_client, "field 'et_number_client'");
    view = finder.findRequiredView(source, R.id.iv_clear_number_client, "field 'iv_clear_number_client' and method 'onViewClicked'");
    target.iv_clear_number_client = finder.castView(view, R.id.iv_clear_number_client, "field 'iv_clear_number_client'");
    unbinder.clearNumberClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSubmitLayout = finder.castView(finder.findRequiredView(source, R.id.submitLayout, "field 'mSubmitLayout'"), R.id.submitLayout, "field 'mSubmitLayout'");
    target.mAllNumTv = finder.castView(finder.findRequiredView(source, R.id.allNumTv, "field 'mAllNumTv'"), R.id.allNumTv, "field 'mAllNumTv'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.date1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.clearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.selectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.clearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_num_title is bound last and has no listener, so it needs no entry in the unbinder.
    target.tv_num_title = finder.castView(finder.findRequiredView(source, R.id.tv_num_title, "field 'tv_num_title'"), R.id.tv_num_title, "field 'tv_num_title'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the nine views that received listeners, for example ibBackView and
   * searchView, until unbind is called.
   */
  protected static class InnerUnbinder<T extends QzcAllotSaleScanOutActivity> implements Unbinder {
    /**
     * Non-null while bound; set to null by unbind, and that null is what marks the bindings as
     * cleared.
     */
    private T target;

    View ibBackView;

    View deldteView;

    View clearNumberClientView;

    View date1View;

    View date2View;

    View clearDate1View;

    View selectCompanyView;

    View clearComView;

    View searchView;

    /**
     * Stores the target only; the view fields are filled in by bind afterwards.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the guard and the clearing of target always run, even when a subclass
     * overrides unbind(T).
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws here rather than touching views that were
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes each stored view's listener before nulling the matching field, so no listener still
     * points at the activity. It then nulls the fields that had no listener.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      deldteView.setOnClickListener(null);
      target.tv_deldte = null;
      target.et_number_client = null;
      clearNumberClientView.setOnClickListener(null);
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
      selectCompanyView.setOnClickListener(null);
      target.tv_select_company = null;
      clearComView.setOnClickListener(null);
      target.iv_clear_com = null;
      searchView.setOnClickListener(null);
      target.btn_search = null;
      target.tv_num_title = null;
    }
  }
}
