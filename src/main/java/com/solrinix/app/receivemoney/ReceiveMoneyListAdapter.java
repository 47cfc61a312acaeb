/*
 * Binds each receipt to one list row: company, date, number, client, department, staff and amount.
 * It also sets a status label. The label comes from finishSign and checkSign, tested in a fixed
 * order, and each status has its own text colour.
 */
package com.solrinix.app.receivemoney;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * One row per receipt, showing its fields and a status label derived from two flags.
 */
public class ReceiveMoneyListAdapter extends BaseQuickAdapter<ReceiveMoneyListBean.ResultBean, BaseViewHolder> {
    public ReceiveMoneyListAdapter(List<ReceiveMoneyListBean.ResultBean> data) {
        super(R.layout.item_receive_money_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveMoneyListBean.ResultBean item) {

        helper.setText(R.id.tv_comName, item.getComName());
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_clientName, item.getClientName());
        helper.setText(R.id.tv_comDepartmentName, item.getComDepartmentName());
        helper.setText(R.id.tv_comPersonnelName, item.getComPersonnelName());
        helper.setText(R.id.tv_money, item.getMoney());

        // Either flag may be null or empty. The isEmpty checks make such a flag fall through to
        // the next test instead of matching.
        TextView tvStatus = helper.getView(R.id.tv_status);
        String finishSign = item.getFinishSign();
        String checkSign = item.getCheckSign();
        // finishSign is tested first, so it wins. Example: finishSign "0" with checkSign "1" gives
        // 未提交. finishSign "1" with checkSign "0" gives 未审核.
        if (!TextUtils.isEmpty(finishSign) && finishSign.equals("0")) {
            tvStatus.setText("未提交");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.pink));
        } else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("0")) {
            tvStatus.setText("未审核");
            tvStatus.setTextColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else if (!TextUtils.isEmpty(checkSign) && checkSign.equals("1")) {
            tvStatus.setText("已审核");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            tvStatus.setText("");
        }

    }
}
