/*
 * Screen for moving stock out on one transfer order. onCreate fills read-only labels from the
 * intent extras and pre-fills the quantity with the remaining amount; the operate button runs
 * confirm, which validates the entry and sends the order id, type and quantity to moveOutStore
 * through the netUtil inherited from BaseActivity. The listener registered in onCreate handles the
 * reply: state "1" sets result 2 and closes, any other state shows the server message, and an
 * exception while reading the reply opens a re-login dialog.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.StringBaseBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 前置仓调拨出库：一张调拨单（列表传来的公司、单号、日期、入库仓库、未出库数），输入本次出库数量确认出库。
 * 出库成功返回结果 2，列表重新加载。
 */
public class AllcationOutstoreDetailActivity extends BaseActivity {

    private EditText et_num;
    private String id;
    /**
     * Sent back to the server unchanged next to id; this screen does not interpret it.
     */
    private String type;
    /**
     * Upper bound for one outflow, parsed from the remainNum extra by Mutils.string2int, and the
     * initial value of et_num.
     */
    private int remainNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcation_outstore_detail);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("调拨出库");
        // Customer accounts get a white title bar with black text; any other value, including the
        // empty default, keeps the layout colours.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            findViewById(R.id.rl_title).setBackgroundColor(getResources().getColor(R.color.white));
        }
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        remainNum = Mutils.string2int(getIntent().getStringExtra("remainNum"));
        ((TextView) findViewById(R.id.tv_comName)).setText(getIntent().getStringExtra("comName"));
        ((TextView) findViewById(R.id.tv_number)).setText(getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_house)).setText(getIntent().getStringExtra("houseName"));
        ((TextView) findViewById(R.id.tv_remainNum)).setText(remainNum + "");
        et_num = (EditText) findViewById(R.id.et_num);
        // Pre-filling the full remaining amount lets the user ship everything in one tap.
        et_num.setText(remainNum + "");
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.tv_operate).setOnClickListener(this);
        // Registered here so the reply to the request sent from confirm reaches this screen's
        // listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        } else if (v.getId() == R.id.tv_operate) {
            confirm();
        }
    }

    /** 本次出库数量须大于 0 且不超过未出库数 */
    private void confirm() {
        // Worked case: remainNum 5; entry 0 fails the first check, 7 fails the second, 5 is sent.
        int num = Mutils.string2int(et_num.getText().toString().trim());
        if (num <= 0) {
            ToastUtil.showShortToast("请输入出库数量");
            return;
        }
        if (num > remainNum) {
            ToastUtil.showShortToast("出库数量不能大于未出库数量");
            return;
        }
        // Both listener paths dismiss this dialog before anything else.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("type", type);
        params.addBodyParameter("num", num + "");
        // tokenId and base_url come from BaseActivity; the reply arrives in
        // mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=moveOutStore", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            myProgressDialog.dismiss();
            try {
                StringBaseBean bean = ParseUtils.parseJson(result, StringBaseBean.class);
                // Only state "1" counts as success; any other state keeps the screen open so the
                // user can change the amount.
                if (bean.getState().equals("1")) {
                    ToastUtil.showShortToast(bean.getMessage());
                    setResult(2);
                    finish();
                } else {
                    ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception above, from parsing or from a missing state, lands here; the
                // dialog is built only while alertDialog is null, and its single OK button ends
                // every activity through activityManager.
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
            myProgressDialog.dismiss();
            // The error text is matched by substring: timeouts and refused connections get fixed
            // messages, anything else is shown raw.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AllcationOutstoreDetailActivity.this, error);
            }
        }
    };
}
