/*
 * Lists each goods name of one order with its scanned barcode, fetched once through post with the
 * id and source extras. The header shows the order number from the answer.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮胎条码：订单出库时扫的各条轮胎的条码
 */
public class ClientTyreNumActivity extends ClientSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("轮胎条码");
        post("/PhoneClientOrderQueryAction.do?method=getTyreNumByClient", "id", getIntent().getStringExtra("id"),
                "source", getIntent().getStringExtra("source"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        tvHead.setText("订单号：" + text(o, "number"));
        List<String> rows = new ArrayList<>();
        // Each entry becomes two lines, e.g. name, then "条码：" and the code.
        for (JsonElement e : o.getAsJsonArray("result")) {
            rows.add(text(e.getAsJsonObject(), "goodsName") + "\n条码：" + text(e.getAsJsonObject(), "barCode"));
        }
        // A placeholder row keeps the list from showing blank when the order has no codes.
        if (rows.isEmpty()) {
            rows.add("暂无条码");
        }
        showItems(rows);
    }

    @Override
    public void onClick(View v) {
    }
}
