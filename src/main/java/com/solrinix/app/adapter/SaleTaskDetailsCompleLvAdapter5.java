/*
 * Builds an outer list where each row names a department or staff member and nests a non-scrolling
 * list of that row's detail items. The type string chooses both the label and which name is shown.
 * The type and task type are passed unchanged to a new NoScrollLvAdapter2 for the nested list,
 * which uses them to choose the figures and category columns.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.SimpleLvAdapterBean;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class SaleTaskDetailsCompleLvAdapter5 extends BaseAdapter {
   Context context;
    List<SimpleLvAdapterBean.DataBean> list;
    private final String type;
    private final String TaskType;
    public SaleTaskDetailsCompleLvAdapter5(List<SimpleLvAdapterBean.DataBean> list, Context context,String type,String taskType) {
        this.context = context;
        this.list = list;
        this.context=context;
        this.type=type;
        this.TaskType=taskType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows.
        return list !=null? list.size() :0;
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
            convertView = View.inflate(context, R.layout.item_sales_task_comple5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Quantity and money types share labels: both department types show the department name,
        // and both staff types show the person name. Any other type leaves a recycled row's labels
        // as they were.
        if ("数量+部门+类型".equals(type)) {
            holder.txt_saletype.setText("部门");
            holder.txt_saletype1.setText(list.get(position).getDepName());
        } else if ("数量+职员+类型".equals(type)) {
            holder.txt_saletype.setText("职员");
            holder.txt_saletype1.setText(list.get(position).getPersName());
        } else if ("销售金额+部门+类型".equals(type)) {
            holder.txt_saletype.setText("部门");
            holder.txt_saletype1.setText(list.get(position).getDepName());
        } else if ("销售金额+职员+类型".equals(type)) {
            holder.txt_saletype.setText("职员");
            holder.txt_saletype1.setText(list.get(position).getPersName());
        }

        // Creates a new nested adapter on every bind, so a recycled row always shows the current
        // item's details. NoScrollLvAdapter2 splits TaskType on "+", so the two-part form such as
        // "品牌+规格" is what reaches it here.
        NoScrollLvAdapter2 noScrollLvAdapter=new NoScrollLvAdapter2(context,list.get(position).getDetails(),type,TaskType);
        holder.txt_noscrolllistview.setAdapter(noScrollLvAdapter);




        return convertView;
    }
    public class ViewHolder {
        TextView txt_saletype1;
        TextView txt_saletype;
        public NoScrollListView txt_noscrolllistview;
        View view;

        /**
         * Finds the two labels and the nested list once per inflated row, so a reused row skips
         * these lookups.
         */
        ViewHolder(View view) {
            this.view = view;
            txt_saletype =  view.findViewById(R.id.txt_saletype);
            txt_saletype1 =  view.findViewById(R.id.txt_saletype1);
            txt_noscrolllistview = view.findViewById(R.id.txt_noscrolllistview);
        }
    }

}
