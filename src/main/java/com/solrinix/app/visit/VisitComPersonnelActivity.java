/*
 * Shows a paged list of per-staff visit statistics for one company, filtered by a date range, a
 * department and a staff member, with summary totals in a list header. onCreate fills the title,
 * the company and any passed dates, then initData sets up the adapter, header, network listener
 * and load-more, and getDataList sends the first request. Each reply reaches
 * mOnResponseNetFinishListener, which fills the totals, appends the page to listDatas and records
 * totalPage. Load-more raises pageNo, search resets it to 1 and clears the list, and failures roll
 * it back. Company, department and staff picks come back from ClientInfoQueryActivity through
 * onActivityResult.
 */
package com.solrinix.app.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class VisitComPersonnelActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_comDepartment)
    TextView tv_comDepartment;
    @BindView(R.id.iv_clear_tv_comDepartment)
    ImageView iv_clear_tv_comDepartment;
    @BindView(R.id.tv_comPersonnel)
    TextView tv_comPersonnel;
    @BindView(R.id.iv_clear_tv_comPersonnel)
    ImageView iv_clear_tv_comPersonnel;
    @BindView(R.id.btn_search)
    Button btn_search;

    /**
     * 上拉加载下拉刷新  总布局
     */
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData over listDatas; every change to that list is followed by
     * notifyDataSetChanged on this adapter.
     */
    private VisitCompersonnelAdapter visitCompersonnelAdapter;
    /**
     * Accumulates rows across pages: success replies append to it and only the search button
     * clears it.
     */
    private List<VisitCompersonnelListBean.DataBean> listDatas = new ArrayList<>();
    /**
     * One-based page sent to the server; raised before a load-more request and lowered again when
     * that request fails.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a load-more before the first reply sees pageNo 1 >= 1 and reports no more
     * content.
     */
    private int totalPage = 1;

    /**
     * Stays null until a department is picked and becomes "" after the clear icon; either value is
     * sent as is in the request.
     */
    private String comDepartmentId;
    private String comId;

    private TextView tv_sumBfCountAll;
    private TextView tv_sumBfCountYkf;
    private TextView tv_sumBfCountWkf;
    private TextView tv_sumClientCountAll;
    private TextView tv_sumClientCountYkf;
    private TextView tv_sumClientCountWkf;
    private TextView tv_sumSellNum;
    private TextView tv_sumSellNum2;
    /**
     * Same lifecycle as comDepartmentId: null until a staff member is picked, "" after clearing.
     */
    private String comPersonnelId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compersonnel_visit);

        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("menuTitle");
        // An empty or missing extra leaves the title that the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Default company comes from shared preferences, "" when none is stored; the company
        // picker can replace it.
        comId = SpUtils.getInstance(this).getString("company_id", "");
        String companyName = SpUtils.getInstance(this).getString("company_name", "");
        tvCompany.setText(companyName);

        //调用方传入的日期范围
        Intent intent = getIntent();
        String date1 = intent.getStringExtra("date1");
        String date2 = intent.getStringExtra("date2");
        // Both dates must be present; a single date from the caller is ignored, so the fields keep
        // their layout text.
        if (!TextUtils.isEmpty(date1)&&!TextUtils.isEmpty(date2)){
            tv_date1.setText(date1);
            tv_date2.setText(date2);
        }

        // initData must run first: it registers the response listener on netUtil that
        // getDataList's request reports back to.
        initData();
        getDataList();
    }

    private void initData() {
        visitCompersonnelAdapter = new VisitCompersonnelAdapter(listDatas);
        visitCompersonnelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the filters as they read at tap time, not as they were
                // when the list was loaded.
                Intent intent = new Intent(VisitComPersonnelActivity.this, VisitComPersonnelDetailActivity.class);
                intent.putExtra("comId",comId);
                intent.putExtra("comName",tvCompany.getText().toString());
                intent.putExtra("date1",tv_date1.getText().toString());
                intent.putExtra("date2",tv_date2.getText().toString());
                intent.putExtra("comPersonnelId",listDatas.get(position).getComPersonnelId());
                intent.putExtra("comPersonnelName",listDatas.get(position).getComPersonnelName());
                intent.putExtra("comDepartmentId",comDepartmentId);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(visitCompersonnelAdapter);

        // Inflated with no parent and added as the adapter's header; its total fields are kept so
        // each success reply can overwrite them.
        View headerView = View.inflate(this, R.layout.header_visit_compersonnel, null);
        tv_sumBfCountAll = (TextView) headerView.findViewById(R.id.tv_sumBfCountAll);
        tv_sumBfCountYkf = (TextView) headerView.findViewById(R.id.tv_sumBfCountYkf);
        tv_sumBfCountWkf = (TextView) headerView.findViewById(R.id.tv_sumBfCountWkf);
        tv_sumClientCountAll = (TextView) headerView.findViewById(R.id.tv_sumClientCountAll);
        tv_sumClientCountYkf = (TextView) headerView.findViewById(R.id.tv_sumClientCountYkf);
        tv_sumClientCountWkf = (TextView) headerView.findViewById(R.id.tv_sumClientCountWkf);
        tv_sumSellNum = (TextView) headerView.findViewById(R.id.tv_sumSellNum);
        tv_sumSellNum2 = (TextView) headerView.findViewById(R.id.tv_sumSellNum2);
        visitCompersonnelAdapter.addHeaderView(headerView);


        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        //设置加载更多
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: totalPage 3 and pageNo 3 give the toast and stop the spinner after 500
                // ms; with pageNo 2 it becomes 3 and the next page is requested.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    //加载更多
                    getDataList();
                }
            }
        });

    }



    /**
     * 获取列表
     */
    public void getDataList() {
        // Shown here and dismissed in either response callback.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        params.addBodyParameter("comId", comId);
        // The department and staff ids may be null or "" here; both are sent whichever they are.
        params.addBodyParameter("comDepartmentId", comDepartmentId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        netUtil.getNetGetRequest(base_url + "/PhoneHomePageAnalyseAction.do?method=pagedQueryComPersonnelVisit", params);
    }


    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String Url) {
            // Returns before touching any view if the activity is closing, which also leaves the
            // progress dialog shown.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            endRefresh();
            try {
                VisitCompersonnelListBean visitCompersonnelListBean = ParseUtils.parseJson(result, VisitCompersonnelListBean.class);
                // State "1" marks success; any other state shows the server message instead.
                if (visitCompersonnelListBean.getState().equals("1")) {

                    tv_sumBfCountAll.setText(visitCompersonnelListBean.getSumBfCountAll());
                    tv_sumBfCountYkf.setText(visitCompersonnelListBean.getSumBfCountYkf());
                    tv_sumBfCountWkf.setText(visitCompersonnelListBean.getSumBfCountWkf());

                    tv_sumClientCountAll.setText(visitCompersonnelListBean.getSumClientCountAll());
                    tv_sumClientCountYkf.setText(visitCompersonnelListBean.getSumClientCountYkf());
                    tv_sumClientCountWkf.setText(visitCompersonnelListBean.getSumClientCountWkf());

                    tv_sumSellNum.setText(visitCompersonnelListBean.getSumSellNum());
                    tv_sumSellNum2.setText(visitCompersonnelListBean.getSumSellNum2());

                    // Taken from every reply, so the load-more limit follows the latest page's
                    // count.
                    totalPage = visitCompersonnelListBean.getTotalPage();

                    List<VisitCompersonnelListBean.DataBean> dataBeans = visitCompersonnelListBean.getData();
                    // Appends rather than replaces: a new search clears the list before its first
                    // request, and load-more pages stack on top.
                    listDatas.addAll(dataBeans);
                    // The empty notice appears only on the first page; an empty later page adds
                    // nothing silently.
                    if (pageNo == 1 && dataBeans.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    visitCompersonnelAdapter.notifyDataSetChanged();
                } else {
                    // Rolls back the page so the next load-more asks for the same page again, e.g.
                    // a failed page 3 leaves pageNo at 2 and the retry asks for 3.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(VisitComPersonnelActivity.this, visitCompersonnelListBean.getMessage());
                }
            } catch (Exception e) {
                //解析失败按登录超时处理
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // OK closes every activity that activityManager tracks, with no way to
                            // stay on this screen since the cancel button is hidden.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(final String result, String Url) {
            if (isFinishing()) return;//如果界面已经销毁直接返回不操作
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            endRefresh();
            // The same page rollback as a non-success reply, so load-more retries the failed page.
            if (pageNo > 1) {
                pageNo--;
            }
            // Matched by substring on the error text: timeouts and refused connections get fixed
            // messages, anything else shows the raw text.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitComPersonnelActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(VisitComPersonnelActivity.this, "检查服务器是否开启");//Connection refused
            } else ZCUtils.showMsg(VisitComPersonnelActivity.this, result);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handles the alert dialog's OK button when it is routed here; the parse-failure
            // dialog sets its own listener on that button instead.
            case R.id.btn_alert_ok://登录超时
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

        }
    }

    @OnClick({R.id.ib_back, R.id.tv_company, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1, R.id.tv_comDepartment, R.id.iv_clear_tv_comDepartment, R.id.tv_comPersonnel, R.id.iv_clear_tv_comPersonnel, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_company:
                Intent intent = new Intent();
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date1:
                // Both pickers start from the field's current text and share iv_clear_date1 as
                // their clear icon.
                new DateTimePickDialogUtil(VisitComPersonnelActivity.this, tv_date1.getText().toString()).dateTimePicKDialog(tv_date1, iv_clear_date1);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(VisitComPersonnelActivity.this, tv_date2.getText().toString()).dateTimePicKDialog(tv_date2, iv_clear_date1);
                break;
            case R.id.iv_clear_date1:
                // Clears the whole range at once, so the next search sends empty dates.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_comDepartment:
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "部门");
                intent1.putExtra("comId", comId);
                intent1.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent1, 2);
                break;
            case R.id.iv_clear_tv_comDepartment:
                tv_comDepartment.setText("");
                // Clearing sets "" rather than null; the next request then sends an empty
                // department id.
                comDepartmentId = "";
                break;
            case R.id.tv_comPersonnel:
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "职员");
                intent2.putExtra("comId", comId);
                // Staff choices are narrowed by the current department id, passed as depIds, which
                // may be null or "".
                intent2.putExtra("depIds", comDepartmentId);
                intent2.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent2, 4);
                break;
            case R.id.iv_clear_tv_comPersonnel:
                tv_comPersonnel.setText("");
                comPersonnelId = "";
                break;
            case R.id.btn_search:
                // A new search starts over: page 1, an emptied list shown at once, then a fresh
                // request with the current filters.
                pageNo = 1;
                listDatas.clear();
                visitCompersonnelAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    /**
     * Finishes whichever animation is running, refresh or load-more, so a finished request never
     * leaves a spinner behind.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取公司的ID和名称
        if (requestCode == 1 && resultCode == 2) {
            comId = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            tvCompany.setText(name);
        }
        //获取部门的ID和名称
        else if (requestCode == 2 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            // An empty name leaves the previous department id, yet the clear icon is still shown.
            if (!TextUtils.isEmpty(name)) {
                comDepartmentId = data.getStringExtra("Id");
                tv_comDepartment.setText(name);
            }
            iv_clear_tv_comDepartment.setVisibility(View.VISIBLE);
        }
        //获取职员的ID和名称
        else if (requestCode == 4 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            // As with the department, an empty name keeps the old staff id while the clear icon is
            // still made visible.
            if (!TextUtils.isEmpty(name)) {
                comPersonnelId = data.getStringExtra("Id");
                tv_comPersonnel.setText(name);
            }
            iv_clear_tv_comPersonnel.setVisibility(View.VISIBLE);
        }
    }
}
