/*
 * Draws payment rows for a BaseQuickAdapter, marks the row whose index equals currentSelect, and
 * shows the discount only on that row. Neither setter notifies, so the adapter must be refreshed
 * after the selection or the discount changes.
 */
package com.solrinix.app.client.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 支付方式弹窗中的在线支付方式：名称、勾选状态，选中的一行显示在线支付的优惠金额
 */
public class PayStyleAdapter extends BaseQuickAdapter<PayMetherBean.ResultBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected. It is compared with the item's index from indexOf, so equal
     * items resolve to the first one.
     */
    private int currentSelect = -1;
    private String divMonty = "";

    public PayStyleAdapter(List<PayMetherBean.ResultBean> data) {
        super(R.layout.item_pay_style, data);
    }

    public void setDivMonty(String divMonty) {
        this.divMonty = divMonty;
    }

    public int getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMetherBean.ResultBean item) {
        boolean selected = mData.indexOf(item) == currentSelect;
        helper.setText(R.id.item_name, item.getName());
        helper.setImageResource(R.id.item_check, selected ? R.drawable.checkbox_pressed_yellow : R.drawable.checkbox_normal_yellow);
        // Hidden when empty or exactly "0"; a value such as "0.00" still shows as "-￥0.00".
        boolean showDiv = selected && !TextUtils.isEmpty(divMonty) && !"0".equals(divMonty);
        helper.setText(R.id.item_div_money, showDiv ? "-￥" + divMonty : "");
        helper.getView(R.id.item_div_money).setVisibility(showDiv ? View.VISIBLE : View.GONE);
    }
}
