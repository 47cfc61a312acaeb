/*
 * Shows the detail lines of a front-warehouse outbound delivery order in a list, one row per line.
 * The row at adapter position selecePos gets its radio button checked. A line whose sent count
 * equals its ordered count is coloured blue, and any other line is orange.
 */
package com.solrinix.app.qianzhicang.tirescan;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓扫描出库 发货单明细适配器：选中的明细行保存扫到的胎号（与调拨的 QzcAllotSaleScanningAdapter 同一行布局）
 */
public class QzcSaleScanningAdapter extends BaseQuickAdapter<QzcOrderDetailBackBean.ResultBean, BaseViewHolder> {

    public QzcSaleScanningAdapter(List<QzcOrderDetailBackBean.ResultBean> data) {
        super(R.layout.rvitem_mfrs_scanning_activity_qzc_allot, data);
    }
    /**
     * Adapter position of the chosen row. It starts at 0, so the first row shows as checked until
     * a caller sets another position.
     */
    private int selecePos;

    /**
     * This only stores the position. convert reads it when a row is bound, so rows already on
     * screen keep their old check until they are bound again.
     */
    public void setSelecePos(int selecePos) {
        this.selecePos = selecePos;
    }
    public int getSelecePos() {
        return selecePos;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, QzcOrderDetailBackBean.ResultBean bean) {
        // A null or empty goods name shows the placeholder 未知商品名 instead of a blank title.
        helper.setText(R.id.titleTv, TextUtils.isEmpty(bean.getGoodsName()) ? "未知商品名" : bean.getGoodsName());
        helper.setText(R.id.item_WarehouseTv, bean.getComWarehouseName());
        helper.setText(R.id.item_CargoLocationTv, bean.getComStorageName());
        helper.setText(R.id.item_BatchTv, bean.getGoodsBatchName());
        helper.setText(R.id.item_NumberTv, bean.getDetailNum());
        helper.setText(R.id.item_ScannedNumberTv, bean.getDetailSendNum());
        RadioButton selectRB =  helper.getView(R.id.selectRB);
        RelativeLayout itemNumberRl = helper.getView(R.id.item_NumberRl);
        // Both branches are needed because holders are reused. Without the else, a reused row
        // would keep the check of the row it showed before.
        if (helper.getAdapterPosition() == selecePos) {
            selectRB.setChecked(true);
        }else{
            selectRB.setChecked(false);
        }

        // Fully scanned rows are shown in blue, the rest in orange
        if (bean.getDetailNum().equals(bean.getDetailSendNum())) {
            itemNumberRl.setBackgroundColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
        }else{
            itemNumberRl.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        }

    }
}
