/*
 * Binds fleet vehicles to item rows, showing number and plate, vehicle type, managing company and
 * client. Each row is built only from the item's own fields.
 */
package com.solrinix.app.motorcade.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.SearchCarBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 车队车辆：车号、车牌、车型、管理公司、客户
 */
public class SearchCarAdapter extends BaseQuickAdapter<SearchCarBean.ResultBean, BaseViewHolder> {

    public SearchCarAdapter(String baseUrl, List<SearchCarBean.ResultBean> data) {
        super(R.layout.item_search_car, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchCarBean.ResultBean item) {
        // Fields are joined by string concatenation, so a null value shows as the text null in the
        // row.
        helper.setText(R.id.tv_carNum, "车号：" + item.getCarNum() + "  车牌：" + item.getRegistrationMark())
                .setText(R.id.tv_carType, "车型：" + item.getCarTypeName())
                .setText(R.id.tv_company, "管理公司：" + item.getManagementComName() + "  客户：" + item.getClientName());
    }
}
