/*
 * Binds one IOU row per bean. Each row shows the client name, the date, one line with the owed and
 * repaid amounts, and the e-signature and repayment states joined by a slash.
 */
package com.solrinix.app.ioumanager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 欠条一行：客户、日期、金额、已还、电子签与还款状态
 */
public class IouManagerAdapter extends BaseQuickAdapter<IouManagerBean.DataBean, BaseViewHolder> {

    public IouManagerAdapter(List<IouManagerBean.DataBean> data) {
        super(R.layout.item_iou_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IouManagerBean.DataBean item) {
        // Values are joined as received, e.g. money "500" and repayMoney "200" give "欠款 500  已还
        // 200". Java string concatenation turns a null field into the text "null".
        helper.setText(R.id.item_tvClient, item.getClientName())
                .setText(R.id.item_tvDate, item.getDate())
                .setText(R.id.item_tvMoney, "欠款 " + item.getMoney() + "  已还 " + item.getRepayMoney())
                .setText(R.id.item_tvState, item.getQysState() + " / " + item.getRepayState());
    }
}
