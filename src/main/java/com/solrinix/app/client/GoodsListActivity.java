/*
 * Builds the read-only goods list for an order page from one of two intent sources and shows a
 * count underneath. Checked rows from a serialized cart are taken as they are. Quick-order goods,
 * passed as size and GoodBean_0 to GoodBean_(size-1), are copied into new cart rows so that one
 * adapter renders both.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.GoodsListAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单页的商品清单（GoodsListAdapter）：购物车下单时为勾选的购物车行（shopCarBean），快速下单时为 size 个 GoodBean_i（作购物车行）
 */
public class GoodsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.fragment_goods_text);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("商品清单");
        List<ShopCarBean.ShopCar> rows = new ArrayList<>();
        ShopCarBean shopCarBean = (ShopCarBean) getIntent().getSerializableExtra("shopCarBean");
        if (shopCarBean != null && shopCarBean.getResult() != null) {
            for (ShopCarBean.ShopCar car : shopCarBean.getResult()) {
                // Unchecked cart rows are not part of the order and are left out.
                if (car.isCheck()) {
                    rows.add(car);
                }
            }
        }
        Object size = getIntent().getSerializableExtra("size");
        // A missing or non-Integer size extra ends this loop at once, so cart-only calls add
        // nothing here; a missing GoodBean entry is skipped.
        for (int i = 0; size instanceof Integer && i < (Integer) size; i++) {
            GoodsBean.GoodBean g = (GoodsBean.GoodBean) getIntent().getSerializableExtra("GoodBean_" + i);
            if (g != null) {
                ShopCarBean.ShopCar car = new ShopCarBean.ShopCar();
                car.setGoodsName(g.getGoodsName());
                // Only the fields the list shows are copied, and the buy quantity becomes the
                // row's count.
                car.setNum(g.getBuyNumber());
                car.setPrice(g.getPrice());
                car.setImgSrc(g.getImgSrc());
                car.setNewImgSrc(g.getNewImgSrc());
                car.setFavourableOne(g.getFavourableOne());
                car.setDiscount(g.getDiscount());
                rows.add(car);
            }
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new GoodsListAdapter(this, rows));
        ((TextView) findViewById(R.id.tv_noData)).setText(rows.isEmpty() ? "没有商品" : "共 " + rows.size() + " 种商品");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
