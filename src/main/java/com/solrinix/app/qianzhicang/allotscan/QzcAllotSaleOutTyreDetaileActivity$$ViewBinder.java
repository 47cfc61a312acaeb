/*
 * Binds the detail screen's views to the fields of QzcAllotSaleOutTyreDetaileActivity and routes
 * clicks on four of them to its onViewClicked method. bind looks up each view by id in the source,
 * casts it to the field's type, stores it on the target, and returns an InnerUnbinder that
 * remembers the clickable views. Calling unbind on that object later removes those click listeners
 * and nulls every bound field, so the activity must not touch its views after unbinding.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.view.View;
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

/**
 * The type parameter lets this binder serve the activity or any subclass of it, with
 * createUnbinder as the hook for a subclass-specific unbinder.
 */
public class QzcAllotSaleOutTyreDetaileActivity$$ViewBinder<T extends QzcAllotSaleOutTyreDetaileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        QzcAllotSaleOutTyreDetaileActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string is only used to word the failure if a required view is missing or
        // has the wrong type.
        target.rl_title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        // Reused for each clickable view because it is needed both for the cast and for the
        // unbinder record.
        View view;
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, com.solrinix.zhichengsoft.R.id.ib_back, "field 'ibBack'");
        // Kept so unbind can remove the listener later, since the field on the target is nulled
        // independently.
        unbinder.ibBackView = view;
        // Butterknife's debouncing listener ignores a second click that arrives before the first
        // has been handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'"), com.solrinix.zhichengsoft.R.id.tv_title, "field 'tvTitle'");
        target.goodsNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.goodsNameTv, "field 'goodsNameTv'"), com.solrinix.zhichengsoft.R.id.goodsNameTv, "field 'goodsNameTv'");
        target.warehouseTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.warehouseTv, "field 'warehouseTv'"), com.solrinix.zhichengsoft.R.id.warehouseTv, "field 'warehouseTv'");
        target.cargoLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.cargoLocationTv, "field 'cargoLocationTv'"), com.solrinix.zhichengsoft.R.id.cargoLocationTv, "field 'cargoLocationTv'");
        target.batchTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.batchTv, "field 'batchTv'"), com.solrinix.zhichengsoft.R.id.batchTv, "field 'batchTv'");
        target.numberTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.numberTv, "field 'numberTv'"), com.solrinix.zhichengsoft.R.id.numberTv, "field 'numberTv'");
        target.scannedNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.scannedNumberTv, "field 'scannedNumberTv'"), com.solrinix.zhichengsoft.R.id.scannedNumberTv, "field 'scannedNumberTv'");
        target.notScannedNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.notScannedNumberTv, "field 'notScannedNumberTv'"), com.solrinix.zhichengsoft.R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
        target.queryEt = (EditText) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.queryEt, "field 'queryEt'"), com.solrinix.zhichengsoft.R.id.queryEt, "field 'queryEt'");
        // cleanIv, img_scan and queryTv follow the same pattern as ib_back: bind the field, record
        // the view, attach a debounced click that forwards to the same onViewClicked.
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
        target.cleanIv = (ImageView) finder.castView(view, com.solrinix.zhichengsoft.R.id.cleanIv, "field 'cleanIv'");
        unbinder.cleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
        target.img_scan = (ImageView) finder.castView(view, com.solrinix.zhichengsoft.R.id.img_scan, "field 'img_scan'");
        unbinder.imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.queryTv, "field 'queryTv' and method 'onViewClicked'");
        target.queryTv = (TextView) finder.castView(view, com.solrinix.zhichengsoft.R.id.queryTv, "field 'queryTv'");
        unbinder.queryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_list_title = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.tv_list_title, "field 'tv_list_title'"), com.solrinix.zhichengsoft.R.id.tv_list_title, "field 'tv_list_title'");
        // Only the RecyclerView itself is bound here; its layout manager and adapter are set up by
        // the activity.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'"), com.solrinix.zhichengsoft.R.id.mRecyclerView, "field 'mRecyclerView'");
        target.TssaveTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.solrinix.zhichengsoft.R.id.TssaveTv, "field 'TssaveTv'"), com.solrinix.zhichengsoft.R.id.TssaveTv, "field 'TssaveTv'");
        // The caller must keep this unbinder to release the bindings; bind itself holds no
        // reference to it.
        return unbinder;
    }

    /**
     * Subclass binders can override this to return an unbinder that also clears their own extra
     * fields.
     */
    protected QzcAllotSaleOutTyreDetaileActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new QzcAllotSaleOutTyreDetaileActivity$$ViewBinder.InnerUnbinder<>(target);
    }


    /**
     * Holds the target and the clickable views so the listeners attached in bind can be detached
     * again.
     */
    protected static class InnerUnbinder<T extends QzcAllotSaleOutTyreDetaileActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, which is how a repeated unbind is detected.
         */
        private T target;

        View ibBackView;

        View cleanIvView;

        View imgScanView;

        View queryTvView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * final so the "already cleared" guard cannot be bypassed; a second call throws
         * IllegalStateException instead of unbinding again.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(target);
                // Cleared only after the field reset succeeds, so the unbinder no longer keeps the
                // activity reachable.
                this.target = null;
            }
        }

        /**
         * Each recorded view has its listener removed before the matching field is nulled, which
         * drops the listener's reference back to the target.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            this.ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            target.goodsNameTv = null;
            target.warehouseTv = null;
            target.cargoLocationTv = null;
            target.batchTv = null;
            target.numberTv = null;
            target.scannedNumberTv = null;
            target.notScannedNumberTv = null;
            target.queryEt = null;

            this.cleanIvView.setOnClickListener(null);
            target.cleanIv = null;
            this.imgScanView.setOnClickListener(null);
            target.img_scan = null;
            this.queryTvView.setOnClickListener(null);
            target.queryTv = null;
            target.tv_list_title = null;
            target.mRecyclerView = null;
            target.TssaveTv = null;
        }
    }
}
