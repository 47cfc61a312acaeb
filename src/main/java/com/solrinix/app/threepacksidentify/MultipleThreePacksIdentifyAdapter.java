/*
 * Binds the three-packs identification list, where type 1 rows are documents and type 2 rows are
 * their goods, each with its own layout. convert takes the row's text array from the bean and
 * fills the matching views. It adds labels to the document fields and shows or hides a divider on
 * goods rows.
 */
package com.solrinix.app.threepacksidentify;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 三包鉴定列表：鉴定单行（类型 1）与其商品行（类型 2）
 */
public class MultipleThreePacksIdentifyAdapter extends BaseMultiItemQuickAdapter<MultipleThreePacksIdentifyItemBean, BaseViewHolder> {

    public MultipleThreePacksIdentifyAdapter(List<MultipleThreePacksIdentifyItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_threepacks_identify);
        addItemType(2, R.layout.item_threepacks_identify2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleThreePacksIdentifyItemBean item) {
        String[] texts = item.texts();
        // Any type other than 1 is bound as a goods row, so texts() must return the two-element
        // array for it.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_number, "单号：" + texts[0])
                    .setText(R.id.tv_status, texts[1])
                    .setText(R.id.tv_dates, "日期：" + texts[2])
                    .setText(R.id.tv_comName, "公司：" + texts[3])
                    .setText(R.id.tv_clientName, "客户：" + texts[4]);
        } else {
            helper.setText(R.id.tv_goodsName, texts[0]).setText(R.id.tv_num, texts[1]);
            // The divider shows only on rows flagged lastItem; the explicit GONE is needed to hide
            // it again in a reused view.
            helper.getView(R.id.view_line).setVisibility(item.isLastItem() ? View.VISIBLE : View.GONE);
        }
    }
}
