/*
 * Connects a NewAnalysisChartActivity to the views of its inflated layout and wires their taps.
 * The bind method looks up each resource id through the supplied Finder, casts the result to the
 * type of the matching activity field, and assigns it. For clickable views it also installs a
 * debounced listener that forwards to the activity's single onViewClicked handler. It records that
 * raw view in an InnerUnbinder, which bind returns. Calling unbind on that object later removes
 * every listener it installed and nulls every field bind assigned; a second unbind call fails.
 */
package com.solrinix.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.solrinix.app.view.ClockView2;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.zhichengsoft.R;

/**
 * Binder for NewAnalysisChartActivity and its subclasses, since T is bounded by that activity
 * type. It holds no state of its own, so one instance can bind any number of targets, and each
 * bind call returns a separate InnerUnbinder that owns the cleanup for that one target.
 */
public class NewAnalysisChartActivity$$ViewBinder<T extends NewAnalysisChartActivity> implements ViewBinder<T> {
  /**
   * Assigns every bound field on target in a fixed top-to-bottom order and returns the unbinder
   * that reverses it. source is passed unchanged to every finder call, and the finder decides how
   * to search it for ids. Lookups are all-or-nothing per view but not per call: if any required id
   * is missing or has the wrong class, an exception leaves the fields assigned before it set,
   * their listeners live, the later fields untouched, and no unbinder returned to clean up.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each clickable view can be recorded in it as
    // soon as it is found. unbind later uses only these recorded references to detach listeners.
    NewAnalysisChartActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable view. It holds the uncast View long enough to be cast into the
    // target field, stored in the unbinder, and given a listener, all before the next lookup
    // overwrites it.
    View view;
    // A view that only needs a field, so it is looked up and assigned in one step with no
    // listener. The description string is what the finder puts in its error if R.id.view is
    // missing from the layout.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The description names both the field and the handler method, so a missing R.id.tv_company
    // produces an error that mentions both. The view is kept uncast in view because three later
    // steps need it.
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    // castView converts the found View to the type of target.tvCompany, which is inferred from the
    // assignment. If the layout holds a different widget class under this id, the cast fails with
    // an error that uses the field description instead of a bare ClassCastException.
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    // Stores the exact View instance that receives the listener below. unbind detaches through
    // this reference rather than through target.tvCompany, so cleanup still reaches the right view
    // even if the activity later reassigns its field.
    unbinder.tvCompanyView = view;
    // In the ButterKnife library, DebouncingOnClickListener turns off clicks for all its instances
    // after one click and turns them back on with a runnable posted to the clicked view. So a
    // quick second tap, even on a different bound view, is dropped before the re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view in this binder calls this same handler, so onViewClicked has to
        // tell the views apart, for example by the id of p0. A new clickable view needs a case
        // there, or its taps have no effect.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_company: look up, cast, record for unbind, attach the shared debounced
    // handler. A tap here and a quick tap on tv_company fall under the same debounce, because the
    // library shares that state across all its instances.
    view = finder.findRequiredView(source, R.id.iv_clear_company, "field 'iv_clear_company' and method 'onViewClicked'");
    target.iv_clear_company = finder.castView(view, R.id.iv_clear_company, "field 'iv_clear_company'");
    unbinder.ivClearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout container with no click handler. The found view is cast and assigned directly and is
    // never recorded in the unbinder, because unbind only has to null the field for it.
    target.llSelectCompany = finder.castView(finder.findRequiredView(source, R.id.ll_select_company, "field 'llSelectCompany'"), R.id.ll_select_company, "field 'llSelectCompany'");
    // ll_400734 is a plain required container. If it is absent, binding stops here, after the
    // company views above already have live listeners.
    target.ll_400734 = finder.castView(finder.findRequiredView(source, R.id.ll_400734, "field 'll_400734'"), R.id.ll_400734, "field 'll_400734'");
    // Start of the clickable views tied to ll_400734: two date views and, further down, two
    // container rows. All of them route to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_datename_400734, "field 'tvDatename400734' and method 'onViewClicked'");
    target.tvDatename400734 = finder.castView(view, R.id.tv_datename_400734, "field 'tvDatename400734'");
    unbinder.tvDatename400734View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second date view in the ll_400734 group. It is recorded separately from tvDatename400734 so
    // each one has its own listener to remove.
    view = finder.findRequiredView(source, R.id.tv_date_400734, "field 'tvDate400734' and method 'onViewClicked'");
    target.tvDate400734 = finder.castView(view, R.id.tv_date_400734, "field 'tvDate400734'");
    unbinder.tvDate400734View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four display-only text fields. They are bound in nested single calls because nothing else
    // needs the uncast view.
    target.item_tvSalesAmount = finder.castView(finder.findRequiredView(source, R.id.item_tvSalesAmount, "field 'item_tvSalesAmount'"), R.id.item_tvSalesAmount, "field 'item_tvSalesAmount'");
    target.item_tvSales = finder.castView(finder.findRequiredView(source, R.id.item_tvSales, "field 'item_tvSales'"), R.id.item_tvSales, "field 'item_tvSales'");
    target.item_tvAmountCollected = finder.castView(finder.findRequiredView(source, R.id.item_tvAmountCollected, "field 'item_tvAmountCollected'"), R.id.item_tvAmountCollected, "field 'item_tvAmountCollected'");
    target.item_tvAmount = finder.castView(finder.findRequiredView(source, R.id.item_tvAmount, "field 'item_tvAmount'"), R.id.item_tvAmount, "field 'item_tvAmount'");
    // A container, not a text view, receives the click here. The cast target is whatever type the
    // ll_sales_400734 field declares, and the listener sits on the whole container.
    view = finder.findRequiredView(source, R.id.ll_sales_400734, "field 'll_sales_400734' and method 'onViewClicked'");
    target.ll_sales_400734 = finder.castView(view, R.id.ll_sales_400734, "field 'll_sales_400734'");
    unbinder.llSales400734View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mirrors ll_sales_400734 for ll_money_400734. Each container gets its own listener instance,
    // but all of them call the same onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_money_400734, "field 'll_money_400734' and method 'onViewClicked'");
    target.ll_money_400734 = finder.castView(view, R.id.ll_money_400734, "field 'll_money_400734'");
    unbinder.llMoney400734View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400779 group: three count containers and three count texts are bound as fields only. The
    // only tappable view in this group is tv_date_400779, further down.
    target.ll_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_400779, "field 'll_400779'"), R.id.ll_400779, "field 'll_400779'");
    target.ll_count1_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count1_400779, "field 'll_count1_400779'"), R.id.ll_count1_400779, "field 'll_count1_400779'");
    target.ll_count2_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count2_400779, "field 'll_count2_400779'"), R.id.ll_count2_400779, "field 'll_count2_400779'");
    target.ll_count3_400779 = finder.castView(finder.findRequiredView(source, R.id.ll_count3_400779, "field 'll_count3_400779'"), R.id.ll_count3_400779, "field 'll_count3_400779'");
    target.tv_count1_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400779, "field 'tv_count1_400779'"), R.id.tv_count1_400779, "field 'tv_count1_400779'");
    target.tv_count2_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400779, "field 'tv_count2_400779'"), R.id.tv_count2_400779, "field 'tv_count2_400779'");
    target.tv_count3_400779 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400779, "field 'tv_count3_400779'"), R.id.tv_count3_400779, "field 'tv_count3_400779'");
    // The one clickable view in the ll_400779 group. It is recorded as tvDate400779View for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_date_400779, "field 'tv_date_400779' and method 'onViewClicked'");
    target.tv_date_400779 = finder.castView(view, R.id.tv_date_400779, "field 'tv_date_400779'");
    unbinder.tvDate400779View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400780 group, the largest clickable cluster in the layout: three month selectors, four
    // count rows and their text fields, plus clock_view2 and tv_client_rate.
    target.ll_400780 = finder.castView(finder.findRequiredView(source, R.id.ll_400780, "field 'll_400780'"), R.id.ll_400780, "field 'll_400780'");
    // The three month views tv_month1, tv_month3 and tv_month12 share one handler, so a selection
    // change between them must be worked out inside onViewClicked from the view it receives.
    view = finder.findRequiredView(source, R.id.tv_month1_400780, "field 'tv_month1_400780' and method 'onViewClicked'");
    target.tv_month1_400780 = finder.castView(view, R.id.tv_month1_400780, "field 'tv_month1_400780'");
    unbinder.tvMonth1400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month3_400780, "field 'tv_month3_400780' and method 'onViewClicked'");
    target.tv_month3_400780 = finder.castView(view, R.id.tv_month3_400780, "field 'tv_month3_400780'");
    unbinder.tvMonth3400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month12_400780, "field 'tv_month12_400780' and method 'onViewClicked'");
    target.tv_month12_400780 = finder.castView(view, R.id.tv_month12_400780, "field 'tv_month12_400780'");
    unbinder.tvMonth12400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clock_view2 is cast to the type of the activity's field. The layout must therefore declare
    // that exact custom view class under this id, or castView throws during bind.
    target.clock_view2 = finder.castView(finder.findRequiredView(source, R.id.clock_view2, "field 'clock_view2'"), R.id.clock_view2, "field 'clock_view2'");
    target.tv_client_rate = finder.castView(finder.findRequiredView(source, R.id.tv_client_rate, "field 'tv_client_rate'"), R.id.tv_client_rate, "field 'tv_client_rate'");
    // Each count row is clickable as a whole, while its matching tv_count text directly after is
    // bound as a field only. The listener is never attached to the text itself.
    view = finder.findRequiredView(source, R.id.rl_count1_400780, "field 'rl_count1_400780' and method 'onViewClicked'");
    target.rl_count1_400780 = finder.castView(view, R.id.rl_count1_400780, "field 'rl_count1_400780'");
    unbinder.rlCount1400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count1_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400780, "field 'tv_count1_400780'"), R.id.tv_count1_400780, "field 'tv_count1_400780'");
    // Second count row. Its recorded view is rlCount2400780View, and its text field
    // tv_count2_400780 is bound right after.
    view = finder.findRequiredView(source, R.id.rl_count2_400780, "field 'rl_count2_400780' and method 'onViewClicked'");
    target.rl_count2_400780 = finder.castView(view, R.id.rl_count2_400780, "field 'rl_count2_400780'");
    unbinder.rlCount2400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count2_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400780, "field 'tv_count2_400780'"), R.id.tv_count2_400780, "field 'tv_count2_400780'");
    // rl_count2_1_400780 sits between count2 and count3 in bind order. In the unbinder its
    // reference is named rlCount21400780View, joining the digits without the underscore.
    view = finder.findRequiredView(source, R.id.rl_count2_1_400780, "field 'rl_count2_1_400780' and method 'onViewClicked'");
    target.rl_count2_1_400780 = finder.castView(view, R.id.rl_count2_1_400780, "field 'rl_count2_1_400780'");
    unbinder.rlCount21400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count2_1_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_1_400780, "field 'tv_count2_1_400780'"), R.id.tv_count2_1_400780, "field 'tv_count2_1_400780'");
    // Last count row of the ll_400780 group. Its text field follows it, and the ll_400735 section
    // starts right after.
    view = finder.findRequiredView(source, R.id.rl_count3_400780, "field 'rl_count3_400780' and method 'onViewClicked'");
    target.rl_count3_400780 = finder.castView(view, R.id.rl_count3_400780, "field 'rl_count3_400780'");
    unbinder.rlCount3400780View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count3_400780 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400780, "field 'tv_count3_400780'"), R.id.tv_count3_400780, "field 'tv_count3_400780'");
    // ll_400735 section: a time-interval view, a time view, three condition views numbered 01 to
    // 03, and a line chart. Every one of them except the chart and the container is clickable.
    target.ll_400735 = finder.castView(finder.findRequiredView(source, R.id.ll_400735, "field 'll_400735'"), R.id.ll_400735, "field 'll_400735'");
    // The time-interval and time views in this section take the same debounced handler as the
    // condition views. onViewClicked receives them as distinct View instances.
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400735, "field 'item_tvTimeInterval_400735' and method 'onViewClicked'");
    target.item_tvTimeInterval_400735 = finder.castView(view, R.id.item_tvTimeInterval_400735, "field 'item_tvTimeInterval_400735'");
    unbinder.itemTvTimeInterval400735View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400735, "field 'item_tvTime_400735' and method 'onViewClicked'");
    target.item_tvTime_400735 = finder.castView(view, R.id.item_tvTime_400735, "field 'item_tvTime_400735'");
    unbinder.itemTvTime400735View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Condition views for ll_400735 are numbered 01 to 03. Each one is recorded separately so
    // unbind can detach all three.
    view = finder.findRequiredView(source, R.id.item_tvCondition01_400735, "field 'item_tvCondition01_400735' and method 'onViewClicked'");
    target.item_tvCondition01_400735 = finder.castView(view, R.id.item_tvCondition01_400735, "field 'item_tvCondition01_400735'");
    unbinder.itemTvCondition01400735View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition02_400735, "field 'item_tvCondition02_400735' and method 'onViewClicked'");
    target.item_tvCondition02_400735 = finder.castView(view, R.id.item_tvCondition02_400735, "field 'item_tvCondition02_400735'");
    unbinder.itemTvCondition02400735View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition03_400735, "field 'item_tvCondition03_400735' and method 'onViewClicked'");
    target.item_tvCondition03_400735 = finder.castView(view, R.id.item_tvCondition03_400735, "field 'item_tvCondition03_400735'");
    unbinder.itemTvCondition03400735View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line chart is bound as a field only. Its type comes from the activity field, and the
    // layout must supply a matching chart class under this id.
    target.item_lclineChart_400735 = finder.castView(finder.findRequiredView(source, R.id.item_lclineChart_400735, "field 'item_lclineChart_400735'"), R.id.item_lclineChart_400735, "field 'item_lclineChart_400735'");
    // ll_400736 section. Its conditions are numbered 00 to 02 rather than 01 to 03, and it adds a
    // pie chart and a clickable details container.
    target.ll_400736 = finder.castView(finder.findRequiredView(source, R.id.ll_400736, "field 'll_400736'"), R.id.ll_400736, "field 'll_400736'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400736, "field 'item_tvTimeInterval_400736' and method 'onViewClicked'");
    target.item_tvTimeInterval_400736 = finder.castView(view, R.id.item_tvTimeInterval_400736, "field 'item_tvTimeInterval_400736'");
    unbinder.itemTvTimeInterval400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400736, "field 'item_tvTime_400736' and method 'onViewClicked'");
    target.item_tvTime_400736 = finder.castView(view, R.id.item_tvTime_400736, "field 'item_tvTime_400736'");
    unbinder.itemTvTime400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_tvCondition00_400736 is the only condition view numbered 00 in this binder. Its
    // unbinder field is itemTvCondition00400736View.
    view = finder.findRequiredView(source, R.id.item_tvCondition00_400736, "field 'item_tvCondition00_400736' and method 'onViewClicked'");
    target.item_tvCondition00_400736 = finder.castView(view, R.id.item_tvCondition00_400736, "field 'item_tvCondition00_400736'");
    unbinder.itemTvCondition00400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition01_400736, "field 'item_tvCondition01_400736' and method 'onViewClicked'");
    target.item_tvCondition01_400736 = finder.castView(view, R.id.item_tvCondition01_400736, "field 'item_tvCondition01_400736'");
    unbinder.itemTvCondition01400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition02_400736, "field 'item_tvCondition02_400736' and method 'onViewClicked'");
    target.item_tvCondition02_400736 = finder.castView(view, R.id.item_tvCondition02_400736, "field 'item_tvCondition02_400736'");
    unbinder.itemTvCondition02400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pie chart for ll_400736, field only. Its class must match the activity field's declared
    // type.
    target.item_pcPieChart_400736 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400736, "field 'item_pcPieChart_400736'"), R.id.item_pcPieChart_400736, "field 'item_pcPieChart_400736'");
    // Details container for ll_400736. It is clickable and recorded as itemLlDetails400736View,
    // and the same debounced handler receives it.
    view = finder.findRequiredView(source, R.id.item_llDetails_400736, "field 'item_llDetails_400736' and method 'onViewClicked'");
    target.item_llDetails_400736 = finder.castView(view, R.id.item_llDetails_400736, "field 'item_llDetails_400736'");
    unbinder.itemLlDetails400736View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400737 section follows the ll_400735 shape, with conditions 01 to 03, but uses a pie
    // chart and adds a clickable details container.
    target.ll_400737 = finder.castView(finder.findRequiredView(source, R.id.ll_400737, "field 'll_400737'"), R.id.ll_400737, "field 'll_400737'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400737, "field 'item_tvTimeInterval_400737' and method 'onViewClicked'");
    target.item_tvTimeInterval_400737 = finder.castView(view, R.id.item_tvTimeInterval_400737, "field 'item_tvTimeInterval_400737'");
    unbinder.itemTvTimeInterval400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400737, "field 'item_tvTime_400737' and method 'onViewClicked'");
    target.item_tvTime_400737 = finder.castView(view, R.id.item_tvTime_400737, "field 'item_tvTime_400737'");
    unbinder.itemTvTime400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition01_400737, "field 'item_tvCondition01_400737' and method 'onViewClicked'");
    target.item_tvCondition01_400737 = finder.castView(view, R.id.item_tvCondition01_400737, "field 'item_tvCondition01_400737'");
    unbinder.itemTvCondition01400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition02_400737, "field 'item_tvCondition02_400737' and method 'onViewClicked'");
    target.item_tvCondition02_400737 = finder.castView(view, R.id.item_tvCondition02_400737, "field 'item_tvCondition02_400737'");
    unbinder.itemTvCondition02400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition03_400737, "field 'item_tvCondition03_400737' and method 'onViewClicked'");
    target.item_tvCondition03_400737 = finder.castView(view, R.id.item_tvCondition03_400737, "field 'item_tvCondition03_400737'");
    unbinder.itemTvCondition03400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pie chart for ll_400737, bound before its details container in the same order that unbind
    // later clears them.
    target.item_pcPieChart_400737 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400737, "field 'item_pcPieChart_400737'"), R.id.item_pcPieChart_400737, "field 'item_pcPieChart_400737'");
    view = finder.findRequiredView(source, R.id.item_llDetails_400737, "field 'item_llDetails_400737' and method 'onViewClicked'");
    target.item_llDetails_400737 = finder.castView(view, R.id.item_llDetails_400737, "field 'item_llDetails_400737'");
    unbinder.itemLlDetails400737View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400781 section: only the time-interval and time views are clickable, and there are no
    // condition or details views, only a pie chart.
    target.ll_400781 = finder.castView(finder.findRequiredView(source, R.id.ll_400781, "field 'll_400781'"), R.id.ll_400781, "field 'll_400781'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400781, "field 'item_tvTimeInterval_400781' and method 'onViewClicked'");
    target.item_tvTimeInterval_400781 = finder.castView(view, R.id.item_tvTimeInterval_400781, "field 'item_tvTimeInterval_400781'");
    unbinder.itemTvTimeInterval400781View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400781, "field 'item_tvTime_400781' and method 'onViewClicked'");
    target.item_tvTime_400781 = finder.castView(view, R.id.item_tvTime_400781, "field 'item_tvTime_400781'");
    unbinder.itemTvTime400781View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pie chart for ll_400781, field only. It is the last view of that section.
    target.item_pcPieChart_400781 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400781, "field 'item_pcPieChart_400781'"), R.id.item_pcPieChart_400781, "field 'item_pcPieChart_400781'");
    // ll_400782 section shows a list rather than a chart: a title recycler view, a data recycler
    // view, a no-data text and a details container.
    target.ll_400782 = finder.castView(finder.findRequiredView(source, R.id.ll_400782, "field 'll_400782'"), R.id.ll_400782, "field 'll_400782'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400782, "field 'item_tvTimeInterval_400782' and method 'onViewClicked'");
    target.item_tvTimeInterval_400782 = finder.castView(view, R.id.item_tvTimeInterval_400782, "field 'item_tvTimeInterval_400782'");
    unbinder.itemTvTimeInterval400782View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400782, "field 'item_tvTime_400782' and method 'onViewClicked'");
    target.item_tvTime_400782 = finder.castView(view, R.id.item_tvTime_400782, "field 'item_tvTime_400782'");
    unbinder.itemTvTime400782View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both recycler views are bound as fields only. Adapters, layout managers and the choice
    // between the list and tv_nodata_400782 are left to the activity.
    target.mRecyclerView_title_400782 = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView_title_400782, "field 'mRecyclerView_title_400782'"), R.id.mRecyclerView_title_400782, "field 'mRecyclerView_title_400782'");
    target.mRecyclerView_400782 = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView_400782, "field 'mRecyclerView_400782'"), R.id.mRecyclerView_400782, "field 'mRecyclerView_400782'");
    target.tv_nodata_400782 = finder.castView(finder.findRequiredView(source, R.id.tv_nodata_400782, "field 'tv_nodata_400782'"), R.id.tv_nodata_400782, "field 'tv_nodata_400782'");
    // Details container for ll_400782, recorded as itemLlDetails400782View so its listener can be
    // removed.
    view = finder.findRequiredView(source, R.id.item_llDetails_400782, "field 'item_llDetails_400782' and method 'onViewClicked'");
    target.item_llDetails_400782 = finder.castView(view, R.id.item_llDetails_400782, "field 'item_llDetails_400782'");
    unbinder.itemLlDetails400782View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400783 section: time-interval and time views, seven count text fields numbered 1 to 7,
    // and a clickable details container.
    target.ll_400783 = finder.castView(finder.findRequiredView(source, R.id.ll_400783, "field 'll_400783'"), R.id.ll_400783, "field 'll_400783'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400783, "field 'item_tvTimeInterval_400783' and method 'onViewClicked'");
    target.item_tvTimeInterval_400783 = finder.castView(view, R.id.item_tvTimeInterval_400783, "field 'item_tvTimeInterval_400783'");
    unbinder.itemTvTimeInterval400783View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400783, "field 'item_tvTime_400783' and method 'onViewClicked'");
    target.item_tvTime_400783 = finder.castView(view, R.id.item_tvTime_400783, "field 'item_tvTime_400783'");
    unbinder.itemTvTime400783View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Seven display-only count fields, bound one after another. None is recorded in the unbinder,
    // so unbind only nulls them.
    target.tv_count1_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count1_400783, "field 'tv_count1_400783'"), R.id.tv_count1_400783, "field 'tv_count1_400783'");
    target.tv_count2_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count2_400783, "field 'tv_count2_400783'"), R.id.tv_count2_400783, "field 'tv_count2_400783'");
    target.tv_count3_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count3_400783, "field 'tv_count3_400783'"), R.id.tv_count3_400783, "field 'tv_count3_400783'");
    target.tv_count4_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count4_400783, "field 'tv_count4_400783'"), R.id.tv_count4_400783, "field 'tv_count4_400783'");
    target.tv_count5_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count5_400783, "field 'tv_count5_400783'"), R.id.tv_count5_400783, "field 'tv_count5_400783'");
    target.tv_count6_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count6_400783, "field 'tv_count6_400783'"), R.id.tv_count6_400783, "field 'tv_count6_400783'");
    target.tv_count7_400783 = finder.castView(finder.findRequiredView(source, R.id.tv_count7_400783, "field 'tv_count7_400783'"), R.id.tv_count7_400783, "field 'tv_count7_400783'");
    // Details container for ll_400783. It is the only clickable view in the section apart from the
    // two time views.
    view = finder.findRequiredView(source, R.id.item_llDetails_400783, "field 'item_llDetails_400783' and method 'onViewClicked'");
    target.item_llDetails_400783 = finder.castView(view, R.id.item_llDetails_400783, "field 'item_llDetails_400783'");
    unbinder.itemLlDetails400783View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400738 section: conditions 01 to 03 and a details container like ll_400737, but with a
    // bar chart instead of a pie chart.
    target.ll_400738 = finder.castView(finder.findRequiredView(source, R.id.ll_400738, "field 'll_400738'"), R.id.ll_400738, "field 'll_400738'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400738, "field 'item_tvTimeInterval_400738' and method 'onViewClicked'");
    target.item_tvTimeInterval_400738 = finder.castView(view, R.id.item_tvTimeInterval_400738, "field 'item_tvTimeInterval_400738'");
    unbinder.itemTvTimeInterval400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400738, "field 'item_tvTime_400738' and method 'onViewClicked'");
    target.item_tvTime_400738 = finder.castView(view, R.id.item_tvTime_400738, "field 'item_tvTime_400738'");
    unbinder.itemTvTime400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition01_400738, "field 'item_tvCondition01_400738' and method 'onViewClicked'");
    target.item_tvCondition01_400738 = finder.castView(view, R.id.item_tvCondition01_400738, "field 'item_tvCondition01_400738'");
    unbinder.itemTvCondition01400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition02_400738, "field 'item_tvCondition02_400738' and method 'onViewClicked'");
    target.item_tvCondition02_400738 = finder.castView(view, R.id.item_tvCondition02_400738, "field 'item_tvCondition02_400738'");
    unbinder.itemTvCondition02400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvCondition03_400738, "field 'item_tvCondition03_400738' and method 'onViewClicked'");
    target.item_tvCondition03_400738 = finder.castView(view, R.id.item_tvCondition03_400738, "field 'item_tvCondition03_400738'");
    unbinder.itemTvCondition03400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bar chart for ll_400738, field only. A layout that puts a different chart class under this
    // id makes castView throw.
    target.item_pcBarChart_400738 = finder.castView(finder.findRequiredView(source, R.id.item_pcBarChart_400738, "field 'item_pcBarChart_400738'"), R.id.item_pcBarChart_400738, "field 'item_pcBarChart_400738'");
    view = finder.findRequiredView(source, R.id.item_llDetails_400738, "field 'item_llDetails_400738' and method 'onViewClicked'");
    target.item_llDetails_400738 = finder.castView(view, R.id.item_llDetails_400738, "field 'item_llDetails_400738'");
    unbinder.itemLlDetails400738View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_400739 section: time-interval and time views plus a pie chart, with no condition or
    // details views.
    target.ll_400739 = finder.castView(finder.findRequiredView(source, R.id.ll_400739, "field 'll_400739'"), R.id.ll_400739, "field 'll_400739'");
    view = finder.findRequiredView(source, R.id.item_tvTimeInterval_400739, "field 'item_tvTimeInterval_400739' and method 'onViewClicked'");
    target.item_tvTimeInterval_400739 = finder.castView(view, R.id.item_tvTimeInterval_400739, "field 'item_tvTimeInterval_400739'");
    unbinder.itemTvTimeInterval400739View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_tvTime_400739, "field 'item_tvTime_400739' and method 'onViewClicked'");
    target.item_tvTime_400739 = finder.castView(view, R.id.item_tvTime_400739, "field 'item_tvTime_400739'");
    unbinder.itemTvTime400739View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pie chart for ll_400739, the last chart bound.
    target.item_pcPieChart_400739 = finder.castView(finder.findRequiredView(source, R.id.item_pcPieChart_400739, "field 'item_pcPieChart_400739'"), R.id.item_pcPieChart_400739, "field 'item_pcPieChart_400739'");
    // btnChart is the last clickable view bound, and it shares onViewClicked with all the others.
    view = finder.findRequiredView(source, R.id.btnChart, "field 'btnChart' and method 'onViewClicked'");
    target.btnChart = finder.castView(view, R.id.btnChart, "field 'btnChart'");
    unbinder.btnChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named mSwipeRefresh while the id is swipeRefresh, and the description uses the
    // field name. As the final lookup, a missing swipeRefresh id fails only after every other
    // field and listener has been set.
    target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'"), R.id.swipeRefresh, "field 'mSwipeRefresh'");
    // The caller must keep this object. Listeners and field references stay in place until its
    // unbind() is called.
    return unbinder;
  }

  /**
   * Factory for the unbinder. Because it is protected, a subclass of this binder can return a
   * subclass of InnerUnbinder that extends unbind(T), while bind still fills in the recorded
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Cleanup object for one bound target. It holds the target and the raw View of each clickable
   * view so unbind can detach exactly the listeners bind attached. The View fields are
   * package-private so the enclosing bind can fill them in directly.
   */
  protected static class InnerUnbinder<T extends NewAnalysisChartActivity> implements Unbinder {
    /**
     * Non-null from construction until a successful unbind(). Its null state marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Each View field below is the uncast view on which bind installed a listener, stored so the
     * listener can be removed later. Views bound without a listener have no entry here.
     */
    View tvCompanyView;

