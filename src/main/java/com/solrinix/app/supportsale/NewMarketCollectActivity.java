/*
 * Shows a paged sales summary that can be grouped by one or two dimensions and narrowed by date
 * range, company, client and a compound condition window. onCreate builds the grouping popup,
 * views and listeners, then either uses dates passed in the Intent or asks the server for a
 * default date range before the first query. sendRequest starts a fresh query at page 1,
 * getDataFromNet posts every filter plus the current page through netUtil, and
 * mOnResponseNetFinishListener appends each page to marketCollects and records whether more pages
 * exist. Pulling up from the list end loads the next page; the grouping picked in the grid popup
 * becomes the type parameter.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.MarketCollectBean;
import com.solrinix.app.bean.SaleDataBean;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * ! 市场汇总
 */
@SuppressLint("ClickableViewAccessibility")
public class NewMarketCollectActivity extends BaseActivity {
    /**
     * Fields marked ViewInject are filled by ViewUtils.inject(this) in onCreate and stay null
     * until then; the two date text views also supply the dates1 and dates2 request values.
     */
    @ViewInject(R.id.tv_market_date_start)
    private TextView tvMarketDateStart;
    @ViewInject(R.id.tv_market_date_end)
    private TextView tvMarketDateEnd;
    @ViewInject(R.id.iv_clear)
    private ImageView mImageViewClear;
    @ViewInject(R.id.tv_selectCom)
    private TextView tvComSelect;
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivClearCom;
    @ViewInject(R.id.tv_selectClinet)
    private TextView tvClientSelect;
    @ViewInject(R.id.iv_search_clearClient)
    private ImageView ivClearClient;
    @ViewInject(R.id.tv_filter_fenlei1)
    private TextView tvMarketFilterFenlei;
    @ViewInject(R.id.tv_filter_query)
    private TextView tvMarketFilterQuery;
    @ViewInject(R.id.ll_market_filter)
    private LinearLayout mLlCondition;
    @ViewInject(R.id.ll_market_amount)
    private LinearLayout llAmount;
    /**
     * Set to PULL_FROM_END in initView, so only pulling up at the bottom fires mOnRefreshListener,
     * which is used for paging.
     */
    @ViewInject(R.id.lv_market_query)
    private PullToRefreshListView pMarketListview;
    @ViewInject(R.id.tv_marketcollect_amount)
    private TextView mTextViewAmount;
    @ViewInject(R.id.tv_marketcollect_money)
    private TextView mTextViewMoney;
    /**
     * Anchor under which the grouping popup drops down.
     */
    @ViewInject(R.id.view_market_collect)
    private View view;
    @ViewInject(R.id.ib_search_market_query)
    private Button ibMarketQuery;
    @ViewInject(R.id.ll_title)
    private LinearLayout llTitle;
    @ViewInject(R.id.tv_typeName)
    private TextView tvTypeName;
    /**
     * These popup views are not injected but found in initPopupWindowFilter, so that method must
     * run before initView sets the grid adapter and before setListerent attaches listeners.
     */
    private GridView mGridViewPopFilter;

    private LinearLayout mLinearLayoutPopFilter;
    private TextView mTextViewCancelFilter;//取消
    private TextView mTextViewConfirmFilter;//确定
    private PopupWindow popupWindowFilter;

    private View popContentViewFilter;

    /**
     * Created in initData; getDataFromNet reads its selected ids by condition name, and it is
     * cleared whenever the company changes or is cleared.
     */
    private CompoundConditionWindow mCompoundConditionWindow;

    private NewMarketColletPopFilterAdapter newMarketColletPopFilterAdapter;

