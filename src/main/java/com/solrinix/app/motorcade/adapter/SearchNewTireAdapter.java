/*
 * Lists new tyres with their stock and lets the user type a quantity per row, stored back into
 * that row's bean. Because item views are recycled, each bind detaches the watcher left by the
 * previous binding, restores the item's saved text and only then attaches a fresh watcher bound to
 * the current item.
 */
package com.solrinix.app.motorcade.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 可选新胎：商品、库存，录入的数量写回该行的 inputNum
 */
public class SearchNewTireAdapter extends BaseQuickAdapter<SelectNewTireBean.DataBean, BaseViewHolder> {

    public SearchNewTireAdapter(List<SelectNewTireBean.DataBean> data) {
        super(R.layout.item_new_tire, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SelectNewTireBean.DataBean item) {
        helper.setText(R.id.tv_goodsName, item.getGoodsName()).setText(R.id.tv_storeNum, "库存：" + item.getStoreNum());
        // The EditText's tag holds the watcher attached at the last bind of this view.
        EditText input = (EditText) helper.getView(R.id.et_inputNum);
        // Without this removal, the setText below would fire the old watcher and write this row's
        // text into the previously bound item.
        if (input.getTag() instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) input.getTag());
        }
        // A null quantity shows as an empty field. This runs before the new watcher is added, so
        // it never writes back into the item.
        input.setText(item.getInputNum() == null ? "" : item.getInputNum());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the trimmed text, so "  5 " is saved as "5" and a cleared field
                // as the empty string.
                item.setInputNum(s.toString().trim());
            }
        };
        input.addTextChangedListener(watcher);
        // Storing the watcher lets the next bind of this view find it and remove it.
        input.setTag(watcher);
    }
}
