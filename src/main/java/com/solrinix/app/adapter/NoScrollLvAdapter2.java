/*
 * Binds a list of sales-task detail items into rows that show a target, the finished amount, a
 * completion percentage and two category columns. The constructor splits the task type on "+" into
 * two keys. getView uses these keys to choose which name (tag, class, mouth size or standard)
 * fills each category column. The type string decides whether the figures come from the quantity
 * fields or the money fields. Rows are reused through a ViewHolder kept as each view's tag.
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

public class NoScrollLvAdapter2 extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list;
    private Context context;
    private final String TaskType;
    private final String type;

    private String type1;
    private String type2;

    public NoScrollLvAdapter2(Context context, ArrayList<SimpleLvAdapterBean.DataBean.DetailsBean> list, String type, String taskType) {
        this.context = context;
        this.list = list;
        Log.e("--------", "NoScrollLvAdapter1:context " + context);

        mInflater = LayoutInflater.from(context);
        TaskType = taskType;
        this.type = type;

        // 任务类型形如 "A+B"，两部分分别决定两列显示的内容
        type1 = taskType.split("\\+")[0];
        // For "品牌+规格", type1 is "品牌" and type2 is "规格". Any part after a second "+" is dropped,
        // and each key is compared as a whole in getView.
        type2 = taskType.split("\\+")[1];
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
        // The id is the detail bean's hash code, not its position, so ids follow the bean's
        // hashCode and move with it when the list is reordered.
        return list != null ? list.get(position).hashCode() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no row is free for reuse, so a new row is inflated and its holder
        // stored as the tag. A recycled row already carries its holder.
        if (view == null) {
            view = View.inflate(context, R.layout.lv_saletaskcomplelv_item5, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Only these four type strings set any text. For any other type, a recycled row keeps what
        // its previous item showed.
        if ("数量+部门+类型".equals(type) || "数量+职员+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(i).getNum());
            holder.txt_salefinsh.setText(list.get(i).getNum4Finish());
            // Completion rate is finished divided by target, times 100, with both parsed from
            // strings as doubles. For example, 45 finished of 60 gives 75.0, shown as "75.00%" by
            // the "0.00" pattern.
            Double valueOf = (Double.valueOf(list.get(i).getNum4Finish()) / Double.valueOf(list.get(i).getNum())) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(valueOf);
            holder.completion_rate.setText(format + "%");

            // These checks are independent ifs, but the four names differ, so at most one matches.
            // A key matching none of them leaves txt_saletype as it was.
            if ("品牌".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getTagName());
            }
            if ("分类".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getClassName());
            }
            if ("口寸".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getMouthSizeName());
            }
            if ("规格".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getStandardName());
            }

            // The second key fills txt_saletype1 by the same four names, so "品牌+分类" puts the tag
            // name in the first column and the class name in the second.
            if ("品牌".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getTagName());
            }
            if ("分类".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getClassName());
            }
            if ("口寸".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getMouthSizeName());
            }
            if ("规格".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getStandardName());
            }
        } else if ("销售金额+部门+类型".equals(type) || "销售金额+职员+类型".equals(type)) {
            // This is the same layout as the quantity branch, but the target and finished values,
            // and so the percentage, come from the money fields.
            holder.txt_saletarget.setText(list.get(i).getMoney());
            holder.txt_salefinsh.setText(list.get(i).getMoney4Finish());
            Double valueOf = (Double.valueOf(list.get(i).getMoney4Finish()) / Double.valueOf(list.get(i).getMoney())) * 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(valueOf);
            holder.completion_rate.setText(format + "%");

            if ("品牌".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getTagName());
            }
            if ("分类".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getClassName());
            }
            if ("口寸".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getMouthSizeName());
            }
            if ("规格".equals(type1)) {
                holder.txt_saletype.setText(list.get(i).getStandardName());
            }

            if ("品牌".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getTagName());
            }
            if ("分类".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getClassName());
            }
            if ("口寸".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getMouthSizeName());
            }
            if ("规格".equals(type2)) {
                holder.txt_saletype1.setText(list.get(i).getStandardName());
            }
        }


        return view;
    }

    public class ViewHolder {
        TextView txt_saletarget;
        TextView txt_salefinsh;
        TextView txt_saletype;
        TextView txt_saletype1;
        TextView completion_rate;
        View view;

        /**
         * Looks up the row's five text views once, when the row is inflated, so later binds of a
         * recycled row skip the lookups.
         */
        ViewHolder(View view) {
            this.view = view;
            txt_saletype = view.findViewById(R.id.txt_saletype);
            txt_saletype1 = view.findViewById(R.id.txt_saletype1);
            txt_saletarget = view.findViewById(R.id.txt_saletarget);
            txt_salefinsh = view.findViewById(R.id.txt_salefinsh);
            completion_rate = view.findViewById(R.id.completion_rate);
        }
    }

}
