/*
 * Adapter that fills each row of a list of ReserveBackBean.ResultEntity items: the goods name, a
 * company row shown only when setTag received "1", and one text block of labelled values. getView
 * builds that block from the quantity, then either a single fallback price or every entry of
 * getUsePrices, the cost when present and the on-road count when setShowJourneyNumber(true). A tab
 * follows each value, and a counter adds a line break before a new value once a multiple of three
 * values is reached. setNumColor then colours digits, "未设置", "￥", "/", ">", "-" and a
 * one-character unit name one character at a time. The flags are plain fields, so callers set them
 * before the list is refreshed.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveBackBean;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReserveQueryAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * The caller's list is stored, not copied, and getView reads it at the requested position on
     * every call.
     */
    private List<ReserveBackBean.ResultEntity> reserveList;
    private boolean mShow = false;
    private boolean showNum = false; // 总数量
    /**
     * setTag leaves it at 1 or 0. The default 0 hides the company row.
     */
    private int tag; // 如果是公司选择 需要特殊处理

    public ReserveQueryAdapter(Activity activity, List<ReserveBackBean.ResultEntity> list) {
        this.mActivity = activity;
        this.reserveList = list;
    }

    @Override

    public int getCount() {
        // A null list is reported as zero rows.
        if (reserveList != null) {
            return reserveList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data can't be read through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setShowJourneyNumber(boolean show) {
        mShow = show;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once; recycled views reuse the ViewHolder stored in their tag instead
        // of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_reserve_query, null);
            holder.llCom = (LinearLayout) convertView.findViewById(R.id.ll_com);
            holder.textViewCom = (TextView) convertView.findViewById(R.id.tv_shop_com);
            holder.textViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_costMoney = (TextView) convertView.findViewById(R.id.tv_costMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReserveBackBean.ResultEntity resultEntity = reserveList.get(position);
        if (tag == 1) {
            holder.llCom.setVisibility(View.VISIBLE);
            holder.textViewCom.setText(resultEntity.getComName());
        } else {
            holder.llCom.setVisibility(View.GONE);
        }
        holder.textViewName.setText(resultEntity.getGoodsName());
        StringBuilder stringBuilder = new StringBuilder();
        List<ReserveBackBean.ResultEntity.UsePricesBean> ListUsePrices = resultEntity.getUsePrices();


        // Counts the values already added. Before a value is added, a count that is a multiple of
        // 3 puts it on a new line. Example: quantity (1), fallback price (2), cost (3), then the
        // on-road count sees 3 and starts a new line (4).
        int wrapLineNumber = 1;  // 换行 如果当前行超过三个换行


        stringBuilder.append("数量：" + resultEntity.getNum2() + "\t\t");
        // The single fallback price is used only when there is no price list. When it is used, no
        // line-break check is needed, because the quantity is the only value so far.
        if (ListUsePrices == null) {
            wrapLineNumber = wrapLineNumber + 1;
            // An empty trade price is shown as "未设置", with "/unit" added if there is a unit name.
            if (TextUtils.isEmpty(resultEntity.getTradeprice1())) {
                if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
                    stringBuilder.append("价格：未设置" + "/" + resultEntity.getGoodsUnitName() + "\t\t");
                } else {
                    stringBuilder.append("价格：" + "未设置" + "\t\t");
                }
            } else {
                if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
                    stringBuilder.append("价格：￥" + resultEntity.getTradeprice1() + "/" + resultEntity.getGoodsUnitName() + "\t\t");
                } else {
                    stringBuilder.append("价格：" + resultEntity.getTradeprice1() + "\t\t");
                }
            }
        }
        // The cost is added, and counted for line breaks, only when it is non-empty.
        if (!TextUtils.isEmpty(resultEntity.getCostMoney())) {
            stringBuilder.append("成本金额：" + resultEntity.getCostMoney() + "\t\t");
            wrapLineNumber = wrapLineNumber + 1;
        }
        if (mShow) {
            if (wrapLineNumber % 3 == 0) {
                stringBuilder.append("\n");
            }
            // An empty on-road value is shown as "0".
            stringBuilder.append("在途数量：" + (TextUtils.isEmpty(resultEntity.getOnRoadNum()) ? "0" : resultEntity.getOnRoadNum()) + "\t\t");
            wrapLineNumber = wrapLineNumber + 1;
        }
        if (ListUsePrices != null) {
            // Each named price adds one value. With two prices, no cost and no on-road count, the
            // counter goes 1 to 2 to 3, so all three values stay on the first line.
            for (int i = 0; i < ListUsePrices.size(); i++) {
                if (wrapLineNumber % 3 == 0) {
                    stringBuilder.append("\n");
                }
                String temp_priceName = ListUsePrices.get(i).getPriceName();
                String temp_priceValue = ListUsePrices.get(i).getPriceValue();
                wrapLineNumber = wrapLineNumber + 1;
                // The "￥" sign and "/unit" are added only when a unit name exists; otherwise only
                // the name and value are shown.
                if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
                    stringBuilder.append(temp_priceName + "：￥" + temp_priceValue + "/" + resultEntity.getGoodsUnitName() + "\t\t");
                } else {
                    stringBuilder.append(temp_priceName + "：" + temp_priceValue + "\t\t");
                }
            }
        }
        holder.tv_costMoney.setText(setNumColor(stringBuilder.toString(), resultEntity.getGoodsUnitName()));
        return convertView;
    }

    public void setShowNum(String showNum) {
        // True only for exactly "1"; null or any other string gives false.
        this.showNum = TextUtils.equals("1", showNum);
    }

    /**
     * 公司名称选择时需要，标记来自哪个公司
     *
     * @param isTag 1 标记来自某个公司
     */
    public void setTag(String isTag) {
        // isTag must not be null, because equals is called on it. Any value other than "1" hides
        // the company row.
        if (isTag.equals("1")) {
            tag = 1;
        } else {
            tag = 0;
        }
    }

    /**
     * 给数字、价格符号、“未设置”及单位等字符着色
     */
    public SpannableStringBuilder setNumColor(String content, String goodsUnitName) {
        // Spans are set one character at a time on a copy of content, so the text itself is not
        // changed.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        int colorRed = mActivity.getResources().getColor(R.color.cc);
        for (int i = 0; i < content.length(); i++) {
            char temp_char = content.charAt(i);
            if (i + 1 < content.length()) {
                String temp_string = String.valueOf(content.charAt(i + 1));
                // A digit is coloured unless the next character is the full-width "：". In
                // "价格2：￥15" the 2 stays plain while 1 and 5 are coloured. The last character has
                // no next character, so it is coloured whenever it is a digit.
                if (temp_char >= '0' && temp_char <= '9' && !temp_string.equals("：")) {
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (temp_char >= '0' && temp_char <= '9') {
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (String.valueOf(temp_char).equals(">")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            if (String.valueOf(temp_char).equals("-")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // "未", "设" and "置" are each matched separately, so those characters are coloured
            // wherever they appear, including inside a price name.
            if (String.valueOf(temp_char).equals("未")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (String.valueOf(temp_char).equals("设")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (String.valueOf(temp_char).equals("置")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (String.valueOf(temp_char).equals("/")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (String.valueOf(temp_char).equals("￥")) {
                spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The unit is compared with one character at a time, so only a one-character unit name
            // can ever match; a longer unit stays uncoloured.
            if (!TextUtils.isEmpty(goodsUnitName)) {
                if (String.valueOf(temp_char).equals(goodsUnitName)) {
                    spannableString.setSpan(new ForegroundColorSpan(colorRed), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Caches the row's child views. It is stored in the row view's tag in getView.
     */
    class ViewHolder {
        public TextView textViewCom; //公司名称
        public AdaptableTextView textViewName;
        public LinearLayout llCom;
        public TextView tv_costMoney;//成本金额
    }
}
