/*
 * Lists warehouse transfer-out orders page by page, filtered by a state tab, a target warehouse
 * and a date range, and opens a detail screen for a row. Each filter change or search resets
 * pageNo to 1, clears the shared list and calls getDataList. The network listener then appends the
 * returned page to that list, which the adapter displays. Loading more raises pageNo until it
 * reaches the server's totalPage. A warehouse picked in ClientInfoQueryActivity comes back through
 * onActivityResult with request code 1. Returning from the detail screen with request code 3
 * reloads from page one.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 前置仓调拨出库
 */

public class AllocationOutstoreActivity extends BaseActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.luck.picture.lib.R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;
    @BindView(R.id.iv_clear_house)
    ImageView iv_clear_house;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;


    /**
     * Created in initData around retailStoreList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private AllocationOutstoreAdapter listAdapter;
    /**
     * The page requested next. It is 1 after any reset and is raised only by load-more.
     */
    private int pageNo = 1;
    /**
     * Set from each successful response. It caps load-more.
     */
    private int totalPage = 1;
    /**
     * The single list shared with the adapter. Pages are appended to it rather than replaced.
     */
    private List<AllocationOutstoreBean.ArrBean> retailStoreList = new ArrayList<>();
    /**
     * Sent as the state filter. The tab handlers set it to "0", "2", "1" or "" for the all tab.
     */
    private String state = "0";
    /**
     * Null until a warehouse is chosen, and set to "" by the clear button. It is sent as-is with
     * each request.
     */
    private String moveinComWarehouseId;//入库仓库id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, since the fields below are only valid
        // once it has populated them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcation_outstore);
        ButterKnife.bind(this);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // For the customer and multi-customer correlation types, the title bar switches to black
        // text on white and the search button gets a different background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // Highlights the first tab to match the initial state "0".
        tv_0.setTextColor(changeColor);
        // initData installs the response listener before getDataList, so the first response is
        // handled.
        initData();
        getDataList();
    }

    private void initData() {
        // The start date defaults to the value from Mutils.getYm() with "-01" appended. The end
        // date starts empty.
        tv_date1.setText(Mutils.getYm() + "-01");

        listAdapter = new AllocationOutstoreAdapter(retailStoreList);
        listAdapter.setMall(isMall());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is disabled. Only load-more at the bottom triggers paging.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If pageNo is 3 and totalPage is 3, this only shows a toast and ends the load
                // animation. If pageNo is 2, it becomes 3 and that page is fetched and appended.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose state_ is "1" do not open the detail screen.
                if (retailStoreList.get(position).getState_().equals("1")) {
                    return;
                }
                Intent intent = new Intent(AllocationOutstoreActivity.this, AllcationOutstoreDetailActivity.class);
                intent.putExtra("comName", retailStoreList.get(position).getComName());
                intent.putExtra("date", retailStoreList.get(position).getDates());
                intent.putExtra("number", retailStoreList.get(position).getNumbers());
                intent.putExtra("houseName", retailStoreList.get(position).getWarehouseName());
                intent.putExtra("remainNum", retailStoreList.get(position).getRemainNum());
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("type", retailStoreList.get(position).getType());
                // Request code 3 is matched in onActivityResult to reload after the detail screen
                // returns result code 2.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * 获取数据
     */
    public void getDataList() {
        // Sends every current filter each time: page, state, warehouse id and both date labels'
        // text, including empty ones. The reply arrives in mOnResponseNetFinishListener.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("state", state);
        params.addBodyParameter("moveinComWarehouseId", moveinComWarehouseId);
        // This is sent as "1" on every request.
        params.addBodyParameter("beforeComwarehouseSign", "1");
        params.addBodyParameter("dates1", tv_date1.getText().toString());
        params.addBodyParameter("dates2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=getMoveOrderList", params);
    }


    @OnClick({R.id.ib_back, R.id.tv_house, R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_date1, R.id.tv_date2, R.id.btn_search, R.id.tv_all, R.id.iv_clear_house, R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                // A search restarts at page one and empties the list before fetching, so the new
                // results are not appended to the old ones.
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;

            case R.id.tv_house:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "仓库");
                intent.putExtra("ISNESTORE", true);
                // Request code 1 with result code 2 carries back the chosen warehouse's "Id" and
                // "Name".
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date1:
                //进入到时间选择界面
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(AllocationOutstoreActivity.this, tv_date1.getText().toString());
                // The picker writes the chosen date into the label. It does not refetch, so the
                // new date applies on the next search or tab change.
                dateTimePickDialogUtil.dateTimePicKDialog(tv_date1, null);
                break;
            case R.id.tv_date2:
                //进入到时间选择界面
                DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(AllocationOutstoreActivity.this, tv_date2.getText().toString());
                dateTimePickDialogUtil2.dateTimePicKDialog(tv_date2, null);
                break;

            // Each tab highlights itself, greys the other three, sets state and reloads from page
            // one.
            case R.id.tv_0:
                tv_0.setTextColor(changeColor);
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                state = "0";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_1:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(changeColor);
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                // The second tab sends state "2", not "1".
                state = "2";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_2:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                // The third tab sends state "1".
                state = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_all:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_2.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(changeColor);
                state = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.iv_clear_house:
                // Clearing the warehouse does not refetch. The empty id is sent with the next
                // request.
                moveinComWarehouseId = "";
                tv_house.setText("");
                iv_clear_house.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_date1:
                // Clears both the start and end dates.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Left empty. Clicks in this screen are handled by onViewClicked.
     */
    @Override
    public void onClick(View view) {

    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener
            = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            // Ends the load-more animation on any reply, whether or not it parses.
            mSmartRefreshLayout.finishLoadMore();
            try {
                AllocationOutstoreBean retailStoreOrderBean = ParseUtils.parseJson(result, AllocationOutstoreBean.class);
                // Only a state of "1" counts as success. Anything else shows the server's message
                // and leaves the list as it is.
                if (retailStoreOrderBean.getState().equals("1")) {
                    totalPage = retailStoreOrderBean.getTotalPage();
                    tv_totalCount.setText(retailStoreOrderBean.getSumNum());
                    List<AllocationOutstoreBean.ArrBean> retailStoreList1 = retailStoreOrderBean.getArr();
                    // The returned page is appended, so earlier pages stay visible.
                    AllocationOutstoreActivity.this.retailStoreList.addAll(retailStoreList1);
                    // An empty page is reported only on page one. An empty later page adds nothing
                    // silently.
                    if (pageNo == 1 && retailStoreList1.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(AllocationOutstoreActivity.this, retailStoreOrderBean.getMessage());
                }
            } catch (Exception e) {
                // Any parse or field error is treated as an expired login. The alertDialog check
                // stops repeated failures from opening the dialog again, and its OK button closes
                // all activities.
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
        public void onResponseFailure(String error, String url) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // Only a load-more request runs with pageNo above 1, so step back to retry that page.
            if (pageNo > 1) {
                pageNo--;
            }
            // The failure kind is recognised from the error text: a timeout, a refused connection,
            // or the raw message otherwise.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllocationOutstoreActivity.this, error);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 2 is required in both branches. Any other result, such as a cancelled
        // picker, changes nothing.
        if (requestCode == 1 && resultCode == 2) {
            String id = data.getStringExtra("Id");
            String name = data.getStringExtra("Name");
            moveinComWarehouseId = id;
            tv_house.setText(name);
            iv_clear_house.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {
            //刷新
            pageNo = 1;
            // Clearing before fetching page one replaces the list rather than appending to it, so
            // any change made on the detail screen shows up.
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
}
