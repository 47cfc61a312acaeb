/*
 * Backs a goods list whose rows show an image, name, stock state and optional quantity, optional
 * retail price, and a price with an optional struck-through comparison price. Two flags change the
 * binding: mShow adds a second stock section and relabels the local one, and mFalsePriceFlag picks
 * which price fields fill the main and struck-through prices. Data can be replaced, appended or
 * cleared, and row clicks go to OnItemClickListener with the position. Images load through
 * GlideLoader from the stored base_url joined with each item's image path.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.RoundImageView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter {
    private List<HomeGoodsListBean.GoodsInfo> mData;
    private Context mContext;
    /**
     * mShow turns the second stock section on or off. mFalsePriceFlag starts true and selects the
     * price rule used in getView.
     */
    private boolean mShow;
    private boolean mFalsePriceFlag;

    public GoodsInfoAdapter(Context mContext) {
        this.mContext = mContext;
        this.mData = new ArrayList<HomeGoodsListBean.GoodsInfo>();
        this.mShow = false;
        this.mFalsePriceFlag = true;
    }

    /**
     * The given list is kept, not copied, so later addDataList and clear calls change the caller's
     * list.
     */
    public void setDataList(List<HomeGoodsListBean.GoodsInfo> infoList) {
        mData = infoList;
        notifyDataSetChanged();
    }

    /**
     * Neither flag setter refreshes the list; a new value shows only on the next bind.
     */
    public void setShow(boolean flag) {
        this.mShow = flag;
    }

    public boolean isFalsePriceFlag() {
        return mFalsePriceFlag;
    }

    public void setFalsePriceFlag(boolean flag) {
        mFalsePriceFlag = flag;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeGoodsListBean.GoodsInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Null input is ignored. Otherwise the items are appended after the current ones.
     */
    public void addDataList(List<HomeGoodsListBean.GoodsInfo> datas) {
        if(datas == null) {
            return;
        }

        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_info, null);
            viewHolder.ivIcon = (RoundImageView) convertView.findViewById(R.id.item_ivIcon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_tvName);
            viewHolder.tvState = (TextView) convertView.findViewById(R.id.item_tvState);
            viewHolder.llNumber = (LinearLayout) convertView.findViewById(R.id.item_llNumber);
            viewHolder.tvNumber = (TextView) convertView.findViewById(R.id.item_tvNumber);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.item_tvPrice);
            viewHolder.tvOldPrice = (TextView) convertView.findViewById(R.id.item_tvOldPrice);
            viewHolder.llLocal = (LinearLayout) convertView.findViewById(R.id.item_llLocal);
            viewHolder.llForeign = (LinearLayout) convertView.findViewById(R.id.item_llForeign);

            viewHolder.llForeignNumber = (LinearLayout) convertView.findViewById(R.id.item_llForeignNumber);
            viewHolder.tvLocalInventory = (TextView) convertView.findViewById(R.id.item_tvLocalInventory);
            viewHolder.tvForeignState = (TextView) convertView.findViewById(R.id.item_tvForeignState);
            viewHolder.tvLocalNumber = (TextView) convertView.findViewById(R.id.item_tvLocalNumber);
            viewHolder.tvForeignNumber = (TextView) convertView.findViewById(R.id.item_tvForeignNumber);

            viewHolder.item_retailPrice = (LinearLayout) convertView.findViewById(R.id.item_retailPrice);
            viewHolder.tv_retailPrice = (TextView) convertView.findViewById(R.id.tv_retailPrice);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HomeGoodsListBean.GoodsInfo info = getItem(position);

        // An empty image path passes the fixed string "a" instead of a URL. Any other path is
        // joined to the stored base URL with "/".
        GlideLoader.getInstance().loadImage(viewHolder.ivIcon, TextUtils.isEmpty(info.getNewImgSrc()) ? "a" : SpUtils.getInstance(mContext).getString("base_url",null)+"/"+info.getNewImgSrc(), R.drawable.loading_big);
        viewHolder.tvName.setText(""+info.getGoodsName());
        viewHolder.tvState.setText(""+info.getStoreState());
        // The quantity row is shown only when getShowNumSign is exactly "1". An empty quantity
        // clears the text so a recycled view shows none.
        if("1".equals(info.getShowNumSign())) {
            viewHolder.llNumber.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(info.getGoodsNum())) {
                viewHolder.tvNumber.setText(""+info.getGoodsNum());
            } else {
                viewHolder.tvNumber.setText("");
            }
        } else {
            viewHolder.llNumber.setVisibility(View.GONE);
        }

        // With mShow set, the local labels gain a "local" prefix and the second section shows its
        // own state and quantity. Its quantity row follows getShowNumSign1 the same way.
        if(mShow) {
            viewHolder.tvLocalInventory.setText("本地库存: ");
            viewHolder.tvLocalNumber.setText("本地数量: ");
            viewHolder.llForeign.setVisibility(View.VISIBLE);
            if("1".equals(info.getShowNumSign1())) {
                viewHolder.llForeignNumber.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llForeignNumber.setVisibility(View.GONE);
            }
            viewHolder.tvForeignState.setText(info.getOtherStoreState());
            viewHolder.tvForeignNumber.setText(info.getOtherGoodsNum());
        } else {
            viewHolder.llForeign.setVisibility(View.GONE);
            viewHolder.tvLocalInventory.setText("库存: ");
            viewHolder.tvLocalNumber.setText("数量: ");
        }

        // The retail price is hidden when it is empty or "-1".
        if(!TextUtils.isEmpty(info.getRetailPrice()) && !info.getRetailPrice().equals("-1")) {
            viewHolder.item_retailPrice.setVisibility(View.VISIBLE);
            viewHolder.tv_retailPrice.setText(info.getRetailPrice());
        } else {
            viewHolder.item_retailPrice.setVisibility(View.GONE);
        }

        // Commas are stripped from every price, e.g. "1,299.00" becomes "1299.00". When the flag
        // is false, the main price is getPrice and the struck-through price is the mall price if
        // set and not "-1", otherwise getOldPrice.
        if(!mFalsePriceFlag) {
            viewHolder.tvPrice.setText(info.getPrice().replace(",", ""));
            if(!TextUtils.isEmpty(info.getMallPrice()) && !"-1".equals(info.getMallPrice())) {
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥"+info.getMallPrice().replace(",", ""));
                // The strike-through flag is OR'd into the paint's existing flags, so other paint
                // flags are kept.
                viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            } else if(!TextUtils.isEmpty(info.getOldPrice())){
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥"+info.getOldPrice().replace(",", ""));
                viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            } else {
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            }
        } else {
            // When the flag is true, the main price is the mall price if it is set and not "-1",
            // otherwise getPrice, and only getOldPrice can fill the struck-through price.
            if(!TextUtils.isEmpty(info.getMallPrice()) && !"-1".equals(info.getMallPrice())) {
                viewHolder.tvPrice.setText(info.getMallPrice().replace(",", ""));
            } else {
                viewHolder.tvPrice.setText(info.getPrice().replace(",", ""));
            }
            if(!TextUtils.isEmpty(info.getOldPrice())) {
                viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOldPrice.setText("¥"+info.getOldPrice().replace(",", ""));
                viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
            } else {
                viewHolder.tvOldPrice.setVisibility(View.GONE);
            }
        }

        // The click listener is replaced on every bind, so a recycled view reports its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        RoundImageView ivIcon;
        TextView tvName;
        TextView tvState;
        LinearLayout llNumber;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvOldPrice;
        LinearLayout llLocal;
        LinearLayout llForeign;

        LinearLayout llForeignNumber;
        TextView tvLocalInventory;
        TextView tvForeignState;
        TextView tvLocalNumber;
        TextView tvForeignNumber;

        LinearLayout item_retailPrice;
        TextView tv_retailPrice;
    }

    private OnItemClickListener mOnItemClickListener = null;
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
