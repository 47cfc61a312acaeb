/*
 * Binds each StoreSearchDetailListBean.ResultBean to one item_qzc_store_search_detail row, copying
 * warehouse, storage, batch, the two quantities and the on-road quantity into text views.
 */
package com.solrinix.app.qianzhicang.storesearch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓库存查询 单个商品的库存明细适配器
 */
public class StoreSearchDetailListAdapter extends BaseQuickAdapter<StoreSearchDetailListBean.ResultBean, BaseViewHolder> {

    public StoreSearchDetailListAdapter(List<StoreSearchDetailListBean.ResultBean> data) {
        super(R.layout.item_qzc_store_search_detail, data);
    }

    /**
     * BaseQuickAdapter calls this for every bound row; every field is set on each call, so a
     * recycled row never keeps a previous item's text.
     */
    @Override
    protected void convert(BaseViewHolder helper, StoreSearchDetailListBean.ResultBean item) {
        helper.setText(R.id.tv_house, item.getComWarehouseName());
        helper.setText(R.id.tv_storage, item.getComStorageName());
        helper.setText(R.id.tv_batch, item.getGoodsBatchName());
        helper.setText(R.id.tv_num1, item.getNum1());
        helper.setText(R.id.tv_num2, item.getNum2());
        helper.setText(R.id.tv_onRoadNum, item.getOnRoadNum());
    }
}