    /**
     * Each entry is "label+key": the part before the plus is shown on tvMarketFilterFenlei and the
     * part after is sent as type. Grid positions index this array, e.g. position 6 gives label 规格
     * and key standard.
     */
    private String[] filterPopWindow = {"类型+type", "口寸+mouthSize", "区域+area", "品名+tag", "省份+province", "部门+comDepartment",
            "规格+standard", "地区+city", "职员+comPersonnel", "花纹+pattern", "县(市)+county", "客户+client", "销售经理+salesManager"};
    /**
     * comId starts as "" so comId.equals(id) in onActivityResult cannot throw; clientId starts
     * null and only becomes "" once the client is cleared or the company changes.
     */
    private String comId = "";//公司id
    private String clientId; //客户Id
    private String saleQueryDataUrl;   //获取配置时间
    private String collectSellInfoUrl;//销售信息地址
    /**
     * Starts as the key of entry 0, matching the entry preselected when the popup first opens; two
     * chosen keys are joined with a comma.
     */
    private String type = "type";//排序类型
    /**
     * Reset to 0 by sendRequest, incremented before each request so the first request asks for
     * page 1, and decremented on failure so the next pull asks for the same page again.
     */
    private int pagerNo;  //页数
    /**
     * Written only by the response listener from totalPage versus pageNo; the refresh listener
     * reads it to decide whether to fetch another page.
     */
    private boolean SaleHasMoreData = false;  //判断下拉刷新
    private List<MarketCollectBean.MarketCollectDetail> marketCollects;//数据集合
    private NewMarketCollectAdapter newCollectAdapter;//数据适配器

    private String from;
    /**
     * Up to two chosen grid positions, -1 meaning empty; slot 0 holds the older choice and slot 1
     * the newer.
     */
    private int[] selectPositions = {-1, -1};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, otherwise the annotated views cannot be
        // found.
        initContentView(R.layout.new_activity_market_collect);
        ViewUtils.inject(this);

