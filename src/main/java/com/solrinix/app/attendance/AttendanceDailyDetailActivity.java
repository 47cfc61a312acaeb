/*
 * Lists the staff recorded under one attendance state for a company, using the state and comId
 * extras, with day, name and department, and remark on each row. onCreate sets up the RecyclerView
 * and registers the response listener on netUtil before sending the request, so the listener is in
 * place when the reply arrives. A reply that cannot be parsed is treated as an expired login: an
 * alert is shown whose OK button finishes every activity through activityManager.
 */
package com.solrinix.app.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤日报中某一状态（请假、缺卡、迟到、早退、加班）的职员，今日与昨日
 */
public class AttendanceDailyDetailActivity extends BaseActivity {

    /**
     * Backing list handed to the adapter; each reply appends to it rather than replacing earlier
     * rows.
     */
    private final List<AttendanceDetailBean.DataBean> listDatas = new ArrayList<>();
    private BaseQuickAdapter<AttendanceDetailBean.DataBean, BaseViewHolder> mAdapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_attendance_daily_detail);
        mRadioGroup.setVisibility(View.GONE);
        String state = getIntent().getStringExtra("state");
        // The same state text is sent below as the state request parameter.
        mTextViewTitle.setText(state + "人员");
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        mAdapter = new BaseQuickAdapter<AttendanceDetailBean.DataBean, BaseViewHolder>(R.layout.item_attendance_detail, listDatas) {
            @Override
            protected void convert(BaseViewHolder helper, AttendanceDetailBean.DataBean item) {
                helper.setText(R.id.item_tvDay, item.getDay())
                        .setText(R.id.item_tvName, item.getPersonnelName() + "  " + item.getDepName())
                        .setText(R.id.item_tvRemark, item.getRemark());
            }
        };
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        // Registered before the request is sent so the reply is handled by this page.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String url) {
                myProgressDialog.dismiss();
                AttendanceDetailBean bean;
                try {
                    // Any parse failure, not only an expired token, leads to the login-timeout
                    // alert.
                    bean = ParseUtils.parseJson(result, AttendanceDetailBean.class);
                } catch (Exception e) {
                    showAlertDialog();
                    // mButtonNO is hidden for this alert; btn_alert_ok in onClick dismisses it and
                    // finishes all activities.
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    return;
                }
                if ("1".equals(bean.getState())) {
                    listDatas.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    // The empty view is shown only when the reply brought no rows and none were
                    // loaded before.
                    tvEmpty.setVisibility(listDatas.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A state other than "1" shows the server's message and leaves the list as it
                    // was.
                    ZCUtils.showMsg(AttendanceDailyDetailActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onResponseFailure(String error, String url) {
                myProgressDialog.dismiss();
                // A failure text containing refused is replaced by a prompt to check the server;
                // any other error text is shown as given.
                ZCUtils.showMsg(AttendanceDailyDetailActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
            }
        });
        myProgressDialog.show();
        // Sends tokenId, comId and state; a missing comId extra is passed on as null.
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("comId", getIntent().getStringExtra("comId"));
        params.addBodyParameter("state", state);
        netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDailyDetail", params);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the alert's OK button are handled; any other click does nothing
        // here.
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
