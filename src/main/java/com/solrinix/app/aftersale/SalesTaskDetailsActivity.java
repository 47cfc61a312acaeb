/*
 * Shows the breakdown of one sales task by staff, department or type, using the task id and header
 * text passed in as intent extras. onCreate binds the views, builds the compound filter window and
 * both drop-down popups, registers the network listener, and then sends the first request. Later
 * changes all update shared fields and call sendRequests again: picking a metric in the first
 * popup, picking a grouping in the second, or confirming the filter window. The fields involved
 * are optionColumn, the grouping label text and the filter id strings. The response listener
 * parses the JSON, fills the target, finished and rate rows, and chooses one of four list adapters
 * from the reply's optionColumn, the metric and grouping label texts, and whether TaskType
 * contains a plus sign. checkedpaixu and checkedLeixing record which popup button to highlight
 * when a popup reopens.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.SaleTaskDetailsCompleLvAdapter5;
import com.solrinix.app.adapter.SaleTaskDetailsComplexLvAdapter4;
import com.solrinix.app.adapter.SaleTaskDetailsSimleLvAdapter;
import com.solrinix.app.adapter.SaleTaskDetailsSimleLvAdapter5;
import com.solrinix.app.bean.SalesTaskBean;
import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The header labels and the buttons in both popups register this activity as their click listener,
 * so all their clicks arrive at the onClick switch near the end of the class.
 */
public class SalesTaskDetailsActivity extends BaseActivity {

    /**
     * Content views of the metric popup and the grouping popup, each inflated once by its init
     * method.
     */
    private View popContentViewType, popContentViewleixing;
    Context context;
    private LinearLayout mLlShaixuan;
    private TextView mTxtNumber, mTvSaleTag;
    private TextView mTvQuery;
    private PopupWindow popupWindowPaiXu, popupWindowleixing;
    Button btn_number;
    Button btn_salemoney;
    Button txt_returnmoney;
    private LinearLayout mLlLogisticsNumber;
    private LinearLayout mLlLogisticsComtel;
    private LinearLayout mLlOrther;
    private LinearLayout ll_txt_4;
    private LinearLayout ll_txt_5;

    TextView txt_saletype, txt_salefinsh, txt_completionrate;// 销售类型

