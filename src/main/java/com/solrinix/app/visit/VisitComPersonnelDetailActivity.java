/*
 * Paged list of one staff member's visits for a company and date range, all taken from intent
 * extras. It uses the shared netUtil, progress dialog, alert dialog, base_url and tokenId from
 * BaseActivity. onCreate sets up the adapter, turns off pull-to-refresh, wires load-more,
 * registers the response listener and asks for page 1; each good response adds rows to listDatas,
 * and a failed later page rolls pageNo back. Tapping a row opens its track on a map, and tapping
 * its goods text opens the visit's goods list.
 */
package com.solrinix.app.visit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.VisitGoodsListActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.BigMapActivity;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个职员在所选时间段内的拜访记录（由职员拜访统计打开）
 */
public class VisitComPersonnelDetailActivity extends BaseActivity {

    /**
     * The adapter's backing list; rows are only appended, never cleared, because only load-more
     * asks for later pages.
     */
    private final List<VisitDetailBean.DataBean> listDatas = new ArrayList<>();
    private BaseQuickAdapter<VisitDetailBean.DataBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * pageNo is the last page asked for. totalPage comes from each good response and starts at 1,
     * so a load-more before the first response reports there is no more.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private String comId, comPersonnelId, date1, date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_visit_compersonnel_detail);
        mRadioGroup.setVisibility(View.GONE);
        comId = getIntent().getStringExtra("comId");
        comPersonnelId = getIntent().getStringExtra("comPersonnelId");
        date1 = getIntent().getStringExtra("date1");
        date2 = getIntent().getStringExtra("date2");
        mTextViewTitle.setText(getIntent().getStringExtra("comPersonnelName") + "的拜访");
        // When both dates are empty the label reads all dates; otherwise the two are joined.
        String period = TextUtils.isEmpty(date1) && TextUtils.isEmpty(date2) ? "全部日期" : date1 + " 至 " + date2;
        ((TextView) findViewById(R.id.tv_period)).setText(getIntent().getStringExtra("comName") + "  " + period);

        mAdapter = new BaseQuickAdapter<VisitDetailBean.DataBean, BaseViewHolder>(R.layout.item_visit_detail, listDatas) {
            @Override
            protected void convert(BaseViewHolder helper, VisitDetailBean.DataBean item) {
                // The develope sign is shown in full-width brackets after the client name;
                // addOnClickListener sends taps on the goods text to the item-child listener below
                // instead of the row click.
                helper.setText(R.id.item_tvDate, item.getDate())
                        .setText(R.id.item_tvClient, item.getClientName() + "（" + item.getDevelopeSign() + "）")
                        .setText(R.id.item_tvContent, item.getContent())
                        .addOnClickListener(R.id.item_tvGoods);
            }
        };
        // 拜访商品：这次拜访的商品明细，本人的拜访才能添加、修改
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VisitDetailBean.DataBean visit = listDatas.get(position);
                // The details are copied into a new ArrayList so putExtra gets a Serializable
                // list. isMine compares this page's staff id with the correlation_id saved for the
                // signed-in user, which defaults to an empty string.
                startActivity(new Intent(VisitComPersonnelDetailActivity.this, VisitGoodsListActivity.class)
                        .putExtra("visitId", visit.getId())
                        .putExtra("isFinishSign", visit.getIsFinishSign())
                        .putExtra("addvistList", new ArrayList<>(visit.getDetails()))
                        .putExtra("isMine", comPersonnelId.equals(SpUtils.getInstance(VisitComPersonnelDetailActivity.this).getString("correlation_id", ""))));
            }
        });
        // 点一条拜访，在地图上看它的轨迹
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VisitComPersonnelDetailActivity.this, BigMapActivity.class);
                // Only the visit id is passed, under "id".
                intent.putExtra("id", listDatas.get(position).getId());
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sSmartRefreshLayout);
        // With refresh off, load-more is the only way to fetch, so this screen never reloads page
        // 1.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, load-more asks for pages 2 and 3; at 3 it shows the no-more
                // toast and ends the footer after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    pageNo++;
                    getDataList();
                }
            }
        });
        // Registered before the first request so that its response reaches this listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        getDataList();
    }

    private void getDataList() {
        // Shown for each request and dismissed in both callbacks.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("pageNo", pageNo + "");
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("comPersonnelId", comPersonnelId);
        params.addBodyParameter("date1", date1);
        params.addBodyParameter("date2", date2);
        netUtil.getNetGetRequest(base_url + "/PhoneHomePageAnalyseAction.do?method=pagedQueryComPersonnelVisitDetail", params);
    }

    /**
     * A field initializer, so the listener already exists when onCreate registers it.
     */
    private final NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            // finishLoadMore runs on every outcome, so the load-more footer does not stay
            // spinning.
            mSmartRefreshLayout.finishLoadMore();
            VisitDetailBean bean;
            try {
                // Any parse error is treated as an expired login: the base alert dialog shows the
                // login-timeout text with only its OK button, and that click, handled in onClick,
                // closes every activity.
                bean = ParseUtils.parseJson(result, VisitDetailBean.class);
            } catch (Exception e) {
                showAlertDialog();
                mButtonNO.setVisibility(View.GONE);
                mTextViewMsg.setText("登录超时请重新登录");
                return;
            }
            // Rows are appended, so page 2 lands below page 1; the no-data toast shows only for an
            // empty first page.
            if ("1".equals(bean.getState())) {
                totalPage = bean.getTotalPage();
                listDatas.addAll(bean.getData());
                if (pageNo == 1 && bean.getData().isEmpty()) {
                    ToastUtil.showShortToast("没有数据");
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // The rollback keeps pageNo at the last page that loaded; if page 3 fails it goes
                // back to 2, so the next load-more asks for 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, bean.getMessage());
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            mSmartRefreshLayout.finishLoadMore();
            if (pageNo > 1) {
                pageNo--;
            }
            // An error text containing "refused" gets a hint to check that the server is running;
            // any other error text is shown as it is.
            ZCUtils.showMsg(VisitComPersonnelDetailActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };

    @Override
    public void onClick(View v) {
        // The back button closes only this page, while OK on the login-timeout alert closes the
        // dialog and every activity through activityManager.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }
}
