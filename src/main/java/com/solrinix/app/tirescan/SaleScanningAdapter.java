/*
 * Renders order detail lines for a scanning screen, filling each row with the goods name,
 * warehouse, storage location, batch, required count and scanned count. selecePos marks one row
 * whose radio button is checked; callers set it and must refresh the adapter themselves, since the
 * setter does not notify. A row is coloured by whether its scanned count has reached the required
 * count.
 */
package com.solrinix.app.tirescan;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleScanningAdapter extends BaseQuickAdapter<OrderDetailBackBean.ResultBean, BaseViewHolder> {
    /**
     * Adapter position of the selected row; it defaults to 0, so the first row shows as selected
     * until changed.
     */
    private int selecePos;


    public void setSelecePos(int selecePos) {
        this.selecePos = selecePos;
    }

    public int getSelecePos() {
        return selecePos;
    }

    public SaleScanningAdapter(List<OrderDetailBackBean.ResultBean> data) {
        super(R.layout.rvitem_mfrs_scanning_activity, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailBackBean.ResultBean item) {
        // A missing goods name shows a placeholder; the other values are passed through unchanged.
        helper.setText(R.id.titleTv, TextUtils.isEmpty(item.getGoodsName()) ? "未知商品名" : item.getGoodsName())
                .setText(R.id.item_WarehouseTv, item.getComWarehouseName())
                .setText(R.id.item_CargoLocationTv, item.getComStorageName())
                .setText(R.id.item_BatchTv, item.getGoodsBatchName())
                .setText(R.id.item_NumberTv, item.getDetailNum())
                .setText(R.id.item_ScannedNumberTv, item.getDetailSendNum());

        RadioButton selectRB = (RadioButton) helper.getView(R.id.selectRB);
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.item_NumberRl);
        // Compared with the holder's adapter position, and set in both branches because recycled
        // views keep their old checked state.
        if (helper.getAdapterPosition() == selecePos) {
            selectRB.setChecked(true);
        } else {
            selectRB.setChecked(false);
        }

        // Fully scanned rows are blue, the rest orange
        if (item.getDetailNum().equals(item.getDetailSendNum())) {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(com.luck.picture.lib.R.color.blue));
        } else {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.home_orange));
        }
    }
}
