/*
 * Binds receivable invoice lines into a BaseQuickAdapter list. Each row shows either quantity and
 * price or the remaining receivable balance, depending on the bean's modify sign, and a checkbox
 * image that follows the bean's checked flag. Each row's amount field gets a TextWatcher that
 * writes the typed text back into the bean at the row's current adapter position. The watcher then
 * posts a sticky MessageEvent(1) through EventBus, so a subscriber can recompute totals. Checkbox
 * taps are registered as child clicks and handled outside this adapter.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceAddAdapter2 extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {
   TextView tv_sumMoney,tv_sumSingleMoney;
    public InvoiceAddAdapter2(List<InvoiceAddBean2.DataBean> list, TextView tv_sumMoney,TextView tv_sumSingleMoney ) {
        super(R.layout.item_invoice_add_detail2, list);
        this.tv_sumMoney = tv_sumMoney;
        this.tv_sumSingleMoney = tv_sumSingleMoney;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_num, item.getNum());
        helper.setText(R.id.tv_money, item.getMoney());
        helper.setText(R.id.tv_remainMoney, Mutils.removeZero( item.getMoney()));

        helper.setText(R.id.et_thisMoney, Mutils.removeZero(item.getThisMoney()));

        TextView tv_fu = helper.getView(R.id.tv_fu);

        // The sign label shows whenever the amount is not above zero, zero included: "-5" and "0"
        // show it, "5" hides it.
        if (Mutils.string2double(item.getMoney()) > 0) {
            tv_fu.setVisibility(View.GONE);
        } else {
            tv_fu.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_source, item.getSourceType());

        String modifySign = item.getModifySign();
        String isModifyOut = item.getOutCess();

        LinearLayout ll_num_money = helper.getView(R.id.ll_num_money);//数量和单价布局
        LinearLayout ll_remain_money = helper.getView(R.id.ll_remain_money);//应收余额布局
        LinearLayout ll_thisMoney = helper.getView(R.id.ll_thisMoney);//本次应收金额布局

        // There are three cases: an empty or null sign, "1", and any other value; the first and
        // last give the same layout.
        if (TextUtils.isEmpty(modifySign)) {
            //modifySign 为空，默认为显示数量和单价
            ll_num_money.setVisibility(View.VISIBLE);
            ll_remain_money.setVisibility(View.GONE);
        } else if (modifySign != null && modifySign.equals("1")) {//显示应收余额
            ll_num_money.setVisibility(View.GONE);
            ll_remain_money.setVisibility(View.VISIBLE);
            //已选时候显示本次应收金额
            if (item.isCheck()) {
                ll_thisMoney.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the field's space, so checking a row does not
                // shift the rest of its layout.
                ll_thisMoney.setVisibility(View.INVISIBLE);
            }
        } else { //显示数量金额
            ll_num_money.setVisibility(View.VISIBLE);
            ll_remain_money.setVisibility(View.GONE);
        }

        if (item.isCheck()) {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_pressed);
        } else {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_normal);
        }
        EditText editText = helper.getView(R.id.et_thisMoney);
        returnData(helper,editText,item);


        helper.addOnClickListener(R.id.item_check);//选择框点击

    }

    /**
     * 监听本次金额输入框
     *
     */
    private void returnData(BaseViewHolder helper, EditText editText, InvoiceAddBean2.DataBean item) {
        // Rows are recycled, so the watcher from an earlier bind is kept in the tag and removed
        // first; otherwise watchers would pile up and each edit would run all of them.
        if (editText.getTag() != null) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not when the row was bound, so the
                // edit goes into whichever bean the recycled row shows now.
                int position = helper.getAdapterPosition();
                InvoiceAddBean2.DataBean dataBean = getData().get(position);
                String inputData = s.toString().trim();
                dataBean.setThisMoney(inputData);
                EventBus.getDefault().postSticky(new MessageEvent(1));
            }

        };
        // The watcher is attached before the setText below, so binding itself fires
        // afterTextChanged. The bean's thisMoney is then replaced by the text shown after
        // Mutils.removeZero, and a MessageEvent(1) is posted on every bind.
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        editText.setText(Mutils.removeZero(item.getThisMoney()));


    }




}
