/*
 * Shows one vehicle's details and the tyres fitted at each wheel position as a plain text list.
 * onCreate sets up the title and list, then posts the vehicle id to getClientCar; the response
 * callback fills the header text, appends one row per tyre to rows and refreshes the adapter. The
 * adapter wraps the same rows list, so rows must be changed in place and followed by
 * notifyDataSetChanged. Any missing field or malformed response is caught and shown as a single
 * data-error toast.
 */
package com.solrinix.app.motorcade;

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
 * 车辆详情：一辆车的资料和各轮位上的轮胎（extra id：车辆 id）
 */
public class SearchCarDetailActivity extends BaseActivity {

    /**
     * Backing list of the ArrayAdapter, filled once per response; each entry is one two-line tyre
     * row.
     */
    private final List<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_plain_list);
        mTextViewTitle.setText("车辆详情");
        mTextViewOperate.setVisibility(View.GONE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_filter_textview, rows);
        ((ListView) findViewById(R.id.lv_plain)).setAdapter(adapter);
        final TextView head = findViewById(R.id.tv_plain_head);
        final TextView sum = findViewById(R.id.tv_plain_sum);
        myProgressDialog.show();
        // A missing id extra is concatenated into the literal text null rather than sent empty.
        OkHttpUtils.post().url(base_url + "/PhoneCarTeamWorkOrderAction.do?method=getClientCar")
                .addParams("tokenId", tokenId)
                .addParams("id", "" + getIntent().getStringExtra("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                myProgressDialog.dismiss();
                try {
                    JsonObject o = JsonParser.parseString(response).getAsJsonObject();
                    // State "1" means success; otherwise the server message is shown and the list
                    // stays empty. If message is also absent, the resulting exception lands in the
                    // data-error toast instead.
                    if (!"1".equals(o.get("state").getAsString())) {
                        ToastUtil.showShortToast(o.get("message").getAsString());
                        return;
                    }
                    // Every field is read with get(...).getAsString(), so a missing key throws and
                    // skips the whole update, including the tyre count.
                    head.setText("车号：" + o.get("carNum").getAsString() + "\n车牌：" + o.get("registrationMark").getAsString()
                            + "\n车型：" + o.get("carTypeName").getAsString() + "\n客户：" + o.get("clientName").getAsString()
                            + "\n司机：" + o.get("driverName").getAsString() + "  " + o.get("driverPhone").getAsString());
                    // Example row: position "1", goodsName "X", tyreNum "T9", setupDate "D" gives
                    // "1  X" and "胎号：T9  安装日期：D" on the next line.
                    for (JsonElement e : o.getAsJsonArray("tyres")) {
                        JsonObject t = e.getAsJsonObject();
                        rows.add(t.get("position").getAsString() + "  " + t.get("goodsName").getAsString()
                                + "\n胎号：" + t.get("tyreNum").getAsString() + "  安装日期：" + t.get("setupDate").getAsString());
                    }
                    // The count is taken after the loop, so it equals the number of tyres added.
                    sum.setText("轮胎数：" + rows.size());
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
        // The back button closes the screen; every other click is handed to the base class's
        // startActivity(View).
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        } else {
            startActivity(v);
        }
    }
}
