/*
 * Lists the records that share one tyre number, one row each with order number, client, goods and
 * tyre number, plus a delete button.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 同一胎号的多条记录，点删除删其中一条
 */
public class QzcAllotSaleOutDeleteAdapter extends BaseQuickAdapter<QzcAllotSaleOutDeleteTyreBean.ResultBean, BaseViewHolder> {

    public QzcAllotSaleOutDeleteAdapter(List<QzcAllotSaleOutDeleteTyreBean.ResultBean> data) {
        super(R.layout.item_qzc_tyre_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcAllotSaleOutDeleteTyreBean.ResultBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_tyreNum, item.getTyreNum());
        // Registers tv_delete as a child click, so the owner's item-child-click listener receives
        // the position of the row to delete; this adapter removes nothing itself.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
