/*
 * Binds each InstoreConfirmListBean.DataBean to one item_qzc_instore_confirm row, copying seven
 * display fields and choosing the state badge background from the isMall flag.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓入库确认 列表适配器
 */
public class InstoreConfirmListAdapter extends BaseQuickAdapter<InstoreConfirmListBean.DataBean, BaseViewHolder> {

    /**
     * Defaults to false, so rows use the blue background until setMall(true) is called.
     */
    private boolean isMall;

    public InstoreConfirmListAdapter(List<InstoreConfirmListBean.DataBean> data) {
        super(R.layout.item_qzc_instore_confirm, data);
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, InstoreConfirmListBean.DataBean item) {
        helper.setText(R.id.tv_numbers, item.getNumbers());
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_comName, item.getComName());
        helper.setText(R.id.tv_source, item.getSource());
        helper.setText(R.id.tv_house, item.getComWarehouseName());
        helper.setText(R.id.tv_sumNum, item.getSumNum());
        helper.setText(R.id.tv_state, item.getState());
        // Read at bind time only; after setMall changes, rows already on screen keep their old
        // background until they are rebound, for example through notifyDataSetChanged.
        helper.getView(R.id.tv_state).setBackgroundResource(isMall ? R.drawable.homeorigen_round : R.drawable.btn_blue_normal);
    }
}
