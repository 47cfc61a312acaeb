/*
 * Fills the rows of a list view with sales-task progress, one row per bean, showing a name, a
 * target, the finished value and a completion percentage. The constructor fixes two selector
 * strings. getView reads the first selector to choose which bean getters supply the target and
 * finished values (count, sales amount or return amount) and which name goes in the first column.
 * For the keys ending in "类型" it reads the second selector to choose the name getter. Rows are
 * inflated once and then reused through a ViewHolder kept in the view's tag, and the list is
 * stored without copying.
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

public class SaleTaskDetailsSimleLvAdapter extends BaseAdapter {
    /**
     * Row-layout key, compared by exact string equality in getView. A value that matches none of
     * the branches leaves every text view of the row unchanged.
     */
    private final String type;
    /**
     * Secondary key, read only by the two branches whose type ends in "类型", where it picks which
     * name getter fills the first column. Both "品牌" and "商品类型" read getTagName.
     */
    private final String TaskType;
    Context context;
    List<SimpleLvAdapterBean.DataBean> list;

    /**
     * Either key may be null, because getView puts the literal on the left of each equals call, so
     * a null key simply matches no branch.
     */
    public SaleTaskDetailsSimleLvAdapter(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String TaskType) {
        this.context = context;
        this.list = list;
        this.context = context;
        this.type = type;
        this.TaskType = TaskType;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView or getItem for a
        // position in it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; a position outside the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the bean if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are inflated and looked up only for a new row. A reused convertView already
        // carries its ViewHolder in its tag, which saves the findViewById calls on every scroll.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_saletasksimple_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//放到缓存

        } else {
            //有缓存就直接用
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch follows the same steps: set the name column, set the target and finished
        // values from the bean's strings as they are, then compute the rate from those same two
        // strings.
        if ("数量+职员".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getPersName());
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            // Double.valueOf parses the target string and the result is unboxed for the
            // comparison, so "0", "0.0" and "0.00" all take this branch. A null string throws
            // NullPointerException, and a non-numeric one throws NumberFormatException.
            if (Double.valueOf(list.get(position).getNum()) == 0.0) {
                completion_rate = 0.0;
            } else {
                // Divides finished by target and scales the result to a percentage: a target of
                // "200" with "50" finished gives 50/200*100 = 25.0. The rate is not capped, so 300
                // finished of 200 gives 150.0.
                completion_rate = Double.valueOf(list.get(position).getNum4Finish()) / Double.valueOf(list.get(position).getNum()) * 100;
            }
            // The "0.00" pattern always prints two decimals: 25.0 becomes "25.00" and 100/3
            // becomes "33.33". The decimal separator follows the device's default locale.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
        } else if ("数量+部门".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getDepName());
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getNum()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getNum4Finish()) / Double.valueOf(list.get(position).getNum()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
        } else if ("销售金额+职员".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getPersName());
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
        } else if ("销售金额+部门".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getDepName());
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
        } else if ("数量+类型".equals(type)) {
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getNum()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getNum4Finish()) / Double.valueOf(list.get(position).getNum()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
            //判断任务的类型
            if ("品牌".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            } else if ("分类".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getClassName());
            } else if ("口寸".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getMouthSizeName());
            } else if ("规格".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getStandardName());
            } else if ("商品类型".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            } else if ("商品扩展1".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend1Name());
            } else if ("商品扩展2".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend2Name());
            } else if ("商品扩展3".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend3Name());
            } else if ("商品扩展4".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend4Name());
            } else if ("商品扩展5".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend5Name());
            }
        } else if ("销售金额+类型".equals(type)) {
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
            if ("品牌".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            } else if ("分类".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getClassName());
            } else if ("口寸".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getMouthSizeName());
            } else if ("规格".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getStandardName());
            } else if ("商品类型".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getTagName());
            } else if ("商品扩展1".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend1Name());
            } else if ("商品扩展2".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend2Name());
            } else if ("商品扩展3".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend3Name());
            } else if ("商品扩展4".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend4Name());
            } else if ("商品扩展5".equals(TaskType)) {
                holder.txt_saletype.setText(list.get(position).getExtend5Name());
            }
        } else if ("数量+商品扩展1".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getExtend1Name());
            holder.txt_saletarget.setText(list.get(position).getNum());
            holder.txt_salefinsh.setText(list.get(position).getNum4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getNum()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getNum4Finish()) / Double.valueOf(list.get(position).getNum()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
        } else if ("销售金额+商品扩展1".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getExtend1Name());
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
        }
        else if ("回款金额+职员".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getPersName());
            holder.txt_saletarget.setText(list.get(position).getReturnMoney());
            holder.txt_salefinsh.setText(list.get(position).getReturnMoney4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getReturnMoney()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getReturnMoney4Finish()) / Double.valueOf(list.get(position).getReturnMoney()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");
        } else if ("回款金额+部门".equals(type)) {
            holder.txt_saletype.setText(list.get(position).getDepName());
            holder.txt_saletarget.setText(list.get(position).getReturnMoney());
            holder.txt_salefinsh.setText(list.get(position).getReturnMoney4Finish());
            //计算完成率
            Double completion_rate = 0.0;
            if (Double.valueOf(list.get(position).getReturnMoney()) == 0.0) {
                completion_rate = 0.0;
            } else {
                completion_rate = Double.valueOf(list.get(position).getReturnMoney4Finish()) / Double.valueOf(list.get(position).getReturnMoney()) * 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String temp = decimalFormat.format(completion_rate);
            holder.completion_rate.setText(temp + "%");

        }


        // When a row is reused, this returns the same view that was passed in, after its text
        // views were overwritten.
        return convertView;
    }

    /**
     * Caches the four text views, which are looked up once per inflated row. The class is
     * non-static, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolder {
        View view;
        TextView txt_saletype, txt_saletarget, txt_salefinsh, completion_rate;

        ViewHolder(View view) {
            this.view = view;
            this.txt_saletype = (TextView) view.findViewById(R.id.txt_saletype);
            this.txt_saletarget = (TextView) view.findViewById(R.id.txt_saletarget);
            this.txt_salefinsh = (TextView) view.findViewById(R.id.txt_salefinsh);
            this.completion_rate = (TextView) view.findViewById(R.id.completion_rate);
        }

    }

}
