/*
 * Feeds a grid of home page category cells, each with a title and an icon loaded from the server.
 * getCount and getView share one rule: when exactly nine categories are given, a tenth cell is
 * added. That tenth cell is drawn as a fixed "More" entry with a local background instead of data.
 * The base URL and token come from SpUtils once at construction and go into every icon URL.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

//app首页九宫格

public class HomeClassifyAdapter extends BaseAdapter {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private List<FindBean.FindDetailBean> findBeanFirstResult;
    String base_url;
    String tokenId;

    public HomeClassifyAdapter(Activity activity, List<FindBean.FindDetailBean> menus) {
        mActivity = activity;
        findBeanFirstResult = menus;
        mInflater = LayoutInflater.from(activity);
        base_url = SpUtils.getInstance(mActivity).getString("base_url",null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id","");
    }

    @Override
    public int getCount() {
        if (findBeanFirstResult != null) {
            // Nine items give 10 cells, the last with no backing item; 8 or 12 items give 8 or 12
            // cells with no extra entry.
            if (findBeanFirstResult.size() == 9) {
                return findBeanFirstResult.size() + 1;
            } else {
                return findBeanFirstResult.size();
            }
        }
        return 0;
    }

    @Override
    public FindBean.FindDetailBean getItem(int position) {
        // getView handles position 9 before calling this, so the extra cell never reaches it; on a
        // nine-item list, index 9 is past the end.
        return findBeanFirstResult.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_clientmenu, null);
            holder.mMenuIconIV = (ImageView) convertView.findViewById(R.id.iv_item_client_menu);
            holder.mMenuTitleTv = (TextView) convertView.findViewById(R.id.tv_item_menu_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 9 renders "More" only when exactly nine categories are given.
        if (position == 9 && findBeanFirstResult.size() == 9) {
            holder.mMenuTitleTv.setText("更多");
            // The image is cleared so only the background icon shows, even if this recycled view
            // earlier held a loaded category icon.
            holder.mMenuIconIV.setImageDrawable(null);
            holder.mMenuIconIV.setBackgroundResource(R.drawable.iv_moreclassify);
        } else {

            // Clears the More background a recycled cell may still carry before a category icon is
            // loaded into it.
            holder.mMenuIconIV.setBackgroundResource(0);
            FindBean.FindDetailBean bean = getItem(position);
            holder.mMenuTitleTv.setText(bean.getName());
            // The icon URL is the base URL, a slash, the bean's url and the token as a query
            // parameter, loaded at 70 by 70.
            PicassoUtils.loadImage(mActivity, base_url + "/" + bean.getUrl() + "&tokenId=" + tokenId, holder.mMenuIconIV, 70, 70, R.drawable.loading_small);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView mMenuTitleTv;
        public ImageView mMenuIconIV;
    }
}
