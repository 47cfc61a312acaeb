/*
 * Lists warehouses with their stock, an entered quantity and a check box. The add, subtract, input
 * and left-area views are registered as child-click targets, so BaseQuickAdapter passes taps on
 * them to its item-child-click listener. The checked row is the one whose index equals
 * currentSelect, and setting it does not refresh the list.
 */
package com.solrinix.app.client.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 选数量窗口中的外地仓：勾选（ll_left）、减、录入数量、加
 */
public class StoreOutAdapter extends BaseQuickAdapter<ComWarehouseBean.ResultBean, BaseViewHolder> {
    private int currentSelect = -1;

    public StoreOutAdapter(List<ComWarehouseBean.ResultBean> data) {
        super(R.layout.item_store_out, data);
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComWarehouseBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, "库存 " + item.getGoodsNum());
        // A null input shows as empty rather than "null", and it replaces any text left in a
        // recycled row.
        helper.setText(R.id.tv_input, item.getInputNum() == null ? "" : item.getInputNum());
        helper.setImageResource(R.id.iv_check, mData.indexOf(item) == currentSelect
                ? R.drawable.checkbox_pressed_yellow : R.drawable.checkbox_normal_yellow);
        helper.addOnClickListener(R.id.tv_add, R.id.tv_sub, R.id.tv_input, R.id.ll_left);
    }
}
