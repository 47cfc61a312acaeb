/*
 * Shows client totals level by level in one pull-to-refresh list: provinces first, then the cities
 * of a tapped province, then the counties of a tapped city. The inherited condition field records
 * which level the last request was for. pageNo, hasMoreData and the two ids carry paging state
 * between the request methods, the refresh listener and the network callback. Every request goes
 * through the inherited netUtil, whose single finish listener parses the reply, decides whether
 * more pages exist and appends rows. A drill-down tap clears the rows and resets paging before
 * fetching the next level.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ClientInfoTotalAdapter;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

public class ClientInfoTotalActivity extends BaseActivity {

    private ImageButton mIbBack;
    private PullToRefreshListView mLvClientInfo;
    private TextView mTvInfo;
    private ClientInfoTotalAdapter mClientInfoTotalAdapter;
    /**
     * This is set only from a successful reply; a pull at the list end fetches another page only
     * while it is true.
     */
    private boolean hasMoreData = false;
    /**
     * This holds the last page requested; each get method increments it before sending, so
     * starting from 0 the first request asks for page 1.
     */
    private int pageNo = 0;
    /**
     * These hold the ids of the tapped province and city, which are sent as filters for the city
     * and county requests.
     */
    private String mProvinceId = "";
    private String mCityId = "";

    private static final int TYPE_PROVCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_COUNTY = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info_total);
        initView();
        initData();
        setListener();
        // The dialog shown here is dismissed by either network callback.
        myProgressDialog.show();
        getProince();
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvInfo = (TextView) findViewById(R.id.tvInfo);

        mLvClientInfo = (PullToRefreshListView) findViewById(R.id.lv_clientinfo_query);
    }

    private void initData() {
        // Because pulling works only from the end, every refresh means loading a further page,
        // never reloading from the top.
        mLvClientInfo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mClientInfoTotalAdapter = new ClientInfoTotalAdapter(this);
        mLvClientInfo.setAdapter(mClientInfoTotalAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mLvClientInfo.setOnRefreshListener(mOnRefreshListener);

        // 点击省份进入城市列表，点击城市进入区县列表
        mClientInfoTotalAdapter.setOnItemClickListener(new ClientInfoTotalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps at county level match neither branch and change nothing. Province names are
                // appended to the breadcrumb directly, while city names get a > separator.
                if (condition == TYPE_PROVCE) {
                    mTvInfo.setText(mTvInfo.getText().toString() + mClientInfoTotalAdapter.getItem(position).getName());
                    mProvinceId = mClientInfoTotalAdapter.getItem(position).getId();
                    mClientInfoTotalAdapter.clear();
                    myProgressDialog.show();
                    // Clearing the rows and zeroing pageNo before the fetch makes the new level
                    // start at page 1 instead of continuing the previous level's count.
                    pageNo = 0;
                    getCity();
                } else if (condition == TYPE_CITY) {
                    mTvInfo.setText(mTvInfo.getText().toString() + ">" + mClientInfoTotalAdapter.getItem(position).getName());
                    mCityId = mClientInfoTotalAdapter.getItem(position).getId();
                    mClientInfoTotalAdapter.clear();
                    myProgressDialog.show();
                    pageNo = 0;
                    getCounty();
                }
            }
        });
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getProince() {
        // The level is set before sending, so the reply and later pulls are handled as belonging
        // to this level.
        condition = TYPE_PROVCE;
        pageNo++;
        String url = base_url + "/MobilePhoneAction.do?method=getProvinceClientSum";
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);

        netUtil.getNetGetRequest(url, params);
    }

    private void getCity() {
        condition = TYPE_CITY;
        pageNo++;
        String url = base_url + "/MobilePhoneAction.do?method=getCityClientSum";
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("provinceId", mProvinceId);

        netUtil.getNetGetRequest(url, params);
    }

    private void getCounty() {
        condition = TYPE_COUNTY;
        pageNo++;
        String url = base_url + "/MobilePhoneAction.do?method=getCountyClientSum";
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("cityId", mCityId);

        netUtil.getNetGetRequest(url, params);
    }

    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // The value of condition picks whose next page to load; any value other than city or
            // county falls back to provinces.
            if (hasMoreData) {
                // 加载当前层级的下一页
                if (condition == TYPE_CITY) {
                    getCity();
                } else if (condition == TYPE_COUNTY) {
                    getCounty();
                } else {
                    getProince();
                }
            } else {
                // With no more pages, the refresh state is still ended and a no more data message
                // shown, after a 1000 ms delay.
                mLvClientInfo.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mLvClientInfo.onRefreshComplete();
                        ZCUtils.showMsg(ClientInfoTotalActivity.this, "无更多数据");
                    }
                }, 1000);
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            default:
                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String requestMap) {
            myProgressDialog.dismiss();
            FilterConditionBackBean filterConditionBackBean = ParseUtils.parseJson(result, FilterConditionBackBean.class);
            // A state of 1 marks a usable reply; any other state shows the server message and adds
            // no rows.
            if (filterConditionBackBean.getState() == 1) {
                // A totalPage of 0 means no rows at all, and a reply whose pageNo equals totalPage
                // is the last page: page 3 of 3 stops paging, while page 2 of 3 allows another
                // pull.
                if (filterConditionBackBean.getTotalPage() == 0) {
                    ZCUtils.showMsg(ClientInfoTotalActivity.this, "暂无数据");
                    hasMoreData = false;
                } else if (filterConditionBackBean.getTotalPage() == filterConditionBackBean.getPageNo()) {
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                }
                // Rows are appended rather than replaced, so successive pages build one list until
                // a tap clears it.
                mClientInfoTotalAdapter.addDataList(filterConditionBackBean.getResult());
                mLvClientInfo.onRefreshComplete();
            } else {
                ZCUtils.showMsg(ClientInfoTotalActivity.this, filterConditionBackBean.getMessage());
                mLvClientInfo.onRefreshComplete();
            }
        }

        @Override
        public void onResponseFailure(String result, String requestMap) {
            myProgressDialog.dismiss();
            mLvClientInfo.onRefreshComplete();
            // This undoes the increment made before the failed request, so the next pull asks for
            // the same page again.
            pageNo--;
            // The failure text is matched by substring to choose a timeout or connection refused
            // message; any other text is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientInfoTotalActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientInfoTotalActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientInfoTotalActivity.this, result);
            }
        }
    };
}
