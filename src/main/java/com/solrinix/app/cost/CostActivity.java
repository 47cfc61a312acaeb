/*
 * Shows a paged list of cost records fetched from the server, filtered by company, charge item,
 * date range, department, personnel and a status tab. Filter values are picked in
 * ClientInfoQueryActivity and come back through onActivityResult, and getDataList sends the
 * current filters with pageNo. The single NetUtil listener flattens each response into header and
 * detail rows appended to costDatas, which backs the adapter. Load-more advances pageNo, and any
 * filter or tab change, search, or result code 2 from a detail, edit or add screen resets pageNo
 * to 1, clears the list and fetches again.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

/**
 * netUtil, tokenId, base_url, myProgressDialog, alertDialog, activityManager and the dialog
 * widgets are inherited from BaseActivity and are not declared here.
 */
public class CostActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before it runs.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.iv_clear_comIds)
    ImageView iv_clear_comIds;
    @BindView(R.id.tv_comChargeItemId)
    TextView tv_comChargeItemId;
    @BindView(R.id.iv_clear_comChargeItemId)
    ImageView iv_clear_comChargeItemId;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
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

    /**
     * Backing list of the adapter; pages are appended to it, and every reset clears it in place so
     * the adapter keeps the same list object.
     */
    private List<MultipleCostItemBean> costDatas = new ArrayList<>();
    MultipleCostAdapter multipleItemAdapter;
    /**
     * pageNo is 1-based and is compared against totalPage, which each successful response
     * overwrites.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Status values are "1", "2", "3" for the three tabs and "" for the all tab; this starting
     * value matches the tv_finishSign0 tab.
     */
    private String status = "1";
    private String fromPage;
    /**
     * Filter ids start as empty strings and are sent as they are, so an unset filter goes out as
     * an empty parameter.
     */
    private String comIds = "";
    private String depIds = "";
    private String comPersonnelIds = "";
    private String comChargeItemId = "";
    /**
     * Taken from the latest successful response and forwarded to the detail screen.
     */
    private String canCheckSign;//是否允许审批

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost);
        // Must run after setContentView and before any view field is read below.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        fromPage = getIntent().getStringExtra("fromPage");
        // Presets the start date to the first day of the current month, padding single-digit
        // months; for example, month 3 of year Y gives "Y-03-01" and month 11 gives "Y-11-01".
        if (DateUtil.getCurMonth() >= 10) {
            tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-01");
        } else {
            tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-01");
        }
        // initData must run first, because it creates the adapter and registers the response
        // listener that the request made by getDataList depends on.
        initData();
        getDataList();
    }

    private void initData() {
        multipleItemAdapter = new MultipleCostAdapter(costDatas);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return costDatas.get(i).getSpanSize();
            }
        });
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail rows copy finishSign, checkSign and id from their parent record, so a tap
                // on any row of a record opens that record.
                String finishSign = costDatas.get(position).getFinishSign();
                String checkSign = costDatas.get(position).getCheckSign();

                // A finishSign of "1" opens the detail screen with request 5, and anything else,
                // including null, opens the edit screen with request 6; the isEmpty check runs
                // first so a null value never reaches equals.
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("1")) {
                    Intent toDetail = new Intent(CostActivity.this, CostDetailActivity.class);
                    toDetail.putExtra("id", costDatas.get(position).getId());
                    toDetail.putExtra("fromPage", fromPage);
                    toDetail.putExtra("canCheckSign", canCheckSign);
                    toDetail.putExtra("checkSign", costDatas.get(position).getCheckSign());

                    startActivityForResult(toDetail, 5);
                } else {
                    Intent toEdit = new Intent(CostActivity.this, CostAddActivity.class);
                    toEdit.putExtra("id", costDatas.get(position).getId());
                    toEdit.putExtra("isAdd", false);
                    startActivityForResult(toEdit, 6);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multipleItemAdapter);
        // One listener serves every request from this screen, and its tag argument is ignored.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        //初始化刷新插件
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNo 3 and totalPage 3, no request is made and finishLoadMore(500) closes
                // the footer after 500 ms; with pageNo 2 the counter becomes 3 and page 3 is
                // fetched.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }

            }
        });
    }

    /**
     * Builds the request from the current filter fields and the date text views, so the dates sent
     * are exactly what is displayed; the progress dialog shown here is dismissed by the response
     * handlers.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comIds);
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("comDepartmentId", depIds);
        params.addBodyParameter("comPersonnelId", comPersonnelIds);
        params.addBodyParameter("comChargeItemId", comChargeItemId);
        params.addBodyParameter("status", status);
        // fromPage is added only when the launching intent supplied it.
        if (!TextUtils.isEmpty(fromPage)) {
            params.addBodyParameter("fromPage", fromPage);
        }
        netUtil.getNetGetRequest(base_url + "/PhoneChargeAction.do?method=getComRenderChargeList", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // If the activity is finishing, the response is dropped without touching views or the
            // dialog.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Closes the load-more footer if this request came from onLoadMore.
            endRefresh();
            try {
                // Any exception thrown while parsing or building rows lands in the catch below,
                // which shows the login-timeout dialog.
                CostBean baseModel = ParseUtils.parseJson(result,
                        CostBean.class);
                // totalPage and canCheckSign are refreshed only when the state is "1"; otherwise
                // the server message is shown and the list is left unchanged.
                if (baseModel.getState().equals("1")) {
                    totalPage = baseModel.getTotalPage();
                    canCheckSign = baseModel.getCanCheckSign();
                    List<CostBean.DataBean> beans = baseModel.getData();
                    // Flattens each record into one header row of type 1 followed by one type 2
                    // row per detail; two records with 3 and 1 details append 2 + 3 + 1 = 6 rows.
                    for (int i = 0; i < beans.size(); i++) {
                        MultipleCostItemBean multipleCarItemBean = new MultipleCostItemBean(1, 1);
                        multipleCarItemBean.setId(beans.get(i).getId());
                        multipleCarItemBean.setSumDetailMoney(beans.get(i).getSumDetailMoney());
                        multipleCarItemBean.setFinishSign(beans.get(i).getFinishSign());
                        multipleCarItemBean.setDates(beans.get(i).getDates());
                        multipleCarItemBean.setComName(beans.get(i).getComName());
                        multipleCarItemBean.setCheckSign(beans.get(i).getCheckSign());
                        multipleCarItemBean.setNumber(beans.get(i).getNumber());
                        costDatas.add(multipleCarItemBean);

                        List<CostBean.DataBean.DetailsBean> beans1 = beans.get(i).getDetails();
                        for (int j = 0; j < beans1.size(); j++) {
                            MultipleCostItemBean multipleCarItemBean1 = new MultipleCostItemBean(2, 1);
                            multipleCarItemBean1.setMoney(beans1.get(j).getMoney());
                            multipleCarItemBean1.setChargeItemName(beans1.get(j).getComChargeItemName());
                            multipleCarItemBean1.setPersonnelName(beans1.get(j).getComPersonnelName());
                            multipleCarItemBean1.setDepartmentName(beans1.get(j).getComDepartmentName());
                            multipleCarItemBean1.setFinishSign(beans.get(i).getFinishSign());
                            multipleCarItemBean1.setCheckSign(beans.get(i).getCheckSign());
                            multipleCarItemBean1.setId(beans.get(i).getId());


                            // Only the last detail row of each record shows the line; with 3
                            // details, only j == 2 gets true.
                            if (j == beans1.size() - 1) {
                                multipleCarItemBean1.setShowLine(true);
                            } else {
                                multipleCarItemBean1.setShowLine(false);
                            }

                            costDatas.add(multipleCarItemBean1);
                        }

                    }

                    // The no-data toast appears only for an empty first page, because an empty
                    // later page just adds nothing.
                    if (pageNo == 1) {
                        if (beans.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                    }
                    // A full refresh is used because rows were appended at the end of the shared
                    // list.
                    multipleItemAdapter.notifyDataSetChanged();

                } else {
                    ZCUtils.showMsg(CostActivity.this,
                            baseModel.getMessage());
                }
            } catch (Exception e) {
                // The alertDialog == null check stops a second failure from stacking another
                // dialog, and OK closes all activities through activityManager.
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
            // Undoes the increment from onLoadMore so the next load-more retries the same page;
            // page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error text is classified by substring: timeouts and refused connections get
            // fixed messages, and any other text is shown as it is.
            if (error.contains("timed out")
                    || error.contains("TimeoutException")) {
                ZCUtils.showMsg(CostActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(CostActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CostActivity.this, error);
            }
        }
    };

    /**
     * Each finish call is made only in its matching state, and the null checks cover calls
     * arriving after the views have been unbound.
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
     * Left empty because this screen's clicks arrive through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }


    @OnClick({R.id.ib_back, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_comIds, R.id.iv_clear_comIds,
            R.id.tv_comChargeItemId, R.id.iv_clear_comChargeItemId, R.id.tv_depIds, R.id.iv_clear_depIds,
            R.id.tv_comPersonnelIds, R.id.iv_clear_comPersonnelIds, R.id.btn_search, R.id.tv_finishSign0,
            R.id.tv_checkSign0, R.id.tv_checkSign1, R.id.tv_status_all, R.id.tv_add})
    public void onViewClicked(View view) {
        // Every bound clickable view lands here and is told apart by id.
        switch (view.getId()) {
            case R.id.tv_add:
                Intent add = new Intent(CostActivity.this, CostAddActivity.class);
                startActivityForResult(add, 7);
                break;
            // A status tab acts only if it is not already selected. It recolours the four tabs,
            // resets to page 1, clears the rows and notifies before fetching, so old rows
            // disappear while the request runs.
            case R.id.tv_finishSign0:
                if (!status.equals("1")) {
                    status = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;

            case R.id.tv_checkSign0:
                if (!status.equals("2")) {
                    status = "2";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            case R.id.tv_checkSign1:
                if (!status.equals("3")) {
                    status = "3";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            // The all tab is chosen by the empty status value, so it is skipped when status is
            // already empty.
            case R.id.tv_status_all:
                if (!TextUtils.isEmpty(status)) {
                    status = "";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.blue));
                    pageNo = 1;
                    costDatas.clear();
                    multipleItemAdapter.notifyDataSetChanged();
                    getDataList();
                }
                break;
            // Search always restarts from page 1 with the current filters, even if nothing
            // changed.
            case R.id.btn_search:
                pageNo = 1;
                costDatas.clear();
                multipleItemAdapter.notifyDataSetChanged();
                getDataList();
                break;
            // Each clear icon empties its filter value and label and hides itself, but no reload
            // happens until the next search or tab change.
            case R.id.iv_clear_comPersonnelIds:
                comPersonnelIds = "";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            // The personnel picker receives the current company and department ids, so its choices
            // can be narrowed by those earlier picks.
            case R.id.tv_comPersonnelIds:
                Intent personnelQuery = new Intent(CostActivity.this,
                        ClientInfoQueryActivity.class);
                personnelQuery.putExtra("QUERYACTIVITY", true);
                personnelQuery.putExtra("QUERYTITLE", "职员");
                personnelQuery.putExtra("comId", comIds);
                personnelQuery.putExtra("depIds", depIds);
                startActivityForResult(personnelQuery, 4);
                break;
            case R.id.iv_clear_depIds:
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_depIds:
                Intent depQuery = new Intent(CostActivity.this,
                        ClientInfoQueryActivity.class);
                depQuery.putExtra("QUERYTITLE", "部门");
                depQuery.putExtra("QUERYACTIVITY", true);
                depQuery.putExtra("comId", comIds);
                startActivityForResult(depQuery, 3);
                break;
            // One clear icon empties both dates; both date pickers are given this same icon.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_date1:
                // The picker opens at the date currently shown, or with empty text when cleared.
                DateTimePickDialogUtil dp1 = new DateTimePickDialogUtil(CostActivity.this, tv_date1
                        .getText().toString());
                dp1.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dp2 = new DateTimePickDialogUtil(CostActivity.this, tv_date2
                        .getText().toString());
                dp2.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.iv_clear_comChargeItemId:
                comChargeItemId = "";
                tv_comChargeItemId.setText("");
                iv_clear_comChargeItemId.setVisibility(View.GONE);
                break;
            // The charge-item picker is sent no company or department ids, unlike the department
            // and personnel pickers.
            case R.id.tv_comChargeItemId:
                Intent chargeItem = new Intent(CostActivity.this,
                        ClientInfoQueryActivity.class);
                chargeItem.putExtra("QUERYTITLE", "费用项目");
                chargeItem.putExtra("QUERYACTIVITY", true);
                startActivityForResult(chargeItem, 2);
                break;
            case R.id.iv_clear_comIds:
                comIds = "";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);
                break;
            case R.id.tv_comIds:
                Intent clientquery = new Intent(CostActivity.this,
                        ClientInfoQueryActivity.class);
                clientquery.putExtra("QUERYACTIVITY", true);
                clientquery.putExtra("QUERYTITLE", "公司");
                startActivityForResult(clientquery, 1);
                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, and the picker branches read Id and Name from data;
        // requests 1 to 4 set a filter without reloading.
        if (requestCode == 1 && resultCode == 2) {
            // 客户信息查询返回结果
            comIds = data.getStringExtra("Id");
            tv_comIds.setText(data.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            comChargeItemId = data.getStringExtra("Id");
            tv_comChargeItemId.setText(data.getStringExtra("Name"));
            iv_clear_comChargeItemId.setVisibility(View.VISIBLE);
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
            costDatas.clear();
            multipleItemAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 6 && resultCode == 2) {
            pageNo = 1;
            costDatas.clear();
            multipleItemAdapter.notifyDataSetChanged();
            getDataList();
        } else if (requestCode == 7 && resultCode == 2) {
            pageNo = 1;
            costDatas.clear();
            multipleItemAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
}
