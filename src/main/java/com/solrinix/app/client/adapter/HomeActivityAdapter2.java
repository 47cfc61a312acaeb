package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 首页适配器
 */
public class HomeActivityAdapter2 extends BaseAdapter {
    /**
     * Home menu grid. One entry is the message entry, which carries an unread-count badge.
     */
    private Activity mActivity;
    private List<SpMenu> menu;
    private String baseUrl;
    //消息条数
    private int msgCount;

    public HomeActivityAdapter2(Activity mActivity, List<SpMenu> menu) {
        super();
        this.mActivity = mActivity;
        this.menu = menu;
        // Read once, so a later change to the stored base URL needs a new adapter.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
    }

    public int getMsgCount() {
        return msgCount;
    }

    /**
     * Redraws the whole grid so the badge on the message entry shows the new count.
     */
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (menu != null) {
            return menu.size();
        }
        return 0;
    }

    @Override
    public SpMenu getItem(int position) {
        return menu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_home, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_home_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item_home_menu);
            holder.imageViewbg = (ImageView) convertView.findViewById(R.id.iv_item_home_bg);
            holder.tv_msg_count = (TextView) convertView.findViewById(R.id.tv_msg_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SpMenu spMenu = getItem(position);
        // The background image is hidden for every entry.
        holder.imageViewbg.setVisibility(View.GONE);

        // An image URL of "123" marks the message entry, which uses a local icon and the unread
        // badge instead of a remote image.
        if ("123".equals(spMenu.getImgUrl())) {
            holder.imageView.setImageResource(R.drawable.icon_message_new);
            if (msgCount > 0) {
                holder.tv_msg_count.setVisibility(View.VISIBLE);
                // Counts of 100 or more are capped, so 99 shows "99" and 100 shows "99+". Zero or
                // a negative count hides the badge.
                String middleMsgCount = msgCount >= 100 ? "99+" : "" + msgCount;
                holder.tv_msg_count.setText(middleMsgCount);
            } else {
                holder.tv_msg_count.setVisibility(View.GONE);
            }
        } else {
            // The URL is baseUrl and imgUrl joined with no "/" between them, so imgUrl must bring
            // its own separator.
            PicassoUtils.loadImage(mActivity, baseUrl + spMenu.getImgUrl(), 80, 80, holder.imageView, R.drawable.logo);
        }
        holder.textView.setText(spMenu.getTitle());

        return convertView;
    }

    static class ViewHolder {
        public ImageView imageViewbg;
        public ImageView imageView;
        public TextView textView;
        public TextView tv_msg_count;
    }
}
