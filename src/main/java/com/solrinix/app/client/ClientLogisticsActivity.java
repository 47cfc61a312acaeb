package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流：订单的物流公司、运单号、司机，和各步（最新在上）
 */
public class ClientLogisticsActivity extends ClientSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("物流信息");
        post("/PhoneClientOrderQueryAction.do?method=getLogisticsByClient", "id", getIntent().getStringExtra("id"),
                "clientInStoreOrderId", getIntent().getStringExtra("clientInStoreOrderId"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        tvHead.setText("物流公司：" + text(o, "freightCom") + "\n运单号：" + text(o, "freightNumber")
                + "\n司机：" + text(o, "mainDriver") + "  " + text(o, "tel"));
        List<String> rows = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("freightInfos")) {
            rows.add(text(e.getAsJsonObject(), "dates") + "\n" + text(e.getAsJsonObject(), "infos"));
        }
        if (rows.isEmpty()) {
            rows.add("暂无物流信息");
        }
        showItems(rows);
    }

    @Override
    public void onClick(View v) {
    }
}
