/*
 * Shows the stock detail of one goods item. It reads goods, company, warehouse, storage and batch
 * identifiers from the launching Intent, sends them to the server, and lists the returned records
 * in a RecyclerView under the company and goods names. onCreate binds the views, styles the title
 * bar by the stored correlation type, wires up the list and the network listener, and then sends
 * the request. The response listener fills the header and the list on success, and otherwise shows
 * an error message or a dialog asking the user to log in again.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchDetailActivity extends BaseActivity {

    /**
     * Rows for the list. The list is passed to the adapter in initData, and each successful
     * response appends to it before notifying the adapter.
     */
    private List<StoreSearchDetailListBean.ResultBean> retailStoreList = new ArrayList<>();
    private StoreSearchDetailListAdapter listAdapter;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tv_company;//商厂名字
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;//商品名称
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search_detail);
        // Binding has to come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        String type = SpUtils.getInstance(this).getString("correlation_type", "");
        // For the customer and multi-customer types, the title bar gets black text, the ib_back
        // icon and a white background. Any other value, including the empty default, keeps the
        // layout's own styling.
        if (type.equals("客户") || type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // initData registers the response listener on netUtil, so it must run before getDataList
        // sends the request.
        initData();
        getDataList();
    }

    private void initData() {
        listAdapter = new StoreSearchDetailListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }


    /**
     * Either listener callback dismisses the progress dialog shown here.
     */
    public void getDataList() {
        myProgressDialog.show();
        Intent intent = getIntent();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("goodsId", intent.getStringExtra("goodsId"));
        params.addBodyParameter("comId", intent.getStringExtra("comId"));
        params.addBodyParameter("comWarehouseIds", intent.getStringExtra("comWarehouseIds"));
        params.addBodyParameter("comStorageIds", intent.getStringExtra("comStorageIds"));
        params.addBodyParameter("goodsBatchSorts", intent.getStringExtra("goodsBatchSorts"));
        netUtil.getNetGetRequest(base_url + "/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecordQZC", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            try {
                StoreSearchDetailListBean storeSearchDetailListBean = ParseUtils.parseJson(result, StoreSearchDetailListBean.class);
                // A state of "1" means success. A null state, an unparsable body or a null result
                // list throws an exception, and the catch below treats that as an expired login.
                if (storeSearchDetailListBean.getState().equals("1")) {
                    tv_company.setText(storeSearchDetailListBean.getComName());
                    tv_goodsName.setText(storeSearchDetailListBean.getGoodsName());
                    List<StoreSearchDetailListBean.ResultBean> list = storeSearchDetailListBean.getResult();
                    retailStoreList.addAll(list);
                    // When the list is empty, the header is still filled and the adapter is still
                    // notified; only a short "no data" toast is added.
                    if (list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(StoreSearchDetailActivity.this, storeSearchDetailListBean.getMessage());
                }
            } catch (Exception e) {
                // The alertDialog check stops the re-login prompt ("login timed out, please log in
                // again") from being built twice. Its only button calls
                // activityManager.finishAllActivity.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is sorted by substring. For example,
            // "java.net.SocketTimeoutException: connect timed out" matches the first test and
            // shows a retry-later message. Text containing "refused" asks the user to check that
            // the server is running, and anything else is shown unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, result);
            }
        }
    };


    /**
     * Only the back button is routed here, and it closes this screen.
     */
    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
