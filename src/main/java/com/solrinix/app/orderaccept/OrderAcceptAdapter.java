/*
 * Binds orders awaiting acceptance to rows showing number, date, client, company, quantity and
 * amount, and a status word derived from endSign.
 */
package com.solrinix.app.orderaccept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 订单受理列表的一行：单号、日期、客户、数量金额、受理状态
 */
public class OrderAcceptAdapter extends BaseQuickAdapter<OrderAcceptBean.ResultBean, BaseViewHolder> {
    public OrderAcceptAdapter(List<OrderAcceptBean.ResultBean> data) {
        super(R.layout.item_order_accept, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAcceptBean.ResultBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_com, item.getComName());
        // Quantity and amount share one line: sumNum "3" and sumTotal "120.00" give "3 / ¥120.00".
        helper.setText(R.id.tv_sum, item.getSumNum() + " / ¥" + item.getSumTotal());
        // endSign "1" shows 已受理, "2" shows 已拒绝, anything else including null shows 未受理.
        helper.setText(R.id.tv_status, "1".equals(item.getEndSign()) ? "已受理" : "2".equals(item.getEndSign()) ? "已拒绝" : "未受理");
    }
}
