/*
 * Binds the detail screen's views from a layout to the fields of InstoreConfirmDetailActivity and
 * wires its two clickable views to the activity's onViewClicked. bind looks up each view by id and
 * casts it to the field's type. It records the back button and the operate view in an
 * InnerUnbinder so their click listeners can be removed later. The returned unbinder holds the
 * target until unbind is called once. Unbind then detaches both listeners and nulls every bound
 * field.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.luck.picture.lib.R;

/**
 * Generic over T so it can also bind a subclass of the activity to the same fields.
 */
public class InstoreConfirmDetailActivity$$ViewBinder<T extends InstoreConfirmDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup so each clickable view can be recorded in it as
        // soon as it is bound.
        InstoreConfirmDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails if no view with this id exists in source, and castView fails if
        // the view is not a RelativeLayout. The quoted description names the field in that error.
        target.rl_title = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        // This view backs both a field and a click handler, so it is looked up once and reused for
        // the cast and the listener.
        View view = (View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton)finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
        // Kept so InnerUnbinder.unbind can clear this listener without a second lookup.
        unbinder.ibBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
        target.tv_com_name = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_com_name, "field 'tv_com_name'"), com.solrinix.zhichengsoft.R.id.tv_com_name, "field 'tv_com_name'");
        target.tv_date = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_date, "field 'tv_date'"), com.solrinix.zhichengsoft.R.id.tv_date, "field 'tv_date'");
        target.tv_number = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_number, "field 'tv_number'"), com.solrinix.zhichengsoft.R.id.tv_number, "field 'tv_number'");
        target.tv_num_total = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_num_total, "field 'tv_num_total'"), com.solrinix.zhichengsoft.R.id.tv_num_total, "field 'tv_num_total'");
        target.tv_num_send_total = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_num_send_total, "field 'tv_num_send_total'"), com.solrinix.zhichengsoft.R.id.tv_num_send_total, "field 'tv_num_send_total'");
        target.tv_num_this_total = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_num_this_total, "field 'tv_num_this_total'"), com.solrinix.zhichengsoft.R.id.tv_num_this_total, "field 'tv_num_this_total'");
        target.tv_house = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_house, "field 'tv_house'"), com.solrinix.zhichengsoft.R.id.tv_house, "field 'tv_house'");
        target.tv_from = (TextView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from'"), com.solrinix.zhichengsoft.R.id.tv_from, "field 'tv_from'");
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
        // The local view variable is reused for the second clickable view; the back button has
        // already been stored in the unbinder.
        view = (View)finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_operate, "field 'tv_operate' and method 'onViewClicked'");
        target.tv_operate = (TextView)finder.castView(view, com.solrinix.zhichengsoft.R.id.tv_operate, "field 'tv_operate'");
        unbinder.tvOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Until unbind is called, the returned unbinder keeps a reference to target.
        return unbinder;
    }

    /**
     * Protected hook; a subclass binder can override it to return its own InnerUnbinder with extra
     * fields.
     */
    protected InstoreConfirmDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new InstoreConfirmDetailActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target and the two views that got click listeners, so the bindings can be
     * undone.
     */
    protected static class InnerUnbinder<T extends InstoreConfirmDetailActivity> implements Unbinder {
        private T target;
        View ibBackView;
        View tvOperateView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the run-once check cannot be skipped by a subclass.
         */
        @Override
        public final void unbind() {
            // A null target means bindings were already cleared, so a second call throws instead
            // of touching views again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Cleared only after the per-field cleanup, which needs the target.
                this.target = null;
            }
        }

        /**
         * Detaches the listeners from the recorded views and nulls each field that bind set. It
         * expects ibBackView and tvOperateView to have been filled by bind.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            this.ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.tv_com_name = null;
            target.tv_date = null;
            target.tv_number = null;
            target.tv_num_total = null;
            target.tv_num_send_total = null;
            target.tv_num_this_total = null;
            target.tv_house = null;
            target.tv_from = null;
            target.mRecyclerView = null;
            this.tvOperateView.setOnClickListener(null);
            target.tv_operate = null;
        }
    }
}
