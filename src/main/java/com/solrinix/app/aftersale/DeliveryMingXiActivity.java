/*
 * Loads the goods lines of one shipment from searchOneRecord using the id extra. Each line's name
 * and quantity is listed, the outbound number and client name form a two-line header, and the
 * quantities are summed at the bottom. The request runs from onCreate behind the progress dialog,
 * and its callback appends rows and then notifies the ArrayAdapter that reads them.
 */
package com.solrinix.app.aftersale;

import android.os.Bundle;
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
 * 发货明细：一张发货单的商品（extra id：发货单 id）
 */
public class DeliveryMingXiActivity extends BaseActivity {

    /**
     * Backing list of the ArrayAdapter; it is only appended to in the response callback.
     */
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_plain_list);
        mTextViewTitle.setText("发货商品");
        final TextView head = findViewById(R.id.tv_plain_head);
        final TextView sum = findViewById(R.id.tv_plain_sum);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_filter_textview, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
        myProgressDialog.show();
        OkHttpUtils.post().url(base_url + "/PhoneSendGoodsPositionAction.do?method=searchOneRecord")
                .addParams("tokenId", tokenId)
                .addParams("id", "" + getIntent().getStringExtra("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so the dialog closes on success, on a failed state and on a
                // parse error alike.
                myProgressDialog.dismiss();
                try {
                    JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                    // Any state other than "1" shows the server's message and leaves the list and
                    // total untouched.
                    if (!"1".equals(o.get("state").getAsString())) {
                        ToastUtil.showShortToast(o.get("message").getAsString());
                        return;
                    }
                    // The newline in the header text puts the client name on its own line under
                    // the outbound number.
                    head.setText("出库单号：" + o.get("outStoreNumber").getAsString() + "\n客户名称：" + o.get("clientName").getAsString());
                    // Sum of every line's num; e.g. lines with num 3 and 5 give 合计数量：8. num is
                    // read as text for the row and as an int for the total, so a non-integer num
                    // throws and ends in the data error branch.
                    int total = 0;
                    for (JsonElement e : o.getAsJsonArray("result")) {
                        JsonObject g = e.getAsJsonObject();
                        rows.add(g.get("goodsName").getAsString() + "  数量：" + g.get("num").getAsString());
                        total += g.get("num").getAsInt();
                    }
                    // With an empty result array the total stays 0 and the list stays empty.
                    sum.setText("合计数量：" + total);
                    adapter.notifyDataSetChanged();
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
        } else {
            startActivity(v);
        }
    }
}
