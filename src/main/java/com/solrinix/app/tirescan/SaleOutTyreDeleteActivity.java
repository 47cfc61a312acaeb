/*
 * Deletes a tyre number from outbound records by sending it, typed or scanned, to the server. It
 * reuses the scanning screen's layout, with the save button relabelled 删除 and the sum text used to
 * show the server's reply. Only the token and the tyre number are sent, so no order is chosen
 * here. A successful reply clears the input and sets deleted, which finish turns into result 2.
 */
package com.solrinix.app.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.client.scan.CodeUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

/**
 * 删除胎号：输入或扫描已扫出库的胎号，从其出库单上删除；删除过则返回 setResult(2)
 */
public class SaleOutTyreDeleteActivity extends BaseActivity {

    /**
     * Request code for CaptureActivity, the same value the scanning screen uses.
     */
    private static final int SCAN = 10;
    private EditText etTyreNum;
    private TextView tvResult;
    private boolean deleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sale_out_scanning);
        mTextViewTitle.setText("删除胎号");
        mTextViewOperate.setVisibility(View.GONE);
        etTyreNum = findViewById(R.id.et_tyre_num);
        // The layout's sum view is used here to show the last server message.
        tvResult = findViewById(R.id.tv_scan_sum);
        TextView delete = findViewById(R.id.tv_save);
        delete.setText("删除");
        delete.setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        // This screen makes only one kind of request, so the listener needs no condition check.
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String path) {
                myProgressDialog.dismiss();
                try {
                    JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                    // The message is shown both in the view and as a toast, whatever the state; a
                    // missing field throws and ends in the catch.
                    tvResult.setText(o.get("message").getAsString());
                    ToastUtil.showShortToast(o.get("message").getAsString());
                    // On failure the input keeps the number, so it can be corrected and sent
                    // again.
                    if ("1".equals(o.get("state").getAsString())) {
                        deleted = true;
                        etTyreNum.setText("");
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("数据错误!");
                }
            }

            @Override
            public void onResponseFailure(String error, String path) {
                myProgressDialog.dismiss();
                ToastUtil.showShortToast("无法连接服务器");
            }
        });
    }

    private void delete(String tyreNum) {
        // tyreNum must not be null; it is trimmed before the empty check, so spaces alone are
        // rejected.
        if (TextUtils.isEmpty(tyreNum.trim())) {
            ToastUtil.showShortToast("请输入胎号");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("tyreNum", tyreNum.trim());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=deleteTyreNum", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is sent for deletion at once, without a confirmation step and without
        // being shown in the input.
        if (requestCode == SCAN && data != null && data.getIntExtra(CodeUtils.RESULT_TYPE, 0) == CodeUtils.RESULT_SUCCESS) {
            delete(data.getStringExtra(CodeUtils.RESULT_STRING));
        }
    }

    @Override
    public void finish() {
        // deleted stays true even if a later delete fails, so one success is enough to return 2.
        if (deleted) {
            setResult(2);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            delete(etTyreNum.getText().toString());
        } else if (v.getId() == R.id.tv_scan) {
            startActivityForResult(new Intent(this, CaptureActivity.class), SCAN);
        } else {
            startActivity(v);
        }
    }
}
