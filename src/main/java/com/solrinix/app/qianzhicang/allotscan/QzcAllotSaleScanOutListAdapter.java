/*
 * Renders each scan-out transfer order as a row with its number, a company-to-warehouse route, the
 * date and scan progress; isMall picks the progress badge background.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓调拨扫描出库 调拨单列表适配器
 */
public class QzcAllotSaleScanOutListAdapter extends BaseQuickAdapter<QzcAllotSaleOutScanBackBean.ResultBean, BaseViewHolder> {

    public QzcAllotSaleScanOutListAdapter(List<QzcAllotSaleOutScanBackBean.ResultBean> data) {
        super(R.layout.item_qzc_scan_out, data);
    }

    /**
     * Read at bind time; call setMall before setting data or rebind afterwards.
     */
    private boolean isMall;

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcAllotSaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getComName() + " → " + item.getInComWarehouseName());
        helper.setText(R.id.tv_dates, item.getDates());
        // Scanned count is num minus leaveNum, e.g. num 12 and leaveNum 3 give 9 / 12.
        helper.setText(R.id.tv_num, "已扫 " + (item.getNum() - item.getLeaveNum()) + " / " + item.getNum());
        helper.getView(R.id.tv_num).setBackgroundResource(isMall ? R.drawable.homeorigen_round : R.drawable.btn_blue_normal);
    }
}
