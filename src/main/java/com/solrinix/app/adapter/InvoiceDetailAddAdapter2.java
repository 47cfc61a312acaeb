/*
 * Binds outbound invoice detail lines, grouped by source, into a BaseQuickAdapter list. Besides
 * switching layout by modify sign, each row looks at its neighbours in getData(). When the
 * previous row has the same sourceId and sourceType, this row hides its source header and
 * checkbox; the next row decides which separator line shows, so consecutive rows from one source
 * read as one block. Rows with zero outbound quantity swap their quantity controls for a freight
 * checkbox. The amount field's watcher stores edits in the bean and posts a sticky MessageEvent(1)
 * only for checked rows, while checkbox, plus, minus and freight taps go out as child clicks.
 */
package com.solrinix.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.InvoiceAddBean2;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Mutils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceDetailAddAdapter2 extends BaseQuickAdapter<InvoiceAddBean2.DataBean, BaseViewHolder> {
   TextView tv_sumMoney,tv_sumSingleMoney;
    public InvoiceDetailAddAdapter2(List<InvoiceAddBean2.DataBean> list, TextView tv_sumMoney, TextView tv_sumSingleMoney ) {
        super(R.layout.item_invoice_add_detail3, list);
        this.tv_sumMoney = tv_sumMoney;
        this.tv_sumSingleMoney = tv_sumSingleMoney;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InvoiceAddBean2.DataBean item) {
        helper.setText(R.id.tv_dates, item.getDates());
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_goodsName, item.getGoodsName());
        helper.setText(R.id.tv_num, item.getOutStoreNum());
        helper.setText(R.id.tv_money, item.getOutStoreTotal());


        TextView tv_fu = helper.getView(R.id.tv_fu);


        /**
         * 金额不大于0时显示负号
         */
        if (Mutils.string2double(item.getMoney()) > 0) {
            tv_fu.setVisibility(View.GONE);
        } else {
            tv_fu.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_remainMoney, Mutils.removeZero( item.getMoney()));


        helper.setText(R.id.tv_source, item.getSourceType());

        String modifySign = item.getModifySign();//1显示应收款  不为1或为空都显示其他
        String isModifyOut = item.getOutCess();

        LinearLayout ll_num_money = helper.getView(R.id.ll_num_money);//数量和单价布局
        LinearLayout ll_remain_money = helper.getView(R.id.ll_remain_money);//应收余额布局
        LinearLayout ll_thisMoney = helper.getView(R.id.ll_thisMoney);//本次应收金额布局
        LinearLayout ll_goodsName = helper.getView(R.id.ll_goodsName);//货品名


        // The goods-name row follows the quantity and price row in all three cases.
        if (TextUtils.isEmpty(modifySign)) {
            //modifySign 为空，默认为显示数量和单价
            ll_num_money.setVisibility(View.VISIBLE);
            ll_goodsName.setVisibility(View.VISIBLE);
            ll_remain_money.setVisibility(View.GONE);
        } else if (modifySign != null && modifySign.equals("1")) {//显示应收余额
            ll_num_money.setVisibility(View.GONE);
            ll_goodsName.setVisibility(View.GONE);
            ll_remain_money.setVisibility(View.VISIBLE);
            //已选时候显示本次应收金额
            if (item.isCheck()) {
                ll_thisMoney.setVisibility(View.VISIBLE);
            } else {
                ll_thisMoney.setVisibility(View.INVISIBLE);
            }
        } else { //显示数量金额
            ll_num_money.setVisibility(View.VISIBLE);
            ll_goodsName.setVisibility(View.VISIBLE);
            ll_remain_money.setVisibility(View.GONE);
        }

        LinearLayout ll_add = helper.getView(R.id.ll_add);//货品数量布局

        // A checked row shows the goods-quantity controls only when its num parses to a non-zero
        // value; num "3" shows them and "0" hides them, and an unchecked row always hides them.
        if (item.isCheck()) {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_pressed);
            ll_add.setVisibility(View.VISIBLE);


            //数量为0时隐藏货品数量布局
            if (Mutils.string2int(item.getNum()) == 0) {
                ll_add.setVisibility(View.GONE);
            } else {
                ll_add.setVisibility(View.VISIBLE);
            }
        } else {
            helper.setImageResource(R.id.item_check, R.drawable.checkbox_normal);
            ll_add.setVisibility(View.GONE);
        }
        /**运费是否选中*/
        if (item.isYunfeiCheck()){
            helper.setImageResource(R.id.item_check_yunfei, R.drawable.checkbox_pressed);
        } else {
            helper.setImageResource(R.id.item_check_yunfei, R.drawable.checkbox_normal);
        }

        LinearLayout ll_source = helper.getView(R.id.ll_source);//来源布局
        LinearLayout ll_sourceNumber = helper.getView(R.id.ll_sourceNumber);//来源编号布局


        View view_line_1 = helper.getView(R.id.view_line_1);
        View view_line_2 = helper.getView(R.id.view_line_2);

        ImageView item_check = helper.getView(R.id.item_check);

        //如果当前的类型和上个一类型是相同的就隐藏如果不同就显示
        if (helper.getAdapterPosition() > 0) {


            // equals is called on the previous row's sourceId and sourceType, so they must be
            // non-null. With rows from sources A, A, B, the second row hides its header and
            // checkbox while the first and third show theirs.
            InvoiceAddBean2.DataBean data = getData().get(helper.getAdapterPosition() - 1);
            if (data.getSourceId().equals(item.getSourceId()) && data.getSourceType().equals(item.getSourceType())) {
                //类型相同，来源和来源编号 隐藏
                ll_sourceNumber.setVisibility(View.GONE);
                ll_source.setVisibility(View.GONE);
                // INVISIBLE keeps the checkbox's space, so the rows of a group stay aligned with
                // the group's first row.
                item_check.setVisibility(View.INVISIBLE);

            } else {
                //类型不同
                ll_sourceNumber.setVisibility(View.VISIBLE);
                ll_source.setVisibility(View.VISIBLE);
                item_check.setVisibility(View.VISIBLE);


            }

        } else {

            // The first row always starts a group, so its header and checkbox are shown.
            ll_sourceNumber.setVisibility(View.VISIBLE);
            ll_source.setVisibility(View.VISIBLE);
            item_check.setVisibility(View.VISIBLE);
        }
        //如果当前的类型和下个一类型是相同的就显示分隔线1，不同就显示分隔线2
        if (helper.getAdapterPosition() < getData().size() - 1) {
            // The next row needs the same non-null fields. With sources A, A, B, the first row
            // gets separator 1 and the second and third get separator 2, the third because nothing
            // follows it.
            InvoiceAddBean2.DataBean data = getData().get(helper.getAdapterPosition() + 1);

            if (data.getSourceId().equals(item.getSourceId()) && data.getSourceType().equals(item.getSourceType())) {
                //类型相同，显示分隔线1
                view_line_1.setVisibility(View.VISIBLE);
                view_line_2.setVisibility(View.GONE);

            } else {
                //类型不同
                view_line_1.setVisibility(View.GONE);
                view_line_2.setVisibility(View.VISIBLE);

            }

        } else {
            view_line_1.setVisibility(View.GONE);
            view_line_2.setVisibility(View.VISIBLE);
        }

        /**数量布局*/
        LinearLayout ll_num = helper.getView(R.id.ll_num);
        ImageView item_check_yunfei = helper.getView(R.id.item_check_yunfei);
        // When the outbound quantity parses to 0, the quantity controls are hidden and the freight
        // checkbox is shown; any other count does the reverse.
        if (Mutils.string2int(item.getOutStoreNum())==0){
            ll_num.setVisibility(View.GONE);
            item_check_yunfei.setVisibility(View.VISIBLE);
        } else {
            ll_num.setVisibility(View.VISIBLE);
            item_check_yunfei.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_goodsNum,Mutils.removeZero(item.getInputNum()));



        EditText editText = helper.getView(R.id.et_thisMoney);
        returnData(helper, editText,item);


        // These four ids reach the item child click listener, which handles checking and quantity
        // changes; this adapter only redraws from the bean's flags and values.
        helper.addOnClickListener(R.id.item_check, R.id.tv_subtractAmount, R.id.tv_addAmount,R.id.item_check_yunfei);

    }

    /**
     * 监听本次金额输入框
     */
    private void returnData(BaseViewHolder helper, EditText editText,  InvoiceAddBean2.DataBean item) {
        // The watcher from an earlier bind of this recycled field is removed first, so each edit
        // runs only the current one.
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
                // The bean is looked up by the holder's position at edit time, while the check
                // below uses the item that was bound when this watcher was made.
                int position = helper.getAdapterPosition();
                InvoiceAddBean2.DataBean dataBean = getData().get(position);
                dataBean.setThisMoney(s.toString().trim());
                if (item.isCheck()){
                    EventBus.getDefault().postSticky(new MessageEvent(1));
                }

            }

        };
        // Shows the amount without a sign. For example, "-120.50" parses to -120.5 and becomes
        // "120.5", and 1.0E7 shows as "10000000". The watcher is attached afterwards, so the bean
        // keeps its stored amount.
        editText.setText(removeZero(""+Math.abs(Mutils.string2double(item.getThisMoney()))));
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);


    }

    /**
     * Strips trailing zeros with BigDecimal and prints without an exponent: "120.50" becomes
     * "120.5", "100.00" becomes "100" and "1E+3" becomes "1000". Any text that BigDecimal cannot
     * parse, null included, is returned unchanged.
     */
    public String removeZero(String str) {

        try {
            BigDecimal decimal = new BigDecimal(str);
            str = decimal.stripTrailingZeros().toPlainString();

        } catch (Exception e) {

        }
        return str;
    }


    /**
     * Returns 0 for null or empty text and for any exception. Otherwise the text goes through
     * Mutils.removeZero and then Integer.valueOf.
     */
    public int string2int(String s) {
        try {

            if (TextUtils.isEmpty(s)) {
                return 0;
            } else {
                return Integer.valueOf(Mutils.removeZero(s));
            }

        } catch (Exception e) {
            return 0;
        }
    }

}