    View ivClearCompanyView;

    /**
     * First of the recorded views in the ll_400734 group. Fields appear in the same order as their
     * lookups in bind.
     */
    View tvDatename400734View;

    View tvDate400734View;

    View llSales400734View;

    View llMoney400734View;

    View tvDate400779View;

    View tvMonth1400780View;

    View tvMonth3400780View;

    View tvMonth12400780View;

    View rlCount1400780View;

    View rlCount2400780View;

    /**
     * Matches R.id.rl_count2_1_400780. The underscore between the 2 and the 1 is dropped in this
     * name.
     */
    View rlCount21400780View;

    View rlCount3400780View;

    View itemTvTimeInterval400735View;

    View itemTvTime400735View;

    View itemTvCondition01400735View;

    View itemTvCondition02400735View;

    View itemTvCondition03400735View;

    View itemTvTimeInterval400736View;

    View itemTvTime400736View;

    /**
     * The only recorded condition view numbered 00, from the ll_400736 section.
     */
    View itemTvCondition00400736View;

    View itemTvCondition01400736View;

    View itemTvCondition02400736View;

    View itemLlDetails400736View;

    View itemTvTimeInterval400737View;

    View itemTvTime400737View;

    View itemTvCondition01400737View;

    View itemTvCondition02400737View;

