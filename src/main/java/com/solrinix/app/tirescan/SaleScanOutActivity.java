/*
 * Shows a paged list of sale-out scan records from the server, filtered by a number/client text
 * and a date range. getDataList sends the current page and filters through netUtil, and the
 * listener set in initData handles the reply. On success it appends the page to retailStoreList,
 * recomputes the total shown in mAllNumTv and refreshes the adapter. Loading more at the bottom
 * increments pageNo. A search, or result code 2 from a child screen, resets pageNo to 1 and clears
 * the list before fetching again. Tapping a row opens the scanning screen for that record, and the
 * delete link opens its own screen, both under request code 1.
 */
package com.solrinix.app.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售出库扫码
 */
public class SaleScanOutActivity extends BaseActivity {

    /**
     * View fields are package-private rather than private so the ViewBinder class in the same
     * package can assign and clear them.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_deldte)
    TextView tv_deldte;
    @BindView(R.id.et_number_client)
    EditText et_number_client;
    @BindView(R.id.iv_clear_number_client)
    ImageView iv_clear_number_client;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.submitLayout)
    LinearLayout mSubmitLayout;
    @BindView(R.id.allNumTv)
    TextView mAllNumTv;

    /**
     * Built in initData over retailStoreList, so both share one list instance.
     */
    private SaleScanOutListAdapter listAdapter;
    /**
     * Backing list for the adapter; it accumulates every page loaded since the last reset and is
     * cleared only by search or a reload after a child screen.
     */
    private List<SaleOutScanBackBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * pageNo is 1-based and sent as nowPage. totalPage comes from the last successful response and
     * starts at 1, so load-more fetches nothing before the first reply.
     */
    private int pageNo=1;
    private int totalPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salescanout);
        // Must come before any use of the view fields, which stay null until bound.
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // initData must run before getDataList because it registers the response listener on
        // netUtil.
        initData();
        getDataList();
    }


    /**
     * 初始化UI或数据
     */
    private void initData() {
        listAdapter = new SaleScanOutListAdapter(retailStoreList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(SaleScanOutActivity.this,SaleOutScanningActivity.class);
                // Only the record's id and number are passed on; the scanning screen loads the
                // rest itself.
                intent.putExtra("id",retailStoreList.get(position).getId());
                intent.putExtra("number",retailStoreList.get(position).getNumber());
                // Request code 1 is matched in onActivityResult, where a result code of 2 makes
                // this list reload from page 1.
                startActivityForResult(intent,1);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; only loading more at the bottom is used.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3, a load at pageNo 1 fetches page 2 and one at pageNo 2 fetches
                // page 3. At pageNo 3 a toast says there is no more, and the footer closes after
                // 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo advances before the request, and both failure paths in the response
                    // listener step it back.
                    pageNo++;
                    getDataList();
                }
            }
        });
        et_number_client.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown once there is text; only the clear button's handler
                // hides it again.
                if (!TextUtils.isEmpty(charSequence)) {
                    iv_clear_number_client.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The filters are read straight from the views on every call, so empty fields go out as empty
     * strings, and each page of a load uses whatever the fields hold at that moment.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("nowPage", pageNo+"");
        params.addBodyParameter("text", et_number_client.getText().toString());
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        // The reply arrives in mOnResponseNetFinishListener; strFlag is not used to tell requests
        // apart.
        netUtil.getNetGetRequest(base_url+"/SellOutStoreDetailAction.do?method=scanQRCodeListOutStores",params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener=
            new NetUtil.OnResponseNetFinishListener() {
                @Override
                public void onResponseSucceed(String resultJson, String strFlag) {
                    myProgressDialog.dismiss();
                    // Closes the load-more footer whichever branch follows, so the list can load
                    // again.
                    endRefresh();
                    try {
                        SaleOutScanBackBean bean = ParseUtils.parseJson(resultJson,
                                SaleOutScanBackBean.class);
                        // A state of "1" is treated as success; any other state shows the server's
                        // message.
                        if (bean.getState().equals("1")) {
                            totalPage=bean.getTotalPage();
                            List<SaleOutScanBackBean.ResultBean> rows =bean.getResult();
                            // Rows are appended, not replaced, so the list holds all pages loaded
                            // since the last reset.
                            retailStoreList.addAll(rows);
                            mSubmitLayout.setVisibility(View.VISIBLE);
                            // The total covers all loaded rows, not just this page: rows with
                            // sendNum 2 and 3 on page 1, then 4 on page 2, show 9.
                            if (retailStoreList.size() != 0) {
                                int allNum = 0;
                                for (int i = 0; i < retailStoreList.size(); i++) {
                                    allNum = allNum + retailStoreList.get(i).getSendNum();
                                }
                                mAllNumTv.setText("" + allNum);
                            }
                            // An empty first page hides the summary bar and shows 0; an empty
                            // later page leaves the existing total in place.
                            if (pageNo==1&&rows.size()==0){
                                ToastUtil.showShortToast("没有数据");
                                mSubmitLayout.setVisibility(View.GONE);
                                mAllNumTv.setText("0");
                            }
                            listAdapter.notifyDataSetChanged();
                        }else {
                            // Steps back the increment made by load-more, so the next attempt asks
                            // for the same page again.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            ZCUtils.showMsg(SaleScanOutActivity.this,bean.getMessage());
                        }
                    } catch (Exception ex) {
                        // Any exception while parsing or handling the reply is reported as an
                        // expired login. The alertDialog check keeps the dialog from being built
                        // twice, and its only button finishes every activity.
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
                        mSubmitLayout.setVisibility(View.GONE);
                        mAllNumTv.setText("0");
                    }
                }

                @Override
                public void onResponseFailure(String errorInfo, String strFlag) {
                    // Returns early once the activity is finishing, so the dialog and views are
                    // not touched.
                    if(SaleScanOutActivity.this.isFinishing()){
                        return;
                    }
                    if(myProgressDialog!=null){
                        myProgressDialog.dismiss();
                    }
                    endRefresh();
                    mSubmitLayout.setVisibility(View.GONE);
                    mAllNumTv.setText("0");
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    // The error text is matched by substring. Timeouts and refused connections get
                    // fixed messages, and anything else is shown as received.
                    if(errorInfo.contains("timed out") || errorInfo.contains("TimeoutException")){
                        ZCUtils.showMsg(SaleScanOutActivity.this, "连接超时，请稍候重试！");
                    }
                    else if(errorInfo.contains("refused")){
                        ZCUtils.showMsg(SaleScanOutActivity.this,"检查服务器是否开启");
                    }
                    else{
                        ZCUtils.showMsg(SaleScanOutActivity.this,errorInfo);
                    }
                }
            };

    /**
     * One handler for all seven clickable ids; the ViewBinder routes each of them here.
     */
    @OnClick({R.id.btn_search,R.id.ib_back,R.id.tv_deldte,R.id.iv_clear_number_client, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_deldte:
                // Opens the delete screen under request code 1, so a result code of 2 from it also
                // reloads this list.
                Intent intent =new Intent(SaleScanOutActivity.this,SaleOutTyreDeleteActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_date1:
                // The picker is seeded with the field's current text and writes the chosen date
                // back into tv_date1. The new date only filters the list on the next search.
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(
                        SaleScanOutActivity.this, tv_date1.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(
                        SaleScanOutActivity.this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;
            case R.id.btn_search:
                // Resets to page 1 and empties the list before fetching, so results replace the
                // old rows instead of being appended to them.
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.iv_clear_number_client:
                et_number_client.setText("");
                iv_clear_number_client.setVisibility(View.GONE);
                break;
            // Clears both dates, removing the whole range filter, not only the start date.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
        }
    }

    /**
     * Closes whichever indicator is active. The null checks guard against the field having been
     * cleared.
     */
    public void endRefresh(){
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
        // Only request code 1 with result code 2 reloads; any other result leaves the list and
        // page as they are.
        if (requestCode==1){
            if (resultCode==2){
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
            }
        }
    }
}
