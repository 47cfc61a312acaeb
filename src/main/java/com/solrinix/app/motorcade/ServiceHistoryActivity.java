/*
 * Shows a paged, filterable list of order records from the server and opens a detail or edit
 * screen for a tapped record. onCreate binds views, reads the menuTitle and from extras, builds
 * the filter popup and the adapter, then asks for page 1. getDataList sends every current filter,
 * and the NetUtil listener appends each returned page to retailStoreList, which backs the adapter.
 * A filter change, a search, or result code 2 from a child screen resets pageNo to 1, empties the
 * list and refetches. Load-more advances pageNo until it reaches totalPage.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.ConstructionListAdapter;
import com.solrinix.app.motorcade.bean.ConstructionListBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 施工单记录
 */
public class ServiceHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fields bound by ButterKnife are package-private so the view binder in this package can
     * assign them. Unbinding sets them back to null.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_clear_company)
    ImageView iv_clear_company;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_tag)
    EditText et_tag;
    @BindView(R.id.et_driver)
    EditText etDriver;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_all_count)
    TextView tv_all_count;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.tv_no_check)
    TextView tv_no_check;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * A layout inside the popup content; a click on it closes the popup.
     */
    private LinearLayout mSortLayout;
    private PopupWindow popupSortWindow;//弹出窗口
    private View popSortView;

    private String from; //来源标识，为 check 时显示审核切换
    /**
     * Stays null until a company is picked, and becomes empty when iv_clear_company clears it.
     */
    private String managementComId;//公司id

    /**
     * This list is shared with listAdapter. Results are appended here and the adapter is then
     * notified, so every change to the list must be paired with notifyDataSetChanged.
     */
    private List<ConstructionListBean.DataBean> retailStoreList = new ArrayList<>();
    private ConstructionListAdapter listAdapter;
    /**
     * The 1-based page to request next. totalPage comes from the last successful response and caps
     * load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * An empty string means no filter on that flag. All four flag values are sent as they are in
     * every list request.
     */
    private String finishSign = "";//项目是否已完结,1:已完结，0：未完结
    private String checkSign = "";//管理公司是否已审核,1:已审核，0：未审核
    private String affirmSign = "";//管理公司是否已确认,1:已确认，0：未确认
    private String driverAffirmSign = "";//司机是否已确认,1:已确认，0：未确认

    /**
     * These are built from pop_car_service in initpopupSortWindow. Each group writes one of the
     * four flag fields through onCheckedChanged.
     */
    private RadioGroup rg_finishSign, rg_checkSign, rg_affirmSign, rg_driverAffirmSign;
    private RadioButton rb_finish_all, rb_finish_no, rb_finish_yes;
    private RadioButton rb_check_all, rb_check_no, rb_check_yes;
    private RadioButton rb_affirmSign_all, rb_affirmSign_no, rb_affirmSign_yes;
    private RadioButton rb_driverAffirmSign_all, rb_driverAffirmSign_no, rb_driverAffirmSign_yes;
    private Button btnConfirm2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);
        ButterKnife.bind(this);
        //获取标题
        String menuTitle = getIntent().getStringExtra("menuTitle");
        // The title keeps its layout default when the extra is missing or empty.
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        from = getIntent().getStringExtra("from");

        // Review mode hides the add button and the popup trigger and shows the reviewed/unreviewed
        // switch. It starts with only finished, unreviewed records and leaves the start date
        // empty. Otherwise the start date defaults to the first day of the current month.
        if (!TextUtils.isEmpty(from) && from.equals("check")) {
            tv_add.setVisibility(View.GONE);
            ll_check.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
            checkSign = "0";
            finishSign = "1"; //只显示已完结的项目
        } else {
            // Single-digit months are padded: month 3 gives Y-03-01 and month 11 gives Y-11-01,
            // where Y is the current year.
            if (DateUtil.getCurMonth() >= 10) {
                tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-01");
            } else {
                tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-01");
            }
        }

        // initData registers the network listener and the adapter, so it must run before
        // getDataList. The first request uses the filter values set just above.
        initpopupSortWindow();
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new ConstructionListAdapter(retailStoreList);
        // The four flags are read from the tapped record itself. These locals shadow the filter
        // fields of the same names.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String finishSign = retailStoreList.get(position).getFinishSign();
                String checkSign = retailStoreList.get(position).getCheckSign();
                String affirmSign = retailStoreList.get(position).getAffirmSign();
                String driverAffirmSign = retailStoreList.get(position).getDriverAffirmSign();

                // A finished record opens ConstructionDetailActivity with all four flags and the
                // mode. Any other record, including one with a null or empty flag, opens
                // ConstructionAddActivity for editing under request code 2.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")) {
