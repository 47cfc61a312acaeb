/*
 * Connects the views of FahuoDetailActivity's layout to its fields and routes clicks on seven of
 * them to the activity's onViewClicked, using ButterKnife's Finder and ViewBinder types. bind
 * looks up each required view by id and casts it into the matching target field. For each
 * clickable view it also attaches a debouncing listener and records the view in an InnerUnbinder.
 * That unbinder is returned so the caller can later clear every field and detach every listener,
 * and it may be unbound only once.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class FahuoDetailActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.fahuodetail.FahuoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder decides which unbinder class is used.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This id comes from the imported R class, while every other id is written with
    // com.solrinix.zhichengsoft.R.
    target.rl_title = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
    // Reused for each clickable view, because the raw View is needed both for the cast into the
    // field and for keeping in the unbinder; views with no click handler are found and cast in one
    // expression.
    View view;
    // The description string is what Finder reports when a required id is missing from the layout.
    // It names both the field and the method, so the error points at this binding.
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
    unbinder.ibBackView = view;
    // DebouncingOnClickListener is ButterKnife's click wrapper that drops a click arriving before
    // the previous one has been handled, so a quick double tap reaches onViewClicked once. Every
    // listener here forwards the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
    target.et_goodsName = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'"), com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sumNum = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'"), com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'");
    target.tv_sumMoney = finder.castView(finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'"), com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'");
    // The returned unbinder holds the target, so the activity stays reachable through it until
    // unbind is called.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears further
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that got a click listener. The views are kept here rather than
   * read back from the target because unbind nulls the target fields as it goes.
   */
  protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.fahuodetail.FahuoDetailActivity> implements Unbinder {
    private T target;

    /**
     * Package-private and set directly by bind. Each of these seven fields must be non-null before
     * unbind runs, or clearing its listener throws a NullPointerException.
     */
    View ibBackView;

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
      // Nulling target after the first unbind makes a second call fail here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind set and detaches the seven listeners through the stored views, so
     * the views stop calling back into the activity. Fields with no listener are only nulled.
     */
    protected void unbind(T target) {
      target.rl_title = null;
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      target.et_goodsName = null;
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
      target.tv_sumNum = null;
      target.tv_sumMoney = null;
    }
  }
}
