/*
 * Binds each per-employee row of the visit statistics reply to one list item. For every visible
 * position it writes the employee's name, visit count, visited-client count and sales quantity
 * into the item layout.
 */
package com.solrinix.app.visit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 职员拜访统计的一行：职员、拜访次数、拜访客户数、销量
 */
public class VisitCompersonnelAdapter extends BaseQuickAdapter<VisitCompersonnelListBean.DataBean, BaseViewHolder> {

    public VisitCompersonnelAdapter(List<VisitCompersonnelListBean.DataBean> data) {
        super(R.layout.item_visit_compersonnel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitCompersonnelListBean.DataBean item) {
        // All four values are strings from the reply, so they are shown exactly as received, with
        // no number formatting.
        helper.setText(R.id.item_tvName, item.getComPersonnelName())
                .setText(R.id.item_tvBfCount, item.getBfCountAll())
                .setText(R.id.item_tvClientCount, item.getClientCountAll())
                .setText(R.id.item_tvSellNum, item.getSellNum());
    }
}
