/*
 * Shows search menu entries as rows, each with a name and an image that Glide loads from the
 * entry's image id. The list starts empty and setDataList replaces it and refreshes the view. A
 * row click passes the position to the listener. The caller can then turn that position into a
 * lookup key through getMenuIdOrName.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrinix.app.client.bean.SearchMenuBean;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMenuAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }

    private Context mContext;
    private List<SearchMenuBean> mDataList;

    private OnItemClickListener mOnItemClickListener = null;

    public SearchMenuAdapter(Context context) {
        this.mContext = context;
        mDataList=new ArrayList<>();
    }

    public List<SearchMenuBean> getDataList() {
        return mDataList;
    }

    /**
     * Stores the given list reference itself and redraws. A null list would make getCount throw.
     */
    public void setDataList(List<SearchMenuBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the entry's menu id, or its name when the id is null or empty. pos must be a valid
     * index, or List.get throws.
     */
    public String getMenuIdOrName(int pos) {
        String menuIdOrName = mDataList.get(pos).getMenuId();
        if (TextUtils.isEmpty(menuIdOrName)) {
            menuIdOrName = mDataList.get(pos).getName();
        }
        return menuIdOrName;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a new row on each call and never stores the holder as a tag, so convertView is
        // not reused.
        ViewHolder vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_menu2, null);
            vh.tvMenu = (TextView) convertView.findViewById(R.id.item_tvMenu);
            vh.item_image=(ImageView)convertView.findViewById(R.id.item_image);
        SearchMenuBean menuBean = mDataList.get(position);

        vh.tvMenu.setText(menuBean.getName());
        Glide.with(mContext).load(menuBean.getImgId()).into(vh.item_image);
        // Puts the click listener on the whole row and attaches it again on each bind so it
        // reports the current position. Clicks do nothing while no listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvMenu;
        ImageView item_image;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
