/*
 * Shows the tyre numbers already scanned for one detail line, one row each with a delete button.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 一条明细已扫胎号的适配器，点删除问是否删除
 */
public class QzcAllotSaleOutDetailAdapter extends BaseQuickAdapter<QzcAllotTyreDetailBackBean.ResultBean, BaseViewHolder> {

    public QzcAllotSaleOutDetailAdapter(List<QzcAllotTyreDetailBackBean.ResultBean> data) {
        super(R.layout.item_qzc_tyre, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcAllotTyreDetailBackBean.ResultBean item) {
        helper.setText(R.id.tv_tyreNum, item.getTyreNum());
        // The click reaches the owner through BaseQuickAdapter's child-click listener; the adapter
        // itself neither asks nor deletes.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
