/*
 * Displays search results as a flat list where a type 1 row shows a document header with a cancel
 * button and each type 2 row shows one goods line under it. The adapter computes nothing; showLine
 * and the row order come from whoever builds the MulInstoreSearchListBean list.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓入库单查询 列表适配器：1 单据行（可撤销），2 商品行；单据最后一个商品行下有分隔线
 */
public class InstoreSearchListAdapter extends BaseMultiItemQuickAdapter<MulInstoreSearchListBean, BaseViewHolder> {

    private boolean isMall;

    public InstoreSearchListAdapter(List<MulInstoreSearchListBean> data) {
        super(data);
        addItemType(1, R.layout.item_qzc_instore_search);
        addItemType(2, R.layout.item_qzc_goods);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, MulInstoreSearchListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_source, item.getSource());
                helper.setText(R.id.tv_numbers, item.getNumbers());
                helper.setText(R.id.tv_dates, item.getDates());
                helper.setText(R.id.tv_sumNum, item.getSumNum());
                helper.setText(R.id.tv_sumTotal, item.getSumTotal());
                // With isMall the cancel button gets the rounded drawable; otherwise resource 0
                // removes any background.
                helper.getView(R.id.tv_cancel).setBackgroundResource(isMall ? R.drawable.homeorigen_round : 0);
                helper.addOnClickListener(R.id.tv_cancel);
                break;
            case 2:
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.setText(R.id.tv_num, item.getNum());
                helper.setText(R.id.tv_price, item.getPrice());
                helper.setText(R.id.tv_money, item.getTotal());
                // Both branches set visibility, so a recycled view never keeps the divider state
                // of its previous item.
                helper.getView(R.id.view_line).setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
