/*
 * Binds editable manage-tag detail rows in a BaseQuickAdapter. Brand, type and standard are
 * registered as child clicks, so picking happens in the item child click listener of whichever
 * screen owns this adapter. The quantity field writes its trimmed text back into the row's
 * DetailsBean as the user types.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.ClientInfoManageTagBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 新增管理标签的明细行：点选品牌、类型、规格，输入数量（写回该行）
 */
public class ManageTagsAddAdapter extends BaseQuickAdapter<ClientInfoManageTagBean.ResultBean.DetailsBean, BaseViewHolder> {

    public ManageTagsAddAdapter(List<ClientInfoManageTagBean.ResultBean.DetailsBean> data) {
        super(R.layout.item_manage_tag_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClientInfoManageTagBean.ResultBean.DetailsBean item) {
        helper.setText(R.id.tv_manageTagName, item.getManageTagName());
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_standard, item.getStandard());
        // These clicks reach the adapter's item child click listener rather than a listener set
        // here.
        helper.addOnClickListener(R.id.tv_manageTagName, R.id.tv_type, R.id.tv_standard);
        EditText etNum = helper.getView(R.id.et_num);
        // A recycled holder keeps its last watcher in the tag. Removing it before setText stops
        // this bind's text from going into the previous item.
        if (etNum.getTag() instanceof TextWatcher) {
            etNum.removeTextChangedListener((TextWatcher) etNum.getTag());
        }
        // The text is set before the new watcher is attached, so binding itself does not write to
        // the bean.
        etNum.setText(item.getNum());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNum(s.toString().trim());
            }
        };
        etNum.addTextChangedListener(watcher);
        etNum.setTag(watcher);
    }
}
