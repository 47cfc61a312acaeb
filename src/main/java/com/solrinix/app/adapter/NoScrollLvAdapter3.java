/*
 * Binds sales-task detail items into simple rows with one category column, a target, the finished
 * value and a completion percentage. The type string picks the quantity or money fields for the
 * numbers. The task type, compared whole, picks which name fills the category column. Rows are
 * reused through a ViewHolder kept in each view's tag.
 */
package com.solrinix.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NoScrollLvAdapter3 extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list;
    private Context context;
    private final String TaskType;
    private final String type;

    public NoScrollLvAdapter3(Context context, ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list, String type, String taskType) {
        this.context = context;
        this.list = list;
        Log.e("--------", "NoScrollLvAdapter1:context " + context);

        mInflater = LayoutInflater.from(context);
        TaskType = taskType;
        this.type = type;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SimpleLvAdapterBean.DataBean.DetailsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the detail bean's hash code, so it follows the bean rather than the row
        // position.
        return list != null ? list.get(position).hashCode() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates and tags a new row only when no recycled view is given. Otherwise it reuses the
        // holder stored on the old row.
        if (view == null) {
            view = View.inflate(context, R.layout.lv_saletasksimple_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only these four type strings fill the numeric columns. Any other type leaves a recycled
        // row showing its previous item's numbers.
        if ("数量+部门+类型".equals(type) || "数量+职员+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(i).getNum());
            holder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            // The percentage is finished divided by target, times 100, with two decimals. For
            // example, 7 of 8 gives "87.50%".
            Double valueOf = (Double.valueOf(list.get(i).getNum4Finish()) / Double.valueOf(list.get(i).getNum())) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(valueOf);
            holder.completion_rate.setText(format + "%");
        } else if ("销售金额+部门+类型".equals(type) || "销售金额+职员+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(i).getMoney());
            holder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            // This branch makes the same calculation as the quantity branch on the money fields.
            // For example, 300 of 1200 gives "25.00%".
            Double valueOf = (Double.valueOf(list.get(i).getMoney4Finish()) / Double.valueOf(list.get(i).getMoney())) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(valueOf);
            holder.completion_rate.setText(format + "%");
        }


        // The task type is matched whole, without splitting on "+". "品牌" and "商品类型" both show the
        // tag name, and an unmatched task type leaves the column unchanged.
        if ("品牌".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getTagName());
        } else if ("分类".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getClassName());
        } else if ("口寸".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getMouthSizeName());
        } else if ("规格".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getStandardName());
        } else if ("商品类型".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getTagName());
        } else if ("商品扩展1".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getExtend1Name());
        } else if ("商品扩展2".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getExtend2Name());
        } else if ("商品扩展3".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getExtend3Name());
        } else if ("商品扩展4".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getExtend4Name());
        } else if ("商品扩展5".equals(TaskType)) {
            holder.txt_saletype.setText(list.get(i).getExtend5Name());
        }
        return view;
    }

    public class ViewHolder {
        TextView txt_saletarget;
        TextView txt_salefinsh;
        TextView txt_saletype;
        TextView completion_rate;
        View view;

        /**
         * Finds the four text views once, when the row is inflated, for reuse on later binds.
         */
        ViewHolder(View view) {
            this.view = view;
            txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }
    }

}
