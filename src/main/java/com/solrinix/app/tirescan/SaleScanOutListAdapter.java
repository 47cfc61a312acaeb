/*
 * Binds each retail outbound scan order to one item_sale_scan_out row. Each row shows the order
 * number, date, client, total quantity and scanned quantity as labelled text.
 */
package com.solrinix.app.tirescan;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 零售出库扫码单：单号、日期、客户、数量与已扫数量
 */
public class SaleScanOutListAdapter extends BaseQuickAdapter<SaleOutScanBackBean.ResultBean, BaseViewHolder> {

    public SaleScanOutListAdapter(List<SaleOutScanBackBean.ResultBean> data) {
        super(R.layout.item_sale_scan_out, data);
    }

    /**
     * Runs for each row the list shows. The quantity and the scanned count share one TextView,
     * separated by two spaces.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaleOutScanBackBean.ResultBean item) {
        helper.setText(R.id.tv_number, "单号：" + item.getNumber())
                .setText(R.id.tv_dates, "日期：" + item.getDates())
                .setText(R.id.tv_client, "客户：" + item.getClientName())
                .setText(R.id.tv_num, "数量：" + item.getNum() + "  已扫：" + item.getSendNum());
    }
}
