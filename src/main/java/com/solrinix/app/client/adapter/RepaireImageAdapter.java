/*
 * Holds a list of repair image entries and shows each one as an 80x80 thumbnail in a list view.
 * Each picture is loaded from the stored base URL followed by the entry's image path. Callers
 * change the list through setDataList, addItem, removeItem or clear, and each of these calls
 * notifyDataSetChanged so the view redraws. getIds then joins the entries' image ids into one
 * string. Taps and long presses on a thumbnail go, with the row position, to the single listener
 * set through setOnItemClickListener.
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

import com.solrinix.app.client.bean.RepaireImageBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RepaireImageAdapter extends BaseAdapter {

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
        void onItemLongClick(View view, int pos);
    }

    private Context mContext;
    private List<RepaireImageBean> mDataList;

    OnItemClickListener mOnItemClickListener = null;

    /**
     * Read once in the constructor from the shared preference key base_url, with a null default.
     * Every thumbnail URL is this value followed by the entry's image path, so if the key is
     * unset, Java string concatenation puts the text null in front.
     */
    private String mBaseUrl;

    public RepaireImageAdapter(Context context) {
        this.mContext = context;

        mDataList = new ArrayList<>();
         mBaseUrl = SpUtils.getInstance(mContext).getString("base_url", null);
    }

    public List<RepaireImageBean> getDataList() {
        return mDataList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to dataList
     * show up here after the next notifyDataSetChanged.
     */
    public void setDataList(List<RepaireImageBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addItem(RepaireImageBean item) {
        mDataList.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a comma-separated id string. For ids 3 and 7 the loop yields "3,7," and the trailing
     * comma is cut to give "3,7". Null entries are skipped, and an empty list returns an empty
     * string.
     */
    public String getIds() {
        String str = "";

        if (mDataList.size() == 0) {
            return str;
        }

        for (RepaireImageBean item : mDataList) {
            if (item != null) {
                str += item.getImgId() + ",";
            }
        }

        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    /**
     * index must be within 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int index) {
        mDataList.remove(index);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public RepaireImageBean getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_repaire_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageview_item);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RepaireImageBean item = mDataList.get(position);

            PicassoUtils.loadImage(mContext, mBaseUrl + item.getImg(), holder.image, 80, 80, R.drawable.iv_defult);
        // Listeners are attached again on every bind, so a recycled row reports the position it
        // now shows rather than the one it was created for.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        // Returns true to consume the long press only when a listener exists; with no listener it
        // returns false and the press is not consumed.
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });

        return convertView;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder {
        ImageView image;
        TextView item_title;

    }
}
