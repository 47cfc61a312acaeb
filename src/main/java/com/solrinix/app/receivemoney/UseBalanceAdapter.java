/*
 * Binds balance rows into a list. Each row shows its source, balance and remark, a checkbox and an
 * amount input. Text typed into the input is written back into the row's bean, so the bean list
 * holds what the user entered. convert never changes the check flag itself. It only shows that
 * flag and registers the checkbox as a clickable child view.
 */
package com.solrinix.app.receivemoney;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 余额一行：来源、余额、备注，勾选后填本次冲账；查看时只读
 */
public class UseBalanceAdapter extends BaseQuickAdapter<UseBalanceBean.BalancesBean, BaseViewHolder> {
    /**
     * When true, the list is read-only: the checkbox is hidden and every input is disabled.
     * convert reads this on each bind, so changing it only affects rows bound afterwards.
     */
    private boolean detail;

    public UseBalanceAdapter(List<UseBalanceBean.BalancesBean> data) {
        super(R.layout.item_use_balance, data);
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UseBalanceBean.BalancesBean item) {
        helper.setText(R.id.tv_source, item.getSource());
        helper.setText(R.id.tv_balance, item.getBalance());
        helper.setText(R.id.tv_remark, item.getRemark());
        CheckBox check = helper.getView(R.id.cb_check);
        check.setChecked(item.isCheck());
        check.setVisibility(detail ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.cb_check);
        EditText input = helper.getView(R.id.et_input);
        // Row views are recycled, so the previous bind's watcher is kept in the view's tag and
        // removed first. Otherwise the setText below would fire it and write this row's text into
        // the old row's bean.
        Object old = input.getTag();
        if (old instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) old);
        }
        input.setText(item.getInput());
        // The input is editable only when the list is not in detail mode and the row is checked.
        // Example: a checked row in detail mode stays disabled.
        input.setEnabled(!detail && item.isCheck());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setInput(s.toString());
            }
        };
        input.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this recycled view can find it and
        // detach it.
        input.setTag(watcher);
    }
}
