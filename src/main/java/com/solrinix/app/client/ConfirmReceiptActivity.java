/*
 * Loads an order's details by sourceId and lists its goods with quantities, under a header with
 * store, order number, status and totals. The right button posts the receipt confirmation; its
 * answer is recognised by the request path, shows success, sets result code 2 and closes the
 * screen. The left button opens the IOU screen with the source, sourceId and clientInStoreOrderId
 * extras.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认收货：订单送到的商品；确认后结果 2；也可为这次收货打欠条（ConfirmReceiptAddIouActivity）
 */
public class ConfirmReceiptActivity extends ClientSimpleActivity {
    private static final String DETAIL = "/PhoneClientOrderQueryAction.do?method=getClientOrderDetail";
    private static final String CONFIRM = "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
    private String source, sourceId, clientInStoreOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("确认收货");
        source = getIntent().getStringExtra("source");
        sourceId = getIntent().getStringExtra("sourceId");
        clientInStoreOrderId = getIntent().getStringExtra("clientInStoreOrderId");
        button(tvLeft, "打欠条");
        button(tvRight, "确认收货");
        post(DETAIL, "id", sourceId);
    }

    @Override
    protected void answer(String path, JsonObject o) {
        // Both requests share answer, so the path tells the confirmation apart from the detail
        // load.
        if (CONFIRM.equals(path)) {
            com.solrinix.app.utils.ZCUtils.showMsg(this, "收货成功");
            setResult(2);
            finish();
            return;
        }
        JsonObject order = o.getAsJsonObject("result");
        tvHead.setText(text(order, "comName") + "\n订单号：" + text(order, "number") + "\n状态：" + text(order, "outStore")
                + "\n共" + text(order, "sumNum") + "件  合计￥" + text(order, "sumMoney"));
        List<String> rows = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("detail")) {
            // Each row reads name, then "×" and the quantity, e.g. "… ×4".
            rows.add(text(e.getAsJsonObject(), "goodsName") + "  ×" + text(e.getAsJsonObject(), "num"));
        }
        showItems(rows);
    }

    @Override
    public void onClick(View v) {
        // The base class registered both buttons, so clicks are matched by view identity.
        if (v == tvRight) {
            post(CONFIRM, "id", sourceId);
        } else if (v == tvLeft) {
            startActivity(new Intent(this, ConfirmReceiptAddIouActivity.class).putExtra("source", source)
                    .putExtra("sourceId", sourceId).putExtra("clientInStoreOrderId", clientInStoreOrderId));
        }
    }
}
