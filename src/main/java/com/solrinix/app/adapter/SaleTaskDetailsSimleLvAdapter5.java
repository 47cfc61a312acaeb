/*
 * Binds list rows for sales tasks grouped by two dimensions at once, showing two name columns
 * beside the target, the finished value and the completion percentage. The constructor splits
 * TaskType at its "+" into two keys. getView uses the first key to fill txt_saletype and the
 * second to fill txt_saletype1, while type selects the count or sales-amount fields. Rows are
 * inflated from a layout that has the extra column and are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.zhichengsoft.R;

import java.text.DecimalFormat;
import java.util.List;

public class SaleTaskDetailsSimleLvAdapter5 extends BaseAdapter {
    private final String type;
    private final String TaskType;
    Context context;
    List<SimpleLvAdapterBean.DataBean> list;
    /**
     * First part of TaskType; it selects the getter for the first name column.
     */
    private String type1;
    /**
     * Second part of TaskType; it selects the getter for the second name column.
     */
    private String type2;

    public SaleTaskDetailsSimleLvAdapter5(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String TaskType) {
        this.context = context;
        this.list = list;
        this.context = context;
        this.type = type;
        this.TaskType = TaskType;
        // split takes a regular expression, so the plus sign is escaped: "品牌+分类" gives type1 "品牌"
        // and type2 "分类". TaskType needs a plus with text after it, otherwise index 1 throws
        // ArrayIndexOutOfBoundsException, and a null TaskType throws NullPointerException. With
        // "a+b+c" the third part is ignored.
        type1 = TaskType.split("\\+")[0];
        type2 = TaskType.split("\\+")[1];
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are never reached for it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // This layout differs from the single-dimension row by its extra txt_saletype1 view.
            convertView = View.inflate(context, R.layout.lv_saletasksimple_item5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//放到缓存

        } else {
            //有缓存就直接用
            holder = (ViewHolder) convertView.getTag();
        }
        // Only two type keys are handled. Any other value leaves a reused row's text exactly as it
        // was.
        if ("数量+类型多".equals(type)) {
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            // The target string is parsed and unboxed, so a target of zero gives a rate of 0.00%
            // instead of a division by zero. A null or non-numeric string throws.
            if (Double.valueOf(list.get(position).getNum()) == 0.0) {
                completion_rate = 0.0;
            } else {
                // For example, "30" finished of a target of "40" gives 30/40*100 = 75.0, which is
                // shown as "75.00%".
                completion_rate = Double.valueOf(list.get(position).getNum4Finish()) / Double.valueOf(list.get(position).getNum()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
            //判断任务的类型
            if ("品牌".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            }
            if ("分类".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getClassName());
            }
            if ("口寸".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getMouthSizeName());
            }
            if ("规格".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getStandardName());
            }
            // The same four keys are applied to type2 and write the second name column.
            if ("品牌".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getTagName());
            }
            if ("分类".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getClassName());
            }
            if ("口寸".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getMouthSizeName());
            }
            if ("规格".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getStandardName());
            }
        } else if ("销售金额+类型多".equals(type)) {
            // Money variant, with the same rate computation and column logic as the count branch.
            holder.txt_saletarget.setText(list.get(position).getMoney());
            holder.txt_salefinsh.setText(list.get(position).getMoney4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getMoney()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getMoney4Finish()) / Double.valueOf(list.get(position).getMoney()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
            //判断任务的类型
            if ("品牌".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            }
            if ("分类".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getClassName());
            }
            if ("口寸".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getMouthSizeName());
            }
            if ("规格".equals(type1)) {
                holder.txt_saletype.setText(list.get(position).getStandardName());
            }
            if ("品牌".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getTagName());
            }
            if ("分类".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getClassName());
            }
            if ("口寸".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getMouthSizeName());
            }
            if ("规格".equals(type2)) {
                holder.txt_saletype1.setText(list.get(position).getStandardName());
            }
        }


        return convertView;
    }

    /**
     * Holds the five text views, which are looked up once per inflated row, including the second
     * name column.
     */
    public class ViewHolder {
        View view;
        TextView txt_saletype, txt_saletype1, txt_saletarget, txt_salefinsh, completion_rate;

        ViewHolder(View view) {
            this.view = view;
            this.txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            this.txt_saletype1 = (TextView) view.findViewById(R.id.txt_saletype1);
            this.txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            this.txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            this.completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }

    }

}
