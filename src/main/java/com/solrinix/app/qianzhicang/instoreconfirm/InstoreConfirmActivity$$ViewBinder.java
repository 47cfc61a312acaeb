/*
 * Binds the entry-confirmation screen's views into an InstoreConfirmActivity and wires its
 * clickable views to the activity's single click handler. bind looks up each view by id in the
 * source and casts it into the matching target field. For each of twelve clickable views, it also
 * keeps the view in an InnerUnbinder and sets a debouncing listener that forwards to
 * onViewClicked. unbind later removes those listeners and nulls every bound field, and it may run
 * only once per bind.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solrinix.zhichengsoft.R;

/**
 * Butter Knife loads this class for InstoreConfirmActivity and calls bind once the layout is set,
 * here from the activity's ButterKnife.bind(this) after setContentView.
 */
public class InstoreConfirmActivity$$ViewBinder<T extends InstoreConfirmActivity> implements ViewBinder<T> {
  /**
   * The source is what the finder searches, here the activity itself. Lookups run in declaration
   * order, so the first missing or mistyped view stops binding with an exception and leaves later
   * fields unset.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rl_title = finder.castView(finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'"), com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
    // One local is reused for every clickable view. Plain views such as the title text are bound
    // inline and need no saved reference.
    View view;
    // findRequiredView throws if the id is absent from the layout. The description string only
    // feeds that error message.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Keeping the view lets unbind clear its listener without looking it up again, even after the
    // target's field has been nulled.
    unbinder.ibBackView = view;
    // The debouncing listener drops rapid repeat clicks. Its doClick passes the clicked view, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tv_select_company' and method 'onViewClicked'");
    target.tv_select_company = finder.castView(view, R.id.tv_select_company, "field 'tv_select_company'");
    unbinder.tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_com, "field 'iv_clear_com' and method 'onViewClicked'");
    target.iv_clear_com = finder.castView(view, R.id.iv_clear_com, "field 'iv_clear_com'");
    unbinder.ivClearComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
    target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    unbinder.tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
    target.iv_clear_from = finder.castView(view, R.id.iv_clear_from, "field 'iv_clear_from'");
    unbinder.ivClearFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are bound without listeners, so InnerUnbinder keeps no
    // reference to them. The activity sets their own listeners in initData.
    target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
    target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
    unbinder.tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
    target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
    unbinder.tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
    target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
    unbinder.ivClearDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    unbinder.btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_un_receive, "field 'tv_un_receive' and method 'onViewClicked'");
    target.tv_un_receive = finder.castView(view, R.id.tv_un_receive, "field 'tv_un_receive'");
    unbinder.tvUnReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onViewClicked'");
    target.tv_receive = finder.castView(view, R.id.tv_receive, "field 'tv_receive'");
    unbinder.tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    unbinder.tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder, for example one that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the twelve clickable views until unbind, so their listeners can be
   * removed and the fields cleared.
   */
  protected static class InnerUnbinder<T extends InstoreConfirmActivity> implements Unbinder {
    private T target;

    /**
     * Each of these fields is set once in bind and read only in unbind(T).
     */
    View ibBackView;

    View tvSelectCompanyView;

    View ivClearComView;

    View tvFromView;

    View ivClearFromView;

    View tvDate1View;

    View tvDate2View;

    View ivClearDate1View;

    View btnSearchView;

    View tvUnReceiveView;

    View tvReceiveView;

    View tvAllView;

    /**
     * Construction only records the target. The view fields are filled afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target was nulled by the first. This makes the unbinder
     * single-use.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target is still known, and only then is the reference
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Order mirrors bind. Each listener is removed before its field is nulled, which stops the
     * views from keeping the activity reachable through the listener closures that capture target.
     */
    protected void unbind(T target) {
      target.rl_title = null;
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
      tvUnReceiveView.setOnClickListener(null);
      target.tv_un_receive = null;
      tvReceiveView.setOnClickListener(null);
      target.tv_receive = null;
      tvAllView.setOnClickListener(null);
      target.tv_all = null;
    }
  }
}
