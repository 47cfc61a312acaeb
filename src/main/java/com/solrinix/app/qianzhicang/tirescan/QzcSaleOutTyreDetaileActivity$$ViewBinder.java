/*
 * Wires the activity's layout views into its fields and routes clicks on four of them to the
 * activity's single click handler. bind looks up each view by id in the given source, casts it to
 * the field's type and stores it on the target. For each clickable view it also keeps the raw view
 * in the returned unbinder, so the listener can be detached later. The unbinder reverses all of
 * this once and then drops its reference to the target.
 */
package com.solrinix.app.qianzhicang.tirescan;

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

import com.solrinix.zhichengsoft.R;

/**
 * Generic over the activity type, so a subclass of the activity can be bound by this same binder.
 */
public class QzcSaleOutTyreDetaileActivity$$ViewBinder<T extends com.solrinix.app.qianzhicang.tirescan.QzcSaleOutTyreDetaileActivity>
        implements ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * during bind instead of leaving a null field; the quoted description names the field in that
     * error.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The title bar id comes from the picture library's R class rather than the app's R, so
        // the inflated layout must use that shared id.
        target.rl_title = (RelativeLayout) finder.castView(finder.findRequiredView(source, com.luck.picture.lib.R.id.rl_title, "field 'rl_title'"), com.luck.picture.lib.R.id.rl_title, "field 'rl_title'");
        // Reused for each clickable view: it holds the uncast view for both the cast and the
        // unbinder handle.
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // Stored as a plain View so unbind can still detach the listener after the typed field on
        // the target has been nulled.
        unbinder.ibBackView = view;
        // All four click listeners forward to the same onViewClicked, which tells the views apart
        // by id; the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.goodsNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goodsNameTv, "field 'goodsNameTv'"), R.id.goodsNameTv, "field 'goodsNameTv'");
        target.warehouseTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.warehouseTv, "field 'warehouseTv'"), R.id.warehouseTv, "field 'warehouseTv'");
        target.cargoLocationTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.cargoLocationTv, "field 'cargoLocationTv'"), R.id.cargoLocationTv, "field 'cargoLocationTv'");
        target.batchTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.batchTv, "field 'batchTv'"), R.id.batchTv, "field 'batchTv'");
        target.numberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'"), R.id.numberTv, "field 'numberTv'");
        target.scannedNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.scannedNumberTv, "field 'scannedNumberTv'"), R.id.scannedNumberTv, "field 'scannedNumberTv'");
        target.notScannedNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.notScannedNumberTv, "field 'notScannedNumberTv'"), R.id.notScannedNumberTv, "field 'notScannedNumberTv'");
        // The search box gets only a field; its text listener is added by the activity itself.
        target.queryEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.queryEt, "field 'queryEt'"), R.id.queryEt, "field 'queryEt'");
        view = finder.findRequiredView(source, R.id.cleanIv, "field 'cleanIv' and method 'onViewClicked'");
        target.cleanIv = (ImageView) finder.castView(view, R.id.cleanIv, "field 'cleanIv'");
        unbinder.cleanIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_scan, "field 'img_scan' and method 'onViewClicked'");
        target.img_scan = (ImageView) finder.castView(view, R.id.img_scan, "field 'img_scan'");
        unbinder.imgScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.queryTv, "field 'queryTv' and method 'onViewClicked'");
        target.queryTv = (TextView) finder.castView(view, R.id.queryTv, "field 'queryTv'");
        unbinder.queryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_list_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_list_title, "field 'tv_list_title'"), R.id.tv_list_title, "field 'tv_list_title'");
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.TssaveTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.TssaveTv, "field 'TssaveTv'"), R.id.TssaveTv, "field 'TssaveTv'");
        // The returned unbinder is the only handle that can clear these bindings.
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply an unbinder that also clears its own
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target plus the four click-bearing views that bind registered listeners on, which
     * is exactly what is needed to reverse bind.
     */
    protected static class InnerUnbinder<T extends com.solrinix.app.qianzhicang.tirescan.QzcSaleOutTyreDetaileActivity> implements Unbinder {
        /**
         * Set to null after the first unbind; a null value marks the bindings as already cleared.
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
         * Final entry point that guards against a second call, then delegates to the overridable
         * unbind(T).
         */
        @Override
        public final void unbind() {
            // A second call throws instead of touching fields on an activity whose bindings were
            // already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after the per-field reset, so the guard above trips on any later call.
            target = null;
        }

        /**
         * Reverses bind in the same order: listeners are removed from the stored views, and every
         * field bind assigned on the target is set to null.
         */
        protected void unbind(T target) {
            target.rl_title = null;
            // Removing the listener also drops the anonymous listener's reference to the target.
            ibBackView.setOnClickListener(null);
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
            cleanIvView.setOnClickListener(null);
            target.cleanIv = null;
            imgScanView.setOnClickListener(null);
            target.img_scan = null;
            queryTvView.setOnClickListener(null);
            target.queryTv = null;
            target.tv_list_title = null;
            target.mRecyclerView = null;
            target.TssaveTv = null;
        }
    }
}
