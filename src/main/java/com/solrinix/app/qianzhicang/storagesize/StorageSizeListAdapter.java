/*
 * Binds each StorageSizeListBean.DataBean to an item_qzc_storage_size row showing name, warehouse,
 * capacity, num, freeNum and rate, with the title above the name switched by the set mode.
 */
package com.solrinix.app.qianzhicang.storagesize;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓库容 列表适配器；set "0" 按货位、"1" 按仓库
 */
public class StorageSizeListAdapter extends BaseQuickAdapter<StorageSizeListBean.DataBean, BaseViewHolder> {

    /**
     * Null until setSet is called; set it before rows bind, since convert reads it on every bind.
     */
    private String set;

    public StorageSizeListAdapter(List<StorageSizeListBean.DataBean> data) {
        super(R.layout.item_qzc_storage_size, data);
    }

    public void setSet(String set) {
        this.set = set;
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageSizeListBean.DataBean item) {
        // Only the exact string "0" shows 货位; "1", null or anything else shows 仓库.
        helper.setText(R.id.tv_name_title, "0".equals(set) ? "货位" : "仓库");
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_house, item.getComWarehouseName());
        helper.setText(R.id.tv_capacity, item.getCapacity());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_freeNum, item.getFreeNum());
        helper.setText(R.id.tv_rate, item.getRate());
    }
}
