/*
 * Shows the detail lines of one outbound order (extra id), lets the user pick a line, and saves a
 * typed or scanned tyre number to it on the server. One netUtil listener serves both requests; the
 * condition field, set just before each request, tells it whether the reply is the detail list or
 * a save result. A successful save clears the input, sets saved and reloads the lines, which
 * refreshes the totals to scan and already scanned; finish then returns result 2. Scanning goes
 * through CaptureActivity and sends its text into the same save path.
 */
package com.solrinix.app.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.client.scan.CodeUtils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库扫码：一张零售出库单的明细行，选中一行后输入或扫描胎号保存到该行（extra id、number）；返回时有保存则 setResult(2)
 */
public class SaleOutScanningActivity extends BaseActivity {

    /**
     * Values for the inherited condition field; SCAN is a request code, not a condition.
     */
    private static final int LIST = 1;
    private static final int SAVE = 2;
    private static final int SCAN = 10;
    /**
     * The same list the adapter holds; load replaces its contents in place.
     */
    private final List<OrderDetailBackBean.ResultBean> details = new ArrayList<>();
    private SaleScanningAdapter adapter;
    private EditText etTyreNum;
    private TextView tvSum;
    private String id;
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_sale_out_scanning);
        id = getIntent().getStringExtra("id");
        String number = getIntent().getStringExtra("number");
        // The title falls back to 单号扫描 when no order number is passed.
        mTextViewTitle.setText(TextUtils.isEmpty(number) ? "单号扫描" : number);
        mTextViewOperate.setVisibility(View.GONE);
        etTyreNum = findViewById(R.id.et_tyre_num);
        tvSum = findViewById(R.id.tv_scan_sum);
        TextView save = findViewById(R.id.tv_save);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.tv_scan).setOnClickListener(this);
        adapter = new SaleScanningAdapter(details);
        // A tap only moves the highlighted position; the whole list is redrawn so the old
        // highlight is cleared.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setSelecePos(position);
            adapter.notifyDataSetChanged();
        });
        RecyclerView rv = findViewById(R.id.mRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Registered before load, so the first response reaches this listener.
        netUtil.setmOnResponseNetFinishListener(listener);
        load();
    }

    private void load() {
        // condition must be set before the request, because the listener reads it when the reply
        // arrives.
        condition = LIST;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=getOutStoreDetails", params);
    }

    private void save(String tyreNum) {
        // tyreNum must not be null; it is trimmed before the empty check, so spaces alone are
        // rejected, and the trimmed value is what gets sent.
        if (TextUtils.isEmpty(tyreNum.trim())) {
            ToastUtil.showShortToast("请输入胎号");
            return;
        }
        if (details.isEmpty()) {
            ToastUtil.showShortToast("没有可扫描的明细");
            return;
        }
        condition = SAVE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("id", id);
        // Sends the detailId of the line currently selected in the adapter.
        params.addBodyParameter("detailId", details.get(adapter.getSelecePos()).getDetailId());
        params.addBodyParameter("tyreNum", tyreNum.trim());
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=saveTyreNum", params);
    }

    private final NetUtil.OnResponseNetFinishListener listener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String path) {
            myProgressDialog.dismiss();
            try {
                // Save replies are read as plain JSON for message and state; list replies go
                // through OrderDetailBackBean.
                if (condition == SAVE) {
                    JsonObject o = JsonParser.parseString(result).getAsJsonObject();
                    ToastUtil.showShortToast(o.get("message").getAsString());
                    // The message is shown as a toast in both cases; only state "1" sets saved,
                    // clears the input and reloads.
                    if ("1".equals(o.get("state").getAsString())) {
                        saved = true;
                        etTyreNum.setText("");
                        load();
                    }
                    return;
                }
                OrderDetailBackBean bean = ParseUtils.parseJson(result, OrderDetailBackBean.class);
                if (!"1".equals(bean.getState())) {
                    ToastUtil.showShortToast(bean.getMessage());
                    return;
                }
                details.clear();
                details.addAll(bean.getResult());
                // Totals over all lines; for example, lines with detailNum 4 and 2 and
                // detailSendNum 1 and 0 show 应扫：6  已扫：1.
                int all = 0;
                int scanned = 0;
                for (OrderDetailBackBean.ResultBean d : details) {
                    all += Integer.parseInt(d.getDetailNum());
                    scanned += Integer.parseInt(d.getDetailSendNum());
                }
                tvSum.setText("应扫：" + all + "  已扫：" + scanned);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtil.showShortToast("数据错误!");
            }
        }

        @Override
        public void onResponseFailure(String error, String path) {
            myProgressDialog.dismiss();
            ToastUtil.showShortToast("无法连接服务器");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture with a result intent triggers a save; the scanned text is
        // saved directly and never shown in the input box.
        if (requestCode == SCAN && data != null && data.getIntExtra(CodeUtils.RESULT_TYPE, 0) == CodeUtils.RESULT_SUCCESS) {
            save(data.getStringExtra(CodeUtils.RESULT_STRING));
        }
    }

    @Override
    public void finish() {
        // Set only after a successful save; result 2 is returned whether the user leaves by the
        // back button or through another call to finish.
        if (saved) {
            setResult(2);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            save(etTyreNum.getText().toString());
        } else if (v.getId() == R.id.tv_scan) {
            startActivityForResult(new Intent(this, CaptureActivity.class), SCAN);
        } else {
            startActivity(v);
        }
    }
}
