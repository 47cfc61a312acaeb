/*
 * Wires the views of OrderFahuoDetailActivity to its fields and returns an object that later
 * undoes that wiring. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target. Seven of those views also get a debounced click listener that forwards
 * to target.onViewClicked, and the same seven are kept in InnerUnbinder. Calling unbind on the
 * returned object removes those listeners and nulls every field, and a second call fails.
 */
package com.solrinix.app.qianzhicang.orderfahuodetail;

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

/**
 * The type parameter ties the binder to the activity or a subclass, so each field assignment below
 * is checked against that class's package-visible fields.
 */
public class OrderFahuoDetailActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.orderfahuodetail.OrderFahuoDetailActivity> implements ViewBinder<T> {
    /**
     * source is the object whose views are searched; the activity passes itself through
     * ButterKnife.bind(this). Each description string goes into the error raised when a required
     * view is missing, naming the field and method that needed it.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Fields without a click handler are found and cast in one step and are not recorded on
        // the unbinder.
        target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        // view is reused for every clickable view; it holds the found view long enough to cast it,
        // record it in the unbinder and attach its listener.
        View view;
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
        // Recorded so unbind can still reach the view to clear its listener after target.ibBack
        // has been nulled.
        unbinder.backView = view;
        // All seven listeners call the same onViewClicked, and the activity tells them apart by
        // view id; the debounced listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
        target.et_goodsName = (EditText) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'"), com.solrinix.zhichengsoft.R.id.et_goodsName, "field 'et_goodsName'");
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from' and method 'onViewClicked'");
        target.tv_from = (TextView) finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from'");
        unbinder.fromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from' and method 'onViewClicked'");
        target.iv_clear_from = (ImageView) finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_from, "field 'iv_clear_from'");
        unbinder.clearFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), com.solrinix.zhichengsoft.R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
        target.tv_date1 = (TextView) finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date1, "field 'tv_date1'");
        unbinder.date1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
        target.tv_date2 = (TextView) finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_date2, "field 'tv_date2'");
        unbinder.date2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
        target.iv_clear_date1 = (ImageView) finder.castView(view, com.solrinix.zhichengsoft.R.id.iv_clear_date1, "field 'iv_clear_date1'");
        unbinder.clearDate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search' and method 'onViewClicked'");
        target.btn_search = (Button) finder.castView(view, com.solrinix.zhichengsoft.R.id.btn_search, "field 'btn_search'");
        unbinder.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_sumNum = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'"), com.solrinix.zhichengsoft.R.id.tv_sumNum, "field 'tv_sumNum'");
        target.tv_sumMoney = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'"), com.solrinix.zhichengsoft.R.id.tv_sumMoney, "field 'tv_sumMoney'");
        return unbinder;
    }

    /**
     * Overridable hook that supplies the unbinder; the base version just wraps target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the seven views that carry click listeners. Fields without listeners
     * need no saved view, because unbind only nulls them.
     */
    protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.orderfahuodetail.OrderFahuoDetailActivity> implements Unbinder {
        private T target;

        View backView;

        View fromView;

        View clearFromView;

        View date1View;

        View date2View;

        View clearDate1View;

        View searchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target doubles as a bound flag. Once it is cleared, a second call throws
         * IllegalStateException instead of touching the views again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removing the listeners stops the views from keeping the activity reachable through the
         * anonymous listeners, which capture target. Each listener is removed through its saved
         * view, and every field assigned in bind is set to null.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            backView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.et_goodsName = null;
            fromView.setOnClickListener(null);
            target.tv_from = null;
            clearFromView.setOnClickListener(null);
            target.iv_clear_from = null;
            target.mSmartRefreshLayout = null;
            target.mRecyclerView = null;
            date1View.setOnClickListener(null);
            target.tv_date1 = null;
            date2View.setOnClickListener(null);
            target.tv_date2 = null;
            clearDate1View.setOnClickListener(null);
            target.iv_clear_date1 = null;
            searchView.setOnClickListener(null);
            target.btn_search = null;
            target.tv_sumNum = null;
            target.tv_sumMoney = null;
        }
    }
}
