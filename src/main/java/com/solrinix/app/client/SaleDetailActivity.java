/*
 * Shows one promotion fetched by the id extra: its name, date range and remark in the header, then
 * one row per goods with its promotion price. Tapping a row opens goods detail with the goods and
 * company ids and the promotion id, and passes the source extras through.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrinix.app.client.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销详情（首页轮播图绑定的促销单据 id）：促销名称、时间、说明和参加的商品，点商品打开商品详情
 */
public class SaleDetailActivity extends ClientSimpleActivity {
    /**
     * Raw goods objects in row order, so a tapped position maps back to its ids.
     */
    private final List<JsonObject> goods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextViewTitle.setText("促销详情");
        lvItems.setOnItemClickListener((parent, view, position, id) -> {
            // With no goods, the single placeholder row sits at position 0; this check makes taps
            // on it do nothing.
            if (position >= goods.size()) {
                return;
            }
            GoodsBean.GoodBean bean = new GoodsBean.GoodBean();
            bean.setComId(text(goods.get(position), "comId"));
            bean.setGoodsId(text(goods.get(position), "goodsId"));
            Intent intent = new Intent(this, GoodsDetailFragmentActivity.class);
            intent.putExtra("goodsEntity", bean);
            intent.putExtra("promotionId", getIntent().getStringExtra("id"));
            intent.putExtra("source", getIntent().getStringExtra("source"));
            intent.putExtra("sourceDetail", getIntent().getStringExtra("sourceDetail"));
            startActivity(intent);
        });
        post("/MobilePhoneAction.do?method=getSalesPolicyDetail4App", "id", getIntent().getStringExtra("id"));
    }

    @Override
    protected void answer(String path, JsonObject o) {
        tvHead.setText(text(o, "name") + "\n" + text(o, "startDate") + " 至 " + text(o, "stopDate") + "\n" + text(o, "remark"));
        goods.clear();
        List<String> rows = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("result")) {
            goods.add(e.getAsJsonObject());
            rows.add(text(e.getAsJsonObject(), "goodsName") + "\n促销价 ¥" + text(e.getAsJsonObject(), "price"));
        }
        if (rows.isEmpty()) {
            rows.add("暂无促销商品");
        }
        showItems(rows);
    }

    @Override
    public void onClick(View v) {
    }
}
