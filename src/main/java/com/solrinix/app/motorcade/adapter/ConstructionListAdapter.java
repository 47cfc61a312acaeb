/*
 * Binds construction orders to item rows, showing number, date, plate, client and driver, plus one
 * status word. The status combines the finish and check flags, with finish taking priority.
 */
package com.solrinix.app.motorcade.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ConstructionListBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 施工单：单号、日期、车牌、客户与司机、完结和审核状态
 */
public class ConstructionListAdapter extends BaseQuickAdapter<ConstructionListBean.DataBean, BaseViewHolder> {

    public ConstructionListAdapter(List<ConstructionListBean.DataBean> data) {
        super(R.layout.item_construction, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConstructionListBean.DataBean item) {
        // Finish flag not "1" gives 未完结 whatever checkSign holds; only finishSign "1" with
        // checkSign "1" gives 已审核, and finishSign "1" with checkSign "0" or null gives 未审核.
        String status = !"1".equals(item.getFinishSign()) ? "未完结" : "1".equals(item.getCheckSign()) ? "已审核" : "未审核";
        helper.setText(R.id.tv_number, "单号：" + item.getNumber())
                .setText(R.id.tv_dates, "日期：" + item.getDates())
                .setText(R.id.tv_car, "车牌：" + item.getRegistrationMark())
                .setText(R.id.tv_client, "客户：" + item.getClientName() + "  司机：" + item.getDriverName())
                .setText(R.id.tv_status, status);
    }
}
