/*
 * Binds stock-search summary rows, one per ResultBean, showing goods, company and three
 * quantities; the company field is shown or hidden for every row by the isShowCom flag set from
 * outside.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓库存查询 列表适配器；isShowCom 为 "1" 时显示公司
 */
public class StoreSearchListAdapter extends BaseQuickAdapter<StoreSearchListBean.ResultBean, BaseViewHolder> {

    /**
     * Null until setIsShowCom is called, and null hides the company field.
     */
    private String isShowCom;

    public StoreSearchListAdapter(List<StoreSearchListBean.ResultBean> data) {
        super(R.layout.item_qzc_store_search, data);
    }

    public void setIsShowCom(String isShowCom) {
        this.isShowCom = isShowCom;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSearchListBean.ResultBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_comName, item.getComName());
        // Only the exact string "1" shows the company; rows already bound keep their visibility
        // until they are rebound.
        helper.getView(R.id.tv_comName).setVisibility("1".equals(isShowCom) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_num1, item.getNum1());
        helper.setText(R.id.tv_num2, item.getNum2());
        helper.setText(R.id.tv_onRoadNum, item.getOnRoadNum());
    }
}
