/*
 * Lets the user spend part of the client's two rebate balances on the current order. onCreate
 * restores earlier entries from the intent and requests the balances and pay-type ids for the
 * department, client and brand. The listener stores them and shows them. onClick checks each
 * amount against its balance, then returns amounts, remarks, balances, pay types and showType with
 * result code 1.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

/**
 * 使用返利：客户在该部门的销售返利与陈年返利余额，填本单使用的金额与说明，以结果码 1 交回
 * （salePayType/saleMoney/saleRemake/saleInfo，packs… 同，showType）
 */
public class RebateActivity extends BaseActivity {
    private EditText etSaleMoney, etSaleRemake, etPacksMoney, etPacksRemake;
    /**
     * Balances start at "0" and pay types at "", so before the reply loads, any positive amount is
     * rejected and no pay type would be sent.
     */
    private String saleBalance = "0", packsBalance = "0", salePayType = "", packsPayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_rebate);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("使用返利");
        mTextViewOperate.setVisibility(View.VISIBLE);
        mTextViewOperate.setText("确定");
        etSaleMoney = (EditText) findViewById(R.id.et_saleMoney);
        etSaleRemake = (EditText) findViewById(R.id.et_saleRemake);
        etPacksMoney = (EditText) findViewById(R.id.et_packsMoney);
        etPacksRemake = (EditText) findViewById(R.id.et_packsRemake);
        Intent in = getIntent();
        // Pre-fills what the caller sent back from an earlier visit, so reopening keeps the user's
        // entries.
        etSaleMoney.setText(in.getStringExtra("saleMoney"));
        etSaleRemake.setText(in.getStringExtra("saleRemake"));
        etPacksMoney.setText(in.getStringExtra("packsMoney"));
        etPacksRemake.setText(in.getStringExtra("packsRemake"));
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String json, String x) {
                myProgressDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(json);
                    if (!"1".equals(o.optString("state"))) {
                        ZCUtils.showMsg(RebateActivity.this, o.optString("message"));
                        return;
                    }
                    // The four fields are assigned in order; if a later getString throws, the
                    // earlier ones already hold new values when the catch runs.
                    saleBalance = o.getString("saleBalance");
                    packsBalance = o.getString("packsBalance");
                    salePayType = o.getString("salePayTypeId");
                    packsPayType = o.getString("packsPayTypeId");
                    ((TextView) findViewById(R.id.tv_saleBalance)).setText("销售返利可用：" + saleBalance);
                    ((TextView) findViewById(R.id.tv_packsBalance)).setText("陈年返利可用：" + packsBalance);
                } catch (Exception e) {
                    ZCUtils.showMsg(RebateActivity.this, "查询失败");
                }
            }

            @Override
            public void onResponseFailure(String text, String x) {
                myProgressDialog.dismiss();
                ZCUtils.showMsg(RebateActivity.this, text);
            }
        });
        RequestParams params = new RequestParams();
        params.addBodyParameter("depId", in.getStringExtra("depId"));
        params.addBodyParameter("clientId", in.getStringExtra("clientId"));
        // brandId is sent too, so the balances returned are tied to the given brand.
        params.addBodyParameter("brandId", in.getStringExtra("brandId"));
        params.addBodyParameter("tokenId", tokenId);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getRebateInfo", params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_baseactivity_operate) {
            String saleMoney = etSaleMoney.getText().toString().trim();
            String packsMoney = etPacksMoney.getText().toString().trim();
            // Each amount is checked against its own balance; either one over blocks the return.
            // E.g. balance "100" and typed "150" is rejected, while "100" passes.
            if (Mutils.string2double(saleMoney) > Mutils.string2double(saleBalance)
                    || Mutils.string2double(packsMoney) > Mutils.string2double(packsBalance)) {
                ZCUtils.showMsg(this, "返利金额不能大于可用余额");
                return;
            }
            Intent data = new Intent();
            // The pay type is sent only when an amount was typed, so an empty amount yields an
            // empty pay type.
            data.putExtra("salePayType", TextUtils.isEmpty(saleMoney) ? "" : salePayType);
            data.putExtra("saleMoney", saleMoney);
            data.putExtra("saleRemake", etSaleRemake.getText().toString().trim());
            // The balance as loaded, or "0" if the reply never arrived.
            data.putExtra("saleInfo", saleBalance);
            data.putExtra("packsPayType", TextUtils.isEmpty(packsMoney) ? "" : packsPayType);
            data.putExtra("packsMoney", packsMoney);
            data.putExtra("packsRemake", etPacksRemake.getText().toString().trim());
            data.putExtra("packsInfo", packsBalance);
            // showType is "0" only when both amounts are empty; a typed "0" still counts as filled
            // and gives "1".
            data.putExtra("showType", TextUtils.isEmpty(saleMoney) && TextUtils.isEmpty(packsMoney) ? "0" : "1");
            setResult(1, data);
            finish();
        }
    }
}
