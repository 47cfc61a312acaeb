/*
 * Analysis tab screen. After binding its views, it shows only the sections whose ids appear in the
 * user's menu under parent 4, and then loadAll requests data for every visible section. Each
 * section's state lives in maps keyed by section id (period index, condition index and the last
 * grouped data), plus day400779 and months400780. A tap on a period, condition or date control
 * changes that state and reloads only that section. request adds the token, the company and the
 * date range to every call and counts the calls in flight in pending; done stops the swipe-refresh
 * spinner when that count returns to zero. getSellSummary results fill text views directly, while
 * getSellGroup results are cached in chartData and drawn as a line chart, bar chart, pie chart or
 * rank list.
 */
package com.solrinix.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.bean.AnalyseBean;
import com.solrinix.app.bean.ChartLableBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.ClockView2;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.zhichengsoft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 统计分析（底部第四栏）：按菜单权限显示各统计块，可选公司、时间段，下拉刷新
 */
public class NewAnalysisChartActivity extends BaseActivity {

    /**
     * Path prefix; the server method name is appended for each call, for example base_url + URL +
     * "getSellGroup".
     */
    private static final String URL = "/PhoneHomePageAnalyseAction.do?method=";
    /**
     * Request code for the company picker; onActivityResult acts on it only when the result code
     * is 2.
     */
    private static final int GET_COMPANY = 1;
    /** 时间段 */
    private static final String[] PERIODS = {"本日", "本周", "本月", "本年"};
    /**
     * Six colors that bar and pie data sets cycle through; the line chart uses only the first.
     */
    private static final int[] COLORS = {Color.rgb(47, 124, 216), Color.rgb(255, 122, 26),
            Color.rgb(76, 175, 80), Color.rgb(233, 30, 99), Color.rgb(156, 39, 176), Color.rgb(255, 193, 7)};
    /** 商品销售、退货按 品牌/部门/类型；区域统计、排行按 业务员/区域/市 */
    private static final String[] GOODS_GROUPS = {"tagName", "depName", "typeName"};
    /**
     * The indexes line up with AREA_NAMES, so rank tab i sends AREA_GROUPS[i] as its groupType.
     */
    private static final String[] AREA_GROUPS = {"personnelName", "areaName", "cityName"};
    private static final String[] AREA_NAMES = {"业务员", "区域", "市"};

