/*
 * Binds each transfer-out order to one list row, copying its number, state name, date, company,
 * warehouse, total and remaining quantities straight into text views. The only state held is
 * isMall, which picks the state badge background.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓调拨出库 单据列表适配器
 */
public class AllocationOutstoreAdapter extends BaseQuickAdapter<AllocationOutstoreBean.ArrBean, BaseViewHolder> {

    /**
     * Read at bind time; setMall does not refresh rows already drawn, so set it before data
     * arrives or rebind after.
     */
    private boolean isMall;

    public AllocationOutstoreAdapter(List<AllocationOutstoreBean.ArrBean> data) {
        super(R.layout.item_qzc_allocation, data);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationOutstoreBean.ArrBean item) {
        helper.setText(R.id.tv_numbers, item.getNumbers());
        helper.setText(R.id.tv_state, item.getStateName());
        helper.getView(R.id.tv_state).setBackgroundResource(isMall ? R.drawable.homeorigen_round : R.drawable.btn_blue_normal);
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_comName, item.getComName());
        helper.setText(R.id.tv_house, item.getWarehouseName());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_remainNum, item.getRemainNum());
    }
}
