/*
 * Lists how a goods line's price is made up: one text row per price component from the
 * "resultData" extra, shown as name, a full-width colon, then the price. The back button closes
 * the screen.
 */
package com.solrinix.app.supportsale;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReserveDetailInfoPriceBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 价格明细：一行商品的单价或限价由哪些价格构成（resultData）
 */
public class ReserveDetailPriceActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_lv_detail);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("价格明细");
        // Unchecked cast: the extra must be a serializable List of DetailBean, and a different
        // element type would fail only when a row is drawn.
        List<ReserveDetailInfoPriceBean.DetailBean> details = (List<ReserveDetailInfoPriceBean.DetailBean>) getIntent().getSerializableExtra("resultData");
        ((ListView) findViewById(R.id.listView)).setAdapter(new ArrayAdapter<ReserveDetailInfoPriceBean.DetailBean>(this,
                R.layout.item_tire_textview, details) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base ArrayAdapter inflates item_tire_textview, whose root must be a
                // TextView; its default text is then replaced.
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Each row reads like "name：price", using the DetailBean's priceName and price.
                view.setText(getItem(position).getPriceName() + "：" + getItem(position).getPrice());
                return view;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_baseactivity_back) {
            finish();
        }
    }
}
