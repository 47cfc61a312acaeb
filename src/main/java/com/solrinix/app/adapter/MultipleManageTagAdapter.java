/*
 * Shows manage tags grouped by day in one list. Type 1 items use the date layout, and type 2 items
 * use the detail layout with brand, type, standard and quantity. Each item's getItemType selects
 * the layout registered in the constructor.
 */
package com.solrinix.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.MultipleManageTagItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 客户管理标签：日期行（类型 1）后跟该日的明细行（类型 2）
 */
public class MultipleManageTagAdapter extends BaseMultiItemQuickAdapter<MultipleManageTagItemBean, BaseViewHolder> {

    public MultipleManageTagAdapter(List<MultipleManageTagItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_manage_tag_date);
        addItemType(2, R.layout.item_manage_tag_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleManageTagItemBean item) {
        // Any type other than 1 is bound as a detail row.
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_dates, item.getDates());
        } else {
            helper.setText(R.id.tv_manageTagName, item.getManageTagName());
            helper.setText(R.id.tv_type, item.getType());
            helper.setText(R.id.tv_standard, item.getStandard());
            helper.setText(R.id.tv_num, item.getNum());
            // isShowBottom decides whether the bottom view shows. GONE also removes the space it
            // takes.
            helper.getView(R.id.view_bottom).setVisibility(item.isShowBottom() ? View.VISIBLE : View.GONE);
        }
    }
}
