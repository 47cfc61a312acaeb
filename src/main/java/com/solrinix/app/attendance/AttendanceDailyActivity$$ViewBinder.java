/*
 * Wires each annotated view of the daily-attendance screen into its activity field and sends seven
 * of them to the activity's one click handler. bind finds each id in the source, casts it to the
 * field's type and stores it. Views that also get a debounced click listener are kept on an
 * InnerUnbinder as well. The caller receives that unbinder; its unbind removes those listeners and
 * nulls every field that bind set, and after that the same unbinder can't be used again.
 */
package com.solrinix.app.attendance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solrinix.zhichengsoft.R;

/**
 * The type parameter accepts the activity or any subclass of it, so a subclass keeps these field
 * bindings through the same generic target.
 */
public class AttendanceDailyActivity$$ViewBinder<T extends AttendanceDailyActivity> implements ViewBinder<T> {
  /**
   * Runs top to bottom. The first required id the source lacks stops binding with an exception.
   * Fields set before that point stay set, and later ones stay untouched.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error thrown when the id is missing or has the wrong
    // type. It names both the field and the click method because this view serves both.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The raw view is kept on the unbinder so unbind can detach the listener from the view itself,
    // not through the activity field.
    unbinder.ibBackView = view;
    // Every listener here calls the same onViewClicked, which branches on the view id. The
    // debouncing base class drops a repeat click that comes before clicks are enabled again after
    // the previous one, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found, cast and assigned in one expression, because nothing else
    // needs the raw reference.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'tvSelectCompany' and method 'onViewClicked'");
    target.tvSelectCompany = finder.castView(view, R.id.tv_select_company, "field 'tvSelectCompany'");
    unbinder.tvSelectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_num_all gets the headcount. Each category below then comes as a pair of Last and This
    // text views plus a LinearLayout row.
    target.tvNumAll = finder.castView(finder.findRequiredView(source, R.id.tv_num_all, "field 'tvNumAll'"), R.id.tv_num_all, "field 'tvNumAll'");
    target.tvNormalLast = finder.castView(finder.findRequiredView(source, R.id.tv_normal_last, "field 'tvNormalLast'"), R.id.tv_normal_last, "field 'tvNormalLast'");
    target.tvNormalThis = finder.castView(finder.findRequiredView(source, R.id.tv_normal_this, "field 'tvNormalThis'"), R.id.tv_normal_this, "field 'tvNormalThis'");
    // The normal, within-company and going-out rows get no listener, so tapping them does nothing.
    target.llNormal = finder.castView(finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'"), R.id.ll_normal, "field 'llNormal'");
    target.tvWithinComLast = finder.castView(finder.findRequiredView(source, R.id.tv_withinCom_last, "field 'tvWithinComLast'"), R.id.tv_withinCom_last, "field 'tvWithinComLast'");
    target.tvWithinComThis = finder.castView(finder.findRequiredView(source, R.id.tv_withinCom_this, "field 'tvWithinComThis'"), R.id.tv_withinCom_this, "field 'tvWithinComThis'");
    target.llWithinCom = finder.castView(finder.findRequiredView(source, R.id.ll_withinCom, "field 'llWithinCom'"), R.id.ll_withinCom, "field 'llWithinCom'");
    target.tvGoOutLast = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_last, "field 'tvGoOutLast'"), R.id.tv_goOut_last, "field 'tvGoOutLast'");
    target.tvGoOutThis = finder.castView(finder.findRequiredView(source, R.id.tv_goOut_this, "field 'tvGoOutThis'"), R.id.tv_goOut_this, "field 'tvGoOutThis'");
    target.llGoOut = finder.castView(finder.findRequiredView(source, R.id.ll_goOut, "field 'llGoOut'"), R.id.ll_goOut, "field 'llGoOut'");
    target.tvRestLast = finder.castView(finder.findRequiredView(source, R.id.tv_rest_last, "field 'tvRestLast'"), R.id.tv_rest_last, "field 'tvRestLast'");
    target.tvRestThis = finder.castView(finder.findRequiredView(source, R.id.tv_rest_this, "field 'tvRestThis'"), R.id.tv_rest_this, "field 'tvRestThis'");
    // The row layouts from rest through overtime are clickable, matching the five detail cases the
    // activity handles.
    view = finder.findRequiredView(source, R.id.ll_rest, "field 'llRest' and method 'onViewClicked'");
    target.llRest = finder.castView(view, R.id.ll_rest, "field 'llRest'");
    unbinder.llRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMissingLast = finder.castView(finder.findRequiredView(source, R.id.tv_missing_last, "field 'tvMissingLast'"), R.id.tv_missing_last, "field 'tvMissingLast'");
    target.tvMissingThis = finder.castView(finder.findRequiredView(source, R.id.tv_missing_this, "field 'tvMissingThis'"), R.id.tv_missing_this, "field 'tvMissingThis'");
    view = finder.findRequiredView(source, R.id.ll_missing, "field 'llMissing' and method 'onViewClicked'");
    target.llMissing = finder.castView(view, R.id.ll_missing, "field 'llMissing'");
    unbinder.llMissingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLateLast = finder.castView(finder.findRequiredView(source, R.id.tv_late_last, "field 'tvLateLast'"), R.id.tv_late_last, "field 'tvLateLast'");
    target.tvLateThis = finder.castView(finder.findRequiredView(source, R.id.tv_late_this, "field 'tvLateThis'"), R.id.tv_late_this, "field 'tvLateThis'");
    view = finder.findRequiredView(source, R.id.ll_late, "field 'llLate' and method 'onViewClicked'");
    target.llLate = finder.castView(view, R.id.ll_late, "field 'llLate'");
    unbinder.llLateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEarlyLast = finder.castView(finder.findRequiredView(source, R.id.tv_early_last, "field 'tvEarlyLast'"), R.id.tv_early_last, "field 'tvEarlyLast'");
    target.tvEarlyThis = finder.castView(finder.findRequiredView(source, R.id.tv_early_this, "field 'tvEarlyThis'"), R.id.tv_early_this, "field 'tvEarlyThis'");
    view = finder.findRequiredView(source, R.id.ll_early, "field 'llEarly' and method 'onViewClicked'");
    target.llEarly = finder.castView(view, R.id.ll_early, "field 'llEarly'");
    unbinder.llEarlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOvertimeLast = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_last, "field 'tvOvertimeLast'"), R.id.tv_overtime_last, "field 'tvOvertimeLast'");
    target.tvOvertimeThis = finder.castView(finder.findRequiredView(source, R.id.tv_overtime_this, "field 'tvOvertimeThis'"), R.id.tv_overtime_this, "field 'tvOvertimeThis'");
    view = finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime' and method 'onViewClicked'");
    target.llOvertime = finder.castView(view, R.id.ll_overtime, "field 'llOvertime'");
    unbinder.llOvertimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSummaryLast = finder.castView(finder.findRequiredView(source, R.id.tv_summary_last, "field 'tvSummaryLast'"), R.id.tv_summary_last, "field 'tvSummaryLast'");
    target.tvSummaryThis = finder.castView(finder.findRequiredView(source, R.id.tv_summary_this, "field 'tvSummaryThis'"), R.id.tv_summary_this, "field 'tvSummaryThis'");
    // The summary and no-summary rows are display-only, like the first three rows.
    target.llSummary = finder.castView(finder.findRequiredView(source, R.id.ll_summary, "field 'llSummary'"), R.id.ll_summary, "field 'llSummary'");
    target.tvNoSummaryLast = finder.castView(finder.findRequiredView(source, R.id.tv_noSummary_last, "field 'tvNoSummaryLast'"), R.id.tv_noSummary_last, "field 'tvNoSummaryLast'");
    target.tvNoSummaryThis = finder.castView(finder.findRequiredView(source, R.id.tv_noSummary_this, "field 'tvNoSummaryThis'"), R.id.tv_noSummary_this, "field 'tvNoSummaryThis'");
    target.llNoSummary = finder.castView(finder.findRequiredView(source, R.id.ll_noSummary, "field 'llNoSummary'"), R.id.ll_noSummary, "field 'llNoSummary'");
    // The caller needs this unbinder to release the bindings later.
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to supply an InnerUnbinder subclass that clears extra
   * bindings of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the seven clickable views between bind and unbind. A null target marks
   * the unbinder as already used.
   */
  protected static class InnerUnbinder<T extends AttendanceDailyActivity> implements Unbinder {
    private T target;

