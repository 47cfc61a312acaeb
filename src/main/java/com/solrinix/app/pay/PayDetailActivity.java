/*
 * Shows one payment read-only and offers an approval action. On create it loads the record with
 * getOne; the same request helper later sends check, and the shared listener routes each reply by
 * the method name at the end of its URL. Whether the approval action appears is decided once, from
 * the checkSign extra, not from the loaded record. The balance view opens the balance screen
 * without waiting for a result.
 */
package com.solrinix.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 付款详情：已提交的一张付款单；未审核（checkSign "0"）时可审核，审核后返回 2
 */
public class PayDetailActivity extends BaseActivity {
    private String id;
    private String balanceIdsMoneys = "";
    private TextView tv_operate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        id = getIntent().getStringExtra("id");
        tv_operate = (TextView) findViewById(R.id.tv_operate);
        // A missing extra gives null, which is not "0", so the action stays hidden.
        tv_operate.setVisibility("0".equals(getIntent().getStringExtra("checkSign")) ? View.VISIBLE : View.GONE);
        for (int v : new int[]{R.id.ib_back, R.id.tv_operate, R.id.tv_balance}) {
            findViewById(v).setOnClickListener(this);
        }
        netUtil.setmOnResponseNetFinishListener(listener);
        request("getOne");
    }

    /**
     * The method name ends the URL, so the reply's URL ends with getOne or check.
     */
    private void request(String method) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/PhonePayNewAction.do?method=" + method, params);
    }

    /**
     * Inside this helper, the parameter id is a view id and hides the payment id field.
     */
    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operate:
                // A tap sends check at once, with no confirmation step.
                request("check");
                break;
            case R.id.tv_balance:
                // balanceIdsMoneys is empty until the getOne reply arrives, so a tap before then
                // passes an empty selection. The from extra set to "detail" tells that screen it
                // was opened from here.
                Intent intent = new Intent(this, PayUseBalanceActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("balanceIdsMoney", balanceIdsMoneys);
                intent.putExtra("from", "detail");
                startActivity(intent);
                break;
        }
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            myProgressDialog.dismiss();
            PayBean bean;
            try {
                bean = ParseUtils.parseJson(json, PayBean.class);
            } catch (Exception e) {
                ZCUtils.showMsg(PayDetailActivity.this, "登录超时请重新登录");
                return;
            }
            if (!"1".equals(bean.getState())) {
                ZCUtils.showMsg(PayDetailActivity.this, bean.getMessage());
            } else if (url.endsWith("check")) {
                ToastUtil.showShortToast(bean.getMessage());
                setResult(2);
                finish();
            } else {
                balanceIdsMoneys = bean.getBalanceIdsMoneys();
                text(R.id.tv_number, bean.getNumber());
                text(R.id.tv_dates, bean.getDates());
                text(R.id.tv_com, bean.getComName());
                text(R.id.tv_manufacturer, bean.getManufacturerName());
                text(R.id.tv_person, bean.getComPersonnelName());
                text(R.id.tv_money, bean.getMoney());
                text(R.id.tv_balanceMoney, bean.getUseBalanceMoney());
                text(R.id.tv_remark, bean.getRemark());
                // Any checkSign other than "1", null included, is shown as not approved.
                text(R.id.tv_status, "1".equals(bean.getCheckSign()) ? "已审核" : "未审核");
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            ZCUtils.showMsg(PayDetailActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };
}
