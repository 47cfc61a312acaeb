/*
 * Shows a paged list of transfer-out scan records, filtered by a search text, a date range and a
 * chosen company. getDataList sends the filters and the current pageNo.
 * mOnResponseNetFinishListener appends each returned page to retailStoreList, which the adapter
 * displays. The listener also totals the remaining quantity into mAllNumTv. Search and a result
 * code of 2 from a child screen reset pageNo to 1 and clear the list before fetching again, while
 * pulling up for more adds one to pageNo until totalPage is reached. Tapping a row opens the
 * scanning screen for that record. The delete and company screens report back through
 * onActivityResult.
 */
package com.solrinix.app.qianzhicang.allotscan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨出库
 * */
public class QzcAllotSaleScanOutActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submitLayout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.allNumTv)
    TextView mAllNumTv;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;

    @BindView(R.id.et_number_client)
    EditText et_number_client;
    @BindView(R.id.iv_clear_number_client)
    ImageView iv_clear_number_client;

    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;

    @BindView(R.id.tv_select_company)
    TextView tv_select_company;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_num_title)
    TextView tv_num_title;


    /**
     * Rows of every page loaded since the last reset. The adapter is built over this list, so
     * changes here appear once notifyDataSetChanged is called.
     */
    private List<QzcAllotSaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();

    /**
     * pageNo is the page most recently requested. totalPage comes from the last successful
     * response and starts at 1, so load-more is refused until a response reports more pages.
     */
    private int pageNo=1;
    private int totalPage=1;
    private QzcAllotSaleScanOutListAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the view lookups need the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout_qzc_allot);
        ButterKnife.bind(this);

        if (isMall()){
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            tv_deldte.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        tv_num_title.setTextColor(changeColor);
        mAllNumTv.setTextColor(changeColor);
        // initData runs before the first getDataList so that the response listener and the adapter
        // are in place when page 1 arrives.
        initData();
        getDataList();

    }

    /**
     * Company filter sent with every request. It stays null until a company is picked in
     * onActivityResult, and the clear button sets it to an empty string.
     */
    private String comId;
    private void initData() {

        listAdapter=new QzcAllotSaleScanOutListAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes retailStoreList directly, which matches the adapter because
                // both use the same list.
                Intent intent = new Intent(QzcAllotSaleScanOutActivity.this, QzcAllotSaleOutScanningActivity.class);
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("number",retailStoreList.get(position).getNumber());
                // Request code 1 is shared with the delete screen; onActivityResult reloads the
                // list when either one returns result code 2.
                startActivityForResult(intent, 1);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off, so new data comes only from search, load-more or a child
        // screen's result.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a pull while pageNo is 3 only shows the toast and
                // closes the footer after 500 ms. A pull at pageNo 2 asks for page 3.
                if (pageNo>= totalPage){
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                }else {
                    pageNo++;
                    getDataList();
                }
            }
        });

        et_number_client.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown once text is present; only iv_clear_number_client's
                // click hides it again.
                if (!TextUtils.isEmpty(s)){
                    iv_clear_number_client.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener(){

        @Override
        public void onResponseSucceed(String responseInfo, String tag) {

            myProgressDialog.dismiss();
            endRefresh();
            try {
                QzcAllotSaleOutScanBackBean bean = ParseUtils.parseJson(responseInfo, QzcAllotSaleOutScanBackBean.class);
                // Rows are appended and never replaced, so callers that want a fresh list must
                // clear retailStoreList and reset pageNo first.
                if (bean.getState().equals("1")){
                    totalPage=bean.getTotalPage();
                    List<QzcAllotSaleOutScanBackBean.ResultBean> result=bean.getResult();
                    retailStoreList.addAll(result);
                    mSubmitLayout.setVisibility(View.VISIBLE);
                    if (retailStoreList.size() != 0) {
                        int allNum = 0;
                        for (int i = 0; i < retailStoreList.size(); i++) {
                            // The total covers every loaded row, not just this page. Example: rows
                            // with num 10 and leaveNum 4, and with num 5 and leaveNum 5, give 6 +
                            // 0 = 6.
                            allNum += retailStoreList.get(i).getNum()-retailStoreList.get(i).getLeaveNum();
                        }
                        mAllNumTv.setText(allNum + "");
                    }
                    // An empty first page hides the totals bar and resets the count. An empty
                    // later page leaves the totals already shown.
                    if (pageNo==1&&result.size()==0){
                        ToastUtil.showShortToast("没有数据");
                        mSubmitLayout.setVisibility(View.GONE);
                        mAllNumTv.setText("0");
                    }
                    listAdapter.notifyDataSetChanged();
                }else {
                    ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this,bean.getMessage());
                }
            }catch (Exception e){
                // A response that cannot be parsed, or lacks the fields read above, ends up here
                // and is reported as a login timeout. The alertDialog null check keeps a repeat
                // failure from building a second dialog.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming closes every activity tracked by activityManager, not
                            // just this one.
                            activityManager.finishAllActivity();

                        }
                    });
                }
                mSubmitLayout.setVisibility(View.GONE);
                mAllNumTv.setText("0");
            }


        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (myProgressDialog != null) myProgressDialog.dismiss();
            // A failed load-more gives its page back so the next attempt requests it again.
            if (pageNo > 1) pageNo--;
            // The footer must be finished here too, or a failed load-more would leave it spinning.
            endRefresh();
            mSubmitLayout.setVisibility(View.GONE);
            mAllNumTv.setText("0");
            // The error text is matched by substring: timeouts and refused connections get their
            // own messages, and any other error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this,"连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this,"检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcAllotSaleScanOutActivity.this,error);
            }
        }
    };

    public void getDataList(){
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        // The dates are sent as the text shown in tv_date1 and tv_date2, so a cleared date goes as
        // an empty string. beforeComwarehouseSign is always "1".
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("nowPage", pageNo+"");
        params.addBodyParameter("text", et_number_client.getText().toString());
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("beforeComwarehouseSign","1");
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());

        netUtil.getNetGetRequest(base_url + "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoves", params);
    }

    /**
     * Handles the buttons of the base class alert dialog by id. OK closes all activities, and the
     * other button only dismisses the dialog.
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
        }
    }
    @OnClick({R.id.ib_back, R.id.iv_clear_number_client,R.id.btn_search, R.id.tv_deldte, R.id.tv_date1,R.id.tv_date2,R.id.iv_clear_date1,
            R.id.tv_select_company,R.id.iv_clear_com})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Resetting to page 1 and clearing before the fetch keeps the new results from
                // being appended to the old ones.
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;

            case R.id.iv_clear_com:
                // Only the company filter is cleared; the list keeps its rows until the next
                // search.
                comId="";
                tv_select_company.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // The single clear icon empties both ends of the date range.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.iv_clear_number_client:
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            case R.id.tv_date1:
                // The picker opens at the field's current text and writes the chosen value back
                // into that same TextView.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, tv_date1.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.tv_deldte:
                Intent intent = new Intent(QzcAllotSaleScanOutActivity.this, QzcAllotSaleOutTyreDeleteActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_select_company: //公司选择
                Intent intent1 = new Intent();
                intent1.setClass(QzcAllotSaleScanOutActivity.this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent1, 2);
                break;
        }
    }

    public void endRefresh(){
        // The state checks are independent because either a refresh or a load-more may be open
        // when a response arrives.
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
        // Result code 2 from either screen started with request code 1 reloads from page 1. Other
        // result codes leave the list as it is.
        if (requestCode == 1 && resultCode == 2) {
            pageNo=1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }else   if (requestCode == 2 && data != null) {//公司
            // The picked company's id goes into comId for the next search, and its name is shown
            // in the field.
            comId = data.getStringExtra("Id");
            tv_select_company.setText(data.getStringExtra("Name"));
            iv_clear_com.setVisibility(View.VISIBLE);
        }
    }
}
