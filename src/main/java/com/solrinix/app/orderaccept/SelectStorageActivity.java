/*
 * Shows a paged list of storage entries for one goods item, fetched by a GET request whose filters
 * come from the launching Intent, and returns the tapped entry to the caller. onCreate binds the
 * views, initData reads the extras and wires the adapter, load-more listener and network callback,
 * and getDataList then requests page 1. Each later page comes from a load-more pull. The shared
 * callback appends the rows, updates totalPage and canUseNumSign, and rolls pageNo back when a
 * page fails. Tapping a row packs its fields into a result Intent with code 2 and finishes.
 */
package com.solrinix.app.orderaccept;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SelectStorageActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    private OrderAcceptStorageAdapter listAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * pageNo is the page last requested, starting at 1. totalPage is set by each successful
     * response and stays 1 until then, so a load-more before the first reply reports no more
     * content.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * The adapter is built over this list, and pages are only appended to it, never cleared,
     * because refresh is disabled.
     */
    private List<OrderAcceptStorageBean.ResultBean> retailStoreList = new ArrayList<>();
    private String comWarehouseId;
    private String comId;
    private String goodsId;
    private String goodsBatchSort;
    private String radiateArea;

    /**
     * Taken from the latest successful response, passed to the adapter and copied into the result
     * Intent.
     */
    private String canUseNumSign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_storage);
        // Binding must come before initData, which uses mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this);
        initData();
        getDataList();
    }

    private void initData() {
        comWarehouseId = getIntent().getStringExtra("comWarehouseId");
        comId = getIntent().getStringExtra("comId");
        goodsId = getIntent().getStringExtra("goodsId");
        goodsBatchSort = getIntent().getStringExtra("goodsBatchSort");
        radiateArea = getIntent().getStringExtra("radiateArea");
        listAdapter = new OrderAcceptStorageAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // One callback handles every response to this screen's requests; the tag argument is not
        // checked.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // 设置刷新和加载事件监听
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, the next two pulls request pages 2 and 3. A third
                // pull sees pageNo 3 >= 3 and only closes the footer after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // The page is incremented before the request, and the callbacks step it back
                    // if that page fails.
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("name", retailStoreList.get(position).getName());
                intent.putExtra("comWarehouseId", retailStoreList.get(position).getComWarehouseId());
                intent.putExtra("comWarehouseName", retailStoreList.get(position).getComWarehouseName());
                intent.putExtra("goodsBatchId", retailStoreList.get(position).getGoodsBatchId());
                intent.putExtra("goodsBatchName", retailStoreList.get(position).getGoodsBatchName());
                intent.putExtra("canUseNum", retailStoreList.get(position).getCanUseNum());
                intent.putExtra("canUseNumSign", canUseNumSign);

                // The caller's positions are echoed back unchanged, defaulting to 0 when absent.
                intent.putExtra("parentPosition", getIntent().getIntExtra("parentPosition", 0));
                intent.putExtra("currentPosition", getIntent().getIntExtra("currentPosition", 0));

                setResult(2, intent);
                finish();
            }
        });
    }


    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // The dialog and the load-more footer are closed before parsing, so neither stays up
            // if parsing throws.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                OrderAcceptStorageBean orderAcceptStorageBean = ParseUtils.parseJson(result, OrderAcceptStorageBean.class);
                // Only state "1" appends rows. Any other state shows the server message, and
                // pageNo keeps its incremented value.
                if (orderAcceptStorageBean.getState().equals("1")) {
                    totalPage = orderAcceptStorageBean.getTotalPage();
                    canUseNumSign = orderAcceptStorageBean.getCanUseNumSign();
                    listAdapter.setCanUseNumSign(canUseNumSign);
                    List<OrderAcceptStorageBean.ResultBean> list = orderAcceptStorageBean.getResult();
                    retailStoreList.addAll(list);
                    // The empty-result toast fires only for page 1. An empty later page just adds
                    // nothing.
                    if (pageNo == 1 && list.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(SelectStorageActivity.this, orderAcceptStorageBean.getMessage());
                }
            } catch (Exception e) {
                // This undoes the increment from onLoadMore so the next pull asks for the same
                // page again; page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The alert is built only while alertDialog is null. Its single OK button closes
                // every activity through activityManager.
                if (null == alertDialog) {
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
            // This path checks myProgressDialog for null before dismissing it; onResponseSucceed
            // does not.
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            if (pageNo > 1) {
                pageNo--;
            }
            // Timeouts and refused connections are matched by substrings of the error text and get
            // fixed messages; any other error text is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SelectStorageActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SelectStorageActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SelectStorageActivity.this, error);
            }
        }
    };


    /*根据地区id与商品id分页查询该商品对应的暂存架列表*/
    public void getDataList() {
        // Each request shows the dialog, and both callbacks dismiss it.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", "" + pageNo);
        params.addBodyParameter("comWarehouseId", comWarehouseId);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("goodsId", goodsId);
        params.addBodyParameter("goodsBatchSort", goodsBatchSort);
        params.addBodyParameter("radiateArea", radiateArea);
        // Each call fetches the single page named by pageNo, and its rows are added to those
        // already loaded.
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQueryComStorage4Build", params);
    }


    @Override
    public void onClick(View v) {

    }


    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // Only the back button is routed here, and it closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
