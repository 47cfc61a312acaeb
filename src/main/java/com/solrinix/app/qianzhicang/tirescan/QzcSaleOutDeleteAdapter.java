/*
 * Lists the records that share one scanned tyre number, each with document number, client, goods
 * and tyre number, and makes the delete button on each row clickable.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 同一胎号的多条记录，点删除删其中一条
 */
public class QzcSaleOutDeleteAdapter extends BaseQuickAdapter<QzcSaleOutDeleteTyreBean.ResultBean, BaseViewHolder> {

    public QzcSaleOutDeleteAdapter(List<QzcSaleOutDeleteTyreBean.ResultBean> data) {
        super(R.layout.item_qzc_tyre_delete, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcSaleOutDeleteTyreBean.ResultBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_tyreNum, item.getTyreNum());
        // Registers tv_delete with BaseQuickAdapter's child-click handling; the listener set on
        // this adapter gets the click with the row position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
