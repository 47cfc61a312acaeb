/*
 * Binds each ServiceCostListBean.ResultBean to one item_qzc_service_cost row by copying all eight
 * of its string fields into text views, with no formatting or computation.
 */
package com.solrinix.app.qianzhicang.servicecost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓服务费用 列表适配器
 */
public class ServiceCostListAdapter extends BaseQuickAdapter<ServiceCostListBean.ResultBean, BaseViewHolder> {

    public ServiceCostListAdapter(List<ServiceCostListBean.ResultBean> data) {
        super(R.layout.item_qzc_service_cost, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCostListBean.ResultBean item) {
        helper.setText(R.id.tv_numbers, item.getNumbers());
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_comName, item.getComName());
        helper.setText(R.id.tv_source, item.getSource());
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_price, item.getPrice());
        // money goes into the tv_money view as given; the adapter does not multiply num by price.
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
