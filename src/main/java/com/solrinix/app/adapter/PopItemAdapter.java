/*
 * Lists popup options and colours the one at currentSelected. setCurrentSelected refreshes every
 * row.
 */
package com.solrinix.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.bean.PopuItemBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 弹出网格的选项，选中的一项高亮
 */
public class PopItemAdapter extends BaseQuickAdapter<PopuItemBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected, because indexOf never returns -1 for an item that is in mData.
     */
    private int currentSelected = -1;
    /** 商城用户：选中项用橙色 */
    private boolean mall;

    public PopItemAdapter(List<PopuItemBean> data) {
        super(R.layout.item_pop, data);
    }

    public void setMall(boolean mall) {
        this.mall = mall;
    }

    public void setCurrentSelected(int position) {
        currentSelected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PopuItemBean item) {
        TextView tv = helper.getView(R.id.tv_name);
        tv.setText(item.getName());
        // indexOf compares with equals and returns the first match, so equal items all share the
        // first one's position.
        boolean selected = mData.indexOf(item) == currentSelected;
        // The selected item is orange for mall users and blue otherwise. Every other item uses the
        // base text colour.
        tv.setTextColor(mContext.getResources().getColor(selected ? (mall ? R.color.home_orange : R.color.blue) : R.color.text_color_base));
    }
}
