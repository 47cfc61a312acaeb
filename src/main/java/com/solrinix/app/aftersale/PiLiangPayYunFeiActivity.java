/*
 * Pays freight for several shipments in two steps: onCreate lists them through listFreight using
 * the comma-joined ID extra, and the submit view sends payFreight for the same ids. Both requests
 * go through post, which branches on the method name. A successful payFreight closes the page, and
 * a successful listFreight fills rows and shows the server's total. Submit only sends when rows is
 * non-empty, so a listing with at least one line must have loaded first.
 */
package com.solrinix.app.aftersale;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 批量支付运费：列出选中的发货单及应付运费，确认后登记运费已支付（extra ID：逗号连接的发货单 id）
 */
public class PiLiangPayYunFeiActivity extends BaseActivity {

    private final List<String> rows = new ArrayList<>();
    /**
     * Comma-joined shipment ids from the ID extra, sent unchanged as the ids parameter of both
     * requests.
     */
    private String ids;
    private ArrayAdapter<String> adapter;
    private TextView sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_plain_list);
        mTextViewTitle.setText("支付运费");
        ids = getIntent().getStringExtra("ID");
        // Kept as a field because the listFreight callback writes the total into it.
        sum = findViewById(R.id.tv_plain_sum);
        TextView submit = findViewById(R.id.tv_plain_submit);
        submit.setText("确认支付");
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, R.layout.item_filter_textview, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
        // With no ids no request is made and rows stays empty, so tapping submit only shows a
        // prompt.
        if (TextUtils.isEmpty(ids)) {
            sum.setText("未选择发货单");
            ToastUtil.showShortToast("请选择要支付运费的发货单");
        } else {
            post("listFreight");
        }
    }

    /** listFreight: the chosen shipments and their freight; payFreight: records them paid. */
    private void post(final String method) {
        myProgressDialog.show();
        OkHttpUtils.post().url(base_url + "/PhoneSendGoodsPositionAction.do?method=" + method)
                .addParams("tokenId", tokenId)
                .addParams("ids", ids)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                    if (!"1".equals(o.get("state").getAsString())) {
                        ToastUtil.showShortToast(o.get("message").getAsString());
                    } else if ("payFreight".equals(method)) {
                        ToastUtil.showShortToast("支付成功!");
                        finish();
                    } else {
                        // rows is only filled here and never cleared; listFreight is sent only
                        // from onCreate.
                        for (JsonElement e : o.getAsJsonArray("result")) {
                            JsonObject r = e.getAsJsonObject();
                            rows.add(r.get("outStoreNumber").getAsString() + "  " + r.get("freightComName").getAsString()
                                    + "  运费：" + r.get("selfFreightMoney").getAsString());
                        }
                        // The total is taken from the server's sumMoney, not from adding up the
                        // selfFreightMoney values.
                        sum.setText("应付运费合计：" + o.get("sumMoney").getAsString());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ToastUtil.showShortToast("数据错误!");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myProgressDialog.dismiss();
                ToastUtil.showShortToast("无法连接服务器");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else if (v.getId() == R.id.tv_plain_submit) {
            // Blocks payment while the listing has failed, came back empty or is still loading.
            if (rows.isEmpty()) {
                ToastUtil.showShortToast("请选择要支付运费的发货单");
            } else {
                post("payFreight");
            }
        } else {
            startActivity(v);
        }
    }
}