        initPopupWindowFilter();
        initView();
        String data1 = getIntent().getStringExtra("date1");
        String data2 = getIntent().getStringExtra("date2");
        // from must be read before initData, which checks it to preselect the grouping.
        from = getIntent().getStringExtra("from");
        initData();
        setListerent();
        //  传入的日期不为空
        if (!TextUtils.isEmpty(data1) && !TextUtils.isEmpty(data2)) {
            // With both dates supplied, the server default range is skipped and the query runs at
            // once.
            tvMarketDateStart.setText(data1);
            tvMarketDateEnd.setText(data2);
            sendRequest();
        } else {
            // judgeNetWork sets isConnected; when offline nothing is loaded, and the progress
            // dialog shown here is dismissed in both getDefaultTime callbacks.
            judgeNetWork();
            if (isConnected) {
                myProgressDialog.show();
                getDefaultTime();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the company picker and 2 the client picker, both started from onClick;
        // only result code 2 is handled.
        if (requestCode == 1 && resultCode == 2) {
            //公司
            String id = data.getStringExtra("Id");
            // Picking the same company again changes nothing; a new company clears the compound
            // conditions and the client, since the client picker is scoped by comId.
            if (!comId.equals(id)) {
                comId = id;
                tvComSelect.setText(data.getStringExtra("Name"));
                ivClearCom.setVisibility(View.VISIBLE);
                mCompoundConditionWindow.clear();
                clientId = "";
                tvClientSelect.setText("");
                ivClearClient.setVisibility(View.GONE);
            }

        } else if (requestCode == 2 && resultCode == 2) {
            //客户
            clientId = data.getStringExtra("Id");
            tvClientSelect.setText(data.getStringExtra("Name"));
            ivClearClient.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mRadioGroup.setVisibility(View.GONE);
        pMarketListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // The same list instance is shared with the adapter; sendRequest clears it and each
        // successful page is appended with addAll, so it must never be replaced.
        marketCollects = new ArrayList<>();
        newCollectAdapter = new NewMarketCollectAdapter(marketCollects, this);
        pMarketListview.setAdapter(newCollectAdapter);

        newMarketColletPopFilterAdapter = new NewMarketColletPopFilterAdapter(this, filterPopWindow);
        mGridViewPopFilter.setAdapter(newMarketColletPopFilterAdapter);
    }

    /**
     * 获取配置url，设置查询条件
     */
    private void initData() {
        //获取配置URL
        saleQueryDataUrl = base_url + "/CheckOutCycleAction.do?method=getCycleInfo";
        //销售信息的URL
        collectSellInfoUrl = base_url + "/MobilePhoneSellCollectAction.do?method=getSellInfo1";

        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(
                new String[]{"部门(1)", "职员(1)", "职员(客户)"
                        , "仓库", "货位", "批次", "类型", "品牌(5)"
                        , "规格", "花纹", "口寸(3)", "出库类型", "生产厂商"});
        // Gives the 出库类型 condition a starting value of "1", which getDataFromNet later sends with
        // a trailing underscore.
        mCompoundConditionWindow.setDefaultCondition("出库类型", new String[]{"1"});
        mCompoundConditionWindow.showSearchTie(true);

        // Opening from home preselects positions 6 and 9, so the label becomes 规格+花纹 and type
        // becomes "standard,pattern", and the grid highlights both.
        if (!TextUtils.isEmpty(from) && from.equals("home")) {
            selectPositions[0] = 6;
            selectPositions[1] = 9;
            tvMarketFilterFenlei.setText(filterPopWindow[selectPositions[0]].split("\\+")[0] + "+" + filterPopWindow[selectPositions[1]].split("\\+")[0]);
            type = filterPopWindow[selectPositions[0]].split("\\+")[1] + "," + filterPopWindow[selectPositions[1]].split("\\+")[1];
            newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);


        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListerent() {
        // Every view here routes to this activity's onClick, which dispatches by view id.
        tvComSelect.setOnClickListener(this);
        ivClearCom.setOnClickListener(this);
        tvClientSelect.setOnClickListener(this);
        ivClearClient.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        tvMarketFilterQuery.setOnClickListener(this);
        tvMarketFilterFenlei.setOnClickListener(this);
        tvMarketDateEnd.setOnClickListener(this);
        tvMarketDateStart.setOnClickListener(this);
        mTextViewCancelFilter.setOnClickListener(this);
        mTextViewConfirmFilter.setOnClickListener(this);
        ibMarketQuery.setOnClickListener(this);
        mGridViewPopFilter.setOnItemClickListener(mOnItemClickListener);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        pMarketListview.setOnRefreshListener(mOnRefreshListener);
        // Responses to getDataFromNet arrive in mOnResponseNetFinishListener through this
        // registration.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void sendRequest() {
        // Does nothing when offline; otherwise hides the totals row, empties the list and sets
        // pagerNo to 0 so the next request is page 1.
        judgeNetWork();
        if (isConnected) {
            llAmount.setVisibility(View.GONE);
            marketCollects.clear();
            newCollectAdapter.notifyDataSetChanged();
            pagerNo = 0;
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    private void initPopupWindowFilter() {
        // The popup and its views are built only once; the outer-layout click listener below is
        // attached on each call.
        if (popupWindowFilter == null) {
            popContentViewFilter = View.inflate(this, R.layout.pop_newmark_filter, null);
            mLinearLayoutPopFilter = (LinearLayout) popContentViewFilter.findViewById(R.id.ll_pop_reserver_query);
            mGridViewPopFilter = (GridView) popContentViewFilter.findViewById(R.id.gv_filter);
            mTextViewCancelFilter = (TextView) popContentViewFilter.findViewById(R.id.tv_cancel_filter);
            mTextViewConfirmFilter = (TextView) popContentViewFilter.findViewById(R.id.tv_confirm_filter);

            popupWindowFilter = new PopupWindow(this);
            popupWindowFilter.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowFilter.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowFilter.setContentView(popContentViewFilter);
            // Outside-touchable, focusable and a transparent background together let a tap outside
            // close the popup, which then fires the dismiss listener.
            popupWindowFilter.setOutsideTouchable(true);
            popupWindowFilter.setFocusable(true);
            popupWindowFilter.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindowFilter.setBackgroundDrawable(dw);
            //添加pop窗口关闭事件
            popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window opacity whenever the popup closes, by any path.
                    backgroundAlpha(1f);
                }
            });
        }
        // Tapping the popup's outer layout closes it like cancel, leaving selectPositions as they
        // are.
        mLinearLayoutPopFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowFilter.dismiss();
            }
        });

