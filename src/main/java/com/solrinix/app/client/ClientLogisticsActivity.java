/*
 * Lists the shipments of one order, fetched once through post with the id and clientInStoreOrderId
 * extras. The answer replaces the rows with the parsed result and refreshes the adapter. The
 * adapter's phone callback opens the dialer with the tapped row's number. The shared header text
 * is hidden, and this screen handles no button clicks.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solrinix.app.bean.ClientLogBean;
import com.solrinix.app.client.adapter.ClientLogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流：订单的每次发货一行（商品图片和件数、物流公司、电话、单号、备注、拨打司机电话、各步）
 */
public class ClientLogisticsActivity extends ClientSimpleActivity {
    private final List<ClientLogBean.LogDetails> logs = new ArrayList<>();
    private ClientLogisticsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("物流信息");
        tvHead.setVisibility(View.GONE);
        adapter = new ClientLogisticsAdapter(this, logs);
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        adapter.setToPhoneListener(info -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getTel()))));
        lvItems.setAdapter(adapter);
        post("/PhoneClientOrderQueryAction.do?method=getLogisticsByClient", "id", getIntent().getStringExtra("id"),
                "clientInStoreOrderId", getIntent().getStringExtra("clientInStoreOrderId"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        // Clearing first makes a repeated answer replace the rows instead of appending them.
        logs.clear();
        logs.addAll(new Gson().fromJson(o, ClientLogBean.class).getResult());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }
}
