/*
 * Shows a company's attendance counts for yesterday and today side by side and opens lists of
 * people in a given state. onCreate binds the views, reads the company id saved in shared
 * preferences and requests the figures. The response listener fills twenty text views from the
 * parsed bean, or shows the server's message. Picking another company in the query screen replaces
 * comId and repeats the request. Because comId also goes to every detail screen, the detail
 * screens follow the last company chosen.
 */
package com.solrinix.app.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 日出勤情况
 */

public class AttendanceDailyActivity extends BaseActivity {

    /**
     * Tag stored in the inherited condition field before a request, so the response listener knows
     * which request it is answering. This screen sends only this one kind.
     */
    private static int ATTENDANCE_DAILY = 1;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_company)
    TextView tvSelectCompany;
    @BindView(R.id.tv_num_all)
    TextView tvNumAll;
    @BindView(R.id.tv_normal_last)
    TextView tvNormalLast;
    @BindView(R.id.tv_normal_this)
    TextView tvNormalThis;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tv_withinCom_last)
    TextView tvWithinComLast;
    @BindView(R.id.tv_withinCom_this)
    TextView tvWithinComThis;
    @BindView(R.id.ll_withinCom)
    LinearLayout llWithinCom;
    @BindView(R.id.tv_goOut_last)
    TextView tvGoOutLast;
    @BindView(R.id.tv_goOut_this)
    TextView tvGoOutThis;
    @BindView(R.id.ll_goOut)
    LinearLayout llGoOut;
    @BindView(R.id.tv_rest_last)
    TextView tvRestLast;
    @BindView(R.id.tv_rest_this)
    TextView tvRestThis;
    @BindView(R.id.ll_rest)
    LinearLayout llRest;
    @BindView(R.id.tv_missing_last)
    TextView tvMissingLast;
    @BindView(R.id.tv_missing_this)
    TextView tvMissingThis;
    @BindView(R.id.ll_missing)
    LinearLayout llMissing;
    @BindView(R.id.tv_late_last)
    TextView tvLateLast;
    @BindView(R.id.tv_late_this)
    TextView tvLateThis;
    @BindView(R.id.ll_late)
    LinearLayout llLate;
    @BindView(R.id.tv_early_last)
    TextView tvEarlyLast;
    @BindView(R.id.tv_early_this)
    TextView tvEarlyThis;
    @BindView(R.id.ll_early)
    LinearLayout llEarly;
    @BindView(R.id.tv_overtime_last)
    TextView tvOvertimeLast;
    @BindView(R.id.tv_overtime_this)
    TextView tvOvertimeThis;
    @BindView(R.id.ll_overtime)
    LinearLayout llOvertime;
    @BindView(R.id.tv_summary_last)
    TextView tvSummaryLast;
    @BindView(R.id.tv_summary_this)
    TextView tvSummaryThis;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.tv_noSummary_last)
    TextView tvNoSummaryLast;
    @BindView(R.id.tv_noSummary_this)
    TextView tvNoSummaryThis;
    @BindView(R.id.ll_noSummary)
    LinearLayout llNoSummary;

    private Context mContext;
    /**
     * The company whose figures are requested. It starts as the stored company_id, or an empty
     * string when none is saved, and is replaced by the company picked in the query screen.
     */
    private String comId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendancedaily);
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;

        // The caller may pass the menu entry's label as the title. An empty or missing extra keeps
        // the layout's own title.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle))
            tvTitle.setText(menuTitle);

        // The listener is registered before getDataList runs, so it is in place for the first
        // response.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        comId = SpUtils.getInstance(this).getString("company_id", "");

        // The first load uses the stored company, before the user has picked one.
        getDataList();

    }

    /**
     * Sends tokenId and comId to the getAttendanceDaily action. mOnResponseNetFinishListener
     * handles the answer and dismisses the progress dialog shown here. Called from onCreate and
     * after each company change.
     */
    public void getDataList() {
        // Must be set before sending, because the success handler ignores any response whose
        // condition is not ATTENDANCE_DAILY.
        condition = ATTENDANCE_DAILY;
        myProgressDialog.show();
        RequestParams basicParams = new RequestParams();
        basicParams.addBodyParameter("tokenId", tokenId);
        basicParams.addBodyParameter("comId", comId);
        String url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDaily";
        netUtil.getNetGetRequest(url, basicParams);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String keyValue) {
            myProgressDialog.dismiss();
            try {
                if (condition == ATTENDANCE_DAILY) {
                    AttendanceDailyBean listBean = ParseUtils.parseJson(result, AttendanceDailyBean.class);
                    // Only state "1" means valid figures. Any other state shows the server's
                    // message and leaves the previous numbers on screen. A null state throws and
                    // falls into the catch below.
                    if (listBean.getState().equals("1")) {
                        tvNumAll.setText(listBean.getPersonnelSum());
                        AttendanceDailyBean.YesterdayInfoBean yesterdayInfo = listBean.getYesterdayInfo();
                        AttendanceDailyBean.TodayInfoBean todayInfo = listBean.getTodayInfo();

                        // Each category shows yesterday's figure in its Last view and today's in
                        // its This view. For example, getLate from yesterdayInfo goes to
                        // tvLateLast, and from todayInfo to tvLateThis.
                        tvNormalLast.setText(yesterdayInfo.getNormal());
                        tvNormalThis.setText(todayInfo.getNormal());
                        tvWithinComLast.setText(yesterdayInfo.getWithinCom());
                        tvWithinComThis.setText(todayInfo.getWithinCom());
                        tvGoOutLast.setText(yesterdayInfo.getGoOut());
                        tvGoOutThis.setText(todayInfo.getGoOut());
                        tvRestLast.setText(yesterdayInfo.getRest());
                        tvRestThis.setText(todayInfo.getRest());
                        tvMissingLast.setText(yesterdayInfo.getMissing());
                        tvMissingThis.setText(todayInfo.getMissing());
                        tvLateLast.setText(yesterdayInfo.getLate());
                        tvLateThis.setText(todayInfo.getLate());
                        tvEarlyLast.setText(yesterdayInfo.getEarly());
                        tvEarlyThis.setText(todayInfo.getEarly());
                        tvOvertimeLast.setText(yesterdayInfo.getOvertime());
                        tvOvertimeThis.setText(todayInfo.getOvertime());
                        tvSummaryLast.setText(yesterdayInfo.getSummary());
                        tvSummaryThis.setText(todayInfo.getSummary());
                        tvNoSummaryLast.setText(yesterdayInfo.getNoSummary());
                        tvNoSummaryThis.setText(todayInfo.getNoSummary());

                    } else {
                        ZCUtils.showMsg(AttendanceDailyActivity.this, listBean.getMessage());
                    }
                }

            } catch (Exception e) {
                // Any exception while parsing or filling views, including a missing yesterday or
                // today block, is shown as a login timeout that asks the user to log in again. The
                // OK button closes every activity. The null check means the dialog is built only
                // on the first failure; later failures add nothing.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String keyValue) {
            if (myProgressDialog != null)
                myProgressDialog.dismiss();
            // Timeouts and refused connections get fixed messages: try again later, or check that
            // the server is running. Any other failure text is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException"))
                ZCUtils.showMsg(AttendanceDailyActivity.this, "连接超时，请稍候重试！");
            else if (result.contains("refused")){
                ZCUtils.showMsg(AttendanceDailyActivity.this, "检查服务器是否开启");
            }
            else
                ZCUtils.showMsg(AttendanceDailyActivity.this, result);
        }
    };

    /**
     * Only the alert OK id is handled here. The timeout dialog built in the catch above sets its
     * own listener instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alert_ok://登录超时后关闭所有界面
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;

        }

    }

    /**
     * Receives clicks for the seven ids bound with listeners. The five row cases differ only in
     * the state extra (leave, missing clock-in, late, early leave, overtime), which is sent with
     * comId to the same detail screen.
     */
    @OnClick({R.id.ib_back, R.id.tv_select_company, R.id.ll_rest, R.id.ll_missing, R.id.ll_late, R.id.ll_early, R.id.ll_overtime})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Opens the client query screen in query mode with the title "company". Request code 1
            // ties its answer to onActivityResult.
            case R.id.tv_select_company://公司选择
                intent.setClass(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);//进入查询页面
                intent.putExtra("QUERYTITLE", "公司");//查询标题
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_rest://请假
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "请假");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_missing://缺卡
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "缺卡");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_late://迟到
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "迟到");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_early://早退
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "早退");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
            case R.id.ll_overtime: //加班
                intent.setClass(mContext, AttendanceDailyDetailActivity.class);
                intent.putExtra("state", "加班");
                intent.putExtra("comId", comId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted whenever the request code is 1 and data is present; the result
        // code is not checked. The picked Id replaces comId, and Name becomes the selector text,
        // before the figures are reloaded for the new company.
        if (requestCode == 1 && data != null) {
            comId = data.getStringExtra("Id");
            tvSelectCompany.setText(data.getStringExtra("Name"));
            //重新获取数据
            getDataList();
        }
    }
}
