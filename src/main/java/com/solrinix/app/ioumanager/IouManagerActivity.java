/*
 * Shows a paged, filterable list of client debt records and opens a signing page for records that
 * support one. onCreate binds the views, sets up the list, the status popup and the load-more
 * handler, then requests page 1. Three requests share one network listener: getDataList, getStatus
 * and getDetail each set condition before sending. The listener branches on condition to append
 * list rows, fill the status popup or open AgentWebActivity with the returned URL. Filters come
 * from two date fields and two status fields whose text is sent as request parameters. Picking a
 * status or pressing search resets to page 1 and clears the list. The status choices are fetched
 * only when a status popup is first built.
 */
package com.solrinix.app.ioumanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PopItemAdapter;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IouManagerActivity extends BaseActivity {

    /**
     * These are the request kinds stored in condition, so that the shared response listener knows
     * how to parse the reply. GET_DETAIL is also the request code for the detail screen.
     */
    private final static int GET_DATA           = 1;
    private final static int GET_STATUS         = 2;
    private final static int GET_DETAIL         = 3;

    @BindView(R.id.ib_back) ImageButton    ibBack;
    @BindView(R.id.tv_title) TextView      tvTitle;
    @BindView(R.id.tv_date1) TextView tv_date1;
    @BindView(R.id.tv_date2) TextView tv_date2;
    @BindView(R.id.iv_clear_date1) ImageView iv_clear_date1;
    @BindView(R.id.tv_iouStatus) TextView tv_iouStatus;
    @BindView(R.id.tv_finishStatus) TextView tv_finishStatus;
    @BindView(R.id.btn_search) Button      btn_search;
    @BindView(R.id.sSmartRefreshLayout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.ll_shaixuan) LinearLayout ll_shaixuan;
    /**
     * Holds the status option lists from the server. It stays null until the first getStatus
     * reply, and that null is what makes initPopuDatas request them.
     */
    private IouStatusBean       iouStatusBean;

    private IouManagerAdapter listAdapter;

    /**
     * pageNo is the page last requested and totalPage is the count from the latest list reply.
     * Load more stops once pageNo reaches totalPage.
     */
    private int pageNo         = 1;
    private int totalPage      = 1;

    /**
     * Holds the rows shown by listAdapter. Each list reply is appended here, so a fresh search
     * must clear it first.
     */
    private List<IouManagerBean.DataBean> retailStoreList=new ArrayList<>();
    private PopItemAdapter popItemAdapter;
    private PopupWindow popupRvWindow;
    /**
     * Records which status field the popup edits. The value 1 means tv_iouStatus, and any other
     * value means tv_finishStatus.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iou_manager);
        ButterKnife.bind(this);
        // The title keeps the layout's text when the menuTitle extra is missing or empty.
        String menuTitle=getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)){
            tvTitle.setText(menuTitle);
        }
        // initData must run before getDataList, because it registers the response listener on
        // netUtil and attaches the adapter that shows the results.
        initData();
        getDataList();

    }

    private void initData() {
        initpopupRvWindow();
        // The start date begins as the value of Mutils.getYm() with -01 appended, while the end
        // date keeps the layout's text.
        tv_date1.setText(Mutils.getYm()+"-01");
        listAdapter=new IouManagerAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Every reply from netUtil, for each of the three requests, is delivered to
        // mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // 初始化刷新控件
        mSmartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新功能

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, a load more at pageNo 2 moves to page 3 and fetches.
                // A further pull sees 3 >= 3, shows the toast and ends the spinner after 500 ms
                // without a request.
                if (pageNo >=totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                    return;
                }
                pageNo += 1;
                getDataList();
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose qysSign is exactly "1" react to taps. Rows with any other value,
                // including null or empty, do nothing.
                String qysSign = retailStoreList.get(position).getQysSign();
                if (!TextUtils.isEmpty(qysSign)&&qysSign.equals("1")){
                    getDetail(retailStoreList.get(position).getId());
                }

            }
        });

    }

    public void getDataList() {
        myProgressDialog.show();
        // condition is set before sending, so the listener parses the reply according to the most
        // recently started request.
        condition=GET_DATA;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("pageNo",pageNo+"");
        requestParams.addBodyParameter("date1",tv_date1.getText().toString());
        requestParams.addBodyParameter("date2",tv_date2.getText().toString());
        // A status field showing "全部" is sent as an empty string after the replace, and any other
        // status text is sent as it is.
        requestParams.addBodyParameter("qysStateStr",tv_iouStatus.getText().toString().replace("全部",""));
        requestParams.addBodyParameter("repayStateStr",tv_finishStatus.getText().toString().replace("全部",""));

        netUtil.getNetGetRequest(base_url+"/ComClientDebtAction.do?method=listClientDebt",requestParams);
    }

    public void getStatus() {
        myProgressDialog.show();
        condition=GET_STATUS;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        netUtil.getNetGetRequest(base_url+"/ComClientDebtAction.do?method=getDebtState",requestParams);
    }
    public void getDetail(String id) {
        myProgressDialog.show();
        condition=GET_DETAIL;
        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("id",id);
        netUtil.getNetGetRequest(base_url+"/ComClientDebtAction.do?method=getQysUrl",requestParams);
    }


    @SuppressLint("HandlerLeak")
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener=new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result,String url) {

            // The progress dialog and the load-more spinner are closed before parsing, so they end
            // even when parsing throws.
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            try {
                if (condition==GET_DATA){
                    IouManagerBean iouManagerBean= ParseUtils.parseJson(result,IouManagerBean.class);
                    // Rows are appended rather than replaced. Paging relies on this, and searches
                    // clear the list before they send.
                    if (iouManagerBean.getState().equals("1")){
                        totalPage = iouManagerBean.getTotalPage();
                        List<IouManagerBean.DataBean> datas =iouManagerBean.getData();
                        retailStoreList.addAll(datas);
                        // The empty-result toast appears only for page 1; an empty later page just
                        // adds nothing.
                        if (pageNo == 1 && datas.size() == 0) {
                            ToastUtil.showShortToast( "没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    }else {
                        ZCUtils.showMsg(IouManagerActivity.this,iouManagerBean.getMessage());
                    }
                } else if (condition==GET_STATUS){
                    iouStatusBean = ParseUtils.parseJson(result, IouStatusBean.class);
                    // Running initPopuDatas again once the lists arrive fills the popup that was
                    // opened while they were missing, using the current type.
                    initPopuDatas();

                }else if (condition==GET_DETAIL){
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.getString("state").equals("1")){
                        String url2=jsonObject.getString("qysUrl");
                        Intent intent=new Intent(IouManagerActivity.this, AgentWebActivity.class);
                        intent.putExtra("url",url2);
                        intent.putExtra("title","欠条详情");
                        // The detail page opens with the returned qysUrl and a fixed title, with
                        // GET_DETAIL as the request code.
                        startActivityForResult(intent,GET_DETAIL);
                    }else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply, such as a null bean or a
                // missing state key, is reported as a login timeout. The dialog is only set up
                // while alertDialog is null, and its OK button calls
                // activityManager.finishAllActivity.
                if (alertDialog==null){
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
        public void onResponseFailure(String result,String url) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mSmartRefreshLayout.finishLoadMore();
            // A failed load more undoes its page increment, so the next pull retries the same
            // page; for example, page 3 failing returns pageNo to 2. Page 1 is never decremented.
            if (condition==GET_DATA && pageNo>1){
                pageNo -= 1;
            }
            // The failure text is matched for timeout and refused-connection wording to pick a
            // specific message, and any other text is shown raw.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(IouManagerActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(IouManagerActivity.this, "检查服务器是否开启");
            }else {
                ZCUtils.showMsg(IouManagerActivity.this, result);
            }
        }
    };


    @OnClick({R.id.ib_back, R.id.tv_iouStatus,R.id.tv_finishStatus, R.id.btn_search,R.id.tv_date1,R.id.tv_date2,
            R.id.iv_clear_date1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_date1:
                new DateTimePickDialogUtil(this,tv_date1.getText().toString()).dateTimePicKDialog(tv_date1,null);
                break;
            case R.id.tv_date2:
                new DateTimePickDialogUtil(this,tv_date2.getText().toString()).dateTimePicKDialog(tv_date2,null);
                break;
            case R.id.iv_clear_date1:
                // The clear icon empties both dates, but no request is sent until the next search
                // or status choice.
                tv_date1.setText("");
                tv_date2.setText("");
                break;
            case R.id.tv_iouStatus:
                // type is set before initPopuDatas runs, because it decides which status list
                // fills the popup and which field the chosen item is written to.
                type=1;
                initPopuDatas();
                // The popup is shown under the filter row even while the status lists are still
                // being fetched. It stays empty until their reply refills it.
                if (!popupRvWindow.isShowing()){
                    PopWindowUtil.showAsDropDown(popupRvWindow,ll_shaixuan,0,0);
                }
                break;
            case R.id.tv_finishStatus:
                type=2;
                initPopuDatas();
                if (!popupRvWindow.isShowing()){
                    PopWindowUtil.showAsDropDown(popupRvWindow,ll_shaixuan,0,0);
                }
                break;
            case R.id.btn_search:
                // Search restarts at page 1 and empties the list first, because the list reply
                // appends rows.
                pageNo=1;
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    private void initpopupRvWindow() {
        // The popup is built only once. Later calls keep the existing popup and adapter, so
        // popItemAdapter stays bound to popDatas.
        if (popupRvWindow == null) {
            @SuppressLint("InflateParams") View convertView = View.inflate(this, R.layout.popup_rv, null);
            RecyclerView popRecycler =  convertView.findViewById(R.id.pop_recycler);
            LinearLayout popBottom =  convertView.findViewById(R.id.pop_bottom);
            //设置LayoutManager
            popRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            // The adapter shares the popDatas list, so initPopuDatas changes the list's contents
            // in place rather than replacing it.
            popItemAdapter=new PopItemAdapter(popDatas);
            popItemAdapter.setMall(isMall());
            popItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A choice writes the tapped name into the field chosen by type and marks it
                    // selected. It then reloads the list from page 1 with the new filter and
                    // closes the popup.
                    if (type==1){
                        tv_iouStatus.setText(popDatas.get(position).getName());
                    }else if (type ==2){
                        tv_finishStatus.setText(popDatas.get(position).getName());
                    }
                    popItemAdapter.setCurrentSelected(position);
                    pageNo=1;
                    retailStoreList.clear();
                    listAdapter.notifyDataSetChanged();
                    getDataList();
                    popupRvWindow.dismiss();
                }
            });
            popRecycler.setAdapter(popItemAdapter);
            // Tapping the bottom area of the full-screen popup closes it without changing any
            // filter.
            popBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupRvWindow.dismiss();
                }
            });
            popupRvWindow = new PopupWindow(this);
            popupRvWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupRvWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupRvWindow.setContentView(convertView);
            //使其聚集
            popupRvWindow.setOutsideTouchable(true);
            popupRvWindow.setFocusable(true);
            //透明背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupRvWindow.setBackgroundDrawable(dw);
        }
    }

    private List<PopuItemBean> popDatas=new ArrayList<>();

    /**
     * Rebuilds popDatas for the current type: each server status in order, then a trailing "全部"
     * entry. The selection first points at that trailing entry, then moves to any status equal to
     * the field's text. Example: three statuses give indexes 0 to 2 plus "全部" at 3, so a field
     * reading "全部" or an unknown value leaves index 3 selected. When no status data exists yet,
     * the list stays empty and getStatus is requested instead.
     */
    private void initPopuDatas() {
        popDatas.clear();
        if (iouStatusBean==null){
            getStatus();
        }else {
            if (type==1){
                List<String> qysStateStrArr=iouStatusBean.getQysStateStrArr();
                popItemAdapter.setCurrentSelected(qysStateStrArr.size());
                for (int i=0;i<qysStateStrArr.size();i++){
                    if (qysStateStrArr.get(i).equals(tv_iouStatus.getText().toString())){
                        popItemAdapter.setCurrentSelected(i);
                    }
                    PopuItemBean popuItemBean=new PopuItemBean(qysStateStrArr.get(i),"");
                    popDatas.add(popuItemBean);
                }
                PopuItemBean popuItemBean=new PopuItemBean("全部","");
                popDatas.add(popuItemBean);
            }else {
                List<String> repayStateStrArr=iouStatusBean.getRepayStateStrArr();
                popItemAdapter.setCurrentSelected(repayStateStrArr.size());
                for (int i=0;i<repayStateStrArr.size();i++){
                    if (repayStateStrArr.get(i).equals(tv_finishStatus.getText().toString())){
                        popItemAdapter.setCurrentSelected(i);
                    }
                    PopuItemBean popuItemBean=new PopuItemBean(repayStateStrArr.get(i),"");
                    popDatas.add(popuItemBean);
                }
                PopuItemBean popuItemBean=new PopuItemBean("全部","");
                popDatas.add(popuItemBean);
            }
        }
        // The notify runs in both branches, so the popup also shows the cleared list while the
        // statuses are still loading.
        popItemAdapter.notifyDataSetChanged();
    }


}
