/*
 * RecyclerView adapter for two kinds of expense rows. Type 1 is a document summary with a coloured
 * status label; type 2 is a detail line with department, person, charge item and amount, plus an
 * optional divider.
 */
package com.solrinix.app.cost;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 费用录入 费用类型单据 列表数据 适配器
 */
public class MultipleCostAdapter extends BaseMultiItemQuickAdapter<MultipleCostItemBean, BaseViewHolder> {

    /**
     * The item type each bean reports picks the layout: 1 uses item_cost_list and 2 uses
     * item_cost_list2.
     */
    public MultipleCostAdapter(List<MultipleCostItemBean> data) {
        super(data);

        addItemType(1, R.layout.item_cost_list);
        addItemType(2, R.layout.item_cost_list2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleCostItemBean item) {
        // Rows are filled by view type, so each bean must carry the fields its layout shows.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_comName, item.getComName());
                helper.setText(R.id.tv_dates, item.getDates());
                helper.setText(R.id.tv_number, item.getNumber());
                helper.setText(R.id.tv_sumDetailMoney, item.getSumDetailMoney());

                TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                String finishSign = item.getFinishSign();
                String checkSign = item.getCheckSign();
                // 完成标志，是否提交为单据
                if (!TextUtils.isEmpty(finishSign) && finishSign.equals("0")) {
                    tv_status.setText("未提交");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.pink));
                } else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("0")) {
                    tv_status.setText("未审核");
                    tv_status.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
                } else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")) {
                    tv_status.setText("已审核");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
                } else {
                    tv_status.setText("");
                }
                break;
            case 2:
                helper.setText(R.id.tv_departmentName, item.getDepartmentName());
                helper.setText(R.id.tv_personnelName, item.getPersonnelName());
                helper.setText(R.id.tv_chargeItemName, item.getChargeItemName());
                helper.setText(R.id.tv_detailMoney, item.getMoney());

                View view = helper.getView(R.id.view_line);
                // isShowLine decides whether the divider takes up space; GONE removes it from the
                // layout rather than only hiding it.
                if (item.isShowLine()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }
}
