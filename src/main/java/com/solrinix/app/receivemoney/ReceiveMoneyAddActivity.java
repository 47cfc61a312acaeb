/*
 * Edits one receipt, blank for a new entry or loaded by id from getOne, and posts it to the save
 * endpoint. Company, client and balance offsets come from child screens through onActivityResult
 * with request codes 1, 2 and 3, and each earlier choice clears the ones that depend on it. One
 * listener handles both the load and the save reply, telling them apart by the URL suffix; a
 * successful save returns result 2 and closes.
 */
package com.solrinix.app.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 收款新增/修改：公司、客户、日期、金额、冲抵余额、备注；保存（未提交）或提交，成功返回 2
 */
public class ReceiveMoneyAddActivity extends BaseActivity {
    private TextView tv_com, tv_client, tv_dates, tv_balanceMoney;
    private EditText et_money, et_remark;
    /**
     * Empty rather than null so the isEmpty checks work before anything is picked; id stays empty
     * for a new receipt and is sent that way on save.
     */
    private String id = "", comId = "", clientId = "", balanceIdsMoneys = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_add);
        tv_com = (TextView) findViewById(R.id.tv_com);
        tv_client = (TextView) findViewById(R.id.tv_client);
        tv_dates = (TextView) findViewById(R.id.tv_dates);
        tv_balanceMoney = (TextView) findViewById(R.id.tv_balanceMoney);
        et_money = (EditText) findViewById(R.id.et_money);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // Each listed view routes to onClick, so a new clickable view needs both an entry here and
        // a case there.
        for (int v : new int[]{R.id.ib_back, R.id.tv_com, R.id.tv_client, R.id.tv_dates, R.id.tv_balance, R.id.btn_save, R.id.btn_submit}) {
            findViewById(v).setOnClickListener(this);
        }
        netUtil.setmOnResponseNetFinishListener(listener);
        // isAdd defaults to true, so an intent without it opens a new receipt with the stored
        // company and today's date.
        if (getIntent().getBooleanExtra("isAdd", true)) {
            SpUtils sp = SpUtils.getInstance(this);
            comId = sp.getString("company_id", "");
            tv_com.setText(sp.getString("company_name", ""));
            tv_dates.setText(DateUtil.getCurrentDate());
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("收款修改");
            id = getIntent().getStringExtra("id");
            // The form is filled by the listener when the getOne reply arrives, and the dialog is
            // dismissed there on success or failure.
            myProgressDialog.show();
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("id", id);
            netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getOne", params);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_com:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "公司");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_client:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_dates:
                new DateTimePickDialogUtil(this, tv_dates.getText().toString()).dateTimePicKDialog(tv_dates, null);
                break;
            case R.id.tv_balance:
                // Offsets are picked per client, so the picker is not opened until a client is
                // chosen.
                if (TextUtils.isEmpty(clientId)) {
                    ToastUtil.showShortToast("请先选择客户");
                    return;
                }
                intent = new Intent(this, UseBalanceActivity.class);
                intent.putExtra("comIds", comId);
                intent.putExtra("clientId", clientId);
                intent.putExtra("incomeId", id);
                // The current selection goes back in under the key balanceIdsMoney, without the
                // trailing s used on save.
                intent.putExtra("balanceIdsMoney", balanceIdsMoneys);
                startActivityForResult(intent, 3);
                break;
            case R.id.btn_save:
                // finishSign "0" saves without submitting and "1" submits; both use the same save
                // request.
                save("0");
                break;
            case R.id.btn_submit:
                save("1");
                break;
        }
    }

    private void save(String finishSign) {
        if (TextUtils.isEmpty(comId)) {
            ToastUtil.showShortToast("请选择公司");
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            ToastUtil.showShortToast("请选择客户");
            return;
        }
        // Either a typed amount or a chosen offset is enough; e.g. an empty amount with a
        // non-empty balanceIdsMoneys passes and sends an empty money value.
        if (TextUtils.isEmpty(et_money.getText().toString().trim()) && TextUtils.isEmpty(balanceIdsMoneys)) {
            ToastUtil.showShortToast("请输入收款金额");
            return;
        }
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        params.addBodyParameter("comId", comId);
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("dates", tv_dates.getText().toString());
        params.addBodyParameter("money", et_money.getText().toString().trim());
        // The offset total is sent as the label shows it, next to the selection string returned by
        // UseBalanceActivity.
        params.addBodyParameter("useBalanceMoney", tv_balanceMoney.getText().toString());
        params.addBodyParameter("balanceIdsMoneys", balanceIdsMoneys);
        params.addBodyParameter("remark", et_remark.getText().toString());
        params.addBodyParameter("finishSign", finishSign);
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=save", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers report success with code 2; any other code, or a null intent, leaves the form
        // unchanged.
        if (resultCode != 2 || data == null) {
            return;
        }
        if (requestCode == 1) {
            comId = data.getStringExtra("Id");
            tv_com.setText(data.getStringExtra("Name"));
            // A new company invalidates the client and offsets chosen for the old one, so both are
            // reset.
            clientId = "";
            tv_client.setText("");
            balanceIdsMoneys = "";
            tv_balanceMoney.setText("");
        } else if (requestCode == 2) {
            clientId = data.getStringExtra("Id");
            tv_client.setText(data.getStringExtra("Name"));
            // Switching client discards offsets picked for the previous one.
            balanceIdsMoneys = "";
            tv_balanceMoney.setText("");
        } else if (requestCode == 3) {
            // Both extras may be null if the picker omits them; a null selection then counts as
            // empty in save.
            balanceIdsMoneys = data.getStringExtra("balanceIdsMoneys");
            tv_balanceMoney.setText(data.getStringExtra("moneys"));
        }
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String json, String url) {
            // Dismissed first so every branch, including a parse failure, closes the dialog.
            myProgressDialog.dismiss();
            ReceiveMoneyBean bean;
            try {
                bean = ParseUtils.parseJson(json, ReceiveMoneyBean.class);
            } catch (Exception e) {
                ZCUtils.showMsg(ReceiveMoneyAddActivity.this, "登录超时请重新登录");
                return;
            }
            // Only state "1" is success; any other value shows the server message and keeps the
            // form open.
            if (!"1".equals(bean.getState())) {
                ZCUtils.showMsg(ReceiveMoneyAddActivity.this, bean.getMessage());
            } else if (url.endsWith("save")) {
                ToastUtil.showShortToast(bean.getMessage());
                setResult(2);
                finish();
            } else {
                // Restoring the ids and offset string, not just the labels, lets an immediate save
                // resend the loaded values.
                comId = bean.getComId();
                clientId = bean.getClientId();
                balanceIdsMoneys = bean.getBalanceIdsMoneys();
                tv_com.setText(bean.getComName());
                tv_client.setText(bean.getClientName());
                tv_dates.setText(bean.getDates());
                et_money.setText(bean.getMoney());
                tv_balanceMoney.setText(bean.getUseBalanceMoney());
                et_remark.setText(bean.getRemark());
            }
        }

        @Override
        public void onResponseFailure(String error, String url) {
            myProgressDialog.dismiss();
            // Errors containing "refused" become a hint to check that the server is running; other
            // text shows as is.
            ZCUtils.showMsg(ReceiveMoneyAddActivity.this, error.contains("refused") ? "检查服务器是否开启" : error);
        }
    };
}
