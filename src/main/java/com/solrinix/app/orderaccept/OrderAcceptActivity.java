/*
 * Shows a paged list of orders that can be filtered by company, client, order type, a date range
 * and a status tab. Every query goes through getDataList, which sends the current filter fields
 * and page number in a request on netUtil. The shared response listener appends each page to
 * retailStoreList, which is the same list the adapter displays, and updates the count and money
 * totals. Load-more raises pageNo one step at a time up to totalPage. Any filter change, and a
 * status change returned from the detail screen, resets pageNo to 1 and clears the list before
 * querying again.
 */
package com.solrinix.app.orderaccept;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAcceptActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_com)
    TextView tv_com;
    @BindView(R.id.iv_clear_com)
    ImageView iv_clear_com;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.iv_clear_date1)
    ImageView iv_clear_date1;
    @BindView(R.id.tv_client)
    TextView tv_client;
    @BindView(R.id.iv_clear_client)
    ImageView iv_clear_client;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.iv_clear_from)
    ImageView iv_clear_from;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * pageNo is the 1-based page last requested. totalPage starts at 1 and is replaced by the
     * server's value after each successful response.
     */
    private int pageNo = 1;
    private int totalPage=1;
    /**
     * These filter ids stay null until a picker sets them and are set to "" when cleared; either
     * value is sent as-is in the request.
     */
    private String comId;
    private String clientId;
    private String orderType;
    private OrderAcceptAdapter listAdapter;
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;
    @BindView(R.id.tv_totalMoney)
    TextView tv_totalMoney;
    @BindView(R.id.ll_shaixuan)
    LinearLayout ll_shaixuan;
    /**
     * This list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the screen is refreshed.
     */
    private List<OrderAcceptBean.ResultBean> retailStoreList = new ArrayList<>();
    /**
     * The status filter is "0" or "1" from the tabs, or "" for all; it starts at "0", matching the
     * first tab.
     */
    private String endSign = "0";
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            // The progress dialog and the load-more spinner are both ended before parsing, so they
            // stop whether or not the response can be used.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                OrderAcceptBean listData = ParseUtils.parseJson(json,OrderAcceptBean.class);
                // Only state "1" counts as success; any other state shows the server's message and
                // leaves the list unchanged.
                if (listData.getState().equals("1")) {
                    totalPage = listData.getTotalPage();
                    tv_totalCount.setText(listData.getSumNum());
                    tv_totalMoney.setText(listData.getSumTotal());
                    List<OrderAcceptBean.ResultBean> dataList = listData.getResult();
                    // Pages accumulate: page 2 is appended after page 1. Anything that restarts at
                    // page 1 must clear the list first, or rows would repeat.
                    retailStoreList.addAll(dataList);
                    // The empty-result toast appears only for an empty first page; an empty later
                    // page adds nothing and stays silent.
                    if (pageNo == 1 && dataList.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(OrderAcceptActivity.this, listData.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the response leads to a login-timeout
                // dialog. The null check keeps a second failure from opening a second dialog.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming the dialog closes every activity tracked by
                            // activityManager.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }

        }

        @Override
        public void onResponseFailure(String message, String url) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // This undoes the increment made by load-more, so the next attempt asks for the same
            // page. For example, a request for page 3 that fails sets pageNo back to 2.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown unchanged.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(OrderAcceptActivity.this, "连接超时，请稍候重试！");
            } else {
                if (message.contains("refused")) {
                    ZCUtils.showMsg(OrderAcceptActivity.this, "检查服务器是否开启");
                } else {
                    ZCUtils.showMsg(OrderAcceptActivity.this,message);
                }
            }
        }
    };
    private PopItemAdapter popItemAdapter;
    private PopupWindow popupRvWindow;
    private List<PopuItemBean> popDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept);
        ButterKnife.bind(this);
        // An empty or missing menuTitle extra leaves the title set in the layout.
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // initData has to run first, because the first response needs the adapter and the
        // registered response listener.
        initData();
        getDataList();
    }



    private void initData() {
        // The popup items must exist before the popup's adapter is built over popDatas.
        initPopuDatas();
        initpopupRvWindow();
        // Only the start date gets a default value; the end date starts empty and is sent as "".
        tv_date1.setText(Mutils.getYm()+"-01");
        listAdapter = new OrderAcceptAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // The listener is set on the shared netUtil, so every response that reaches it is handled
        // as an order-list page.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is turned off; new pages are only loaded by scrolling to the end of the
        // list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, load-more fetches page 2 and then page 3; a further attempt
                // only shows the no-more-content toast.
                if (pageNo<totalPage) {
                    pageNo++;
                    getDataList();
                } else {
                    ToastUtil.showShortToast("没有更多内容了");
                    // The spinner is closed after a 500 ms delay, because no request is made and
                    // no response will close it.
                    mSmartRefreshLayout.finishLoadMore(500);
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(OrderAcceptActivity.this, OrderAcceptDetailActivity.class);
                // The position indexes retailStoreList directly, which holds because the adapter
                // displays this same list.
                intent.putExtra("id", retailStoreList.get(position).getId());
                intent.putExtra("endSign",retailStoreList.get(position).getEndSign());
                // Request code 3 lets onActivityResult reload the list when the detail screen
                // reports a change.
                startActivityForResult(intent,3);
            }
        });
    }
    /**
     * Builds the request from the current pageNo, filter fields and date texts, so every caller
     * sets those before calling. The result arrives in mOnResponseNetFinishListener.
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // The page number is sent as a string, for example "2".
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("orderType",orderType);
        params.addBodyParameter("endSign",endSign);
        // Both dates are read from their TextViews as displayed, so a cleared date is sent as "".
        params.addBodyParameter("date1", tv_date1.getText().toString());
        params.addBodyParameter("date2", tv_date2.getText().toString());
        netUtil.getNetGetRequest(base_url + "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQuery4Build", params);
    }

    /**
     * Each id listed here also has a listener attached by the generated view binder, and all of
     * them route into this switch.
     */
    @OnClick({R.id.ib_back, R.id.tv_com, R.id.iv_clear_com, R.id.tv_client, R.id.iv_clear_client, R.id.tv_from, R.id.iv_clear_from, R.id.tv_0, R.id.tv_1, R.id.tv_all,R.id.btn_search,R.id.tv_date1,R.id.tv_date2,R.id.iv_clear_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                // The picker opens at the date currently shown and writes the chosen date back
                // into the same TextView.
                new DateTimePickDialogUtil(OrderAcceptActivity.this,tv_date1.getText().toString()).dateTimePicKDialog(tv_date1,null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(OrderAcceptActivity.this,tv_date2.getText().toString()).dateTimePicKDialog(tv_date2,null);
                break;
            // One clear button empties both dates; no new query runs until search is tapped.
            case R.id.iv_clear_date1:
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_com:
                Intent comIntent = new Intent(OrderAcceptActivity.this, ClientInfoQueryActivity.class);
                comIntent.putExtra("QUERYTITLE","公司");
                // Request code 1 marks the picked result as a company in onActivityResult.
                comIntent.putExtra("ISNEWGETCOM", true);//是否是新的获取公司的方式
                comIntent.putExtra("QUERYACTIVITY",true);
                startActivityForResult(comIntent,1);
                break;
            case R.id.iv_clear_com:
                // Clearing a filter only changes local state; the list refreshes on the next
                // search, tab change or type pick.
                comId = "";
                tv_com.setText("");
                iv_clear_com.setVisibility(View.GONE);
                break;
            case R.id.tv_client:
                Intent clientIntent = new Intent(OrderAcceptActivity.this, ClientInfoQueryActivity.class);
                clientIntent.putExtra("QUERYACTIVITY", true);
                clientIntent.putExtra("QUERYTITLE","客户");
                // Request code 2 marks the picked result as a client.
                startActivityForResult(clientIntent,2);
                break;
            case R.id.iv_clear_client:
                clientId = "";
                tv_client.setText("");
                iv_clear_client.setVisibility(View.GONE);
                break;
            case R.id.tv_from:
                // The popup is anchored under ll_shaixuan and is shown only if it is not already
                // open.
                if (!popupRvWindow.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupRvWindow, ll_shaixuan, 0, 0);
                }
                break;
            case R.id.iv_clear_from:
                orderType = "";
                tv_from.setText("");
                iv_clear_from.setVisibility(View.GONE);
                break;
            // Each status tab highlights itself, resets the other two tabs' colors, sets endSign,
            // and then restarts the list from page 1.
            case R.id.tv_0:
                tv_0.setTextColor(changeColor);
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                endSign = "0";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_1:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(changeColor);
                tv_all.setTextColor(getResources().getColor(R.color.text_color_base));
                endSign = "1";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_all:
                tv_0.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_all.setTextColor(changeColor);
                endSign = "";
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            // Search restarts at page 1 with whatever company, client, type and date filters are
            // currently set.
            case R.id.btn_search:
                pageNo = 1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker screens use result code 2; the returned Id becomes the filter value and Name
        // is displayed.
        if (requestCode == 1 && resultCode == 2) {// 公司
            String Id = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");
            comId = Id;
            tv_com.setText(Name);
            iv_clear_com.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {// 客户
            String Id = data.getStringExtra("Id");
            String Name = data.getStringExtra("Name");
            clientId = Id;
            tv_client.setText(Name);
            iv_clear_client.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && resultCode == 2) {// 详情修改状态
            pageNo = 1;
            retailStoreList.clear();
            listAdapter.notifyDataSetChanged();
            getDataList();
        }
    }
    /**
     * Builds the order-type popup only once; later calls return early because popupRvWindow is
     * already set.
     */
    private void initpopupRvWindow() {
        if (popupRvWindow == null) {
            View view = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView pop_recycler = (RecyclerView)view.findViewById(R.id.pop_recycler);
            LinearLayout pop_bottom = (LinearLayout)view.findViewById(R.id.pop_bottom);
            // The options are laid out in a grid of three columns.
            pop_recycler.setLayoutManager(new GridLayoutManager(this,3));
            popItemAdapter = new PopItemAdapter(popDatas);
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    tv_from.setText(popDatas.get(position).getName());
                    // The picked option's value becomes orderType ("1", "0" or "") and its name is
                    // shown in tv_from.
                    orderType = popDatas.get(position).getValue();
                    iv_clear_from.setVisibility(View.VISIBLE);
                    // The picked option is marked as selected, and the list restarts from page 1
                    // before the popup closes.
                    popItemAdapter.setCurrentSelected(position);
                    pageNo = 1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            pop_recycler.setAdapter(popItemAdapter);
            // Tapping the bottom area of the popup closes it without changing the filter.
            pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupRvWindow.dismiss();
                }
            });
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(view);
            // Making the popup focusable and touchable outside, with the transparent background
            // set below, lets a tap outside the popup dismiss it.
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    /**
     * Popup positions map to these entries in insertion order, so the item-click handler depends
     * on this order. Adding items again would duplicate them.
     */
    private void initPopuDatas() {
        PopuItemBean item0 = new PopuItemBean("商城下单", "1");
        PopuItemBean item1 = new PopuItemBean("业务员下单", "0");
        PopuItemBean item2 = new PopuItemBean("全部","");
        popDatas.add(item0);
        popDatas.add(item1);
        popDatas.add(item2);
    }
}
