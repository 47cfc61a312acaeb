/*
 * Shows the tyre numbers already scanned for one detail line, one row per
 * QzcTyreDetailBackBean.ResultBean, with a delete button wired into child-click handling.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 一条明细已扫胎号的适配器，点删除问是否删除
 */
public class QzcSaleOutDetailAdapter extends BaseQuickAdapter<QzcTyreDetailBackBean.ResultBean, BaseViewHolder> {

    public QzcSaleOutDetailAdapter(List<QzcTyreDetailBackBean.ResultBean> data) {
        super(R.layout.item_qzc_tyre, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcTyreDetailBackBean.ResultBean item) {
        helper.setText(R.id.tv_tyreNum, item.getTyreNum());
        // Only tyreNum is displayed; tyreNumId stays on the item for whoever handles the click.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
