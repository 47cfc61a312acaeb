/*
 * Lists the current user's special-price applications. It opens AddSpecialOrdersActivity for a
 * tapped application, passing its id, or blank from the operate button. Requests go through the
 * shared netUtil, whose listener is set in onCreate before the first getDataList call. Each
 * successful response replaces the contents of listDatas and refreshes the adapter built on that
 * same list. Every return from the application screen triggers a reload, whatever its result code.
 * A response that cannot be parsed is shown as a login timeout, and confirming that dialog closes
 * all activities.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊订单：本人的特价申请单，点一张打开修改或作废（AddSpecialOrdersActivity，extra id），新增打开空的申请单
 */
public class SpecialOrdersListActivity extends BaseActivity {

    /**
     * The adapter holds this exact list, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private final List<ApplyBean> listDatas = new ArrayList<>();
    private BaseQuickAdapter<ApplyBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_special_orders_list);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText(getIntent().getStringExtra("menuTitle"));
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("新增");
        mTextViewOperate.setOnClickListener(this);
        // Each row shows the client, the state and the date range joined with 至; a null date is
        // printed as the text null by string concatenation.
        mAdapter = new BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_special_order, listDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ApplyBean item) {
                helper.setText(R.id.item_tvClient, item.clientName)
                        .setText(R.id.item_tvState, item.state)
                        .setText(R.id.item_tvDate, item.startDates + " 至 " + item.stopDates);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 1 is not checked on return, because onActivityResult reloads for
                // any code.
                startActivityForResult(new Intent(SpecialOrdersListActivity.this, AddSpecialOrdersActivity.class)
                        .putExtra("id", listDatas.get(position).id), 1);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The listener must be registered before getDataList, because the first response is
        // delivered through it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        getDataList();
    }

    /** 从申请单回来（新增、修改、作废之后）重新查询 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDataList();
    }

    /**
     * Shows the progress dialog, which both response callbacks dismiss; the token is the only
     * parameter sent.
     */
    private void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        netUtil.getNetGetRequest(base_url + "/PhoneSpecialPriceApplyAction.do?method=searchMyApplies", params);
    }

    private final NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            myProgressDialog.dismiss();
            ListBean bean;
            try {
                bean = ParseUtils.parseJson(result, ListBean.class);
            } catch (Exception e) {
                // Any parse failure is reported as a login timeout; the cancel button is hidden,
                // so OK is the only choice, and it finishes all activities.
                showAlertDialog();
                mButtonNO.setVisibility(View.GONE);
                mTextViewMsg.setText("登录超时请重新登录");
                return;
            }
            // Only state "1" counts as success; otherwise the server message is shown and the
            // current rows stay as they were.
            if ("1".equals(bean.state)) {
                listDatas.clear();
                listDatas.addAll(bean.result);
                // An empty result still clears the old rows and refreshes the adapter, in addition
                // to the toast.
                if (listDatas.isEmpty()) {
                    ToastUtil.showShortToast("没有申请单");
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ZCUtils.showMsg(SpecialOrdersListActivity.this, bean.message);
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // A connection-refused error is replaced by a hint to check whether the server is
            // running; any other error is shown as returned.
            ZCUtils.showMsg(SpecialOrdersListActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_baseactivity_operate:
                startActivityForResult(new Intent(this, AddSpecialOrdersActivity.class), 1);
                break;
            // OK on the login-timeout dialog: closes the dialog and then every activity through
            // the shared activity manager.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    /**
     * Response shape read by ParseUtils.parseJson; result is used only when state is "1".
     */
    static class ListBean {
        String state;
        String message;
        List<ApplyBean> result;
    }

    /**
     * One application row; id is passed to AddSpecialOrdersActivity as the id extra, and the other
     * fields are only displayed.
     */
    static class ApplyBean {
        String id;
        String state;
        String clientName;
        String startDates;
        String stopDates;
    }
}
