/*
 * Shows one client's manage-tag records as a list that grows page by page. initData reads the
 * client id and the edit flag, sets up the adapter and the load-more listener, and then requests
 * the first page. The shared response listener flattens each page into a date row followed by that
 * date's detail rows, and appends them to listDatas, so pages accumulate. pageNo and totalPage are
 * shared by the load-more listener, both response callbacks and onActivityResult. The add view
 * opens ClientInfoManageTagAddActivity, and a successful save there empties the list and reloads
 * it.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.MultipleManageTagAdapter;
import com.solrinix.app.bean.ClientInfoManageTagBean;
import com.solrinix.app.bean.MultipleManageTagItemBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoManageTagActivity extends BaseActivity {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * The adapter is built on this same list, so appending rows and then notifying the adapter is
     * how new pages appear; it holds the rows of every page loaded so far.
     */
    private List<MultipleManageTagItemBean> listDatas = new ArrayList<>();
    private MultipleManageTagAdapter mAdapter;
    /**
     * 1-based. Incremented before each load-more request, stepped back if that request fails, and
     * reset to 1 after an add.
     */
    private int pageNo = 1; //界面请求数据
    /**
     * Starts at 1, so a load-more before the first response reports that there is no more content;
     * each successful response replaces it.
     */
    private int totalPage = 1; //总页数
    /**
     * Taken from the launching intent, sent with every list request and passed on to the add
     * screen.
     */
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientinfo_managetag);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        Intent intentdata = getIntent();
        clientId = intentdata.getStringExtra("clientId");
        // Defaults to false; when true the add view is hidden, so this screen can only view
        // records.
        boolean hiddenEdit = intentdata.getBooleanExtra("hiddenEdit",false);
        if (hiddenEdit){
            tv_add.setVisibility(View.GONE);
        }

        //设置Adapter
        mAdapter = new MultipleManageTagAdapter(listDatas);
        // Only pulling up to load more is enabled; the list starts again from page 1 only through
        // onActivityResult.
        mSmartRefreshLayout.setEnableRefresh(false); //禁止下拉刷新

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and pageNo 3, no request is sent, a message is shown
                // and the load-more animation ends after 500 ms; with pageNo 2 it becomes 3 and
                // page 3 is fetched.
                if (pageNo >= totalPage) {
                    ZCUtils.showMsg(ClientInfoManageTagActivity.this, "没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // Incremented before the call because getDataList reads pageNo for the
                    // request; onResponseFailure undoes this step.
                    pageNo += 1;
                    getDataList();
                }
            }
        });
        //设置GridLayoutManager的网格大小
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // The span is read from the row at the same position in listDatas, so adapter
                // positions have to follow the list's order.
                return listDatas.get(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The listener is registered before the first request so that its response reaches this
        // activity's handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        getDataList();      //访问网络，显示数据

    }

    /**
     * Sends tokenId, the current pageNo and clientId; the reply arrives later in
     * mOnResponseNetFinishListener, where both callbacks dismiss the progress dialog shown here.
     */
    public void getDataList() {

        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("clientId", clientId);
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientAction.do?method=serachClientManageTagSell", params);

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resutl, String resultType) {
            myProgressDialog.dismiss();
            // Ends the load-more animation before parsing, so it stops even when the body cannot
            // be parsed.
            mSmartRefreshLayout.finishLoadMore();
            try {
                ClientInfoManageTagBean detailsBeans = ParseUtils.parseJson(resutl, ClientInfoManageTagBean.class);
                if (detailsBeans.getState().equals("1")) {
                    //1：代表成功
                    totalPage = detailsBeans.getTotalPage();
                    List<ClientInfoManageTagBean.ResultBean> beanList = detailsBeans.getResult();
                    // The empty-data message appears only for an empty first page; an empty later
                    // page just adds no rows.
                    if (pageNo == 1 && beanList.size() == 0) {
                        ZCUtils.showMsg(ClientInfoManageTagActivity.this, "暂无数据");
                    }
                    // Example: a page with two dates holding 3 and 1 details adds 1+3+1+1 = 6
                    // rows, and the last detail under each date has its bottom flag set.
                    for (int i = 0; i < beanList.size(); i++) {
                        //时间
                        MultipleManageTagItemBean itemDatatime = new MultipleManageTagItemBean(1, 1);
                        itemDatatime.setDates(beanList.get(i).getDates());
                        listDatas.add(itemDatatime);
                        //明细
                        List<ClientInfoManageTagBean.ResultBean.DetailsBean> detailsBeansList = beanList.get(i).getDetails();
                        for (int j = 0; j < detailsBeansList.size(); j++) {
                            MultipleManageTagItemBean itemData = new MultipleManageTagItemBean(2, 1);
                            itemData.setId(detailsBeansList.get(j).getId());
                            itemData.setNum(detailsBeansList.get(j).getNum());
                            itemData.setManageTagId(detailsBeansList.get(j).getManageTagId());
                            itemData.setManageTagName(detailsBeansList.get(j).getManageTagName());
                            itemData.setType(detailsBeansList.get(j).getType());
                            itemData.setStandard(detailsBeansList.get(j).getStandard());
                            if (j==detailsBeansList.size()-1){
                                itemData.setShowBottom(true);
                            }
                            listDatas.add(itemData);
                        }

                    }
                    // A full refresh once all rows of the page have been appended.
                    mAdapter.notifyDataSetChanged();
                } else {//失败

                    // On any state other than success, the server's message is shown and the list
                    // stays as it was.
                    ZCUtils.showMsg(ClientInfoManageTagActivity.this, detailsBeans.getMessage());
                }
            } catch (Exception ex) {
                // Any exception while parsing or reading the response ends up here; the dialog is
                // built only while alertDialog is null, and its OK button closes every activity.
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
        public void onResponseFailure(String result, String resultType) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Undoes the increment made by load-more but never goes below 1. Example: page 3
            // fails, pageNo returns to 2, and the next pull asks for page 3 again.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            mSmartRefreshLayout.finishLoadMore();
            // The failure text is matched on substrings: timeouts and refused connections get
            // fixed messages, and any other text is shown as it came.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientInfoManageTagActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientInfoManageTagActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientInfoManageTagActivity.this, result);
            }
        }
    };

    /**
     * Handles the alert's OK button id; clicks from any other view do nothing here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }


    @OnClick({R.id.ib_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, ClientInfoManageTagAddActivity.class);
                intent.putExtra("clientId", clientId);
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen sets result 2 after a successful save. The list is cleared and notified
        // before the reload, so the new page 1 is not appended after the old rows.
        if (requestCode == 1 && resultCode == 2) {
            pageNo = 1;
            listDatas.clear();
            mAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
}
