/*
 * Binds each scan-out document to an item_qzc_scan_out row, building a scanned-of-total label and
 * picking its background from the isMall flag.
 */
package com.solrinix.app.qianzhicang.tirescan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓扫描出库 发货单列表适配器
 */
public class QzcSaleScanOutListAdapter extends BaseQuickAdapter<QzcSaleOutScanBackBean.ResultBean, BaseViewHolder> {

    public QzcSaleScanOutListAdapter(List<QzcSaleOutScanBackBean.ResultBean> data) {
        super(R.layout.item_qzc_scan_out, data);
    }

    /**
     * Defaults to false, the blue background; rows already bound keep their background until
     * rebound.
     */
    private boolean isMall;

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzcSaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_client, item.getClientName());
        helper.setText(R.id.tv_dates, item.getDates());
        // E.g. sendNum 4 and num "12" give "已扫 4 / 12"; a null num prints as "null".
        helper.setText(R.id.tv_num, "已扫 " + item.getSendNum() + " / " + item.getNum());
        helper.getView(R.id.tv_num).setBackgroundResource(isMall ? R.drawable.homeorigen_round : R.drawable.btn_blue_normal);
    }
}
