/*
 * Draws a flat list mixing shipment header rows and goods rows, choosing the layout by each item's
 * type. Header rows show kind, numbers, dates, client, vehicle, driver, totals and signed state
 * and expose tv_cancel as a child click; goods rows show name, quantity, price and amount. isMall
 * changes only the cancel button background.
 */
package com.solrinix.app.qianzhicang.fahuodetail;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓发货明细 列表适配器：1 单据行（可撤销），2 商品行；单据最后一个商品行下有分隔线
 */
public class FahuoDetailListAdapter extends BaseMultiItemQuickAdapter<MulFahuoDetailListBean, BaseViewHolder> {

    private boolean isMall;

    public FahuoDetailListAdapter(List<MulFahuoDetailListBean> data) {
        super(data);
        // Each type number must match what MulFahuoDetailListBean.getItemType returns for that
        // row.
        addItemType(1, R.layout.item_qzc_fahuo);
        addItemType(2, R.layout.item_qzc_goods);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulFahuoDetailListBean item) {
        // Any view type other than 1 or 2 falls through and binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                // Only "1" is a transfer; every other value, null included, shows as a warehouse
                // shipment, because "1".equals accepts null.
                helper.setText(R.id.tv_type, "1".equals(item.getType()) ? "调拨" : "仓库发货");
                helper.setText(R.id.tv_numbers, item.getNumbers());
                helper.setText(R.id.tv_dates, item.getDates());
                helper.setText(R.id.tv_clientName, item.getClientName());
                helper.setText(R.id.tv_outStoreNumbers, item.getOutStoreNumbers());
                helper.setText(R.id.tv_outStoreDates, item.getOutStoreDates());
                helper.setText(R.id.tv_comCarName, item.getComCarName());
                helper.setText(R.id.tv_driverName, item.getDriverName());
                helper.setText(R.id.tv_driverPhone, item.getDriverPhone());
                helper.setText(R.id.tv_sumNum, item.getSumNum());
                helper.setText(R.id.tv_sumMoney, item.getSumMoney());
                // Same rule as the kind: only "1" shows as signed, anything else as unsigned.
                helper.setText(R.id.tv_affirmSign, "1".equals(item.getAffirmSign()) ? "已签收" : "未签收");
                // Resource 0 clears the background when isMall is false.
                helper.getView(R.id.tv_cancel).setBackgroundResource(isMall ? R.drawable.homeorigen_round : 0);
                helper.addOnClickListener(R.id.tv_cancel);
                break;
            case 2:
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_money, item.getMoney());
                // showLine is set by whoever builds the list; the divider is hidden otherwise.
                helper.getView(R.id.view_line).setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
