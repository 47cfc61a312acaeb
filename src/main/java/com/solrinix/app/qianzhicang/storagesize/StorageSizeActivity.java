/*
 * Shows a paged list of storage entries, filtered by an optional picked condition. onCreate binds
 * the views, may restyle the title bar, wires the adapter and load-more, then calls getSet; a
 * successful getSet reply stores set, labels the filter and requests page 1. Both requests share
 * one netUtil listener, so the condition field records which request is in flight and the reply
 * handler branches on it. Search restarts from page 1, load-more advances pageNo up to totalPage,
 * and failed list requests roll pageNo back. The condition picker is another activity whose result
 * supplies the name and id.
 */
package com.solrinix.app.qianzhicang.storagesize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StorageSizeActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_condition_title)
    TextView tv_select_condition_title;
    @BindView(R.id.tv_select_condition)
    TextView tv_select_condition;
    @BindView(R.id.iv_clear_condition)
    ImageView iv_clear_condition;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Values stored in condition so the shared response listener knows which request a reply
     * belongs to.
     */
    private final static int GET_SET = 1;
    private final static int GET_DATA = 2;
    /**
     * pageNo is the 1-based page last requested. totalPage comes from the last successful list
     * reply and bounds load-more.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * The adapter uses this same list, so replies append here and then notify the adapter.
     */
    private List<StorageSizeListBean.DataBean> retailStoreList = new ArrayList<>();
    private StorageSizeListAdapter listAdapter;
    /**
     * set comes from the getSet reply and is sent with every list request. selectId stays null
     * until a condition is picked and becomes empty after a clear.
     */
    private String selectId, set;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_size);
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        // The default "" matches neither value, so the title bar is restyled only when the stored
        // type equals one of the two listed strings.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }

        // initData must run before getSet, because the getSet reply calls listAdapter.setSet and
        // getDataList, which need the adapter.
        initData();
        getSet();
    }

    @Override
    public void onClick(View v) {

    }

    private void initData() {
        listAdapter = new StorageSizeListAdapter(retailStoreList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(StorageSizeActivity.this));
        mRecyclerView.setAdapter(listAdapter);

        // Both request types report to this one listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Pull-to-refresh is off; only load-more at the bottom fetches data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: pageNo 3 with totalPage 3 shows a toast and stops the spinner after 500
                // ms. pageNo 2 becomes 3 and is requested.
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

    public void getSet() {
        myProgressDialog.show();
        // condition is set before sending so the reply is routed to the set branch.
        condition = GET_SET;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=getSet", params);
    }

    public void getDataList() {
        myProgressDialog.show();
        condition = GET_DATA;

        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("set", set);
        params.addBodyParameter("selectId", selectId);
        // The reply is appended to retailStoreList, so callers reset pageNo and the list first
        // when starting over.
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=listStorage", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_select_condition, R.id.iv_clear_condition, R.id.btn_search})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_select_condition:

                // The picked name and id come back through onActivityResult with request code 1.
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "仓库货位");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("set", set);
                startActivityForResult(intent, 1);
                break;
            // Clearing does not re-query; the next search sends an empty selectId.
            case R.id.iv_clear_condition:
                selectId = "";
                tv_select_condition.setText("");
                iv_clear_condition.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // Reset before requesting, since replies append; otherwise old rows would stay
                // above the new page 1.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the picker is used. An empty Name keeps the previous selection.
        if (requestCode == 1 && resultCode == 2) {
            String name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(name)) {
                tv_select_condition.setText(name);
                selectId = data.getStringExtra("Id");
                iv_clear_condition.setVisibility(View.VISIBLE);
            }
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            try {
                // The progress dialog stays up on success because getDataList shows it again and
                // the list reply dismisses it.
                if (condition == GET_SET) {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("state").equals("1")) {

                        set = object.getString("set");
                        // Only "0" and "1" change the label; any other value leaves the layout's
                        // text.
                        if (set.equals("0")) {
                            tv_select_condition_title.setText("货位");
                        } else if (set.equals("1")) {
                            tv_select_condition_title.setText("仓库");
                        }
                        listAdapter.setSet(set);
                        getDataList();
                    } else {
                        myProgressDialog.dismiss();
                        ToastUtil.showShortToast(object.getString("message"));
                    }

                } else if (condition == GET_DATA) {

                    myProgressDialog.dismiss();
                    // Ends a running load-more spinner; the call also comes first in the failure
                    // path so the spinner never stays up.
                    mSmartRefreshLayout.finishLoadMore();
                    StorageSizeListBean bean = ParseUtils.parseJson(result, StorageSizeListBean.class);
                    if (bean.getState() == 1) {
                        // totalPage is refreshed on every successful page, so load-more follows
                        // the server's latest count.
                        totalPage = bean.getTotalPage();
                        List<StorageSizeListBean.DataBean> data = bean.getData();
                        retailStoreList.addAll(data);
                        // The empty-data toast appears only for an empty first page, not for an
                        // empty later page.
                        if (pageNo == 1 && data.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Rolling back lets the next load-more retry the same page; page 1 is
                        // never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        ZCUtils.showMsg(StorageSizeActivity.this, bean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception, including a reply that is not JSON, shows a login-timeout
                // message. The alert dialog is created only if it does not exist yet.
                if (null == alertDialog) {
                    showAlertDialog();
                }
                myProgressDialog.dismiss();
                mTextViewMsg.setText("登录超时请重新登录");
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            // condition tells whether the failed request was a list page, and only then is pageNo
            // rolled back.
            if (condition == GET_DATA && pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring to choose a timeout or refused-connection
            // message; anything else is shown as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(StorageSizeActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(StorageSizeActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StorageSizeActivity.this, error);
            }
        }
    };
}
