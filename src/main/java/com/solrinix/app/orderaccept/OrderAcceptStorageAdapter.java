/*
 * Lists the storage shelves offered for a goods line, one item_order_accept_storage row each, with
 * an available-quantity column that a flag set by the caller turns on or off.
 */
package com.solrinix.app.orderaccept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 暂存架一行：名称、仓库、批次；canUseNumSign 为 "1" 时显示可用数量
 */
public class OrderAcceptStorageAdapter extends BaseQuickAdapter<OrderAcceptStorageBean.ResultBean, BaseViewHolder> {
    private String canUseNumSign;

    public OrderAcceptStorageAdapter(List<OrderAcceptStorageBean.ResultBean> data) {
        super(R.layout.item_order_accept_storage, data);
    }

    /**
     * This only stores the flag; rows already bound keep their old text until the adapter binds
     * them again.
     */
    public void setCanUseNumSign(String canUseNumSign) {
        this.canUseNumSign = canUseNumSign;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAcceptStorageBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_warehouse, item.getComWarehouseName());
        helper.setText(R.id.tv_batch, item.getGoodsBatchName());
        // Any value other than "1", null included, leaves the column empty.
        helper.setText(R.id.tv_canUseNum, "1".equals(canUseNumSign) ? "可用 " + item.getCanUseNum() : "");
    }
}
