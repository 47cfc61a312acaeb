/*
 * Shows recommended goods as cells holding a name, an image, a current price and an optional
 * struck-through comparison price. Rows are appended through addDataList. When getView binds a
 * row, mFalsePriceFlag (true unless setFalsePriceFlag changes it) picks which of price, mall price
 * and old price fill the two price fields. base_url is read from SpUtils once in the constructor
 * and reused for every image URL, and taps are forwarded with the row position to
 * OnItemClickListener.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.RecommendGoodsBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendGoodsBean.ResultEntity> mDataList;
    private String base_url;

    public RecommendGoodsAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        // Read once here, so a base_url changed later in SpUtils is not seen by this adapter; a
        // null stored value becomes the text "null" inside image URLs.
        this.base_url = SpUtils.getInstance(mContext).getString("base_url", null);
        this.mFalsePriceFlag = true;
    }

    public List<RecommendGoodsBean.ResultEntity> getDataList() {
        return mDataList;
    }

    public void addDataList(List<RecommendGoodsBean.ResultEntity> list){
        // Null or empty input returns without a redraw; otherwise rows are appended after the
        // existing ones and never replace them.
        if(list == null || list.size() == 0) return;
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Defaults to true from the constructor; the setter does not redraw, so the change shows on
     * rows bound after the next redraw.
     */
    private boolean mFalsePriceFlag;

    public boolean isFalsePriceFlag() {
        return mFalsePriceFlag;
    }

    public void setFalsePriceFlag(boolean falsePriceFlag) {
        this.mFalsePriceFlag = falsePriceFlag;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public RecommendGoodsBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Inflates a new cell for every call and stores the holder as its tag.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_gv,null);

        holder.ivGood = (ImageView)convertView.findViewById(R.id.iv_goods);
        holder.ivIntegral = (ImageView)convertView.findViewById(R.id.item_ivIntegral);
        holder.mGoodName = (AdaptableTextView)convertView.findViewById(R.id.tv_goodname);
        holder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
        holder.tvOldPrice= (TextView) convertView.findViewById(R.id.tv_old_price);
        holder.llTruePrice = (LinearLayout) convertView.findViewById(R.id.ll_true_price);
        holder.llFalsePrice = (LinearLayout) convertView.findViewById(R.id.ll_false_price);
        holder.tvFalseNewPrice = (TextView) convertView.findViewById(R.id.tv_false_new_price);
        holder.tvFalseOldPrice = (TextView) convertView.findViewById(R.id.tv_false_old_price);

        convertView.setTag(holder);

        final RecommendGoodsBean.ResultEntity good = mDataList.get(position);

        holder.mGoodName.setText(TextUtils.isEmpty(good.getGoodsName()) ? "" : good.getGoodsName());
        // An empty price leaves the layout's default text here; both branches below set the price
        // text again.
        if (!TextUtils.isEmpty(good.getPrice())) {
            holder.tvNewPrice.setText(good.getPrice());
        }

        if(!mFalsePriceFlag){ // 不展示假价格时显示实际价格，商城价或原价作划线价
            holder.tvNewPrice.setText(good.getPrice());
            // The mall price counts as missing when it is empty or "-1"; in that case the old
            // price, if present, becomes the struck price.
            if (TextUtils.isEmpty(good.getMallPrice()) || "-1".equals(good.getMallPrice())) {
                if (TextUtils.isEmpty(good.getOldPrice())) {
                    holder.tvOldPrice.setVisibility(View.GONE);
                } else {
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvOldPrice.setText("¥" + good.getOldPrice());
                    holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    // Uses INVISIBLE rather than GONE, so the space is kept when the struck price
                    // matches the current one, e.g. price "99" and old price "99.00" when
                    // Mutils.string2double reads both as 99.0.
                    if (Mutils.string2double(good.getPrice()) == Mutils.string2double(good.getOldPrice()))
                        holder.tvOldPrice.setVisibility(View.INVISIBLE);
                    else
                        holder.tvOldPrice.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText("¥" + good.getMallPrice());
                holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                if (Mutils.string2double(good.getPrice()) == Mutils.string2double(good.getMallPrice()))
                    holder.tvOldPrice.setVisibility(View.INVISIBLE);
                else
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
            }
        }
        else{// 展示假价格时优先显示商城价，原价作划线价
            // In this branch a valid mall price replaces the real price as the main number, and
            // the old-price comparison below uses whichever text was just shown.
            if (!TextUtils.isEmpty(good.getMallPrice()) && !"-1".equals(good.getMallPrice())) {
                holder.tvNewPrice.setText(good.getMallPrice());
            }else{
                holder.tvNewPrice.setText(good.getPrice());
            }
            if (TextUtils.isEmpty(good.getOldPrice())) {
                holder.tvOldPrice.setVisibility(View.GONE);
            } else {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText("¥" + good.getOldPrice());
                holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Compares against the displayed number, so with mall price "120" and old price
                // "120" the struck price is hidden even when the real price differs.
                if (Mutils.string2double(holder.tvNewPrice.getText().toString()) == Mutils.string2double(good.getOldPrice()))
                    holder.tvOldPrice.setVisibility(View.INVISIBLE);
                else
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
            }

        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, position);
            }
        });

        // Uses the new image path unless it is empty, with no token appended, and shows
        // loading_big while the image loads.
        GlideLoader.getInstance().loadImage(holder.ivGood,
                TextUtils.isEmpty(good.getNewImgSrc()) ? base_url + "/" + good.getImgSrc() : base_url + "/" + good.getNewImgSrc(),
                R.drawable.loading_big);
        return convertView;
    }

    public class ViewHolder {
        ImageView ivGood,ivIntegral;
        AdaptableTextView mGoodName;
        TextView tvNewPrice,tvOldPrice,tvFalseNewPrice,tvFalseOldPrice;
        LinearLayout llTruePrice,llFalsePrice;
    }

    //set和点击监听事件
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped cell and the position captured at bind time; it is called only after
     * setOnItemClickListener has set it.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);

    }
}
