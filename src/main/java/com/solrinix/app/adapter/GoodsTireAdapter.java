/*
 * Shows the goods from a tire barcode record: the goods name, then its tire numbers and barcodes
 * in one text view. A null list counts as zero rows.
 */
package com.solrinix.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.TireCodeListInfo;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 销售轮胎条码记录中的货品：货品名，下面每行一个胎号和条码
 */
public class GoodsTireAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<TireCodeListInfo.TireCodeEntity.GoodEntity> list;

    public GoodsTireAdapter(Activity activity, List<TireCodeListInfo.TireCodeEntity.GoodEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_goods_tire, null);
        }
        TireCodeListInfo.TireCodeEntity.GoodEntity goods = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goodsName)).setText(goods.getGoodsName());
        StringBuilder codes = new StringBuilder();
        if (goods.getTyreNumAndBarCodes() != null && !goods.getTyreNumAndBarCodes().isEmpty()) {
            for (TireCodeListInfo.TireCodeEntity.TyreNumAndBarCodes code : goods.getTyreNumAndBarCodes()) {
                // Example: the pairs (A1, B1) and (A2, B2) give "A1  B1\nA2  B2". A newline goes
                // before every pair except the first.
                codes.append(codes.length() > 0 ? "\n" : "").append(code.getTyreNum()).append("  ").append(code.getBarCode());
            }
        } else {
            // With no code list, the goods' own single tire number and barcode fill one line.
            codes.append(goods.getTyreNum()).append("  ").append(goods.getBarCode());
        }
        ((TextView) convertView.findViewById(R.id.tv_tyreCodes)).setText(codes);
        return convertView;
    }
}
