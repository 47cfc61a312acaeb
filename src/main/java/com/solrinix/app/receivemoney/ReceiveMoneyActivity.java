/*
 * Shows a paged, filterable list of ReceiveMoneyListBean results fetched from the server and lets
 * the user open, edit or add a record. onCreate binds the views and applies any filters passed in
 * the launching intent. It then sets up the adapter and load-more listener in initData and
 * requests page 1 through getDataList. Each response arrives in mOnResponseNetFinishListener,
 * which appends the results to retailStoreList and refreshes the adapter. A status tab, search, or
 * a detail, edit or add screen returning result code 2 resets pageNo to 1, clears the list and
 * fetches again. Company, client, department and staff filters are picked in
 * ClientInfoQueryActivity and come back through onActivityResult as id/name pairs.
 */
package com.solrinix.app.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiveMoneyActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_clear_comIds)
    ImageView iv_clear_comIds;
    @BindView(R.id.iv_clear_clientIds)
    ImageView iv_clear_clientIds;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.iv_clear_comPersonnelIds)
    ImageView iv_clear_comPersonnelIds;
    @BindView(R.id.tv_finishSign0)
    TextView tv_finishSign0;
    @BindView(R.id.tv_checkSign0)
    TextView tv_checkSign0;
    @BindView(R.id.tv_checkSign1)
    TextView tv_checkSign1;
    @BindView(R.id.tv_status_all)
    TextView tv_status_all;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.tv_clientIds)
    TextView tv_clientIds;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;

    /**
     * Backing list shared with listAdapter. It only grows as pages arrive and is cleared before
     * every reload from page 1, so adapter positions index straight into it.
     */
    private List<ReceiveMoneyListBean.ResultBean> retailStoreList = new ArrayList<>();
    private ReceiveMoneyListAdapter listAdapter;
    /**
     * pageNo is the page last requested. totalPage is taken from each successful response and caps
     * load-more. Both start at 1, so load-more refuses until a response reports more than one
     * page.
     */
    private int pageNo = 1, totalPage = 1;
    /**
     * Filter values sent with every request; an empty string leaves that filter blank. finishSign
     * starts at 0, the same value the tv_finishSign0 tab sets. from holds the tag passed by the
     * launching screen.
     */
    private String from, finishSign = "0", checkSign = "", comIds = "", clientIds = "", depIds = "", comPersonnelIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money);
        ButterKnife.bind(this);
        // An absent or empty menuTitle leaves the layout's own title text in place.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        Intent intent = getIntent();
        String date1 = intent.getStringExtra("date1");
        String date2 = intent.getStringExtra("date2");
        String comId = intent.getStringExtra("comId");
        String comName = intent.getStringExtra("comName");
        from = intent.getStringExtra("from");
        // When from is home, the add button is hidden. Later requests also carry formSign=1, and
        // tapping an unfinished row opens the detail screen instead of the editor.
        if (!TextUtils.isEmpty(from)&&from.equals("home")){
            tv_add.setVisibility(View.GONE);
        }
        // A preset company fills the filter and shows its clear icon, the same way a pick returned
        // through onActivityResult does.
        if (!TextUtils.isEmpty(comId)) {
            comIds = comId;
            tv_comIds.setText(comName);
            iv_clear_comIds.setVisibility(View.VISIBLE);
        }
        // Both dates must be present for either to be applied. In that case the status filter
        // switches to checkSign 1 with finishSign cleared, and tv_checkSign1 is highlighted blue
        // while the other tabs turn black.
        if (!TextUtils.isEmpty(date1) && !TextUtils.isEmpty(date2)) {
            tv_date1.setText(date1);
            tv_date2.setText(date2);
            finishSign = "";
            checkSign = "1";
            tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
            tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
            tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
            tv_status_all.setTextColor(getResources().getColor(R.color.black));
        } else {
            // Without preset dates, the start date defaults to the first of the current month,
            // with single-digit months zero-padded: month 3 of year Y gives Y-03-01 and month 11
            // gives Y-11-01. tv_date2 keeps whatever text the layout gives it.
            if (DateUtil.getCurMonth() >= 10) {
                tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-01");
            } else {
                tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-01");
            }
        }
        // initData must run before getDataList so the adapter exists and the response listener is
        // registered before the first result arrives.
        initData();
        getDataList();
    }

    //初始化
    private void initData() {
        // The adapter is given the same list object, so later addAll and clear calls on
        // retailStoreList show up after notifyDataSetChanged.
        listAdapter = new ReceiveMoneyListAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The screen opened depends on the tapped row's finishSign and on from. finishSign
                // 1 opens the detail screen with request 5. Otherwise, from=home also opens the
                // detail screen, and any other origin opens the add screen in edit mode with
                // isAdd=false and request 6. Both request codes reload the list when the result
                // code is 2.
                String finishSign = retailStoreList.get(position).getFinishSign(), checkSign = retailStoreList.get(position).getCheckSign();
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")) {
                    if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")) {
                    }
                    Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyDetailActivity.class);
                    intent.putExtra("id", retailStoreList.get(position).getId());
                    intent.putExtra("from", from);
                    startActivityForResult(intent, 5);
                } else {
                    if (!TextUtils.isEmpty(from) && from.equals("home")) {
                        Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyDetailActivity.class);
                        intent.putExtra("id", retailStoreList.get(position).getId());
                        intent.putExtra("from", from);
                        startActivityForResult(intent, 5);
                    } else {
                        Intent intent = new Intent(ReceiveMoneyActivity.this, ReceiveMoneyAddActivity.class);
                        intent.putExtra("id", retailStoreList.get(position).getId());
                        intent.putExtra("isAdd", false);
                        startActivityForResult(intent, 6);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Every response from netUtil goes to this one listener, so any request this screen makes
        // is handled as a page of the list.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is turned off, while load-more stays active. Full reloads come only from
        // the status tabs, search and returning screens.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 reports totalPage 3, load-more asks for page 2 and then
                // page 3. At pageNo 3 it stops, shows a toast and ends the loading state after 500
                // ms.
                if (pageNo < totalPage) {
                    pageNo++;
                    getDataList();
                } else {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                }
            }
        });
    }

    public void getDataList() {
        // The progress dialog is dismissed in both response callbacks.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // Every filter is sent even when empty. Both dates are read from the TextViews at call
        // time, so whatever a picker or a clear last wrote there is what the server receives.
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comIds", comIds);
        params.addBodyParameter("clientIds", clientIds);
        params.addBodyParameter("depIds", depIds);
        params.addBodyParameter("comPersonnelIds", comPersonnelIds);
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("finishSign", finishSign);
        params.addBodyParameter("checkSign", checkSign);
        if (!TextUtils.isEmpty(from) && from.equals("home")) {
            params.addBodyParameter("formSign", "1");
        }
        // Nothing is returned here. The result arrives later in mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=phonePagedQuery", params);
    }

    //网络请求监听
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String tag) {
            myProgressDialog.dismiss();
            // Refresh and loading states are ended before parsing, so they stop even if parsing
            // throws.
            endRefresh();
            try {
                ReceiveMoneyListBean retailStoreBean = ParseUtils.parseJson(response, ReceiveMoneyListBean.class);
                // Only state 1 counts as success. Any other state shows the server's message and
                // leaves both the list and totalPage unchanged.
                if (retailStoreBean.getState().equals("1")) {
                    totalPage = retailStoreBean.getTotalPage();
                    List<ReceiveMoneyListBean.ResultBean> result = retailStoreBean.getResult();
                    // Results are appended, not replaced. Every reload path therefore clears
                    // retailStoreList and resets pageNo to 1 before calling getDataList.
                    retailStoreList.addAll(result);
                    // The no-data toast fires only for an empty first page. An empty later page
                    // simply adds nothing.
                    if (pageNo == 1 && result.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(ReceiveMoneyActivity.this, retailStoreBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the response is treated as a login that
                // has run out. The alertDialog null check keeps a repeat failure from opening a
                // second dialog. Only the OK button is shown, and it closes every activity through
                // activityManager.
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
        public void onResponseFailure(String error, String tag) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // Undoes the page increment made by load-more, so the same page is requested again
            // next time. Page 1 stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring. Timeouts and refused connections get fixed
            // messages, and any other error is shown as given.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReceiveMoneyActivity.this, error);
            }
        }
    };

    @OnClick({R.id.ib_back, R.id.iv_clear_clientIds, R.id.tv_date1, R.id.iv_clear_depIds,
            R.id.tv_depIds, R.id.tv_comPersonnelIds, R.id.iv_clear_comPersonnelIds, R.id.tv_clientIds,
            R.id.tv_comIds, R.id.iv_clear_comIds, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_add,
            R.id.tv_finishSign0, R.id.tv_checkSign0, R.id.tv_checkSign1, R.id.btn_search, R.id.tv_status_all})
    public void onViewClicked(View view) {
        // All bound clickable views share this handler and are told apart by id, so the @OnClick
        // id list and the binder's listeners must cover the same views.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, ReceiveMoneyAddActivity.class);
                // Request code 7 makes a saved add (result code 2) reload the list.
                startActivityForResult(intent, 7);
                break;
            // Request codes 1 to 4 map to the company, client, department and staff branches in
            // onActivityResult. Client, department and staff lookups are narrowed by the current
            // comIds, and staff lookups also by depIds.
            case R.id.tv_comIds:
                Intent intentC = new Intent(this, ClientInfoQueryActivity.class);
                intentC.putExtra("QUERYACTIVITY", true);
                intentC.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intentC, 1);
                break;
            // Clearing a filter only changes what the next request sends. The list is not fetched
            // again until search or a status tab is pressed.
            case R.id.iv_clear_comIds:
                comIds = "";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);
                break;
            case R.id.tv_clientIds:
                Intent intentC2 = new Intent(this, ClientInfoQueryActivity.class);
                intentC2.putExtra("QUERYTITLE", "客户");
                intentC2.putExtra("QUERYACTIVITY", true);
                intentC2.putExtra("comId", comIds);
                startActivityForResult(intentC2, 2);
                break;
            case R.id.iv_clear_clientIds:
                clientIds = "";
                tv_clientIds.setText("");
                iv_clear_clientIds.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker starts from the text already shown and writes the chosen date back
                // into the given TextView, which getDataList reads.
                new DateTimePickDialogUtil(this, tv_date1.getText().toString())
                        .dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this, tv_date2.getText().toString())
                        .dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            // Clears both dates at once, so the next request sends empty date1 and date2.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_depIds:
                Intent intentC3 = new Intent(this, ClientInfoQueryActivity.class);
                intentC3.putExtra("QUERYTITLE", "部门");
                intentC3.putExtra("QUERYACTIVITY", true);
                intentC3.putExtra("comId", comIds);
                startActivityForResult(intentC3, 3);
                break;
            case R.id.iv_clear_depIds:
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_comPersonnelIds:
                Intent intentC4 = new Intent(this, ClientInfoQueryActivity.class);
                intentC4.putExtra("QUERYACTIVITY", true);
                intentC4.putExtra("QUERYTITLE", "职员");
                intentC4.putExtra("comId", comIds);
                intentC4.putExtra("depIds", depIds);
                startActivityForResult(intentC4, 4);
                break;
            case R.id.iv_clear_comPersonnelIds:
                comPersonnelIds = "";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            // Each status tab sets one combination of finishSign and checkSign, highlights itself
            // and restarts from page 1. The guard skips the reload when that tab's value is
            // already set. tv_finishSign0 gives finishSign 0 with an empty checkSign.
            // tv_checkSign0 and tv_checkSign1 give checkSign 0 or 1 with an empty finishSign.
            case R.id.tv_finishSign0:
                if (!finishSign.equals("0")) {
                    finishSign = "0";
                    checkSign = "";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign0:
                if (!checkSign.equals("0")) {
                    finishSign = "";
                    checkSign = "0";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign1:
                if (!checkSign.equals("1")) {
                    finishSign = "";
                    checkSign = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            // The all tab has no guard, so pressing it again fetches again even when both values
            // are already empty.
            case R.id.tv_status_all:
                finishSign = "";
                checkSign = "";
                tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                tv_status_all.setTextColor(getResources().getColor(R.color.blue));
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            // Search applies the current filters by restarting at page 1 with an empty list.
            case R.id.btn_search:
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends whichever SmartRefreshLayout animation is running. It is called at the start of both
     * response callbacks, and the null checks cover a response that arrives while the field is
     * null.
     */
    public void endRefresh() {
        //结束刷新
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();                                            //结束刷新
        }

        //结束加载更多
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    //选择值监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is acted on. For picks (codes 1 to 4), the returned Id becomes the
        // filter value and Name becomes its label, but nothing is fetched until search or a tab is
        // pressed. Codes 5, 6 and 7 reload page 1 straight away.
        if (requestCode == 1 && resultCode == 2) {
            comIds = data.getStringExtra("Id");
            tv_comIds.setText(data.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            clientIds = data.getStringExtra("Id");
            tv_clientIds.setText(data.getStringExtra("Name"));
            iv_clear_clientIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            comPersonnelIds = data.getStringExtra("Id");
            tv_comPersonnelIds.setText(data.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 5 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 6 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 7 && resultCode == 2) {
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }

}
