/*
 * Lists sales task details per department or per staff member. Each row shows a label and a name
 * above a nested NoScrollListView, fed by NoScrollLvAdapter3 with that row's details plus the same
 * type and taskType. A null list counts as zero rows.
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

/**
 * 部门+类型、职员+类型（任务只有一种类型）：每行一个部门或职员，行内列出各类型的目标与实际
 */
public class SaleTaskDetailsComplexLvAdapter4 extends BaseAdapter {
    private final Context context;
    private final List<SimpleLvAdapterBean.DataBean> list;
    private final String type;
    /**
     * Passed unchanged into each nested adapter.
     */
    private final String taskType;

    public SaleTaskDetailsComplexLvAdapter4(List<SimpleLvAdapterBean.DataBean> list, Context context, String type, String taskType) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.taskType = taskType;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sales_task_comple5, null);
        }
        SimpleLvAdapterBean.DataBean bean = list.get(position);
        // Any type that contains 部门 shows 部门 with the department name. Any other type shows 职员
        // with the person name.
        boolean dep = type.contains("部门");
        ((TextView) convertView.findViewById(R.id.txt_saletype)).setText(dep ? "部门" : "职员");
        ((TextView) convertView.findViewById(R.id.txt_saletype1)).setText(dep ? bean.getDepName() : bean.getPersName());
        ((NoScrollListView) convertView.findViewById(R.id.txt_noscrolllistview))
                .setAdapter(new NoScrollLvAdapter3(context, bean.getDetails(), type, taskType));
        return convertView;
    }
}
