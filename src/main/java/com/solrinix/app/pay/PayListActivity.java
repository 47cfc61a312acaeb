/*
 * Shows a paged list of pay records fetched from the server and lets the user filter it by
 * company, supplier, department, staff member, a date range and a status tab. Filter choices come
 * back from ClientInfoQueryActivity through onActivityResult and are held in id strings.
 * getDataList sends them with the token, the current page number and the status, and the network
 * listener appends each successful page to listDatas, which the adapter displays. Any action that
 * restarts the list resets pageNo to 1 and clears listDatas before requesting. Load-more advances
 * pageNo up to totalPage, and a failed request steps it back.
 */
package com.solrinix.app.pay;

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

/**
 * Uses tokenId, base_url, netUtil, myProgressDialog, activityManager and the alert dialog fields
 * without declaring them, so they are inherited.
 */
public class PayListActivity extends BaseActivity {

    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.iv_clear_comIds)
    ImageView iv_clear_comIds;
    @BindView(R.id.tv_manufacturerIds)
    TextView tv_manufacturerIds;
    @BindView(R.id.iv_clear_manufacturerIds)
    ImageView iv_clear_manufacturerIds;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;

    /**
     * Shared with payListAdapter, which is constructed with this list. Every change to the list
     * here is followed by notifyDataSetChanged.
     */
    private List<PayListBean.ResultBean> listDatas = new ArrayList<>();
    /**
     * pageNo is the next page to request, starting at 1. totalPage is taken from each successful
     * response and caps load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    PayListAdapter payListAdapter;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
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

    /**
     * Status value sent with every request. It starts at "1", and the status tabs set it to "1",
     * "2", "3", or the empty string for all.
     */
    private String status ="1";

    /**
     * Selected filter ids. An empty string means no selection and is still sent as an empty
     * parameter.
     */
    private String comIds = "";//公司
    private String manufacturerIds = "";//供应商
    private String depIds = "";//部门
    private String comPersonnelIds = "";//职员


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run right after setContentView so the bound fields are set before tvTitle and
        // tv_date1 are used below.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");

        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        Intent intent = getIntent();
        // Defaults the start date to the first day of the current month in the form year-MM-01.
        // Month 3 gets a leading zero and ends in -03-01, while month 11 is used as is and ends in
        // -11-01.
        if (DateUtil.getCurMonth() >= 10) {
            tv_date1.setText(DateUtil.getCurYear() + "-" + DateUtil.getCurMonth() + "-01");
        } else {
            tv_date1.setText(DateUtil.getCurYear() + "-0" + DateUtil.getCurMonth() + "-01");
        }

        // initData must come first: it creates the adapter and registers the response listener
        // that receives getDataList's reply.
        initData();
        getDataList();

    }

    private void initData() {
        payListAdapter = new PayListAdapter(listDatas);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A record whose finish flag is empty, null or anything other than "1" opens
                // PayAddActivity in edit mode (isAdd false, request 6). A finished record opens
                // PayDetailActivity with its check flag (request 5). Both request codes reload the
                // list on result 2.
                if (TextUtils.isEmpty(listDatas.get(position).getFinishSign()) || !listDatas.get(position).getFinishSign().equals("1")) {//账款未完成
                    Intent intent = new Intent(PayListActivity.this, PayAddActivity.class);
                    intent.putExtra("id", listDatas.get(position).getId());
                    intent.putExtra("isAdd", false);
                    startActivityForResult(intent, 6);

                } else {
                    Intent intent = new Intent(PayListActivity.this, PayDetailActivity.class);
                    intent.putExtra("id", listDatas.get(position).getId());
                    intent.putExtra("checkSign", listDatas.get(position).getCheckSign());
                    startActivityForResult(intent, 5);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(payListAdapter);

        // Routes every netUtil reply to mOnResponseNetFinishListener. The listener does not check
        // the tag, so every reply is handled as a list page.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is switched off; the layout is used here for load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, loading at pages 1 and 2 advances pageNo and fetches.
                // At pageNo 3 the user gets a toast and the loading footer closes after 500 ms
                // without a request. pageNo is raised before the request so the failure handler
                // can step it back.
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
     * Adds the next page rather than replacing the list, so callers that restart must first reset
     * pageNo and clear listDatas. The dates are read from the text views at call time, and the
     * progress dialog shown here is dismissed by the response listener.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("pageNo", pageNo + "");
        requestParams.addBodyParameter("comIds", comIds);
        requestParams.addBodyParameter("manufacturerIds", manufacturerIds);
        requestParams.addBodyParameter("date1", tv_date1.getText().toString());
        requestParams.addBodyParameter("date2", tv_date2.getText().toString());
        requestParams.addBodyParameter("depIds", depIds);
        requestParams.addBodyParameter("comPersonnelIds", comPersonnelIds);
        requestParams.addBodyParameter("status", status);
        String url = base_url + "/PhonePayNewAction.do?method=phonePagedQuery";
        netUtil.getNetGetRequest(url, requestParams);
    }

    @OnClick({R.id.ib_back, R.id.tv_add, R.id.tv_date1,
            R.id.tv_date2, R.id.tv_finishSign0,
            R.id.tv_checkSign0,R.id.tv_checkSign1, R.id.btn_search, R.id.iv_clear_date1,
            R.id.tv_comIds, R.id.iv_clear_comIds,R.id.tv_status_all,
            R.id.tv_manufacturerIds, R.id.iv_clear_manufacturerIds,

            R.id.tv_depIds, R.id.iv_clear_depIds,R.id.tv_comPersonnelIds, R.id.iv_clear_comPersonnelIds})
    public void onViewClicked(View view) {
        // Every id bound in the binder arrives here; an unmatched id falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_add:
                Intent intent = new Intent(PayListActivity.this, PayAddActivity.class);
                // Request 7 is a new record; on result 2 the list reloads from page 1.
                startActivityForResult(intent, 7);
                break;

            case R.id.tv_date1:
                // The picker is seeded with the field's current text. Both date fields pass
                // iv_clear_date1 as the clear icon, and tapping that icon clears both dates.
                DateTimePickDialogUtil dateTime = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTime.dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTime2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTime2.dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.tv_finishSign0://是否完成
                // Status tabs act only when the status actually changes, so re-tapping the
                // selected tab does nothing. A change colors the chosen tab blue and the others
                // black, then restarts the list from page 1.
                if (!status.equals("1")) {
                    status = "1";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }

                break;

            case R.id.tv_checkSign0://是否审批
                if (!status.equals("2")) {
                    status = "2";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.blue));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }

                break;
            case R.id.tv_checkSign1://是否审批
                if (!status.equals("3")) {
                    status = "3";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.blue));
                    tv_status_all.setTextColor(getResources().getColor(R.color.black));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }

                break;
            // Picking or clearing filters and dates does not reload by itself. New values take
            // effect only through this search, which restarts from page 1.
            case R.id.btn_search:
                pageNo = 1;
                listDatas.clear();
                payListAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_comIds:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            // Clearing the company also clears the department, since the department picker needs a
            // company. The supplier and staff choices are kept.
            case R.id.iv_clear_comIds:
                comIds = "";
                tv_comIds.setText("");
                iv_clear_comIds.setVisibility(View.GONE);

                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_comPersonnelIds:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "职员");
                // comIds may be empty here. Unlike the department picker, the staff picker opens
                // even without a company.
                intent.putExtra("comId", comIds);
                startActivityForResult(intent, 4);
                break;
            case R.id.iv_clear_comPersonnelIds:
                comPersonnelIds = "";
                tv_comPersonnelIds.setText("");
                iv_clear_comPersonnelIds.setVisibility(View.GONE);
                break;
            case R.id.tv_depIds:
                // A department can only be picked within a company. Without one, the user gets a
                // toast and no picker opens.
                if (TextUtils.isEmpty(comIds)) {
                    ToastUtil.showShortToast("请先选择公司");
                    return;
                }
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comIds);
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_clear_depIds:
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_manufacturerIds:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "供应商");
                intent.putExtra("QUERYACTIVITY", true);
                // The supplier picker receives the company under a different extra key than the
                // staff and department pickers.
                intent.putExtra("comId4eqOrIsNull", comIds);

                startActivityForResult(intent, 2);
                break;
            case R.id.tv_status_all:
                // The all tab sets status to the empty string. The guard means it acts only when
                // some status was selected.
                if (!TextUtils.isEmpty(status)) {
                    status="";
                    tv_finishSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign0.setTextColor(getResources().getColor(R.color.black));
                    tv_checkSign1.setTextColor(getResources().getColor(R.color.black));
                    tv_status_all.setTextColor(getResources().getColor(R.color.blue));
                    pageNo = 1;
                    listDatas.clear();
                    payListAdapter.notifyDataSetChanged();
                    getDataList();
                }


                break;

            case R.id.iv_clear_manufacturerIds:
                manufacturerIds = "";
                tv_manufacturerIds.setText("");
                iv_clear_manufacturerIds.setVisibility(View.GONE);
                break;
            // Clears both ends of the range without reloading; the next getDataList then sends
            // empty date1 and date2.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;

            default:
                break;
        }
    }

    /**
     * Closes whichever spinner is active, refresh or load-more. The state is checked each time, so
     * a call with nothing running does nothing, and the null check covers a call after the views
     * were unbound.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String json, String tag) {
            // Drops replies that arrive while the activity is finishing, before any dialog or view
            // is touched.
            if (isFinishing()) {
                return;
            }

            // The dialog and spinners are closed before parsing so they end even when parsing
            // throws.
            myProgressDialog.dismiss();
            endRefresh();
            try {
                PayListBean payListBean = ParseUtils.parseJson(json, PayListBean.class);
                // State "1" marks success: totalPage is refreshed and the page is appended. An
                // empty page 1 gives a no-data toast, while an empty later page just adds nothing.
                // Any other state shows the server's message.
                if (payListBean.getState().equals("1")) {
                    totalPage = payListBean.getTotalPage();
                    List<PayListBean.ResultBean> addListDatas = payListBean.getResult();
                    listDatas.addAll(addListDatas);
                    if (pageNo == 1 && addListDatas.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    payListAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(PayListActivity.this, payListBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the bean, including a null state, lands
                // here. The alert is built only when none exists yet, with its cancel button
                // hidden, and its OK button calls activityManager.finishAllActivity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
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
            // Undoes the increment made by load-more so the same page is requested next time. For
            // example, a failed fetch of page 2 sets pageNo back to 1. Page 1 is left as is.
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeout and refused-connection errors get fixed messages; any other error text is
            // shown as received.
            if (error.contains("timed out") || error.contains(
                    "TimeoutException")) {
                ZCUtils.showMsg(PayListActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PayListActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PayListActivity.this, error);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 2 is how each picker and editor reports a choice or a change; any other
        // result is ignored. Picking a company clears the department and supplier, since the
        // department and supplier pickers are given comIds.
        if (requestCode == 1 && resultCode == 2) {//公司
            comIds = intent.getStringExtra("Id");
            tv_comIds.setText(intent.getStringExtra("Name"));
            iv_clear_comIds.setVisibility(View.VISIBLE);

            depIds = "";
            tv_depIds.setText("");
            iv_clear_depIds.setVisibility(View.GONE);

            manufacturerIds = "";
            tv_manufacturerIds.setText("");
            iv_clear_manufacturerIds.setVisibility(View.GONE);

        } else if (requestCode == 2 && resultCode == 2) {//供应商
            manufacturerIds = intent.getStringExtra("Id");
            tv_manufacturerIds.setText(intent.getStringExtra("Name"));
            iv_clear_manufacturerIds.setVisibility(View.VISIBLE);

        } else if (requestCode == 3 && resultCode == 2) {//部门
            depIds = intent.getStringExtra("Id");
            tv_depIds.setText(intent.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);

        } else if (requestCode == 4 && resultCode == 2) {//职员
            comPersonnelIds = intent.getStringExtra("Id");
            tv_comPersonnelIds.setText(intent.getStringExtra("Name"));
            iv_clear_comPersonnelIds.setVisibility(View.VISIBLE);

        } else if (requestCode == 5 && resultCode == 2) {
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();

        } else if (requestCode == 6 && resultCode == 2) {
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();

        } else if (requestCode == 7 && resultCode == 2) {
            pageNo = 1;
            listDatas.clear();
            payListAdapter.notifyDataSetChanged();
            getDataList();

        }
    }

    /**
     * Empty: clicks on the bound views reach onViewClicked through the binder's listeners, not
     * this method.
     */
    @Override
    public void onClick(View view) {
    }
}
