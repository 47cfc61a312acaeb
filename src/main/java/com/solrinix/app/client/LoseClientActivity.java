/*
 * Shows a paged list of clients for one company and a date range, fetched from a server list
 * method chosen by the screen's title text. onCreate applies the intent's title, initData reads
 * the company and the preset range and wires the list and the response listener, and then
 * getDataList requests page pageNo. Each successful response appends to retailStoreList, the list
 * the adapter displays. Load-more advances pageNo up to totalPage, while search and range taps
 * clear the list and restart at page 1. A failed or rejected request steps pageNo back, so the
 * next load-more asks for the same page again.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.LoseClientAdapter;
import com.solrinix.app.client.bean.LoseClientBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类&功能说明：流失客户
 */
public class LoseClientActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comId)
    TextView tv_comId;
    @BindView(R.id.iv_clear_comId)
    ImageView iv_clear_comId;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.tv_type_1)
    TextView tv_type_1;//一个月
    @BindView(R.id.tv_type_3)
    TextView tv_type_3;//三个月
    @BindView(R.id.tv_type_6)
    TextView tv_type_6;//六个月
    @BindView(R.id.tv_type_0)
    TextView tv_type_0;//全部
    @BindView(R.id.tv_totalCount)
    TextView tv_totalCount;//总数
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)//刷新
    SmartRefreshLayout mSmartRefreshLayout;//刷新
    @BindView(R.id.view_line)
    View view_line;//没有数据时隐藏

    /**
     * This list is handed to the adapter by reference; responses append to it and resets clear it,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<LoseClientBean.ResultBean> retailStoreList = new ArrayList<>();
    private LoseClientAdapter loseClientAdapter;

    /**
     * Pages are 1-based; because pageNo and totalPage both start at 1, a load-more before any
     * response arrives is refused.
     */
    private int pageNo = 1;// 当前页数
    private int totalPage = 1;//总页数
    /**
     * Only the values "1", "3" and "0" preset the range in initData; any other value, including
     * null, leaves dateType at "1" and the colours as the layout sets them.
     */
    private String beforSign_400780;//传过来的参数 不同页面
    /**
     * This is sent as the comId body parameter, is overwritten from the intent in initData, and is
     * emptied by the clear icon.
     */
    private String comId = "";//公司ID
    private String dateType = "1";//查询类型  0 全部  1 一个月 3  3个月 6 6个月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_client);
        ButterKnife.bind(this);

        // The title must be set before initData, because both the adapter and getDataList read
        // tvTitle's text.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // initData must run first, since it sets comId and dateType and registers the response
        // listener that getDataList relies on.
        initData();
        getDataList();
    }

    private void initData() {
        beforSign_400780 = getIntent().getStringExtra("beforSign_400780");
        comId = getIntent().getStringExtra("comId");
        String comName = getIntent().getStringExtra("comName");
        tv_comId.setText(comName);

        // Each branch sets dateType and colours its own range button blue and the other three in
        // the base colour.
        if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("1")) {
            dateType = "1";
            tv_type_1.setTextColor(getResources().getColor(R.color.blue));
            tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
        } else if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("3")) {
            dateType = "3";
            tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_3.setTextColor(getResources().getColor(R.color.blue));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
        } else if (!TextUtils.isEmpty(beforSign_400780) && beforSign_400780.equals("0")) {
            dateType = "0";
            tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
            tv_type_0.setTextColor(getResources().getColor(R.color.blue));
        }

        // The adapter receives the title text as it is at this moment, which is the intent's title
        // if one was given.
        loseClientAdapter = new LoseClientAdapter(retailStoreList, tvTitle.getText().toString());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LoseClientActivity.this));
        mRecyclerView.setAdapter(loseClientAdapter);

        // This one listener handles the responses to every getDataList call.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        // Only load-more is enabled, so the Refreshing branch of endRefresh has nothing to finish.
        mSmartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新;
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageNo 3 no request is sent: a toast is shown
                // and the loading indicator ends after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo is advanced before the request, and both failure paths in the
                    // listener step it back.
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    // 按标题选择接口，请求当前页数据
    public void getDataList() {
        // The progress dialog is dismissed in both response callbacks.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", "" + pageNo); // 第几页
        params.addBodyParameter("comId", comId); // 公司id
        params.addBodyParameter("dateType", dateType); // 1、一月；3、三月；6、六月；0、全部
        // An exact match of the displayed title picks the server list method, so the same screen
        // serves three lists.
        String url = "";
        if (tvTitle.getText().toString().equals("流失客户")) {
            url = base_url + "/MobilePhoneAnalyseAction.do?method=listLoseClient";
        } else if (tvTitle.getText().toString().equals("活跃客户")) {
            url = base_url + "/MobilePhoneAnalyseAction.do?method=listHyClient";
        } else if (tvTitle.getText().toString().equals("新增客户")) {
            url = base_url + "/MobilePhoneAnalyseAction.do?method=listNewClient";
        }
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        // Only the alert dialog's OK id is handled here; it closes the dialog and finishes all
        // activities through activityManager.
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_comId, R.id.iv_clear_comId, R.id.btn_search, R.id.tv_type_1, R.id.tv_type_3, R.id.tv_type_6, R.id.tv_type_0})
    public void onViewClicked(View view) {
        // A single entry point for all eight bound click views, branching on the view id.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_comId:   //选择公司
                Intent intent = new Intent(LoseClientActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                // Request code 1 is the one that onActivityResult checks when the chosen company
                // comes back.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_clear_comId: //清空公司
                // Clearing the company only changes the filter; the list is not reloaded until a
                // search or a range tap.
                comId = "";
                tv_comId.setText("");
                iv_clear_comId.setVisibility(View.GONE);
                break;
            case R.id.btn_search:   //查询
                //点击查询时，清空数据，重新获取默认第一页数据
                pageNo=1;
                // The list is cleared before the request so the response appends to an empty list
                // and the page-1 empty check in the listener applies.
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.tv_type_1://一个月
                dateType = "1";
                //清空数据，重新获取默认第一页数据
                pageNo=1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();

                // The selected range is shown in blue and the other three in the base text colour.
                tv_type_1.setTextColor(getResources().getColor(R.color.blue));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_3: //三个月
                dateType = "3";
                //清空数据，重新获取默认第一页数据
                pageNo=1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();

                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.blue));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_6: //六个月
                dateType = "6";
                //清空数据，重新获取默认第一页数据
                pageNo=1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();

                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.blue));
                tv_type_0.setTextColor(getResources().getColor(R.color.text_color_base));
                break;
            case R.id.tv_type_0: //  全部
                dateType = "0";
                //清空数据，重新获取默认第一页数据
                pageNo=1;
                retailStoreList.clear();
                loseClientAdapter.notifyDataSetChanged();
                getDataList();

                tv_type_1.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_3.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_6.setTextColor(getResources().getColor(R.color.text_color_base));
                tv_type_0.setTextColor(getResources().getColor(R.color.blue));
                break;
            default:
                break;
        }
    }

    /**
     * Handles every response for this screen and updates the paging state, the count, the list and
     * the empty marker.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String tag) {
            // Returns early while the activity is finishing, so views are not touched and the
            // dialog and loading state are left alone.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            endRefresh();

            try {
                LoseClientBean loseClientBean = ParseUtils.parseJson(json, LoseClientBean.class);
                if (loseClientBean.getState().equals("1")) {

                    // totalPage is refreshed on every success and sets the upper limit for
                    // load-more.
                    totalPage = loseClientBean.getTotalPage();
                    tv_totalCount.setText(loseClientBean.getTotalCount());

                    List<LoseClientBean.ResultBean> result = loseClientBean.getResult();
                    // Results are appended rather than replaced, so loaded pages accumulate in the
                    // list.
                    retailStoreList.addAll(result);

                    // Only an empty first page counts as no data; an empty later page leaves the
                    // line visible.
                    if (pageNo == 1 && result.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                        view_line.setVisibility(View.INVISIBLE);
                    } else {
                        view_line.setVisibility(View.VISIBLE);
                    }

                    loseClientAdapter.notifyDataSetChanged();
                } else {
                    // For a non-"1" state the page is rolled back, for example from 2 to 1, so the
                    // next load-more requests page 2 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    ZCUtils.showMsg(LoseClientActivity.this, loseClientBean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or applying the response shows the session-timeout
                // dialog, and only when no alert dialog exists yet; its OK button finishes all
                // activities.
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
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // This uses the same rollback as a rejected response, so a failed page can be retried.
            if (pageNo > 1) {
                pageNo--;
            }
            // The error text is matched by substring, with the two timeout forms checked first;
            // any other text is shown unchanged.
            if (error.contains("timed out")) {
                ZCUtils.showMsg(LoseClientActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("TimeoutException")) {
                ZCUtils.showMsg(LoseClientActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(LoseClientActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(LoseClientActivity.this, error);
            }
        }
    };

    //关闭刷新
    public void endRefresh() {
        // Each finish call runs only when the layout exists and is in the matching state, so
        // calling this at any time is harmless.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the company picker, and result code 2 means a company was chosen;
        // any other result leaves the filter unchanged.
        if (requestCode == 1 && resultCode == 2) {//已经选择公司
            comId = data.getStringExtra("Id");
            tv_comId.setText(data.getStringExtra("Name"));
            // The clear icon appears only once a company has been selected.
            iv_clear_comId.setVisibility(View.VISIBLE);
        }
    }
}
