/*
 * Shows one order fetched by id, taken from a passed order bean or else from the ids extra. The
 * detail reply fills the header and goods rows and decides which buttons appear. The cancel reply
 * sets result 1 and fetches the detail again, so the state and buttons are redrawn.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrinix.app.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：订单的公司、单号、日期、状态与商品；待付款的可取消（结果 1 表示已改动），有物流的可查看物流
 */
public class OrderDetailsActivity extends ClientSimpleActivity {
    private static final String DETAIL = "/PhoneClientOrderQueryAction.do?method=getClientOrderDetail";
    private static final String CANCEL = "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
    private String id;
    /**
     * Last detail reply, kept so the logistics button can read the in-store order id.
     */
    private JsonObject order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("订单详情");
        OrderBean.ResultEntity bean = getIntent().getParcelableExtra("bean");
        id = bean != null ? bean.getId() : getIntent().getStringExtra("ids");
        post(DETAIL, "id", id);
    }

    @Override
    protected void answer(String path, JsonObject o) {
        if (CANCEL.equals(path)) {
            com.solrinix.app.utils.ZCUtils.showMsg(this, "订单已取消");
            setResult(1);
            post(DETAIL, "id", id);
            return;
        }
        order = o.getAsJsonObject("result");
        tvHead.setText(text(order, "comName") + "\n订单号：" + text(order, "number") + "\n下单日期：" + text(order, "dates")
                + "\n状态：" + text(order, "outStore") + "\n送货方式：" + text(order, "sendModeName")
                + "\n共" + text(order, "sumNum") + "件  合计￥" + text(order, "sumMoney"));
        List<String> rows = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("detail")) {
            JsonObject d = e.getAsJsonObject();
            rows.add(text(d, "goodsName") + "  ×" + text(d, "num") + "  ￥" + text(d, "money"));
        }
        showItems(rows);
        // Cancelling is offered only while outStoreState is 0; otherwise null is passed for the
        // label.
        button(tvLeft, "0".equals(text(order, "outStoreState")) ? "取消订单" : null);
        // Logistics is offered only when hasFreightInfo is 1; otherwise null is passed.
        button(tvRight, "1".equals(text(order, "hasFreightInfo")) ? "查看物流" : null);
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            post(CANCEL, "id", id);
        } else if (v == tvRight) {
            startActivity(new Intent(this, ClientLogisticsActivity.class).putExtra("outStoreState", "")
                    .putExtra("clientInStoreOrderId", text(order, "clientInStoreOrderId")).putExtra("id", id));
        }
    }

}
