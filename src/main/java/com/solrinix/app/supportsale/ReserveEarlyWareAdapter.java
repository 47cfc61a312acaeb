/*
 * Fills stock-alert rows using the order row layout, with its fields holding goods, company and
 * warehouse, stock and limits. Each row's state compares stock against the lower and upper limits.
 * Tapping a row opens ReserveDetailActivity for that goods item and warehouse.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveEarlyWareBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 库存预警的行：商品、公司与仓库、库存及上下限；点击打开该商品在此仓的库存详情（ReserveDetailActivity）
 */
public class ReserveEarlyWareAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<ReserveEarlyWareBean.WareBean> list;

    public ReserveEarlyWareAdapter(Activity activity, List<ReserveEarlyWareBean.WareBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
            // The order layout is reused; tv_date holds stock, tv_num the lower limit and tv_money
            // the upper limit.
            convertView = View.inflate(activity, R.layout.item_orders_check, null);
        }
        // Final so the click listener below opens the item bound to this row.
        final ReserveEarlyWareBean.WareBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(item.getGoodsName());
        ((TextView) convertView.findViewById(R.id.tv_client)).setText(item.getComName() + "  " + item.getComWarehouseName());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("库存：" + item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText("下限：" + item.getLowerLimit());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("上限：" + item.getUpperLimit());
        // The lower limit is checked first, so stock below it reads 低于下限 even if it is also above
        // the upper limit. E.g. stock 5, limits 10/50 gives 低于下限; stock 10 gives 正常, since equal
        // values count as normal.
        double num = Mutils.string2double(item.getNum());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(num < Mutils.string2double(item.getLowerLimit()) ? "低于下限"
                : num > Mutils.string2double(item.getUpperLimit()) ? "高于上限" : "正常");
        // Set on every bind so a recycled row opens its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReserveDetailActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                intent.putExtra("comId", item.getComId());
                intent.putExtra("goodsUnitName", item.getGoodsUnitName());
                // The single warehouse id of this row is passed under the key "comWarehouseIds".
                intent.putExtra("comWarehouseIds", item.getComWarehouseId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
