/*
 * Binds the views of CostTypeCarActivity: bind looks up each required view in the source, casts it
 * into the matching activity field, and attaches a debouncing click listener to the seven views
 * that trigger onViewClicked. Each clickable view is also stored on an InnerUnbinder. bind returns
 * that unbinder so the caller can later detach those listeners and null every bound field. bind
 * must run before the activity touches any of these fields, and unbind may run only once per
 * binding.
 */
package com.solrinix.app.cost;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The type parameter lets one binder serve CostTypeCarActivity or a subclass; bind keeps neither
 * the finder nor the source after returning.
 */
public class CostTypeCarActivity$$ViewBinder<T extends CostTypeCarActivity> implements ViewBinder<T> {

    /**
     * Holds what one bind call needs to be reversed: the target whose fields were filled, and the
     * clicked views whose listeners were set.
     */
    protected static class InnerUnbinder<T extends CostTypeCarActivity> implements Unbinder {
        /**
         * The views that carry listeners are kept here, apart from the target's fields, so
         * removing a listener never depends on a field the cleanup is about to null.
         */
        View ibBackView;
        View carRunWayIdView;
        View comCarIdView;
        View motormanIdView;
        View okView;
        View startDateView;
        View stopDateView;
        /**
         * Set to null by the first unbind; a null value marks this binding as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is copied to a local so the check and the call use the same reference; a
            // second unbind finds null and throws instead of touching the views again.
            T bound = this.target;
            if (bound == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(bound);
            // The target is cleared only after unbind(bound) returns, so if that cleanup throws,
            // the target is still held.
            this.target = null;
        }

        /**
         * Does the actual cleanup and can be overridden. For each clickable view the listener is
         * removed before its field is nulled; plain fields such as tvTitle or the kilometre inputs
         * are only nulled.
         */
        protected void unbind(T target) {
            this.ibBackView.setOnClickListener(null);
            target.ibBack = null;
            target.tvTitle = null;
            this.okView.setOnClickListener(null);
            target.tv_ok = null;
            target.ll_car = null;
            this.comCarIdView.setOnClickListener(null);
            target.tv_comCarId_inx = null;
            this.motormanIdView.setOnClickListener(null);
            target.tv_motormanId_inx = null;
            this.carRunWayIdView.setOnClickListener(null);
            target.tv_carRunWayId_inx = null;
            target.et_beginKilometer_inx = null;
            target.et_endKilometer_inx = null;
            target.tv_kilometre_inx = null;
            this.startDateView.setOnClickListener(null);
            target.tv_startDate_inx = null;
            target.ll_person = null;
            this.stopDateView.setOnClickListener(null);
            target.tv_stopDate_inx = null;
            target.tv_evectionDays_inx = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // the view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the source lacks the id, and
        // castView fails if the view is not of the field's type; the description strings only feed
        // those failure messages.
        View view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        unbinder.ibBackView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap does not run onViewClicked twice. Every listener here forwards to that one method,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Fields without a click method are found and cast in one expression and are not recorded
        // on the unbinder.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClicked'");
        target.tv_ok = (TextView) finder.castView(view2, R.id.tv_ok, "field 'tv_ok'");
        unbinder.okView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_car = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_car, "field 'll_car'"), R.id.ll_car, "field 'll_car'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_comCarId_inx, "field 'tv_comCarId_inx' and method 'onViewClicked'");
        target.tv_comCarId_inx = (TextView) finder.castView(view3, R.id.tv_comCarId_inx, "field 'tv_comCarId_inx'");
        unbinder.comCarIdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.tv_motormanId_inx, "field 'tv_motormanId_inx' and method 'onViewClicked'");
        target.tv_motormanId_inx = (TextView) finder.castView(view4, R.id.tv_motormanId_inx, "field 'tv_motormanId_inx'");
        unbinder.motormanIdView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_carRunWayId_inx, "field 'tv_carRunWayId_inx' and method 'onViewClicked'");
        target.tv_carRunWayId_inx = (TextView) finder.castView(view5, R.id.tv_carRunWayId_inx, "field 'tv_carRunWayId_inx'");
        unbinder.carRunWayIdView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two kilometre readings are bound as EditText because the activity attaches text
        // watchers to them after binding.
        target.et_beginKilometer_inx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_beginKilometer_inx, "field 'et_beginKilometer_inx'"), R.id.et_beginKilometer_inx, "field 'et_beginKilometer_inx'");
        target.et_endKilometer_inx = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_endKilometer_inx, "field 'et_endKilometer_inx'"), R.id.et_endKilometer_inx, "field 'et_endKilometer_inx'");
        target.tv_kilometre_inx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kilometre_inx, "field 'tv_kilometre_inx'"), R.id.tv_kilometre_inx, "field 'tv_kilometre_inx'");
        View view6 = (View) finder.findRequiredView(source, R.id.tv_startDate_inx, "field 'tv_startDate_inx' and method 'onViewClicked'");
        target.tv_startDate_inx = (TextView) finder.castView(view6, R.id.tv_startDate_inx, "field 'tv_startDate_inx'");
        unbinder.startDateView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ll_person = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_person, "field 'll_person'"), R.id.ll_person, "field 'll_person'");
        View view7 = (View) finder.findRequiredView(source, R.id.tv_stopDate_inx, "field 'tv_stopDate_inx' and method 'onViewClicked'");
        target.tv_stopDate_inx = (TextView) finder.castView(view7, R.id.tv_stopDate_inx, "field 'tv_stopDate_inx'");
        unbinder.stopDateView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_evectionDays_inx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evectionDays_inx, "field 'tv_evectionDays_inx'"), R.id.tv_evectionDays_inx, "field 'tv_evectionDays_inx'");
        // By this point every field that InnerUnbinder.unbind nulls has been assigned.
        return unbinder;
    }

    /**
     * Factory method, so a subclass binder can return its own InnerUnbinder subclass with extra
     * cleanup.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
