/*
 * Shows the detail lines of a warehousing record, each with goods name, quantity, unit price and
 * amount, from a list given at construction. Rows are recycled: a new view and ViewHolder are made
 * only when convertView is null, and otherwise the holder is read back from the view's tag. The
 * adapter keeps the caller's list and has no setter, so after changing the list the caller must
 * call notifyDataSetChanged.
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

import com.solrinix.app.bean.WareHousingDetailsBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;

public class NoScrollLvAdapter1 extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> detailsList;

    public NoScrollLvAdapter1(Context context, ArrayList<WareHousingDetailsBean.DataBean.DetailsBean> detailsList) {
        this.context = context;
        this.detailsList = detailsList;
        Log.e("--------", "NoScrollLvAdapter1:context " + context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return detailsList.size();
    }

    @Override
    public WareHousingDetailsBean.DataBean.DetailsBean getItem(int position) {
        return detailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (detailsList != null) {
            // The id is the entry's hashCode, so equal entries, or entries that happen to share a
            // hash, get the same id.
            return detailsList.get(position).hashCode();
        }
        return 0;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_warehousing_noscrolv, null);
            holder.tv_goodsname = (TextView) convertView
                    .findViewById(R.id.tv_goodsname);

            holder.tv_outNum = (TextView) convertView
                    .findViewById(R.id.tv_outNum);

            holder.tv_danjia = (TextView) convertView
                    .findViewById(R.id.tv_danjia);

            holder.tv_jiner = (TextView) convertView
                    .findViewById(R.id.tv_jiner);

            convertView.setTag(holder);
        } else {
            // A recycled view already has its holder in the tag, so findViewById runs only once
            // per view.
            holder = (ViewHolder) convertView.getTag();
        }
        WareHousingDetailsBean.DataBean.DetailsBean entity = getItem(position);
        // A missing name, an empty one and the literal text "null" all show as blank. The string
        // compares come first, and "null".equals(null) is false, so a null name reaches the last
        // check without throwing.
        if ("null".equals(entity.getGoodsName()) || "".equals(entity.getGoodsName()) || entity.getGoodsName() == null) {
            holder.tv_goodsname.setText("");
        } else {
            holder.tv_goodsname.setText(entity.getGoodsName());
        }
        // Quantity, price and amount are shown exactly as the bean's strings, with no formatting.
        holder.tv_outNum.setText(entity.getNum());
        holder.tv_danjia.setText(entity.getPrice());
        holder.tv_jiner.setText(entity.getMoney());

        return convertView;
    }

    public class ViewHolder {
        public TextView tv_goodsname, tv_outNum, tv_danjia, tv_jiner;
    }

}