    View view;
    TextView tvCompany;
    ImageView iv_clear_company;
    LinearLayout llSelectCompany, ll_400734, ll_sales_400734, ll_money_400734, ll_400779, ll_count1_400779,
            ll_count2_400779, ll_count3_400779, ll_400780, ll_400735, ll_400736, ll_400737, ll_400781, ll_400782,
            ll_400783, ll_400738, ll_400739, item_llDetails_400736, item_llDetails_400737, item_llDetails_400782,
            item_llDetails_400783, item_llDetails_400738;
    TextView tvDatename400734, tvDate400734, item_tvSalesAmount, item_tvSales, item_tvAmountCollected, item_tvAmount,
            tv_count1_400779, tv_count2_400779, tv_count3_400779, tv_date_400779, tv_month1_400780, tv_month3_400780,
            tv_month12_400780, tv_client_rate, tv_count1_400780, tv_count2_400780, tv_count2_1_400780, tv_count3_400780,
            item_tvTimeInterval_400735, item_tvTime_400735, item_tvCondition01_400735, item_tvCondition02_400735,
            item_tvCondition03_400735, item_tvTimeInterval_400736, item_tvTime_400736, item_tvCondition00_400736,
            item_tvCondition01_400736, item_tvCondition02_400736, item_tvTimeInterval_400737, item_tvTime_400737,
            item_tvCondition01_400737, item_tvCondition02_400737, item_tvCondition03_400737,
            item_tvTimeInterval_400781, item_tvTime_400781, item_tvTimeInterval_400782, item_tvTime_400782,
            tv_nodata_400782, item_tvTimeInterval_400783, item_tvTime_400783, tv_count1_400783, tv_count2_400783,
            tv_count3_400783, tv_count4_400783, tv_count5_400783, tv_count6_400783, tv_count7_400783,
            item_tvTimeInterval_400738, item_tvTime_400738, item_tvCondition01_400738, item_tvCondition02_400738,
            item_tvCondition03_400738, item_tvTimeInterval_400739, item_tvTime_400739;
    RelativeLayout rl_count1_400780, rl_count2_400780, rl_count2_1_400780, rl_count3_400780;
    ClockView2 clock_view2;
    LineChart item_lclineChart_400735;
    CustomPieChart item_pcPieChart_400736, item_pcPieChart_400737, item_pcPieChart_400781, item_pcPieChart_400739;
    BarChart item_pcBarChart_400738;
    RecyclerView mRecyclerView_title_400782, mRecyclerView_400782;
    Button btnChart;
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Company id sent with every request. It starts from the stored company_id, is replaced by the
     * company picker, and becomes empty when the clear icon is tapped.
     */
    private String comId;
    /** 各统计块的时间段（PERIODS 的下标），默认本月 */
    private final Map<Integer, Integer> periods = new HashMap<>();
    /** 各统计块选中的条件（下标） */
    private final Map<Integer, Integer> conditions = new HashMap<>();
    /** 各统计块最近一次的数据，供详情页 */
    private final Map<Integer, AnalyseBean> chartData = new HashMap<>();
    /**
     * The single day for section 400779, in yyyy-MM-dd form, sent as both date1 and date2. It
     * starts as today.
     */
    private String day400779;
    /**
     * Look-back in months for section 400780. It is always 1, 3 or 12 and selects both the
     * highlighted tab and the start date.
     */
    private int months400780 = 1;
    /**
     * Number of requests sent but not yet answered, shared by all sections; done() decrements it.
     */
    private int pending;
    /**
     * Two instances of one adapter class, one for the category tabs and one for the rank rows.
     * convert tells them apart by the identity of their data list.
     */
    private RankAdapter mRankAdapter, mRankTitleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_new_analysis_chart);
        ButterKnife.bind(this);
        mImageButton.setVisibility(View.GONE);
        analysis.setVisibility(View.VISIBLE);
        analysis.setChecked(true);
        mTextViewTitle.setText(analysis.getText());
        hideFunction();

        SpUtils sp = SpUtils.getInstance(this);
        comId = sp.getString("company_id", "");
        tvCompany.setText(sp.getString("company_name", ""));
        // Section 400734 starts on period 0 (today), while every other section falls back to
        // period 2 (this month) through period().
        day400779 = format(Calendar.getInstance());
        periods.put(400734, 0);

        // The tab list is filled straight from AREA_NAMES. A tapped tab's position becomes the
        // condition of 400782, which picks AREA_GROUPS in loadSection.
        mRankTitleAdapter = new RankAdapter(R.layout.item_analysis_tab);
        mRecyclerView_title_400782.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView_title_400782.setAdapter(mRankTitleAdapter);
        for (String name : AREA_NAMES) {
            ChartLableBean tab = new ChartLableBean();
            tab.setName(name);
            mRankTitleAdapter.getData().add(tab);
        }
        mRankTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                conditions.put(400782, position);
                loadSection(400782);
            }
        });
        mRankAdapter = new RankAdapter(R.layout.item_analysis_rank);
        mRecyclerView_400782.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView_400782.setAdapter(mRankAdapter);

        // Pulling down reloads every visible section; the spinner stops in done() after the last
        // reply.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });
        // showSections must run before loadAll, because loadSection skips any section whose layout
        // is not VISIBLE.
        showSections();
        loadAll();
    }

    /**
     * 只显示用户有权限的统计块（菜单中上级为 4 的项）
     */
    private void showSections() {
        // Sections are only ever made visible here. A section not in the menu list keeps whatever
        // visibility the layout gave it.
        Map<Integer, View> sections = new HashMap<>();
        sections.put(400734, ll_400734);
        sections.put(400779, ll_400779);
        sections.put(400780, ll_400780);
        sections.put(400735, ll_400735);
        sections.put(400736, ll_400736);
        sections.put(400737, ll_400737);
        sections.put(400781, ll_400781);
        sections.put(400782, ll_400782);
        sections.put(400783, ll_400783);
        sections.put(400738, ll_400738);
        sections.put(400739, ll_400739);
        for (SpMenu menu : new MenuUtil(this).getMenuList(4)) {
            View section = sections.get(menu.getId());
            if (section != null) {
                section.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tries every section id in a fixed order, and each call checks visibility itself. A visible
     * 400783 sends two requests and each other visible section sends one, so with all eleven
     * visible pending reaches 12.
     */
    private void loadAll() {
        for (int id : new int[]{400734, 400779, 400780, 400735, 400736, 400737, 400781, 400782, 400783, 400738, 400739}) {
            loadSection(id);
        }
    }

    /**
     * Period index into PERIODS; a section with no stored choice gets 2 (本月).
     */
    private int period(int id) {
        Integer p = periods.get(id);
        return p == null ? 2 : p;
    }

    /**
     * Condition index for a section; 0 when nothing has been chosen.
     */
    private int condition(int id) {
        Integer c = conditions.get(id);
        return c == null ? 0 : c;
    }

    /**
     * The section's layout id is looked up by the resource name "ll_" + id, so each id here relies
     * on a view with that name.
     */
    private void loadSection(final int id) {
        if (findViewById(getResources().getIdentifier("ll_" + id, "id", getPackageName())).getVisibility() != View.VISIBLE) {
            return;
        }
        String[] range = range(period(id));
        switch (id) {
            case 400734:
                // Period 0 is labelled "今日" here instead of PERIODS[0].
                tvDatename400734.setText(period(id) == 0 ? "今日" : PERIODS[period(id)]);
                // Period 0 starts and ends on the same day, so only one date is shown; other
                // periods show "start~end".
                tvDate400734.setText(range[0].equals(range[1]) ? range[0] : range[0] + "~" + range[1]);
                request("getSellSummary", range[0], range[1], null, new OnData() {
                    @Override
                    public void onData(AnalyseBean bean) {
                        item_tvSalesAmount.setText(bean.getSellMoney());
                        item_tvSales.setText(bean.getSellNum());
                        item_tvAmountCollected.setText(bean.getReceiveMoney());
                        item_tvAmount.setText(bean.getSellCount());
                    }
                });
                break;
            case 400779:
                tv_date_400779.setText(day400779);
                request("getSellSummary", day400779, day400779, null, new OnData() {
                    @Override
                    public void onData(AnalyseBean bean) {
                        tv_count1_400779.setText(bean.getSellCount());
                        tv_count2_400779.setText(bean.getReturnCount());
                        tv_count3_400779.setText(bean.getClientCount());
                    }
                });
                break;
            case 400780:
                // Maps the month count to a tab index: 1→0, 3→1, 12→2.
                select(Arrays.asList(tv_month1_400780, tv_month3_400780, tv_month12_400780),
                        months400780 == 1 ? 0 : months400780 == 3 ? 1 : 2);
                // The range runs from today minus months400780 months up to today.
                Calendar from = Calendar.getInstance();
                from.add(Calendar.MONTH, -months400780);
                request("getClientRate", format(from), format(Calendar.getInstance()), null, new OnData() {
                    @Override
                    public void onData(AnalyseBean bean) {
                        tv_count1_400780.setText(bean.getClientSum());
                        tv_count2_400780.setText(bean.getDealSum());
                        tv_count2_1_400780.setText(bean.getNewDealSum());
                        tv_count3_400780.setText(bean.getNoDealSum());
                        tv_client_rate.setText(bean.getRate() + "%");
                        // The rate text is parsed as a whole number for the dial view.
                        clock_view2.setPercent(Integer.parseInt(bean.getRate()));
                    }
                });
                break;
            case 400735:
                select(Arrays.asList(item_tvCondition01_400735, item_tvCondition02_400735, item_tvCondition03_400735), condition(id));
                // Section 400735 is always grouped by "date"; its condition only chooses which
                // value is plotted in loadGroup.
                loadGroup(id, "date", "sell");
                break;
            case 400736:
                select(Arrays.asList(item_tvCondition00_400736, item_tvCondition01_400736, item_tvCondition02_400736), condition(id));
                // The condition indexes GOODS_GROUPS: 0 groups by tagName, 1 by depName and 2 by
                // typeName.
                loadGroup(id, GOODS_GROUPS[condition(id)], "sell");
                break;
            case 400737:
                select(Arrays.asList(item_tvCondition01_400737, item_tvCondition02_400737, item_tvCondition03_400737), condition(id));
                loadGroup(id, GOODS_GROUPS[condition(id)], "return");
                break;
            case 400781:
                loadGroup(id, "clientSort", "sell");
                break;
            case 400782:
                // Redraws the tabs so that convert repaints the highlight from the current
                // condition(400782).
                mRankTitleAdapter.notifyDataSetChanged();
                loadGroup(id, AREA_GROUPS[condition(id)], "sell");
                break;
            case 400783:
                // Section 400783 makes a summary call and a group call by cityName. The group
                // result is only cached for the details page.
                request("getSellSummary", range[0], range[1], null, new OnData() {
                    @Override
                    public void onData(AnalyseBean bean) {
                        tv_count1_400783.setText(bean.getSellMoney());
                        tv_count2_400783.setText(bean.getReceiveMoney());
                        tv_count3_400783.setText(bean.getSellNum());
                        tv_count4_400783.setText(bean.getReturnNum());
                        tv_count5_400783.setText(bean.getSellCount());
                        tv_count6_400783.setText(bean.getReturnCount());
                        tv_count7_400783.setText(bean.getClientCount());
                    }
                });
                loadGroup(id, "cityName", "sell");
                break;
            case 400738:
                select(Arrays.asList(item_tvCondition01_400738, item_tvCondition02_400738, item_tvCondition03_400738), condition(id));
                loadGroup(id, AREA_GROUPS[condition(id)], "sell");
                break;
            case 400739:
                loadGroup(id, "areaName", "sell");
                break;
        }
    }

    /**
     * 分组数据：显示在该块的图表（或排行）中
     */
    private void loadGroup(final int id, String groupType, String billType) {
        // The period label and range views are found by the names item_tvTimeInterval_<id> and
        // item_tvTime_<id>, and they show the period name and "start~end".
        String[] range = range(period(id));
        TextView interval = (TextView) findViewById(getResources().getIdentifier("item_tvTimeInterval_" + id, "id", getPackageName()));
        TextView time = (TextView) findViewById(getResources().getIdentifier("item_tvTime_" + id, "id", getPackageName()));
        interval.setText(PERIODS[period(id)]);
        time.setText(range[0] + "~" + range[1]);
        RequestParams params = new RequestParams();
        params.addBodyParameter("groupType", groupType);
        params.addBodyParameter("billType", billType);
        // groupType and billType are put into params first; request then appends the common token,
        // company and date fields.
        request("getSellGroup", range[0], range[1], params, new OnData() {
            @Override
            public void onData(AnalyseBean bean) {
                // Cached before drawing and replacing any earlier result, so showDetails always
                // opens the latest data for this section.
                chartData.put(id, bean);
                List<ChartLableBean> items = bean.getResult();
                switch (id) {
                    case 400735:
                        List<Entry> points = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            ChartLableBean item = items.get(i);
                            // Condition 0 plots money, 1 plots num and 2 plots receive. The x
                            // value of each point is the item's index in the list.
                            String value = condition(id) == 0 ? item.getMoney() : condition(id) == 1 ? item.getNum() : item.getReceive();
                            points.add(new Entry(i, Float.parseFloat(value)));
                        }
                        LineDataSet line = new LineDataSet(points, "");
                        line.setColor(COLORS[0]);
                        // An empty list sets null data, so the chart shows its no-data state
                        // instead of an empty data set.
                        item_lclineChart_400735.setData(points.isEmpty() ? null : new LineData(line));
                        item_lclineChart_400735.invalidate();
                        break;
                    case 400738:
                        List<BarEntry> bars = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            bars.add(new BarEntry(i, Float.parseFloat(items.get(i).getMoney())));
                        }
                        BarDataSet barSet = new BarDataSet(bars, "");
                        barSet.setColors(COLORS);
                        item_pcBarChart_400738.setData(bars.isEmpty() ? null : new BarData(barSet));
                        item_pcBarChart_400738.invalidate();
                        break;
                    case 400782:
                        // Replaces all rank rows. Each row's rank number comes from its adapter
                        // position plus one.
                        mRankAdapter.getData().clear();
                        mRankAdapter.getData().addAll(items);
                        mRankAdapter.notifyDataSetChanged();
                        tv_nodata_400782.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        break;
                    // Nothing is drawn for 400783; its grouped data exists only in chartData.
                    case 400783:
                        break;
                    // The remaining sections (400736, 400737, 400781 and 400739) draw a pie chart
                    // found by the name item_pcPieChart_<id>.
                    default:
                        showPie((PieChart) findViewById(getResources().getIdentifier(
                                "item_pcPieChart_" + id, "id", getPackageName())), items);
                }
            }
        });
    }

    /**
     * Each item becomes one slice sized by its parsed money value and labelled with its name.
     */
    private void showPie(PieChart chart, List<ChartLableBean> items) {
        List<PieEntry> entries = new ArrayList<>();
        for (ChartLableBean item : items) {
            entries.add(new PieEntry(Float.parseFloat(item.getMoney()), item.getName()));
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(COLORS);
        chart.setData(entries.isEmpty() ? null : new PieData(set));
        chart.invalidate();
    }

    /**
     * Callback that receives a response only when it parsed and its state is "1".
     */
    private interface OnData {
        void onData(AnalyseBean bean);
    }

    /**
     * A null params gets a fresh RequestParams. pending is incremented before sending, and each
     * call uses its own NetUtil so that every request keeps its own listener.
     */
    private void request(String method, String date1, String date2, RequestParams params, final OnData onData) {
        if (params == null) {
            params = new RequestParams();
        }
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("date1", date1);
        params.addBodyParameter("date2", date2);
        pending++;
        NetUtil net = new NetUtil();
        net.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // done() runs first, so pending drops even when parsing fails or the state is an
                // error.
                done();
                AnalyseBean bean;
                try {
                    bean = ParseUtils.parseJson(result, AnalyseBean.class);
                } catch (Exception e) {
                    showAlertDialog();
                    mTextViewMsg.setText("登录超时请重新登录");
                    return;
                }
                if ("1".equals(bean.getState())) {
                    onData.onData(bean);
                } else {
                    ZCUtils.showMsg(NewAnalysisChartActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                done();
                // Errors are classified by substring: timeout text gets a retry message, "refused"
                // gets a server-check message, and anything else is shown as is.
                if (error.contains("timed out") || error.contains("TimeoutException")) {
                    ZCUtils.showMsg(NewAnalysisChartActivity.this, "连接超时，请稍候重试！");
                } else if (error.contains("refused")) {
                    ZCUtils.showMsg(NewAnalysisChartActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(NewAnalysisChartActivity.this, error);
                }
            }
        });
        net.getNetGetRequest(base_url + URL + method, params);
    }

    /**
     * Clamped at zero. The spinner stops only when every outstanding request has answered; for
     * example, the twelfth reply after a full loadAll.
     */
    private void done() {
        if (--pending <= 0) {
            pending = 0;
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 时间段的起止日期 yyyy-MM-dd
     */
    private static String[] range(int period) {
        // Start dates by period: 0 is today, 1 is the Monday of this week, 2 is the first of this
        // month and 3 is January 1. The end is always today.
        Calendar from = Calendar.getInstance();
        if (period == 1) {
            // The week is set to begin on Monday before DAY_OF_WEEK is set, so on a Sunday the
            // start goes back six days instead of forward to the next day.
            from.setFirstDayOfWeek(Calendar.MONDAY);
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (period == 2) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == 3) {
            from.set(Calendar.DAY_OF_YEAR, 1);
        }
        return new String[]{format(from), format(Calendar.getInstance())};
    }

    private static String format(Calendar c) {
        // A fixed locale keeps the date digits and format the same whatever the device's language.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * Colors the tab at index with changeColor and the rest gray; an index outside the list leaves
     * every tab gray.
     */
    private void select(List<TextView> tabs, int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == index ? changeColor : Color.GRAY);
        }
    }

    /**
     * The dialog lists PERIODS, so the tapped position is stored directly as the period index.
     */
    private void choosePeriod(final int id) {
        new AlertDialog.Builder(this).setTitle("选择时间段").setItems(PERIODS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                periods.put(id, which);
                loadSection(id);
            }
        }).show();
    }

    private void chooseCondition(int id, int index) {
        conditions.put(id, index);
        loadSection(id);
    }

    /**
     * 打开图表详情
     */
    private void showDetails(int id, String title, String moneyTitle, int conditionType) {
        // Uses the last cached group result. A missing or empty result shows "暂无数据" instead of
        // opening the page.
        AnalyseBean bean = chartData.get(id);
        if (bean == null || bean.getResult().isEmpty()) {
            ZCUtils.showMsg(this, "暂无数据");
            return;
        }
        Intent intent = new Intent(this, ChartDetailsListActivity.class);
        intent.putExtra("mConditionType", conditionType);
        intent.putExtra("title", title);
        intent.putExtra("moneyTitle", moneyTitle);
        intent.putExtra("sumMoney", bean.getSumMoney());
        // Wrapped in an ArrayList because the list goes into the Intent as a Serializable extra.
        intent.putExtra("chartLables", new ArrayList<>(bean.getResult()));
        startActivity(intent);
    }

    /**
     * Dispatches on the resource entry name first and on the view id second. A name ending in
     * "_4007" plus two digits yields its last six characters as the section id; for example,
     * "item_tvTime_400736" gives 400736, and any other name gives 0.
     */
    public void onViewClicked(View v) {
        String name = getResources().getResourceEntryName(v.getId());
        int id = name.matches(".*_4007\\d\\d") ? Integer.parseInt(name.substring(name.length() - 6)) : 0;
        if (name.startsWith("item_tvTimeInterval_") || name.startsWith("item_tvTime_")) {
            choosePeriod(id);
            return;
        }
        if (name.startsWith("item_tvCondition")) {
            // item_tvCondition00_400736 起始为 0，其余块从 01 起
            int index = Integer.parseInt(name.substring(16, 18)) - (id == 400736 ? 0 : 1);
            chooseCondition(id, index);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_company:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, GET_COMPANY);
                break;
            case R.id.iv_clear_company:
                comId = "";
                tvCompany.setText("");
                loadAll();
                break;
            case R.id.tv_datename_400734:
                // Toggles between period 0 (today) and period 2 (this month).
                periods.put(400734, period(400734) == 0 ? 2 : 0);
                loadSection(400734);
                break;
            case R.id.tv_date_400734:
                choosePeriod(400734);
                break;
            case R.id.ll_sales_400734:
            case R.id.ll_money_400734:
                // Tapping the sales or the money cell of 400734 switches the 400735 line chart to
                // condition 0 or 2 and reloads it.
                chooseCondition(400735, v.getId() == R.id.ll_sales_400734 ? 0 : 2);
                break;
            case R.id.tv_date_400779:
                // The picker writes the chosen date into tv_date_400779, and the OK callback reads
                // it back into day400779 before reloading.
                DateTimePickDialogUtil picker = new DateTimePickDialogUtil(this, day400779);
                picker.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        day400779 = tv_date_400779.getText().toString();
                        loadSection(400779);
                    }
                });
                picker.dateTimePicKDialog(tv_date_400779, null);
                break;
            case R.id.tv_month1_400780:
            case R.id.tv_month3_400780:
            case R.id.tv_month12_400780:
                // Maps the tapped tab to 1, 3 or 12 months.
                months400780 = v.getId() == R.id.tv_month1_400780 ? 1 : v.getId() == R.id.tv_month3_400780 ? 3 : 12;
                loadSection(400780);
                break;
            case R.id.rl_count1_400780:
                ZCUtils.showMsg(this, "近" + months400780 + "月客户成交率 " + tv_client_rate.getText());
                break;
            case R.id.rl_count2_400780:
            case R.id.rl_count2_1_400780:
            case R.id.rl_count3_400780:
                // 成交 / 新成交 / 未成交的客户：活跃、新增、流失客户列表，同一公司与月数（12 个月为全部）
                startActivity(new Intent().setClassName(this, "com.solrinix.app.client.LoseClientActivity")
                        .putExtra("menuTitle", v.getId() == R.id.rl_count2_400780 ? "活跃客户" : v.getId() == R.id.rl_count3_400780 ? "流失客户" : "新增客户")
                        .putExtra("beforSign_400780", months400780 == 12 ? "0" : String.valueOf(months400780))
                        .putExtra("comId", comId).putExtra("comName", tvCompany.getText().toString()));
                break;
            case R.id.item_llDetails_400736:
                showDetails(400736, "商品销售统计", "销售额", condition(400736));
                break;
            case R.id.item_llDetails_400737:
                showDetails(400737, "退货统计", "退货额", condition(400737));
                break;
            case R.id.item_llDetails_400738:
                showDetails(400738, "销售区域统计", "销售额", condition(400738));
                break;
            case R.id.item_llDetails_400782:
                showDetails(400782, "销售区域统计", "销售额", condition(400782));
                break;
            case R.id.item_llDetails_400783:
                // Section 400783 has no condition tabs, so it always passes condition type 2.
                showDetails(400783, "销售区域统计", "销售额", 2);
                break;
            case R.id.btnChart:
                // The button turns the spinner on itself, whereas pull-to-refresh shows it without
                // help; done() turns it off either way.
                mSwipeRefresh.setRefreshing(true);
                loadAll();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is accepted; the company id and name come from the "Id" and "Name"
        // extras and trigger a full reload.
        if (requestCode == GET_COMPANY && resultCode == 2 && data != null) {
            comId = data.getStringExtra("Id");
            tvCompany.setText(data.getStringExtra("Name"));
            loadAll();
        }
    }

    /**
     * The alert's OK button (shown on the login-timeout path) finishes all activities, its other
     * button only dismisses it, and any other view goes to the inherited startActivity(View).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            default:
                startActivity(v);
        }
    }

    /**
     * 排行（名次、名称、金额）与排行的分类标签共用
     */
    private class RankAdapter extends BaseQuickAdapter<ChartLableBean, BaseViewHolder> {

        /**
         * Each instance starts with its own empty ArrayList, which is then filled through
         * getData().
         */
        RankAdapter(int layout) {
            super(layout, new ArrayList<ChartLableBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ChartLableBean item) {
            // The tab adapter is recognised by comparing its data list with mRankTitleAdapter's by
            // identity. The tab at condition(400782) is highlighted.
            if (getData() == mRankTitleAdapter.getData()) {
                helper.setText(R.id.item_tvTab, item.getName());
                ((TextView) helper.getView(R.id.item_tvTab)).setTextColor(
                        helper.getAdapterPosition() == condition(400782) ? changeColor : Color.GRAY);
                return;
            }
            // Rank rows show position + 1, then the name and the money value.
            helper.setText(R.id.item_tvRank, String.valueOf(helper.getAdapterPosition() + 1));
            helper.setText(R.id.item_tvName, item.getName());
            helper.setText(R.id.item_tvMoney, item.getMoney());
        }
    }
}