    /**
     * bind sets this and the other view fields only for views that got a click listener.
     * Display-only views need no reference here.
     */
    View ibBackView;

    View tvSelectCompanyView;

    View llRestView;

    View llMissingView;

    View llLateView;

    View llEarlyView;

    View llOvertimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so every subclass keeps the single-use check. The clearing of each field belongs in
     * the overridable unbind(T).
     */
    @Override public final void unbind() {
      T target = this.target;
      // A second call fails here, because the first call nulls the target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(target) returns. If clearing throws, the target
      // stays set.
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled, mirroring bind, so the removed
     * handlers, which capture the target, are no longer reachable from the views. Display-only
     * fields are simply set to null.
     */
    protected void unbind(T target) {
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.tvTitle = null;
      tvSelectCompanyView.setOnClickListener(null);
      target.tvSelectCompany = null;
      target.tvNumAll = null;
      target.tvNormalLast = null;
      target.tvNormalThis = null;
      target.llNormal = null;
      target.tvWithinComLast = null;
      target.tvWithinComThis = null;
      target.llWithinCom = null;
      target.tvGoOutLast = null;
      target.tvGoOutThis = null;
      target.llGoOut = null;
      target.tvRestLast = null;
      target.tvRestThis = null;
      llRestView.setOnClickListener(null);
      target.llRest = null;
      target.tvMissingLast = null;
      target.tvMissingThis = null;
      llMissingView.setOnClickListener(null);
      target.llMissing = null;
      target.tvLateLast = null;
      target.tvLateThis = null;
      llLateView.setOnClickListener(null);
      target.llLate = null;
      target.tvEarlyLast = null;
      target.tvEarlyThis = null;
      llEarlyView.setOnClickListener(null);
      target.llEarly = null;
      target.tvOvertimeLast = null;
      target.tvOvertimeThis = null;
      llOvertimeView.setOnClickListener(null);
      target.llOvertime = null;
      target.tvSummaryLast = null;
      target.tvSummaryThis = null;
      target.llSummary = null;
      target.tvNoSummaryLast = null;
      target.tvNoSummaryThis = null;
      target.llNoSummary = null;
    }
  }
}