//                项目已完结
                    if (!TextUtils.isEmpty(checkSign)) {
                        if (checkSign.equals("1")) {
//                        已经验单
                        }
                    }
                    //跳转详情
                    Intent intent = new Intent(ServiceHistoryActivity.this, ConstructionDetailActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("finishSign", finishSign);
                    intent.putExtra("checkSign", checkSign);
                    intent.putExtra("affirmSign", affirmSign);
                    intent.putExtra("driverAffirmSign", driverAffirmSign);
                    intent.putExtra("from", from);
                    // Request code 1 lets onActivityResult reload the list when the detail screen
                    // returns result 2.
                    startActivityForResult(intent, 1);
                } else {
//                项目未完结
                    Intent intent = new Intent(ServiceHistoryActivity.this, ConstructionAddActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("finishSign", finishSign);
                    intent.putExtra("checkSign", checkSign);
                    startActivityForResult(intent, 2);
                }

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Every reply to a request sent through netUtil arrives in mOnResponseNetFinishListener,
        // which treats it as a page of the list query.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-down refresh is off and only load-more is used. That path is closed by endRefresh
        // when a response arrives.
        mSmartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and pageNo 3, no request is sent: a toast says there is nothing
                // more and the footer closes after 500 ms. Otherwise pageNo moves to the next
                // page, and that page is appended when it arrives.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                //刷新加1
                pageNo++;
                getDataList();
            }
        });
    }

    /**
     * 获取列表
     */
    public void getDataList() {
        // The dialog is dismissed in either response callback.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Dates are sent as the text the fields show, which is empty after iv_clear_date1 is used.
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("finishSign", finishSign);
        params.addBodyParameter("checkSign", checkSign);
        params.addBodyParameter("affirmSign", affirmSign);
        params.addBodyParameter("driverAffirmSign", driverAffirmSign);
        params.addBodyParameter("pageNo", pageNo + "");
        // This may still be null if no company has been chosen.
        params.addBodyParameter("managementComId", managementComId);
        params.addBodyParameter("carNum", et_number.getText().toString());
        params.addBodyParameter("registrationMark", et_tag.getText().toString());
        params.addBodyParameter("driverName", etDriver.getText().toString());
        // Review mode adds one extra parameter that marks the request as coming from that page.
        if (!TextUtils.isEmpty(from) && from.equals("check")) {
            params.addBodyParameter("fromPage ", "1");
        }
        // The reply arrives asynchronously in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=pagedQueryModel", params);
    }

    /**
     * Handles the OK button of the base activity's alert dialog: it dismisses the dialog and
     * closes every activity tracked by activityManager.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    /**
     * A single handler for all twelve clickable views wired by the view binder; each case is keyed
     * by view id.
     */
    @OnClick({R.id.ib_back, R.id.tv_add, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_company, R.id.iv_clear_company, R.id.btn_search, R.id.tv_no_check, R.id.tv_check, R.id.tv_all, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A new search starts from page 1 with an empty list, so old rows do not mix with the
            // results of the new filter.
            case R.id.btn_search:
//                查询
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_company:
                // This only resets the filter; the list is not refetched until the next search.
                managementComId = "";
                tvCompany.setText("");
                iv_clear_company.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // Clears both ends of the date range. No request is sent until the next search.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_add:
                //添加施工单
                Intent intent = new Intent(this, ConstructionAddActivity.class);
                // Request code 3 reloads the list when the add screen returns result 2.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_all:
//                全部
                if (!checkSign.equals("")) {
                    checkSign = "";
                    tv_no_check.setTextColor(getResources().getColor(R.color.black));
                    tv_check.setTextColor(getResources().getColor(R.color.black));
                    tv_all.setTextColor(getResources().getColor(R.color.blue));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_check:
//                已审核
                if (!checkSign.equals("1")) {
                    checkSign = "1";
                    tv_no_check.setTextColor(getResources().getColor(R.color.black));
                    tv_check.setTextColor(getResources().getColor(R.color.blue));
                    tv_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_company:
                // 选择管理公司
                intent = new Intent(ServiceHistoryActivity.this, ClientInfoQueryActivity.class);
                // Opens the client query screen as a company picker. Result 2 under request code
                // 100 carries the chosen id and name.
                intent.putExtra("QUERYTITLE", "管理公司");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_date1:
                // 选择开始日期
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(ServiceHistoryActivity.this, tv_date1.getText()
                        .toString());
                // The picker starts from the current text and writes the chosen date into
                // tv_date1. The clear icon is passed to the picker as well.
                dateTimePickDialogUtil1.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                // 选择结束日期
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(ServiceHistoryActivity.this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.tv_no_check:
//                未审核
                if (!checkSign.equals("0")) {
                    checkSign = "0";
                    tv_no_check.setTextColor(getResources().getColor(R.color.blue));
                    tv_check.setTextColor(getResources().getColor(R.color.black));
                    tv_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_status:
//                弹出筛选窗口
                if (!popupSortWindow.isShowing()) {
                    int offestY = 5;
                    int[] location = ScreenUtils.calculatePopWindowPos(tv_status, popSortView);
                    location[1] = location[1] + offestY;
                    // The popup reaches from 5 pixels below the computed position to the bottom of
                    // the screen. For example, a computed y of 300 on a 1920-pixel screen gives y
                    // 305 and a height of 1615.
                    popupSortWindow.setHeight(ScreenUtils.getScreenHeight(this) - location[1]);
                    popupSortWindow.showAtLocation(tv_status, Gravity.NO_GRAVITY, location[0], location[1]);
                }
                break;
        }

    }

    /**
     * Stops whichever SmartRefreshLayout animation is running. Both response paths call it, so the
     * load-more footer closes even when a request fails.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * This listener ignores methodName and treats every reply as a page of the list query.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String methodName) {
            myProgressDialog.dismiss();
            endRefresh();
            try {
                ConstructionListBean construction = ParseUtils.parseJson(result, ConstructionListBean.class);
                // Only state 1 counts as success. Any other state shows the server message and
                // leaves the list and paging unchanged.
                if (construction.getState().equals("1")) {

                    // totalPage is refreshed with every page, so load-more stops at the count the
                    // server currently reports.
                    totalPage = construction.getTotalPage();
                    tv_all_count.setText(construction.getTotalCount());

                    List<ConstructionListBean.DataBean> data = construction.getData();
                    // Pages are appended, never replaced, so callers that need a fresh list clear
                    // it before requesting page 1. An empty first page shows a no-data toast; an
                    // empty later page adds nothing.
                    retailStoreList.addAll(data);
                    //刷新的时候判断是否是空的数据
                    if (pageNo == 1 && data.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(ServiceHistoryActivity.this, construction.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply shows a login-timeout alert,
                // and its OK button closes every activity. The null check stops a later failure
                // from building the alert again.
                if (alertDialog == null) {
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
        public void onResponseFailure(String error, String methodName) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // A failed page is not counted. If pageNo is 3, it returns to 2, so the next load-more
            // asks for page 3 again. A failure on page 1 leaves pageNo at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeouts and refused connections get fixed messages; any other error text is shown
            // as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ServiceHistoryActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ServiceHistoryActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ServiceHistoryActivity.this, error);
            }
        }

    };

    /**
     * Only result code 2 is acted on. From the detail (1), edit (2) or add (3) screen it reloads
     * from page 1. From the company picker (100) it stores the chosen company without refetching.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
//            详情返回
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 2 && resultCode == 2) {
//            修改后
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 3 && resultCode == 2) {
//            添加
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 100 && resultCode == 2) {
//           管理公司回调
            managementComId = data.getStringExtra("id");
            String managementComName = data.getStringExtra("name");
            tvCompany.setText(managementComName);
            iv_clear_company.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the filter popup only while popupSortWindow is null, so repeat calls skip the build.
     * The four radio groups update the flag fields as they change, and only the confirm button
     * sends a new query.
     */
    private void initpopupSortWindow() {
        if (popupSortWindow == null) {
            popSortView = View.inflate(this, R.layout.pop_car_service, null);
            mSortLayout = (LinearLayout) popSortView.findViewById(R.id.ll_pop_clocksort);

            rg_finishSign = (RadioGroup) popSortView.findViewById(R.id.rg_finishSign);
            rb_finish_all = (RadioButton) popSortView.findViewById(R.id.rb_finish_all);
            rb_finish_no = (RadioButton) popSortView.findViewById(R.id.rb_finish_no);
            rb_finish_yes = (RadioButton) popSortView.findViewById(R.id.rb_finish_yes);

            rg_checkSign = (RadioGroup) popSortView.findViewById(R.id.rg_checkSign);
            rb_check_all = (RadioButton) popSortView.findViewById(R.id.rb_check_all);
            rb_check_no = (RadioButton) popSortView.findViewById(R.id.rb_check_no);
            rb_check_yes = (RadioButton) popSortView.findViewById(R.id.rb_check_yes);

            rg_affirmSign = (RadioGroup) popSortView.findViewById(R.id.rg_affirmSign);
            rb_affirmSign_all = (RadioButton) popSortView.findViewById(R.id.rb_affirmSign_all);
            rb_affirmSign_no = (RadioButton) popSortView.findViewById(R.id.rb_affirmSign_no);
            rb_affirmSign_yes = (RadioButton) popSortView.findViewById(R.id.rb_affirmSign_yes);

            rg_driverAffirmSign = (RadioGroup) popSortView.findViewById(R.id.rg_driverAffirmSign);
            rb_driverAffirmSign_all = (RadioButton) popSortView.findViewById(R.id.rb_driverAffirmSign_all);
            rb_driverAffirmSign_no = (RadioButton) popSortView.findViewById(R.id.rb_driverAffirmSign_no);
            rb_driverAffirmSign_yes = (RadioButton) popSortView.findViewById(R.id.rb_driverAffirmSign_yes);

//            确认
            btnConfirm2 = (Button) popSortView.findViewById(R.id.btn_confirm_sort);

            // The popup is full width. The height set here is replaced each time the popup is
            // shown from tv_status.
            popupSortWindow = new PopupWindow(this);
            popupSortWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupSortWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

            // Confirm applies all four flags at once: it closes the popup and reloads from page 1.
            btnConfirm2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                      点击确认筛选
                    popupSortWindow.dismiss();
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
            });
            // The activity itself handles all four groups and tells them apart by group id in
            // onCheckedChanged.
            rg_finishSign.setOnCheckedChangeListener(this);
            rg_checkSign.setOnCheckedChangeListener(this);
            rg_affirmSign.setOnCheckedChangeListener(this);
            rg_driverAffirmSign.setOnCheckedChangeListener(this);

            popupSortWindow.setContentView(popSortView);// 设置弹窗内容
            popupSortWindow.setOutsideTouchable(true);// 设置可允许在外点击消失
            popupSortWindow.setFocusable(true);
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT); // 设置弹出窗体的背景
            popupSortWindow.setBackgroundDrawable(cd);
            popupSortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        // A tap here closes the popup without sending a request. The flag fields keep whatever the
        // radio groups last set, so those values still apply to the next query.
        mSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupSortWindow.dismiss();
            }
        });
    }

    /**
     * Maps each checked button to its flag value: the "all" button gives the empty string (no
     * filter), "no" gives 0 and "yes" gives 1. The value is only stored; no request is sent until
     * confirm or another reload.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == rg_finishSign.getId()) {
            if (checkedId == rb_finish_all.getId()) {
                finishSign = "";
                rb_finish_all.setChecked(true);
            } else if (checkedId == rb_finish_no.getId()) {
                finishSign = "0";
                rb_finish_no.setChecked(true);
            } else if (checkedId == rb_finish_yes.getId()) {
                finishSign = "1";
                rb_finish_yes.setChecked(true);
            }
        } else if (group.getId() == rg_checkSign.getId()) {
            if (checkedId == rb_check_all.getId()) {
                checkSign = "";
                rb_check_all.setChecked(true);
            } else if (checkedId == rb_check_no.getId()) {
                checkSign = "0";
                rb_check_no.setChecked(true);
            } else if (checkedId == rb_check_yes.getId()) {
                checkSign = "1";
                rb_check_yes.setChecked(true);
            }
        } else if (group.getId() == rg_affirmSign.getId()) {
            if (checkedId == rb_affirmSign_all.getId()) {
                affirmSign = "";
                rb_affirmSign_all.setChecked(true);
            } else if (checkedId == rb_affirmSign_no.getId()) {
                affirmSign = "0";
                rb_affirmSign_no.setChecked(true);
            } else if (checkedId == rb_affirmSign_yes.getId()) {
                affirmSign = "1";
                rb_affirmSign_yes.setChecked(true);
            }
        } else if (group.getId() == rg_driverAffirmSign.getId()) {
            if (checkedId == rb_driverAffirmSign_all.getId()) {
                driverAffirmSign = "";
                rb_driverAffirmSign_all.setChecked(true);
            } else if (checkedId == rb_driverAffirmSign_no.getId()) {
                driverAffirmSign = "0";
                rb_driverAffirmSign_no.setChecked(true);
            } else if (checkedId == rb_driverAffirmSign_yes.getId()) {
                driverAffirmSign = "1";
                rb_driverAffirmSign_yes.setChecked(true);
            }
        }
    }

}