        backgroundAlpha(1f);
    }

    /**
     * 获取配置时间
     */
    public void getDefaultTime() {
        // Sends only tokenId; every outcome ends in sendRequest, so the list loads even without a
        // server default.
        OkHttpUtils.post().url(saleQueryDataUrl)
                .addParams("tokenId", tokenId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                // On failure the start date falls back to Mutils.getYm() followed by "-01" and the
                // end date keeps its current text.
                tvMarketDateStart.setText(Mutils.getYm() + "-01");
                sendRequest();
            }

            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    // A null parse result or a thrown exception uses the same start-date fallback
                    // as onError.
                    SaleDataBean saleData = ParseUtils.parseJson(response, SaleDataBean.class);
                    if (saleData != null) {
                        tvMarketDateStart.setText(saleData.getDates1());
                        tvMarketDateEnd.setText(saleData.getDates2());
                    } else {
                        tvMarketDateStart.setText(Mutils.getYm() + "-01");
                    }
                    sendRequest();
                } catch (Exception e) {
                    tvMarketDateStart.setText(Mutils.getYm() + "-01");
                    sendRequest();
                }

            }
        });
    }


    // 下拉刷新
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // With more pages the next one is fetched and appended; otherwise after 1000 ms a
            // toast says there is no more data and the pull indicator is reset.
            if (SaleHasMoreData) {
                getDataFromNet();
            } else {
                pMarketListview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        pMarketListview.onRefreshComplete();
                    }
                }, 1000);
            }

        }
    };

    /**
     * 筛选排序
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With two chosen, tapping the older drops it and shifts the newer into slot 0,
            // tapping the newer drops it, and tapping another drops the older, e.g. [2,5] tap 7
            // gives [5,7] and tap 2 gives [5,-1].
            if (selectPositions[0] != -1 && selectPositions[1] != -1) {
                if (selectPositions[0] == position) {
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = -1;
                } else if (selectPositions[1] == position) {
                    selectPositions[1] = -1;
                } else {
                    selectPositions[0] = selectPositions[1];
                    selectPositions[1] = position;
                }
            } else if (selectPositions[0] != -1) {
                if (selectPositions[1] == -1)
                    selectPositions[1] = position;
                else
                    selectPositions[0] = position;
            } else
                selectPositions[0] = position;
            // Selections take effect in the grid at once; cancel does not undo them, so they stay
            // until changed.
            newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
            newMarketColletPopFilterAdapter.notifyDataSetInvalidated();
        }
    };

    /**
     * 查询事件，监听到返回
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            sendRequest();
        }

        @Override
        public void onClear(View view) {
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onSearch(View view) {
        }
    };


    /**
     * 从网络获取数据
     */
    private void getDataFromNet() {
        // Incremented before building params so pageNo reflects the page being requested.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        // Each condition is read by name from the compound window and sent as its id string.
        params.addBodyParameter("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"));
        params.addBodyParameter("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"));
        params.addBodyParameter("comPersonnelIdsForClient", mCompoundConditionWindow.getConditionIds("职员(客户)"));
        params.addBodyParameter("comWarehouseId", mCompoundConditionWindow.getConditionIds("仓库"));
        params.addBodyParameter("comStorageId", mCompoundConditionWindow.getConditionIds("货位"));
        params.addBodyParameter("goodsBatchId", mCompoundConditionWindow.getConditionIds("批次"));
        params.addBodyParameter("typeId", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagId", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardId", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternId", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeId", mCompoundConditionWindow.getConditionIds("口寸"));
        params.addBodyParameter("factoryId", mCompoundConditionWindow.getConditionIds("生产厂商"));
        // An empty 出库类型 selection is sent as ""; otherwise its ids get a trailing underscore, e.g.
        // "1" becomes "1_".
        if (TextUtils.isEmpty(mCompoundConditionWindow.getConditionIds("出库类型")))
            params.addBodyParameter("outStoreMode", "");
        else
            params.addBodyParameter("outStoreMode", mCompoundConditionWindow.getConditionIds("出库类型") + "_");
        params.addBodyParameter("pageNo", pagerNo + "");
        // The date texts are sent as shown and may be "" after the clear icon was used.
        params.addBodyParameter("dates1", tvMarketDateStart.getText().toString());
        params.addBodyParameter("dates2", tvMarketDateEnd.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(collectSellInfoUrl, params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String tag) {
            myProgressDialog.dismiss();
            try {
                // State 0 shows the server's message and stops paging, 2 reports no data, 1
                // appends a page; any exception, including a null bean or an empty result list,
                // falls to the catch block.
                MarketCollectBean collectBean = ParseUtils.parseJson(response, MarketCollectBean.class);
                if (collectBean.getState() == 0) {
                    llAmount.setVisibility(View.GONE);
                    SaleHasMoreData = false;
                    ZCUtils.showMsg(NewMarketCollectActivity.this, collectBean.getMessage());
                    pMarketListview.onRefreshComplete();
                } else if (collectBean.getState() == 2) {
                    llAmount.setVisibility(View.GONE);
                    SaleHasMoreData = false;
                    ZCUtils.showMsg(NewMarketCollectActivity.this, "暂无数据");
                    newCollectAdapter.notifyDataSetChanged();
                    pMarketListview.onRefreshComplete();
                } else if (collectBean.getState() == 1) {
                    llAmount.setVisibility(View.VISIBLE);
                    mTextViewAmount.setText(collectBean.getSumNum());
                    mTextViewMoney.setText(collectBean.getSumtotal());
                    // Equal page numbers mean the last page, e.g. totalPage 3 and pageNo 3 stop
                    // paging, while pageNo 2 allows one more pull.
                    if (collectBean.getTotalPage() == collectBean.getPageNo()) {
                        SaleHasMoreData = false;
                    } else {
                        SaleHasMoreData = true;
                    }

                    // The first row of each page picks the layout: a non-empty Name1 hides the
                    // title row and sets adapter tag 2, otherwise the title shows that row's Name2
                    // and tag 1 is set.
                    if (!TextUtils.isEmpty((collectBean.getResult().get(0).getName1()))) {
                        llTitle.setVisibility(View.GONE);
                        newCollectAdapter.setTag(2);
                    } else {
                        llTitle.setVisibility(View.VISIBLE);
                        tvTypeName.setText(collectBean.getResult().get(0).getName2());
                        newCollectAdapter.setTag(1);
                    }

                    marketCollects.addAll(collectBean.getResult());
                    newCollectAdapter.notifyDataSetChanged();
                    pMarketListview.onRefreshComplete();
                }
            } catch (Exception e) {
                // The alertDialog null check means the login-timeout dialog is built only once;
                // its OK button closes every activity through activityManager.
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
        public void onResponseFailure(String exception, String tag) {
            myProgressDialog.dismiss();
            pMarketListview.onRefreshComplete();
            // Undoes the increment from getDataFromNet so the failed page is requested again on
            // the next pull.
            pagerNo--;
            // The message is chosen by substring of the exception text: timeouts and refused
            // connections get fixed messages, anything else is shown raw.
            if (exception.contains("timed out") || exception.contains("TimeoutException")) {
                ZCUtils.showMsg(NewMarketCollectActivity.this, "连接超时，请稍候重试！");
            } else if (exception.contains("refused")) {
                ZCUtils.showMsg(NewMarketCollectActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(NewMarketCollectActivity.this, exception);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // ZCUtils.isFastClick drops repeated taps in quick succession before any case runs.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ib_baseactivity_back:
                NewMarketCollectActivity.this.finish();
                break;
            case R.id.tv_filter_fenlei1:
                // Opening with nothing chosen preselects entry 0, matching the default type key,
                // so confirm always finds slot 0 set.
                if (!popupWindowFilter.isShowing()) {
                    popupWindowFilter.showAsDropDown(view, 0, 0);
                    if (selectPositions[0] == -1 && selectPositions[1] == -1) {
                        selectPositions[0] = 0;
                        newMarketColletPopFilterAdapter.setSelectedPosition(selectPositions);
                    }

                }
                break;
            case R.id.tv_filter_query:
                mCompoundConditionWindow.show(mLlCondition, 0, 5);
                break;
            case R.id.tv_cancel_filter:
                popupWindowFilter.dismiss();
                break;
            case R.id.tv_confirm_filter:
                popupWindowFilter.dismiss();
                // Two distinct positions join labels with a plus and keys with a comma; equal
                // positions or an empty slot 1 use slot 0 alone, e.g. [6,9] gives 规格+花纹 and
                // "standard,pattern".
                if (selectPositions[1] != -1) {
                    if (selectPositions[0] == selectPositions[1]) {
                        tvMarketFilterFenlei.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                    } else {
                        tvMarketFilterFenlei.setText(filterPopWindow[selectPositions[0]].split("\\+")[0] + "+"
                                + filterPopWindow[selectPositions[1]].split("\\+")[0]);
                        type = filterPopWindow[selectPositions[0]].split("\\+")[1] + "," + filterPopWindow[selectPositions[1]].split("\\+")[1];
                    }
                } else {
                    tvMarketFilterFenlei.setText(filterPopWindow[selectPositions[0]].split("\\+")[0]);
                    type = filterPopWindow[selectPositions[0]].split("\\+")[1];
                }
                // Any confirmed grouping, even an unchanged one, restarts the query from page 1.
                sendRequest();
                break;
            case R.id.ib_search_market_query:
                sendRequest();
                break;
            case R.id.tv_selectCom:
                // Result arrives in onActivityResult under request code 1.
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_search_clear:
                // Clearing the company resets comId and the compound conditions but leaves the
                // chosen client as it is.
                tvComSelect.setText("");
                comId = "";
                mCompoundConditionWindow.clear();
                ivClearCom.setVisibility(View.GONE);
                break;
            case R.id.tv_selectClinet:
                Intent clinet = new Intent(this, ClientInfoQueryActivity.class);
                // The client picker receives the current comId, which may be "" when no company is
                // chosen; its result returns under request code 2.
                clinet.putExtra("comId", comId);
                clinet.putExtra("TITLE", "销售明细");
                clinet.putExtra("QUERYACTIVITY", true);
                clinet.putExtra("QUERYTITLE", "客户");
                startActivityForResult(clinet, 2);
                break;
            case R.id.iv_search_clearClient:
                tvClientSelect.setText("");
                clientId = "";
                ivClearClient.setVisibility(View.GONE);
                break;

            case R.id.iv_clear:
                // Both dates become "", and the next query sends them empty.
                mImageViewClear.setVisibility(View.GONE);
                tvMarketDateStart.setText("");
                tvMarketDateEnd.setText("");
                break;
            case R.id.tv_market_date_start:
                // The picker opens at the current text and is given the text view and the clear
                // icon to update.
                new DateTimePickDialogUtil(this, tvMarketDateStart.getText().toString()).dateTimePicKDialog(tvMarketDateStart, mImageViewClear);
                break;
            case R.id.tv_market_date_end:
                new DateTimePickDialogUtil(this, tvMarketDateEnd.getText().toString()).dateTimePicKDialog(tvMarketDateEnd, mImageViewClear);
                break;
        }
    }
}
