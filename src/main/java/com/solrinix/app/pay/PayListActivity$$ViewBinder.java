/*
 * Connects PayListActivity to its layout. bind looks up each required view in the source by
 * resource id and casts it into the matching activity field. For clickable views it also attaches
 * a debouncing listener that forwards to the activity's single onViewClicked handler. Each
 * clickable view is stored in an InnerUnbinder created for the target, and bind returns that
 * unbinder. Calling unbind on it later detaches the listeners and nulls the activity fields, and
 * it can be called only once: a second call finds no target and throws.
 */
package com.solrinix.app.pay;

import android.view.View;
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

/**
 * Binder for PayListActivity or any subclass. The type bound lets the same code assign fields
 * declared on PayListActivity to a subclass instance.
 */
public class PayListActivity$$ViewBinder<T extends PayListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as it is
        // bound. Going through createUnbinder lets a subclass of this binder return its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Reused for every clickable view: this one local holds the looked-up view while its
        // field, its unbinder slot and its listener are set.
        View view;
        // findRequiredView fails with an exception that names the description string if the layout
        // has no view with this id. A renamed or removed id therefore breaks binding at once
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        // castView checks the view against the field's type, ImageButton here, and a mismatch
        // fails with the same description.
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // Kept so unbind can still remove the listener, even though the activity field itself is
        // set to null there.
        unbinder.ibBackView = view;
        // Debouncing listeners share one gate. A second tap that arrives before the first has been
        // handled is dropped instead of running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view funnels into onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(clicked);
            }
        });
        // The title has no click handler, so it is only found and cast and nothing is stored in
        // the unbinder for it.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        unbinder.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comIds, "field 'tv_comIds' and method 'onViewClicked'");
        target.tv_comIds = finder.castView(view, R.id.tv_comIds, "field 'tv_comIds'");
        unbinder.tvComIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_comIds, "field 'iv_clear_comIds' and method 'onViewClicked'");
        target.iv_clear_comIds = finder.castView(view, R.id.iv_clear_comIds, "field 'iv_clear_comIds'");
        unbinder.ivClearComIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manufacturerIds, "field 'tv_manufacturerIds' and method 'onViewClicked'");
        target.tv_manufacturerIds = finder.castView(view, R.id.tv_manufacturerIds, "field 'tv_manufacturerIds'");
        unbinder.tvManufacturerIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_manufacturerIds, "field 'iv_clear_manufacturerIds' and method 'onViewClicked'");
        target.iv_clear_manufacturerIds = finder.castView(view, R.id.iv_clear_manufacturerIds, "field 'iv_clear_manufacturerIds'");
        unbinder.ivClearManufacturerIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both date fields go to the same onViewClicked handler, where the activity opens a picker
        // seeded with that field's current text.
        view = finder.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onViewClicked'");
        target.tv_date1 = finder.castView(view, R.id.tv_date1, "field 'tv_date1'");
        unbinder.tvDate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onViewClicked'");
        target.tv_date2 = finder.castView(view, R.id.tv_date2, "field 'tv_date2'");
        unbinder.tvDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_date1, "field 'iv_clear_date1' and method 'onViewClicked'");
        target.iv_clear_date1 = finder.castView(view, R.id.iv_clear_date1, "field 'iv_clear_date1'");
        unbinder.ivClearDate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_depIds, "field 'tv_depIds' and method 'onViewClicked'");
        target.tv_depIds = finder.castView(view, R.id.tv_depIds, "field 'tv_depIds'");
        unbinder.tvDepIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_depIds, "field 'iv_clear_depIds' and method 'onViewClicked'");
        target.iv_clear_depIds = finder.castView(view, R.id.iv_clear_depIds, "field 'iv_clear_depIds'");
        unbinder.ivClearDepIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds' and method 'onViewClicked'");
        target.tv_comPersonnelIds = finder.castView(view, R.id.tv_comPersonnelIds, "field 'tv_comPersonnelIds'");
        unbinder.tvComPersonnelIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds' and method 'onViewClicked'");
        target.iv_clear_comPersonnelIds = finder.castView(view, R.id.iv_clear_comPersonnelIds, "field 'iv_clear_comPersonnelIds'");
        unbinder.ivClearComPersonnelIdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_finishSign0, "field 'tv_finishSign0' and method 'onViewClicked'");
        target.tv_finishSign0 = finder.castView(view, R.id.tv_finishSign0, "field 'tv_finishSign0'");
        unbinder.tvFinishSign0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_checkSign0, "field 'tv_checkSign0' and method 'onViewClicked'");
        target.tv_checkSign0 = finder.castView(view, R.id.tv_checkSign0, "field 'tv_checkSign0'");
        unbinder.tvCheckSign0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_checkSign1, "field 'tv_checkSign1' and method 'onViewClicked'");
        target.tv_checkSign1 = finder.castView(view, R.id.tv_checkSign1, "field 'tv_checkSign1'");
        unbinder.tvCheckSign1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_status_all, "field 'tv_status_all' and method 'onViewClicked'");
        target.tv_status_all = finder.castView(view, R.id.tv_status_all, "field 'tv_status_all'");
        unbinder.tvStatusAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list and its refresh container are bound without listeners; the activity wires them
        // itself after binding.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        // The field is named mSmartRefreshLayout but the layout id is sSmartRefreshLayout. Both
        // names must stay in step with the layout and the field for binding to succeed.
        target.mSmartRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'"), R.id.sSmartRefreshLayout, "field 'mSmartRefreshLayout'");
        // The search button has no activity field, only a click handler. Its description therefore
        // mentions just the method, and nothing is cast.
        view = finder.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        unbinder.btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The returned unbinder holds the target and every clickable view until unbind is called.
        return unbinder;
    }

    /**
     * Overridable hook; by default it wraps the target in a plain InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds what bind attached so it can be torn down: the target whose fields are nulled, and
     * each view whose click listener must be removed.
     */
    protected static class InnerUnbinder<T extends PayListActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, so a null value marks the bindings as cleared.
         */
        private T target;

        /**
         * Each View field below mirrors one clickable view from bind. These fields stay set after
         * unbind; only their listeners are removed.
         */
        View ibBackView;

        View tvAddView;

        View tvComIdsView;

        View ivClearComIdsView;

        View tvManufacturerIdsView;

        View ivClearManufacturerIdsView;

        View tvDate1View;

        View tvDate2View;

        View ivClearDate1View;

        View tvDepIdsView;

        View ivClearDepIdsView;

        View tvComPersonnelIdsView;

        View ivClearComPersonnelIdsView;

        View tvFinishSign0View;

        View tvCheckSign0View;

        View tvCheckSign1View;

        View tvStatusAllView;

        /**
         * The only reference to the search button, which has no counterpart field on the activity.
         */
        View btnSearchView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Declared final so subclasses cannot skip the once-only check; they override unbind(T)
         * instead.
         */
        @Override
        public final void unbind() {
            // A second call throws rather than silently doing nothing, so a double unbind shows up
            // as an error.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The target is passed explicitly so the overridable step can use it before the field
            // is cleared on the next line.
            unbind(target);
            target = null;
        }

        /**
         * Reverses bind in the same order: listeners are removed from the stored views and each
         * activity field is set to null. Views with no click handler (title, list, refresh layout)
         * are only nulled. Any view added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            tvAddView.setOnClickListener(null);
            target.tv_add = null;
            tvComIdsView.setOnClickListener(null);
            target.tv_comIds = null;
            ivClearComIdsView.setOnClickListener(null);
            target.iv_clear_comIds = null;
            tvManufacturerIdsView.setOnClickListener(null);
            target.tv_manufacturerIds = null;
            ivClearManufacturerIdsView.setOnClickListener(null);
            target.iv_clear_manufacturerIds = null;
            tvDate1View.setOnClickListener(null);
            target.tv_date1 = null;
            tvDate2View.setOnClickListener(null);
            target.tv_date2 = null;
            ivClearDate1View.setOnClickListener(null);
            target.iv_clear_date1 = null;
            tvDepIdsView.setOnClickListener(null);
            target.tv_depIds = null;
            ivClearDepIdsView.setOnClickListener(null);
            target.iv_clear_depIds = null;
            tvComPersonnelIdsView.setOnClickListener(null);
            target.tv_comPersonnelIds = null;
            ivClearComPersonnelIdsView.setOnClickListener(null);
            target.iv_clear_comPersonnelIds = null;
            tvFinishSign0View.setOnClickListener(null);
            target.tv_finishSign0 = null;
            tvCheckSign0View.setOnClickListener(null);
            target.tv_checkSign0 = null;
            tvCheckSign1View.setOnClickListener(null);
            target.tv_checkSign1 = null;
            tvStatusAllView.setOnClickListener(null);
            target.tv_status_all = null;
            target.mRecyclerView = null;
            target.mSmartRefreshLayout = null;
            // The search button has no activity field, so only its listener is cleared.
            btnSearchView.setOnClickListener(null);
        }
    }
}