    /**
     * Shared by both popups. initPopWindowPaiXu assigns it first and initPopWindowLeiXing assigns
     * it again, so after initView it refers to the grouping popup's root layout. Each method
     * attaches its backdrop listener before the next assignment.
     */
    private LinearLayout mMLinearLayoutPop;
    Button btn_bumen, btn_zhiyuan, txt_leixing, btn_bumen_leixing, btn_zhiyaun_leixing, btn_kuozhan;
    private ListView mLvSimple;
    /**
     * The one backing list passed to every adapter constructor below. onResponseSucceed clears and
     * refills it in place rather than creating a new list.
     */
    List<SimpleLvAdapterBean.DataBean> listRegist = new ArrayList<>();
    /**
     * Only one adapter is attached to mLvSimple at a time. Fields from earlier replies stay
     * non-null, which is why the empty-data branch notifies every non-null adapter.
     */
    private SaleTaskDetailsSimleLvAdapter adapterRegist;
    private SaleTaskDetailsComplexLvAdapter4 adapterCompleRegist4;
    private SaleTaskDetailsSimleLvAdapter5 adapterRegist5;
    private SaleTaskDetailsCompleLvAdapter5 adapterCompleRegist5;
    private TextView tv_sumNum, tv_sumNumFinish, tv_sumNumFinishRate, tv_sumMoney, tv_sumMoneyFinish, tv_sumMoneyFinishRate, tv_sumReturnMoney, tv_sumReturnMoneyFinish, tv_sumReturnMoneyFinishRate;
    private CompoundConditionWindow mCompoundConditionWindow;
    ImageButton ib_baseactivity_back;
    /**
     * Highlight index for the metric popup: 1 is 数量, 2 is 销售金额, 3 is 回款金额. onClick also reads it
     * to hide the type groupings when the value is 3.
     */
    private int checkedpaixu = 1;
    /**
     * Highlight index for the grouping popup: 1 部门, 2 职员, 3 类型, 4 部门+类型, 5 职员+类型, 6 商品扩展1.
     */
    private int checkedLeixing = 2;
    private String Taskid, company;
    private String TaskName;//名称
    private String TaskType;//类型
    private String Playcycle;//周期
    private String remak;//备注
    private TextView mTxtCompany;
    private TextView mTxtTaskname;
    private TextView mTxtTasktype;
    private TextView mTxtPlaycycle;
    private TextView mTxtRemark;
    private TextView txt_leixing1, txt_leixing2, txt_finshed, txt_wanchenglv, txt_gongsi;
    private ArrayList<SalesTaskBean.DataBean> beanList;
    String option = "职员";
    /**
     * Posted as optionColumn. It stays 数量+销售金额 for both the count metric and the sales-amount
     * metric, so the client tells those two apart only by the text of mTxtNumber. It changes to
     * 回款金额 only for the return-money metric.
     */
    String optionColumn = "数量+销售金额";
    /**
     * The filter ids start empty, so the first request carries no filter; onEnter overwrites all
     * six. orderType is never assigned in this class and is always sent empty.
     */
    String comDepartmentId = "";  //公司部门id
    String comPersonnelId = "";  //公司人员id
    String tagIds = "";  //品牌id
    String classId = "";  //分类id
    String mouthSizeIds = "";  //口寸id
    String orderType = "";
    String standardIds = "";  //规格id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_task_details_activity);
        context = this;
        initView();
        initData();
        setListener();
        sendRequests();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Extras are read without defaults, so a missing key leaves its field null. TaskType must
        // be present whenever a type grouping is chosen, because the response handler calls
        // contains and split on it.
        Intent intent = getIntent();
        Taskid = intent.getStringExtra("Taskid");
        company = intent.getStringExtra("company");
        TaskName = intent.getStringExtra("TaskName");
        TaskType = intent.getStringExtra("TaskType");
        Playcycle = intent.getStringExtra("Playcycle");
        remak = intent.getStringExtra("remak");
        // 返回
        ib_baseactivity_back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        // Closes only this screen.
        ib_baseactivity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtCompany = (TextView) findViewById(R.id.txt_company);
        mTxtTaskname = (TextView) findViewById(R.id.txt_taskname);
        mTxtTasktype = (TextView) findViewById(R.id.txt_tasktype);
        mTxtPlaycycle = (TextView) findViewById(R.id.txt_playcycle);
        mTxtRemark = (TextView) findViewById(R.id.txt_remark);
        txt_gongsi = (TextView) findViewById(R.id.txt_gongsi);
        mTxtCompany.setText("" + TaskName);
        mTxtTaskname.setText("" + TaskName);
        mTxtTasktype.setText(TaskType);
        mTxtPlaycycle.setText(Playcycle);
        mTxtRemark.setText(remak);
        txt_gongsi.setText(company);

        mTvQuery = (TextView) findViewById(R.id.tv_query);
        // Only the view is registered here; the actual handling is keyed by view id in onClick.
        mTvQuery.setOnClickListener(this);
        mTxtNumber = (TextView) findViewById(R.id.txt_number);
        mTxtNumber.setOnClickListener(this);
        mTvSaleTag = (TextView) findViewById(R.id.tv_saleTag);
        mTvSaleTag.setOnClickListener(this);
        txt_saletype = (TextView) findViewById(R.id.txt_saletype);
        txt_salefinsh = (TextView) findViewById(R.id.txt_salefinsh);
        txt_completionrate = (TextView) findViewById(R.id.txt_completionrate);
        txt_leixing1 = (TextView) findViewById(R.id.txt_leixing1);
        txt_leixing2 = (TextView) findViewById(R.id.txt_leixing2);
        txt_finshed = (TextView) findViewById(R.id.txt_finshed);
        txt_wanchenglv = (TextView) findViewById(R.id.txt_wanchenglv);

        mLlShaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
        // ll_txt_4 holds the single-type column headers and ll_txt_5 the two-type headers. The
        // response handler shows one of them and hides the other.
        ll_txt_4 = (LinearLayout) findViewById(R.id.ll_txt_4);
        ll_txt_5 = (LinearLayout) findViewById(R.id.ll_txt_5);
        mLvSimple = (ListView) findViewById(R.id.lv_simple);
        tv_sumNum = (TextView) findViewById(R.id.tv_sumNum);
        tv_sumNumFinish = (TextView) findViewById(R.id.tv_sumNumFinish);
        tv_sumNumFinishRate = (TextView) findViewById(R.id.tv_sumNumFinishRate);
        tv_sumMoney = (TextView) findViewById(R.id.tv_sumMoney);
        tv_sumMoneyFinish = (TextView) findViewById(R.id.tv_sumMoneyFinish);
        tv_sumMoneyFinishRate = (TextView) findViewById(R.id.tv_sumMoneyFinishRate);
        tv_sumReturnMoney = (TextView) findViewById(R.id.tv_sumReturnMoney);
        tv_sumReturnMoneyFinish = (TextView) findViewById(R.id.tv_sumReturnMoneyFinish);
        tv_sumReturnMoneyFinishRate = (TextView) findViewById(R.id.tv_sumReturnMoneyFinishRate);
        mLlOrther = (LinearLayout) findViewById(R.id.ll_orther);
        // pop窗口
        initPopWindowPaiXu();
        initPopWindowLeiXing();
    }

    /**
     * 初始化组合筛选条件selectCondition
     */
    private void initData() {
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // These six labels are the conditions whose ids onEnter later reads back under the bare
        // names 部门, 职员, 品牌, 分类, 口寸 and 规格.
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(2)", "职员(1)", "品牌(4)", "规格(6)", "口寸(4)", "分类"});
        //设置搜索栏是否可见
        mCompoundConditionWindow.showSearchTie(true);
        //设置筛选条件是单选的
        mCompoundConditionWindow.setSingleCondition(new String[]{"部门", "职员", "分类"});
    }
    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // netUtil and myProgressDialog are not declared in this class and come from BaseActivity.
        // Both listeners end in sendRequests or in list rendering.
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }
    /**
     * Only onEnter acts. Clear, search and plain clicks are left empty, so those filter-window
     * actions send no request from here.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onEnter(View button) {
            // Closes the window first, then copies every condition's ids into the fields that
            // sendRequests posts, replacing the previous values.
            mCompoundConditionWindow.dismiss();
            //获取筛选的部门id
            comDepartmentId = mCompoundConditionWindow.getConditionIds("部门");
            //获取筛选的职员id
            comPersonnelId = mCompoundConditionWindow.getConditionIds("职员");
            //获取筛选的品牌id
            tagIds = mCompoundConditionWindow.getConditionIds("品牌");
            //获取筛选的分类id
            classId = mCompoundConditionWindow.getConditionIds("分类");
            //获取筛选的口寸id
            mouthSizeIds = mCompoundConditionWindow.getConditionIds("口寸");
            //获取筛选的规格id
            standardIds = mCompoundConditionWindow.getConditionIds("规格");
            // Re-queries with the new filters while keeping the current metric and grouping.
            sendRequests();
        }
        @Override
        public void onClear(View button) {
        }
        @Override
        public void onSearch(View button) {
        }
        @Override
        public void onClick(View v) {
        }
    };
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String path) {
            // The dialog shown in sendRequests is closed before parsing, so it still closes if
            // parsing throws.
            myProgressDialog.dismiss();
            try {
                Gson gson = new Gson();
                SimpleLvAdapterBean bean = gson.fromJson(response, SimpleLvAdapterBean.class);
                // State "1" means success. Any other value shows the server message and leaves the
                // totals and list as they were.
                String state = bean.getState();
                if (TextUtils.equals("1", state)) {
                    // Targets and finished values are shown as the raw server strings; only the
                    // rates are computed locally.
                    tv_sumNum.setText(bean.getSumNum());
                    tv_sumNumFinish.setText(bean.getSumNumFinish());
                    // Rate example: sumNumFinish "1,250" and sumNum "5,000" become 1250.0 and
                    // 5000.0 once string2double removes the commas. div gives 0.25, times 100 is
                    // 25, which is rounded to two places and shown with a percent sign. A value
                    // that will not parse becomes 0 before the division.
                    double completionRate = CalculateUtil.div(string2double(bean.getSumNumFinish()), string2double(bean.getSumNum())).doubleValue();
                    tv_sumNumFinishRate.setText(CalculateUtil.round(completionRate * 100, 2) + "%");

                    tv_sumMoney.setText(bean.getSumMoney());
                    tv_sumMoneyFinish.setText(bean.getSumMoneyFinish());
                    // The same finished-over-target ratio for sales money; the return-money row
                    // below repeats the pattern.
                    double completionMoneyRate = CalculateUtil.div(string2double(bean.getSumMoneyFinish()), string2double(bean.getSumMoney())).doubleValue();
                    tv_sumMoneyFinishRate.setText(CalculateUtil.round(completionMoneyRate * 100, 2) + "%");

                    tv_sumReturnMoney.setText(bean.getSumReturnMoney());
                    tv_sumReturnMoneyFinish.setText(bean.getSumReturnMoneyFinish());
                    double returnCompletionRate = CalculateUtil.div(string2double(bean.getSumReturnMoneyFinish()), string2double(bean.getSumReturnMoney())).doubleValue();
                    tv_sumReturnMoneyFinishRate.setText(CalculateUtil.round(returnCompletionRate * 100, 2) + "%");
                    // A missing or empty data array goes to the else branch, which clears the old
                    // rows instead of keeping them.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        listRegist.clear();
                        listRegist.addAll(bean.getData());
                        // The branch is chosen in three steps: first the optionColumn echoed in
                        // the reply, then the metric label text, then the grouping label text.
                        // Header texts and the adapter's mode string are set in the same branch so
                        // the columns match the headers.
                        if ("数量+销售金额".equals(bean.getOptionColumn())) {
                            // Count and sales amount share one optionColumn, so this label text
                            // decides between them. The compared strings must equal the popup
                            // button captions after trimming.
                            if ("数量".equals(mTxtNumber.getText().toString().trim())) {
                                // Resets to the single-type header layout; the two-type cases
                                // below switch it back.
                                ll_txt_4.setVisibility(View.VISIBLE);
                                ll_txt_5.setVisibility(View.GONE);
                                txt_salefinsh.setText("实际销量");//销售完成
                                txt_finshed.setText("实际销量");
                                if ("职员".equals(mTvSaleTag.getText().toString().trim())) {//销售类型点击
                                    txt_saletype.setText("职员");//销售类型
                                    // The mode string joins the metric and the grouping. The last
                                    // argument carries TaskType only for the type groupings and is
                                    // empty otherwise.
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+职员", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("部门");//销售类型
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+部门", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                } else if ("类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    // A TaskType without a plus sign is one type. It uses the
                                    // ll_txt_4 layout with the type name as the column header.
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+类型", TaskType);
                                        mLvSimple.setAdapter(adapterRegist);
                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        // The two-type simple adapter gets a mode string ending in
                                        // 类型多 plus the whole TaskType, not the split halves.
                                        adapterRegist5 = new SaleTaskDetailsSimleLvAdapter5(listRegist, context, "数量+类型多", TaskType);
                                        mLvSimple.setAdapter(adapterRegist5);
                                    }
                                } else if ("部门+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        // Department-plus-type uses the complex adapters: Adapter4
                                        // for one type, CompleLvAdapter5 for two.
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "数量+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                        Log.e("--------", "onResponse: TaskType" + TaskType);
                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        Log.e("--------", "onResponse: TaskType" + type1 + type2);
                                        // The mode string is the same as in the single-type case;
                                        // only the adapter class and the header layout differ.
                                        adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "数量+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist5);
                                    }
                                } else if ("职员+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "数量+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                        Log.e("--------", "onResponse: TaskType" + TaskType);
                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        Log.e("--------", "onResponse: TaskType" + type1 + type2);
                                        adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "数量+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist5);
                                    }
                                } else if ("商品扩展1".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("商品扩展1");//销售类型
                                    // The 商品扩展1 grouping uses the simple adapter and no TaskType.
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "数量+商品扩展1", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                }
                            } else if ("销售金额".equals(mTxtNumber.getText().toString().trim())) {
                                ll_txt_4.setVisibility(View.VISIBLE);
                                ll_txt_5.setVisibility(View.GONE);
                                txt_salefinsh.setText("实际金额");//销售完成
                                txt_finshed.setText("实际金额");
                                if ("职员".equals(mTvSaleTag.getText().toString().trim())) {//销售类型点击
                                    txt_saletype.setText("职员");//销售类型
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+职员", "");
                                    mLvSimple.setAdapter(adapterRegist);

                                } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("部门");//销售类型
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+部门", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                } else if ("类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+类型", TaskType);
                                        mLvSimple.setAdapter(adapterRegist);
                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        adapterRegist5 = new SaleTaskDetailsSimleLvAdapter5(listRegist, context, "销售金额+类型多", TaskType);
                                        mLvSimple.setAdapter(adapterRegist5);
                                    }
                                } else if ("部门+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "销售金额+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);

                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "销售金额+部门+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist5);
                                    }
                                } else if ("职员+类型".equals(mTvSaleTag.getText().toString().trim())) {
                                    if (!TaskType.contains("+")) {
                                        txt_saletype.setText(TaskType);//销售类型
                                        adapterCompleRegist4 = new SaleTaskDetailsComplexLvAdapter4(listRegist, context, "销售金额+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist4);
                                    } else if (TaskType.contains("+")) {
                                        ll_txt_4.setVisibility(View.GONE);
                                        ll_txt_5.setVisibility(View.VISIBLE);
                                        String type1 = TaskType.split("\\+")[0];
                                        String type2 = TaskType.split("\\+")[1];
                                        Log.e("------", "TaskType: " + TaskType + "/type1/" + type1 + "   type2    " + type2);
                                        txt_leixing1.setText(type1);
                                        txt_leixing2.setText(type2);
                                        adapterCompleRegist5 = new SaleTaskDetailsCompleLvAdapter5(listRegist, context, "销售金额+职员+类型", TaskType);
                                        mLvSimple.setAdapter(adapterCompleRegist5);
                                    }
                                } else if ("商品扩展1".equals(mTvSaleTag.getText().toString().trim())) {
                                    txt_saletype.setText("商品扩展1");//销售类型
                                    adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "销售金额+商品扩展1", "");
                                    mLvSimple.setAdapter(adapterRegist);
                                }
                            }
                        } else if ("回款金额".equals(bean.getOptionColumn())) {
                            ll_txt_4.setVisibility(View.VISIBLE);
                            ll_txt_5.setVisibility(View.GONE);
                            txt_salefinsh.setText("实际金额");//销售完成
                            txt_finshed.setText("实际金额");
                            if ("职员".equals(mTvSaleTag.getText().toString().trim())) {//销售类型点击
                                txt_saletype.setText("职员");//销售类型
                                adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "回款金额+职员", "");
                                mLvSimple.setAdapter(adapterRegist);
                            } else if ("部门".equals(mTvSaleTag.getText().toString().trim())) {
                                txt_saletype.setText("部门");//销售类型
                                adapterRegist = new SaleTaskDetailsSimleLvAdapter(listRegist, context, "回款金额+部门", "");
                                mLvSimple.setAdapter(adapterRegist);
                            }
                        }
                    } else {
                        // Clears the shared list and hides both header layouts. Every adapter
                        // built so far is notified, so whichever one is attached redraws against
                        // the emptied list.
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        listRegist.clear();
                        ll_txt_4.setVisibility(View.GONE);
                        ll_txt_5.setVisibility(View.GONE);
                        if (adapterRegist != null) {
                            adapterRegist.notifyDataSetChanged();
                        }
                        if (adapterRegist5 != null) {
                            adapterRegist5.notifyDataSetChanged();
                        }
                        if (adapterCompleRegist4 != null) {
                            adapterCompleRegist4.notifyDataSetChanged();
                        }
                        if (adapterCompleRegist5 != null) {
                            adapterCompleRegist5.notifyDataSetChanged();
                        }
                    }

                } else {
                    Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or rendering lands here, not only malformed
                // JSON. It shows the base activity's dialog with a re-login message, but only
                // while alertDialog is still null. Pressing OK finishes every activity through
                // activityManager.
                if (null == alertDialog) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error_code, String path) {
            // Closes the dialog, then maps the error text. Timeout wording and connection-refused
            // wording get fixed messages; anything else is shown as received.
            myProgressDialog.dismiss();
            if (error_code.contains("timed out")
                    || error_code.contains("TimeoutException")) {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, "连接超时，请稍候重试！");
            } else if (error_code.contains("refused")) {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SalesTaskDetailsActivity.this, error_code);
            }
        }
    };
    /**
     * 数量pop
     */
    private void initPopWindowPaiXu() {
        // The window is built only on the first call; the backdrop listener and the alpha reset
        // below run on every call.
        if (popupWindowPaiXu == null) {
            popContentViewType = View.inflate(this, R.layout.pop_paixu_number, null);
            btn_number = (Button) popContentViewType.findViewById(R.id.btn_number);
            btn_number.setOnClickListener(this);
            btn_salemoney = (Button) popContentViewType.findViewById(R.id.btn_salemoney);
            btn_salemoney.setOnClickListener(this);
            txt_returnmoney = (Button) popContentViewType.findViewById(R.id.txt_returnmoney);
            txt_returnmoney.setOnClickListener(this);
            mMLinearLayoutPop = (LinearLayout) popContentViewType.findViewById(R.id.mLinearLayoutPop);
            // A full-screen window whose root layout, mMLinearLayoutPop, acts as a tap-to-close
            // backdrop.
            popupWindowPaiXu = new PopupWindow(this);
            popupWindowPaiXu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowPaiXu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowPaiXu.setContentView(popContentViewType);
            popupWindowPaiXu.setOutsideTouchable(true);
            popupWindowPaiXu.setFocusable(true);
            popupWindowPaiXu.update();
            // Setting a background drawable is what lets a PopupWindow dismiss on outside touch on
            // many platform versions; transparent keeps it invisible.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowPaiXu.setBackgroundDrawable(dw);
            // Returns every metric button to the normal style. The chosen button is highlighted
            // again from checkedpaixu the next time the popup opens.
            popupWindowPaiXu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                    btn_number.setTextColor(Color.parseColor("#535353"));
                    btn_number.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_salemoney.setTextColor(Color.parseColor("#535353"));
                    btn_salemoney.setBackgroundResource(R.drawable.message_filter_normal);
                    txt_returnmoney.setTextColor(Color.parseColor("#535353"));
                    txt_returnmoney.setBackgroundResource(R.drawable.message_filter_normal);
                }
            });
        }
        // Must run before initPopWindowLeiXing reassigns mMLinearLayoutPop; otherwise this
        // listener would attach to the other popup's layout.
        mMLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPaiXu.dismiss();
            }
        });
        backgroundAlpha(1f);
    }

    /**
     * 类型pop
     */
    private void initPopWindowLeiXing() {
        // Built lazily, like the metric popup, with six grouping buttons and ll_pop_button, which
        // onClick hides for the return-money metric.
        if (popupWindowleixing == null) {
            popContentViewleixing = View.inflate(this, R.layout.pop_leixing, null);
            btn_bumen = (Button) popContentViewleixing.findViewById(R.id.btn_bumen);
            btn_bumen.setOnClickListener(this);
            btn_zhiyuan = (Button) popContentViewleixing.findViewById(R.id.btn_zhiyuan);
            btn_zhiyuan.setOnClickListener(this);
            txt_leixing = (Button) popContentViewleixing.findViewById(R.id.txt_leixing);
            txt_leixing.setOnClickListener(this);
            btn_bumen_leixing = (Button) popContentViewleixing.findViewById(R.id.btn_bumen_leixing);
            btn_bumen_leixing.setOnClickListener(this);
            btn_zhiyaun_leixing = (Button) popContentViewleixing.findViewById(R.id.btn_zhiyaun_leixing);
            btn_zhiyaun_leixing.setOnClickListener(this);
            btn_kuozhan = (Button) popContentViewleixing.findViewById(R.id.btn_kuozhan);
            btn_kuozhan.setOnClickListener(this);
            mMLinearLayoutPop = (LinearLayout) popContentViewleixing.findViewById(R.id.mLinearLayoutPop);
            ll_pop_button = (LinearLayout) popContentViewleixing.findViewById(R.id.ll_pop_button);
            popupWindowleixing = new PopupWindow(this);
            popupWindowleixing.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowleixing.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowleixing.setContentView(popContentViewleixing);
            popupWindowleixing.setOutsideTouchable(true);
            popupWindowleixing.setFocusable(true);
            popupWindowleixing.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowleixing.setBackgroundDrawable(dw);
            // Removes the highlight from all six grouping buttons; checkedLeixing chooses which
            // one to restore when the popup reopens.
            popupWindowleixing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                    btn_bumen.setTextColor(Color.parseColor("#535353"));
                    btn_bumen.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_zhiyuan.setTextColor(Color.parseColor("#535353"));
                    btn_zhiyuan.setBackgroundResource(R.drawable.message_filter_normal);
                    txt_leixing.setTextColor(Color.parseColor("#535353"));
                    txt_leixing.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_bumen_leixing.setTextColor(Color.parseColor("#535353"));
                    btn_bumen_leixing.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_zhiyaun_leixing.setTextColor(Color.parseColor("#535353"));
                    btn_zhiyaun_leixing.setBackgroundResource(R.drawable.message_filter_normal);
                    btn_kuozhan.setTextColor(Color.parseColor("#535353"));
                    btn_kuozhan.setBackgroundResource(R.drawable.message_filter_normal);
                }
            });
        }
        // After this assignment mMLinearLayoutPop keeps pointing at this popup's layout.
        mMLinearLayoutPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowleixing.dismiss();
            }
        });
        backgroundAlpha(1f);
    }


    //获取数据
    private void sendRequests() {
        // Both the success callback and the failure callback close this dialog.
        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("id", Taskid);
        // option is whatever the grouping label shows right now. The server and the response
        // handler both depend on it matching a popup caption.
        requestParams.addBodyParameter("option", mTvSaleTag.getText().toString().trim());// 销售类型
        requestParams.addBodyParameter("optionColumn", optionColumn);//选择排序的条件
        requestParams.addBodyParameter("comDepartmentId", comDepartmentId);//部门id
        requestParams.addBodyParameter("comPersonnelId", comPersonnelId);   //公司人员id
        requestParams.addBodyParameter("tagIds", tagIds);       //品牌id
        requestParams.addBodyParameter("classId", classId);     //分类id
        requestParams.addBodyParameter("mouthSizeIds", mouthSizeIds);  //口寸id
        requestParams.addBodyParameter("standardIds", standardIds);     //规格id
        requestParams.addBodyParameter("orderType", orderType);
        // The body parameters go to NetUtil's GET-named request, with Murl building the
        // task-details address. The reply arrives through mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(Murl.getTaskDetails(SalesTaskDetailsActivity.this), requestParams);

    }

    /**
     * Container in the grouping popup that is hidden together with the 类型 button when the metric
     * is return money.
     */
    LinearLayout ll_pop_button;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_number://数量后的下拉框
                // Opens the popup below the label only if it is not already open, but the
                // highlight switch still runs on every tap.
                if (!popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.showAsDropDown(mTxtNumber, 0, 0);
                }
                switch (checkedpaixu) {
                    case 1:
                        btn_number.setTextColor(Color.parseColor("#ffffff"));
                        btn_number.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 2:
                        btn_salemoney.setTextColor(Color.parseColor("#ffffff"));
                        btn_salemoney.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 3:
                        txt_returnmoney.setTextColor(Color.parseColor("#ffffff"));
                        txt_returnmoney.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                }
                break;
            case R.id.btn_number:
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                // Quantity and sales amount both send 数量+销售金额. The label text set here is what the
                // response handler reads to choose quantity columns.
                checkedpaixu = 1;
                optionColumn = "数量+销售金额";
                btn_number.setText("数量");
                mTxtNumber.setText(btn_number.getText().toString());
                sendRequests();
                break;

            case R.id.btn_salemoney:
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                checkedpaixu = 2;
                optionColumn = "数量+销售金额";
                // The label takes this button's caption from the layout, which must equal 销售金额 for
                // the response handler's amount branch to match.
                mTxtNumber.setText(btn_salemoney.getText().toString());
                sendRequests();
                break;
            case R.id.txt_returnmoney:
                if (popupWindowPaiXu.isShowing()) {
                    popupWindowPaiXu.dismiss();
                }
                checkedpaixu = 3;//选择的回款金额
                optionColumn = "回款金额";
                mTxtNumber.setText(txt_returnmoney.getText().toString());
                // Return money supports only staff and department groupings, so any other grouping
                // resets to 职员 and highlight index 2 before the request.
                if (!"职员".equals(mTvSaleTag.getText().toString().trim()) && !"部门".equals(mTvSaleTag.getText().toString().trim())) {
                    mTvSaleTag.setText("职员");
                    checkedLeixing = 2;
                }
                sendRequests();
                break;
            case R.id.tv_saleTag:
                if (!popupWindowleixing.isShowing()) {
                    popupWindowleixing.showAsDropDown(mTvSaleTag, 0, 0);
                    // With return money selected, hides the 类型 button and ll_pop_button. INVISIBLE
                    // keeps the button's space in the layout, while GONE drops the container.
                    if (checkedpaixu == 3) {
                        txt_leixing.setVisibility(View.INVISIBLE);
                        ll_pop_button.setVisibility(View.GONE);
                    } else {
                        txt_leixing.setVisibility(View.VISIBLE);
                        ll_pop_button.setVisibility(View.VISIBLE);
                    }
                }
                // Highlights the current grouping button; the popup's onDismiss removes the
                // highlight.
                switch (checkedLeixing) {
                    case 1:
                        btn_bumen.setTextColor(Color.parseColor("#ffffff"));
                        btn_bumen.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 2:
                        btn_zhiyuan.setTextColor(Color.parseColor("#ffffff"));
                        btn_zhiyuan.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 3:
                        txt_leixing.setTextColor(Color.parseColor("#ffffff"));
                        txt_leixing.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 4:
                        btn_bumen_leixing.setTextColor(Color.parseColor("#ffffff"));
                        btn_bumen_leixing.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 5:
                        btn_zhiyaun_leixing.setTextColor(Color.parseColor("#ffffff"));
                        btn_zhiyaun_leixing.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                    case 6:
                        btn_kuozhan.setTextColor(Color.parseColor("#ffffff"));
                        btn_kuozhan.setBackgroundResource(R.drawable.message_filter_press);
                        break;
                }
                break;
            case R.id.btn_bumen://销售类型下拉框里的部门
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                // Each grouping button stores its index, copies its caption into the label that
                // sendRequests posts as option, and re-queries. The caption must match the strings
                // tested in onResponseSucceed.
                checkedLeixing = 1;
                mTvSaleTag.setText(btn_bumen.getText().toString());
                sendRequests();
                break;
            case R.id.btn_zhiyuan://销售类型下拉框里的职员
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                checkedLeixing = 2;
                mTvSaleTag.setText(btn_zhiyuan.getText().toString());
                sendRequests();
                break;
            case R.id.txt_leixing://销售类型下拉框里的类型
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                checkedLeixing = 3;
                mTvSaleTag.setText(txt_leixing.getText().toString());
                sendRequests();
                break;
            case R.id.btn_bumen_leixing: // 销售类型下拉框里的部门+类型
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                checkedLeixing = 4;
                mTvSaleTag.setText(btn_bumen_leixing.getText().toString());
                sendRequests();
                break;
            case R.id.btn_zhiyaun_leixing: // 销售类型下拉框里的职员+类型
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                checkedLeixing = 5;
                mTvSaleTag.setText(btn_zhiyaun_leixing.getText().toString());
                sendRequests();
                break;
            case R.id.btn_kuozhan: // 销售类型下拉框里的商品扩展1
                if (popupWindowleixing.isShowing()) {
                    popupWindowleixing.dismiss();
                }
                checkedLeixing = 6;
                mTvSaleTag.setText(btn_kuozhan.getText().toString());
                sendRequests();
                break;
            case R.id.tv_query://组合筛选
                // Opens the compound filter below the filter bar; onEnter handles confirmation.
                mCompoundConditionWindow.show(mLlShaixuan, 0, 3);
                break;
        }
    }

    //把String转成double
    public double string2double(String stringnumber) {
        double doublenumber;
        try {
            doublenumber = Double.parseDouble(stringnumber.replaceAll(",", ""));
        } catch (Exception e) {
            doublenumber = 0d;
        }
        return doublenumber;
    }
}
