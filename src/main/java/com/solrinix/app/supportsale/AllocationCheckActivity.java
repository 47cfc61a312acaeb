/*
 * Shows a paged list of transfer records for checking, filtered by check state, order number or
 * customer, date range, and department and warehouse conditions. onCreate injects the views, sets
 * defaults, wires listeners and calls sendRequest, which clears the shared list, resets the page
 * counter and fetches page one through getAllocationList. The check-state tabs, the search button,
 * the condition window and a reload result from the details screen each go back through
 * sendRequest. Pulling up at the bottom calls getAllocationList directly to append the next page.
 * Responses arrive in mOnResponseNetFinishListener, which appends rows, works out from the page
 * totals whether more pages exist, and rolls back the page counter on failure.
 */
package com.solrinix.app.supportsale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AllocationCheckAdapter;
import com.solrinix.app.bean.AllocationCheckBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨核对
 **/
public class AllocationCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.tv_all)
    private TextView mTextViewAll;
    @ViewInject(R.id.tv_query)
    private TextView mTextViewQuery;
    @ViewInject(R.id.et_input)
    private EditText etInput;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivInputClear;
    @ViewInject(R.id.btn_search)
    private Button btnInputSearch;

    @ViewInject(R.id.tv_date_start)
    private TextView mTextViewStartDate;
    @ViewInject(R.id.tv_date_end)
    private TextView mTextViewEndDate;
    @ViewInject(R.id.tv_has_checked)
    private TextView mTextViewHasChecked;
    @ViewInject(R.id.tv_no_check)
    private TextView mTextViewNoCheck;
    @ViewInject(R.id.iv_outStorageClearTime)
    private ImageView mImageViewClearTime;
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout mLlMenu;

    /**
     * Popup holding department and warehouse conditions; getAllocationList reads its selected ids
     * on each request, so they apply to later pages too.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    @ViewInject(R.id.lv_outStorage)
    private PullToRefreshListView mRefreshListView;


    /**
     * Last page requested. sendRequest resets it to 0 and getAllocationList increments it before
     * sending, so a new search asks for page 1. The failure paths decrement it so that a retry
     * asks for the same page.
     */
    private int pageNo = 0;
    private String allocationCheck_url;
    private AllocationCheckAdapter allocationCheckAdapter;

    /**
     * Check-state filter: "0" for unchecked (the default tab), "1" for checked, and an empty
     * string for all. The three tabs in onClick set it.
     */
    private String checkSign = "0";
    /**
     * Selected customer id. When it is non-empty the text box holds the customer's name, and
     * getAllocationList sends an empty number instead of the box text.
     */
    private String clientId = "";

    /**
     * Set by each successful response; the pull-up listener fetches another page only while it is
     * true.
     */
    private boolean hasMoreData = false;
    /**
     * The same list instance is handed to the adapter, so rows are changed here and then shown
     * through notifyDataSetChanged.
     */
    private List<AllocationCheckBean.DataBean> allocationList = new ArrayList<>();

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_allocationcheck);
        context = AllocationCheckActivity.this;

        ViewUtils.inject(this);
        initView();
        initData();
        setListener();
        // Injection must come before initView and the listeners touch the views. initData must run
        // before sendRequest because it creates the adapter and condition window that the request
        // uses.
        sendRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onItemClick uses for the details screen; result 3 reloads from
        // page one so changes made there show in the list.
        if (requestCode == 1 && resultCode == 3) {// 核对页面返回
            sendRequest();
        } else if (requestCode == 1 && resultCode == 2) {// 返回客户
            // Result 2 carries a chosen customer. Storing its id switches later requests from
            // matching by order number to filtering by customer. The list is not reloaded here.
            clientId = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            if (!name.equals("")) {
                ivInputClear.setVisibility(View.VISIBLE);
                etInput.setText(name);
            } else {
                ivInputClear.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        // The active tab is marked in blue; the initial highlight on the unchecked tab matches
        // checkSign's default of "0".
        mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
        mTextViewAll.setTextColor(getResources().getColor(R.color.black));
        mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
        etInput.setHint("请输入单号");
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
    }


    private void initData() {
        allocationCheck_url = base_url + "/PhoneMoveCheckAction.do?method=phonePagedQuery";
        // Start date defaults to the value of Mutils.getYm() with "-01" appended; the end date
        // keeps whatever the layout gives it.
        mTextViewStartDate.setText(Mutils.getYm() + "-01");

        // Users tied to one or several customers get the box prefilled with the stored name and
        // clientId set, so even the first request filters by that customer.
        if ("客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))
                || "多客户".equals(SpUtils.getInstance(this).getString("correlation_type", ""))) {
            etInput.setText(SpUtils.getInstance(this).getString("correlation_person", ""));
            clientId = SpUtils.getInstance(this).getString("correlation_id", "");
        }

        // Only a pull at the bottom triggers the refresh listener, which here serves only to load
        // the next page.
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        allocationCheckAdapter = new AllocationCheckAdapter(context, allocationList);
        mRefreshListView.setAdapter(allocationCheckAdapter);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"部门(2)", "仓库"});
        mCompoundConditionWindow.showSearchTie(true);
    }


    private void setListener() {
        mTextViewQuery.setOnClickListener(this);
        etInput.setOnClickListener(this);
        ivInputClear.setOnClickListener(this);
        btnInputSearch.setOnClickListener(this);
        mTextViewStartDate.setOnClickListener(this);
        mTextViewEndDate.setOnClickListener(this);
        mImageViewClearTime.setOnClickListener(this);
        mTextViewHasChecked.setOnClickListener(this);
        mTextViewNoCheck.setOnClickListener(this);
        mTextViewAll.setOnClickListener(this);
        mRefreshListView.setOnItemClickListener(this);
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onClear(View v) {
        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            sendRequest();
        }
    };

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With no further pages, the toast and onRefreshComplete are posted a second later, so
            // the pull indicator shows briefly before it resets.
            if (hasMoreData) {
                getAllocationList();
            } else {
                mRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };


    private void sendRequest() {
        judgeNetWork();// 判断网络情况
        if (isConnected) {
            // Clearing before the fetch keeps rows from an earlier filter out of the new results;
            // when judgeNetWork reports no connection, nothing is cleared or sent.
            allocationList.clear();
            allocationCheckAdapter.notifyDataSetChanged();
            pageNo = 0;
            myProgressDialog.show();
            getAllocationList();
        }
    }


    /**
     * 调拨核对查询
     */
    private void getAllocationList() {
        // The increment comes before the request is built, so pageNo names the page in flight. For
        // example, after sendRequest sets 0 this sends 1, and the next pull sends 2.
        pageNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");// 当前页
        // with a customer chosen, the box shows the customer's name, not a number
        params.addBodyParameter("number", TextUtils.isEmpty(clientId) ? etInput.getText().toString().trim() : "");
        params.addBodyParameter("clientIds", clientId);// 客户
        params.addBodyParameter("checkSign", checkSign);// 确认标志（1:已确认,0:未确认）
        params.addBodyParameter("date1", mTextViewStartDate.getText().toString());
        params.addBodyParameter("date2", mTextViewEndDate.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        // Department and warehouse ids are read from the condition window at call time, so each
        // page uses the current selection.
        params.addBodyParameter("depIds", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
        netUtil.getNetGetRequest(allocationCheck_url, params);
    }


    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any case runs.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_all:
                judgeNetWork();// 判断网络情况
                // An empty checkSign asks for both checked and unchecked records.
                checkSign = "";
                mTextViewAll.setTextColor(getResources().getColor(R.color.blue));
                mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.tv_no_check:
                checkSign = "0";
                mTextViewNoCheck.setTextColor(getResources().getColor(R.color.blue));
                mTextViewHasChecked.setTextColor(getResources().getColor(R.color.black));
                mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.tv_has_checked:
                checkSign = "1";
                mTextViewHasChecked.setTextColor(getResources().getColor(R.color.blue));
                mTextViewNoCheck.setTextColor(getResources().getColor(R.color.black));
                mTextViewAll.setTextColor(getResources().getColor(R.color.black));
                sendRequest();
                break;
            case R.id.btn_alert_no:// web登录超时提示框
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:// web登录超时提示框
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.tv_query:// 复合查询
                mCompoundConditionWindow.show(mLlMenu, 0, 3);
                break;
            case R.id.iv_search_clear:// 清空搜索框
                // Clearing the box also drops clientId, so the next search goes back to matching
                // by order number.
                etInput.setText("");
                ivInputClear.setVisibility(View.GONE);
                clientId = "";
                break;

            case R.id.tv_date_start:// 开始日期
                // The picker writes the chosen date into the given TextView and also receives the
                // clear-time icon; the list is not requested again until a search or a tab is
                // used.
                new DateTimePickDialogUtil(this, mTextViewStartDate.getText().toString()).dateTimePicKDialog(mTextViewStartDate, mImageViewClearTime);
                hideSoftKeyboard();
                break;

            case R.id.tv_date_end:// 结束日期
                new DateTimePickDialogUtil(this, mTextViewEndDate.getText().toString()).dateTimePicKDialog(mTextViewEndDate, mImageViewClearTime);
                hideSoftKeyboard();
                break;
            case R.id.iv_outStorageClearTime:// 清空时间
                // Both dates are emptied, so the next request sends empty date1 and date2.
                mImageViewClearTime.setVisibility(View.GONE);
                mTextViewStartDate.setText("");
                mTextViewEndDate.setText("");
                break;
            case R.id.btn_search:
                sendRequest();
                break;

            default:
                break;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) {
            return;
        }
        // The pull-to-refresh list puts its own header row at position 0, so data rows start at 1.
        // Subtracting one maps the tapped row to its index in allocationList.
        AllocationCheckBean.DataBean dataBean = allocationList.get(position - 1);
        Intent intent = new Intent(context, AllocationCheckDetailsActivity.class);
        intent.putExtra("id", dataBean.getId());

        intent.putExtra("tag",1);
        // Request code 1 is what onActivityResult checks when the details screen returns.
        startActivityForResult(intent, 1);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // The dialog is dismissed before parsing so that it closes even if parsing throws.
            myProgressDialog.dismiss();
            try {
                AllocationCheckBean backBean = ParseUtils.parseJson(result,
                        AllocationCheckBean.class);
                if ("1".equals(backBean.getState())) {
                    // A totalPage of 0 means no rows, and reaching totalPage ends paging. For
                    // example, totalPage 3 with pageNo 2 leaves hasMoreData true; the page-3
                    // response sets it false, so the next pull only shows the no-more toast.
                    if (backBean.getTotalPage() == 0) {
                        ZCUtils.showMsg(context, "暂无数据");
                        hasMoreData = false;
                    } else if (backBean.getTotalPage() == backBean.getPageNo()) {
                        hasMoreData = false;
                    }else{
                        hasMoreData = true;
                    }
                    // New rows are appended, not replaced, because sendRequest already cleared the
                    // list for a fresh search.
                    allocationList.addAll(backBean.getData());
                    allocationCheckAdapter.notifyDataSetChanged();
                    mRefreshListView.onRefreshComplete();
                } else {
                    // A state other than "1" undoes the increment so the same page is requested
                    // next time, and the server's message is shown.
                    pageNo--;
                    mRefreshListView.onRefreshComplete();
                    ZCUtils.showMsg(context, backBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or handling is treated as an expired login. The
                // dialog is built only when none exists yet, and its only visible button closes
                // every activity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 登录超时，关闭所有页面
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            myProgressDialog.dismiss();
            // Rolling back pageNo means that after a failure on page 2, a retry sends page 2 again
            // rather than 3.
            pageNo--;
            mRefreshListView.onRefreshComplete();
            // The raw failure text is matched for timeout and refusal wording; any other text is
            // shown to the user as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(context, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(context, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(context, result);
            }
        }
    };
}
