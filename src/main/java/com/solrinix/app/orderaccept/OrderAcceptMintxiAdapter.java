/*
 * Shows each line of an order in the item_order_accept_detail layout, filling one text view per
 * value directly from the DetailsBean strings.
 */
package com.solrinix.app.orderaccept;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 受理单明细的一行：商品、仓库/暂存架、数量、金额、优惠、结算金额
 */
public class OrderAcceptMintxiAdapter extends BaseQuickAdapter<OrderAcceptDetailBean.DetailsBean, BaseViewHolder> {
    public OrderAcceptMintxiAdapter(List<OrderAcceptDetailBean.DetailsBean> data) {
        super(R.layout.item_order_accept_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAcceptDetailBean.DetailsBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        // The shelf name is appended only when it is non-empty: warehouse "Main" with shelf "A1"
        // reads "Main / A1", and with no shelf it reads just "Main".
        String storage = TextUtils.isEmpty(item.getComStorageName()) ? "" : " / " + item.getComStorageName();
        helper.setText(R.id.tv_warehouse, item.getComWarehouseName() + storage);
        helper.setText(R.id.tv_num, item.getRemainNum());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_favourable, item.getFavourable());
        helper.setText(R.id.tv_total, item.getTotal());
    }
}
