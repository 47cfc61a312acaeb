/*
 * Binds a list of client result entries into rows that show one display label, an optional
 * untapped marker, and a distance or photo hint. The Activity passed in is used to inflate each
 * row and to look up colors and dp sizes. The list is held by reference, so the row count follows
 * whatever the caller puts in it. The marker can only appear after setShowUntappedFlag(true) has
 * been called before the rows are drawn. The label width is then capped according to how many of
 * the two side views ended up visible.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.app.bean.ClientListBean;
import com.solrinix.app.utils.DensityUtil;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ClientInfoQueryAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ClientListBean.ResultEntity> resultList;
    /**
     * This is off unless set through setShowUntappedFlag; together with each entry's development
     * sign it decides whether the marker is shown.
     */
    private boolean mShowUntappedFlag;

    public ClientInfoQueryAdapter(Activity activity, List<ClientListBean.ResultEntity> result) {
        this.mActivity = activity;
        this.resultList = result;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        if(resultList != null)
        return resultList.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
            // Every call builds the row from the layout and looks up its three text views,
            // whatever view is passed in.
            ViewHolder holder = new ViewHolder();
            view = View.inflate(mActivity, R.layout.item_client_info, null);
            holder.textView = (TextView) view.findViewById(R.id.tv_item_filter);
            holder.tvUntappedFlag = (TextView) view.findViewById(R.id.item_tvUntappedFlag);
            holder.tvDistance = (TextView) view.findViewById(R.id.item_tvDistance);
            view.setTag(holder);

            // The marker is shown only when the entry's development sign equals 未开发 and the
            // adapter flag is on; otherwise it keeps the visibility given by the layout.
            if ("未开发".equals(resultList.get(position).getDevelopeSign()) && mShowUntappedFlag) {
                holder.tvUntappedFlag.setVisibility(View.VISIBLE);
            }

            // The label takes the first non-empty value among registration mark, goods name,
            // management company name, car type name and client personnel name, and falls back to
            // the plain name without checking it.
            if (!TextUtils.isEmpty(resultList.get(position).getRegistrationMark())) {
                holder.textView.setText(resultList.get(position).getRegistrationMark());
            } else if (!TextUtils.isEmpty(resultList.get(position).getGoodsName())) {
                holder.textView.setText(resultList.get(position).getGoodsName());
            } else if (!TextUtils.isEmpty(resultList.get(position).getManagementComName())) {
                holder.textView.setText(resultList.get(position).getManagementComName());
            } else if (!TextUtils.isEmpty(resultList.get(position).getCarTypeName())) {
                holder.textView.setText(resultList.get(position).getCarTypeName());
            } else if (!TextUtils.isEmpty(resultList.get(position).getClientPersonnelName())) {
                holder.textView.setText(resultList.get(position).getClientPersonnelName());
            } else {
                holder.textView.setText(resultList.get(position).getName());
            }

            // A distance wins over the photo hint when it is not null, not empty and not the
            // literal text null; it is shown in black with a Km suffix, so 3.2 becomes 3.2Km.
            if (resultList.get(position).getDistance() != null && !"".equals(resultList.get(position).getDistance())
                    && !"null".equals(resultList.get(position).getDistance())) {
                //如果距离不等于null，设置DisTance显示
                holder.tvDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(resultList.get(position).getDistance() + "Km");
                holder.tvDistance.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
            } else {
                // With no usable distance, an isMustPhoto of exactly 1 shows the (需拍照) hint in
                // red; any other value hides the view and sets its color back to black.
                if (!TextUtils.isEmpty(resultList.get(position).getIsMustPhoto()) && "1".equals(resultList.get(position).getIsMustPhoto())) {
                    holder.tvDistance.setVisibility(View.VISIBLE);
                    holder.tvDistance.setText("(需拍照)");
                    holder.tvDistance.setTextColor(mActivity.getResources().getColor(R.color.red2));
                } else {
                    holder.tvDistance.setVisibility(View.GONE);
                    holder.tvDistance.setTextColor(mActivity.getResources().getColor(com.luck.picture.lib.R.color.black));
                }
            }

            // With exactly one of distance and marker visible the label is capped at 300 dp, and
            // with both visible at 220 dp; with neither, the layout's width is left unchanged.
            if (holder.tvDistance.getVisibility() == View.VISIBLE && holder.tvUntappedFlag.getVisibility() != View.VISIBLE ||
                    holder.tvDistance.getVisibility() != View.VISIBLE && holder.tvUntappedFlag.getVisibility() == View.VISIBLE) {
                holder.textView.setMaxWidth(DensityUtil.dp2dx(mActivity, 300));
            } else if (holder.tvDistance.getVisibility() == View.VISIBLE && holder.tvUntappedFlag.getVisibility() == View.VISIBLE) {
                holder.textView.setMaxWidth(DensityUtil.dp2dx(mActivity, 220));
            }
        return view;
    }

    public boolean isShowUntappedFlag() {
        return mShowUntappedFlag;
    }

    public void setShowUntappedFlag(boolean mShowUntappedFlag) {
        this.mShowUntappedFlag = mShowUntappedFlag;
    }

    class ViewHolder {
        TextView textView;
        TextView tvDistance;
        TextView tvUntappedFlag;
    }
}
