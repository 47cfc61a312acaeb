/*
 * Renders the confirmation detail list with two layouts: goods rows show name and remaining amount
 * with an add button, while receiving rows show batch, storage location, remaining amount, an
 * optional delete icon and an editable received amount. Each edit stores the typed text in its
 * item and writes the sum over all receiving rows into tvTotal. Clicks on add, batch, storage and
 * delete are only registered here and are delivered to the adapter's child click listener.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 前置仓入库确认 明细适配器：1 商品行（可加收货行），2 收货行（批次、货位、本次收货数，加出的行可删）。
 * 改本次收货数时重算合计，写入 tvTotal。
 */
public class MultipleInstoreConfirmAdapter extends BaseMultiItemQuickAdapter<MulInstoreConfirmItemBean, BaseViewHolder> {

    /**
     * Owned by the screen and shared by every watcher this adapter creates.
     */
    private final TextView tvTotal;

    public MultipleInstoreConfirmAdapter(List<MulInstoreConfirmItemBean> data, TextView tvTotal) {
        super(data);
        this.tvTotal = tvTotal;
        addItemType(1, R.layout.item_qzc_instore_confirm_goods);
        addItemType(2, R.layout.item_qzc_instore_confirm_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MulInstoreConfirmItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_goodsName, item.getGoodsName());
                helper.setText(R.id.tv_remainNum, item.getRemainNum());
                helper.addOnClickListener(R.id.ll_add);
                break;
            case 2:
                helper.setText(R.id.tv_goodsBatchName, item.getGoodsBatchName());
                helper.setText(R.id.tv_comStorageName, item.getGoodsStorageName());
                helper.setText(R.id.tv_remainNum, item.getRemainNum());
                helper.getView(R.id.iv_delete).setVisibility(item.isCanDelete() ? View.VISIBLE : View.GONE);
                helper.addOnClickListener(R.id.tv_goodsBatchName, R.id.tv_comStorageName, R.id.iv_delete);

                EditText et = helper.getView(R.id.et_sendingNum);
                // 行会复用：先摘掉上一行的监听，再填本行的数
                if (et.getTag() instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) et.getTag());
                }
                // Filled before the new watcher is attached, so binding a row does not write back
                // into the item or recompute the total.
                et.setText(item.getSendingNum());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setSendingNum(s.toString());
                        // Summed over every receiving row in getData(), not just the edited one,
                        // with goods rows skipped; for example, two rows converting to 3 and 5
                        // give 8.
                        int total = 0;
                        for (MulInstoreConfirmItemBean bean : getData()) {
                            if (bean.getItemType() == 2) {
                                total += Mutils.string2int(bean.getSendingNum());
                            }
                        }
                        tvTotal.setText(total + "");
                    }
                };
                et.addTextChangedListener(watcher);
                // Stores the watcher in the EditText's tag so the next bind of this recycled view
                // can find and remove it; other code must not use this tag.
                et.setTag(watcher);
                break;
        }
    }
}
