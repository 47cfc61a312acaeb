/*
 * Lists warehouses with their stock counts in a BaseQuickAdapter and checks the row whose index
 * equals currentSelect. This class registers no clicks, and setCurrentSelect does not refresh the
 * list, so the adapter must be notified after a change.
 */
package com.solrinix.app.client.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 选数量窗口中的本地仓（两列）：仓库名和库存，选中的一个打勾
 */
public class StoreLocalAdapter extends BaseQuickAdapter<ComWarehouseBean.ResultBean, BaseViewHolder> {
    /**
     * -1 leaves every row unchecked.
     */
    private int currentSelect = -1;

    public StoreLocalAdapter(List<ComWarehouseBean.ResultBean> data) {
        super(R.layout.item_store_local, data);
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComWarehouseBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, "库存 " + item.getGoodsNum());
        helper.setImageResource(R.id.iv_check, mData.indexOf(item) == currentSelect
                ? R.drawable.checkbox_pressed_yellow : R.drawable.checkbox_normal_yellow);
    }
}