    View itemTvCondition03400737View;

    View itemLlDetails400737View;

    /**
     * The ll_400781 and ll_400739 sections each record only two views here, their time-interval
     * and time views, because bind attaches no other listeners in those sections.
     */
    View itemTvTimeInterval400781View;

    View itemTvTime400781View;

    View itemTvTimeInterval400782View;

    View itemTvTime400782View;

    View itemLlDetails400782View;

    View itemTvTimeInterval400783View;

    View itemTvTime400783View;

    View itemLlDetails400783View;

    View itemTvTimeInterval400738View;

    View itemTvTime400738View;

    View itemTvCondition01400738View;

    View itemTvCondition02400738View;

    View itemTvCondition03400738View;

    View itemLlDetails400738View;

    View itemTvTimeInterval400739View;

    View itemTvTime400739View;

    /**
     * Last recorded view, the one that btnChart's listener was attached to.
     */
    View btnChartView;

    /**
     * Takes the target that bind is filling in. The View fields start null and are assigned by
     * bind as each clickable view is found.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so that the used-once check below cannot be bypassed. Subclasses extend cleanup
     * through the protected unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // Copied into a local so the null check and the call below use the same reference.
      T target = this.target;
      // A second unbind() on the same object throws IllegalStateException rather than repeating
      // the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs before the target reference is cleared. If unbind(target) throws partway
      // through, this.target stays set and the fields after the failing step keep their values.
      unbind(target);
      // Clearing this reference both marks the unbinder as used and drops its hold on the
      // activity.
      this.target = null;
    }

    /**
     * Reverses bind for one target. For each clickable view it removes the listener through the
     * recorded View, then nulls the activity field. Views bound without a listener only have their
     * field nulled. It relies on every recorded View having been set, which is the case after a
     * bind call that returned normally.
     */
    protected void unbind(T target) {
      // target.view had no listener, so nulling the field is the whole cleanup for it.
      target.view = null;
      // Removing the listener breaks the link from the view back to the target through the
      // anonymous listener's captured reference. After this, taps on tv_company no longer reach
      // onViewClicked.
      tvCompanyView.setOnClickListener(null);
      target.tvCompany = null;
      ivClearCompanyView.setOnClickListener(null);
      target.iv_clear_company = null;
      target.llSelectCompany = null;
      // Fields are cleared in the same order bind assigned them, section by section, starting with
      // the ll_400734 group.
      target.ll_400734 = null;
      tvDatename400734View.setOnClickListener(null);
      target.tvDatename400734 = null;
      tvDate400734View.setOnClickListener(null);
      target.tvDate400734 = null;
      target.item_tvSalesAmount = null;
      target.item_tvSales = null;
      target.item_tvAmountCollected = null;
      target.item_tvAmount = null;
      llSales400734View.setOnClickListener(null);
      target.ll_sales_400734 = null;
      llMoney400734View.setOnClickListener(null);
      target.ll_money_400734 = null;
      // ll_400779 group: only tv_date_400779 has a listener to remove, and the rest are field
      // clears.
      target.ll_400779 = null;
      target.ll_count1_400779 = null;
      target.ll_count2_400779 = null;
      target.ll_count3_400779 = null;
      target.tv_count1_400779 = null;
      target.tv_count2_400779 = null;
      target.tv_count3_400779 = null;
      tvDate400779View.setOnClickListener(null);
      target.tv_date_400779 = null;
      // ll_400780 group: the three month selectors and four count rows each lose their listener
      // before their field is cleared. clock_view2, tv_client_rate and the count texts are only
      // nulled.
      target.ll_400780 = null;
      tvMonth1400780View.setOnClickListener(null);
      target.tv_month1_400780 = null;
      tvMonth3400780View.setOnClickListener(null);
      target.tv_month3_400780 = null;
      tvMonth12400780View.setOnClickListener(null);
      target.tv_month12_400780 = null;
      target.clock_view2 = null;
      target.tv_client_rate = null;
      rlCount1400780View.setOnClickListener(null);
      target.rl_count1_400780 = null;
      target.tv_count1_400780 = null;
      rlCount2400780View.setOnClickListener(null);
      target.rl_count2_400780 = null;
      target.tv_count2_400780 = null;
      rlCount21400780View.setOnClickListener(null);
      target.rl_count2_1_400780 = null;
      target.tv_count2_1_400780 = null;
      rlCount3400780View.setOnClickListener(null);
      target.rl_count3_400780 = null;
      target.tv_count3_400780 = null;
      // ll_400735 section: five listeners removed, then the line chart field cleared.
      target.ll_400735 = null;
      itemTvTimeInterval400735View.setOnClickListener(null);
      target.item_tvTimeInterval_400735 = null;
      itemTvTime400735View.setOnClickListener(null);
      target.item_tvTime_400735 = null;
      itemTvCondition01400735View.setOnClickListener(null);
      target.item_tvCondition01_400735 = null;
      itemTvCondition02400735View.setOnClickListener(null);
      target.item_tvCondition02_400735 = null;
      itemTvCondition03400735View.setOnClickListener(null);
      target.item_tvCondition03_400735 = null;
      target.item_lclineChart_400735 = null;
      // ll_400736 section, including the condition 00 view and the details container.
      target.ll_400736 = null;
      itemTvTimeInterval400736View.setOnClickListener(null);
      target.item_tvTimeInterval_400736 = null;
      itemTvTime400736View.setOnClickListener(null);
      target.item_tvTime_400736 = null;
      itemTvCondition00400736View.setOnClickListener(null);
      target.item_tvCondition00_400736 = null;
      itemTvCondition01400736View.setOnClickListener(null);
      target.item_tvCondition01_400736 = null;
      itemTvCondition02400736View.setOnClickListener(null);
      target.item_tvCondition02_400736 = null;
      target.item_pcPieChart_400736 = null;
      itemLlDetails400736View.setOnClickListener(null);
      target.item_llDetails_400736 = null;
      // ll_400737 section: time, three conditions and details lose listeners, and the pie chart is
      // nulled in between.
      target.ll_400737 = null;
      itemTvTimeInterval400737View.setOnClickListener(null);
      target.item_tvTimeInterval_400737 = null;
      itemTvTime400737View.setOnClickListener(null);
      target.item_tvTime_400737 = null;
      itemTvCondition01400737View.setOnClickListener(null);
      target.item_tvCondition01_400737 = null;
      itemTvCondition02400737View.setOnClickListener(null);
      target.item_tvCondition02_400737 = null;
      itemTvCondition03400737View.setOnClickListener(null);
      target.item_tvCondition03_400737 = null;
      target.item_pcPieChart_400737 = null;
      itemLlDetails400737View.setOnClickListener(null);
      target.item_llDetails_400737 = null;
      // ll_400781 section: two listeners removed and the pie chart nulled.
      target.ll_400781 = null;
      itemTvTimeInterval400781View.setOnClickListener(null);
      target.item_tvTimeInterval_400781 = null;
      itemTvTime400781View.setOnClickListener(null);
      target.item_tvTime_400781 = null;
      target.item_pcPieChart_400781 = null;
      // ll_400782 section: the recycler views and no-data text are nulled without listener
      // removal, since bind gave them none.
      target.ll_400782 = null;
      itemTvTimeInterval400782View.setOnClickListener(null);
      target.item_tvTimeInterval_400782 = null;
      itemTvTime400782View.setOnClickListener(null);
      target.item_tvTime_400782 = null;
      target.mRecyclerView_title_400782 = null;
      target.mRecyclerView_400782 = null;
      target.tv_nodata_400782 = null;
      itemLlDetails400782View.setOnClickListener(null);
      target.item_llDetails_400782 = null;
      // ll_400783 section: two time views and the details container lose listeners, and all seven
      // count fields are only nulled.
      target.ll_400783 = null;
      itemTvTimeInterval400783View.setOnClickListener(null);
      target.item_tvTimeInterval_400783 = null;
      itemTvTime400783View.setOnClickListener(null);
      target.item_tvTime_400783 = null;
      target.tv_count1_400783 = null;
      target.tv_count2_400783 = null;
      target.tv_count3_400783 = null;
      target.tv_count4_400783 = null;
      target.tv_count5_400783 = null;
      target.tv_count6_400783 = null;
      target.tv_count7_400783 = null;
      itemLlDetails400783View.setOnClickListener(null);
      target.item_llDetails_400783 = null;
      // ll_400738 section: the bar chart field is cleared between the condition views and the
      // details container, matching bind order.
      target.ll_400738 = null;
      itemTvTimeInterval400738View.setOnClickListener(null);
      target.item_tvTimeInterval_400738 = null;
      itemTvTime400738View.setOnClickListener(null);
      target.item_tvTime_400738 = null;
      itemTvCondition01400738View.setOnClickListener(null);
      target.item_tvCondition01_400738 = null;
      itemTvCondition02400738View.setOnClickListener(null);
      target.item_tvCondition02_400738 = null;
      itemTvCondition03400738View.setOnClickListener(null);
      target.item_tvCondition03_400738 = null;
      target.item_pcBarChart_400738 = null;
      itemLlDetails400738View.setOnClickListener(null);
      target.item_llDetails_400738 = null;
      // ll_400739 section: two listeners removed and the pie chart nulled.
      target.ll_400739 = null;
      itemTvTimeInterval400739View.setOnClickListener(null);
      target.item_tvTimeInterval_400739 = null;
      itemTvTime400739View.setOnClickListener(null);
      target.item_tvTime_400739 = null;
      target.item_pcPieChart_400739 = null;
      // The last listener is removed here, after which no view bound by this unbinder calls back
      // into the target.
      btnChartView.setOnClickListener(null);
      target.btnChart = null;
      // Final field clear. The recorded View fields in this unbinder are not reset, and a repeat
      // call never gets this far because of the check in unbind().
      target.mSwipeRefresh = null;
    }
  }
}
