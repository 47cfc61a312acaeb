/*
 * Backs a grid of recommended goods on the home page from a list the adapter owns and grows page
 * by page. Callers append with addDataList or empty the list with clear, and each is followed by a
 * redraw. getView builds a fresh cell per call showing the name, current price, struck-through old
 * price and picture. Taps are forwarded to an optional listener set through
 * setOnItemClickListener.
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

import com.solrinix.app.client.bean.HomeGoodsListBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐商品适配器
 */
public class HomeRecommendGoodsAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * May stay null, in which case taps do nothing.
     */
    OnItemClickListener mOnItemClickListener = null;
    private String base_url;
    private List<HomeGoodsListBean.GoodsInfo> mDataList;

    public List<HomeGoodsListBean.GoodsInfo> getDataList() {
        return mDataList;
    }

    public HomeRecommendGoodsAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<HomeGoodsListBean.GoodsInfo>();
        base_url = SpUtils.getInstance(mContext).getString("base_url", null);
    }

    /**
     * Null or empty input is ignored without a redraw; otherwise items are appended after the
     * existing ones, so positions already shown keep their items.
     */
    public void addDataList(List<HomeGoodsListBean.GoodsInfo> list) {
        if (list == null || list.size() == 0) return;
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public HomeGoodsListBean.GoodsInfo getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so the tag set below
        // is never read back here.
        ViewHolder holder = new ViewHolder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_client_gv, null);
        holder.ivGood = (ImageView) view.findViewById(R.id.iv_goods);
        holder.ivIntegral = (ImageView) view.findViewById(R.id.item_ivIntegral);
        holder.mGoodName = (AdaptableTextView) view.findViewById(R.id.tv_goodname);
        holder.tvNewPrice = (TextView) view.findViewById(R.id.tv_new_price);
        holder.tvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        holder.llTruePrice = (LinearLayout) view.findViewById(R.id.ll_true_price);
        holder.llFalsePrice = (LinearLayout) view.findViewById(R.id.ll_false_price);
        holder.tvFalseNewPrice = (TextView) view.findViewById(R.id.tv_false_new_price);
        holder.tvFalseOldPrice = (TextView) view.findViewById(R.id.tv_false_old_price);

        view.setTag(holder);

        HomeGoodsListBean.GoodsInfo goodsInfo = mDataList.get(position);

        //商品名称为空的处理
        holder.mGoodName.setText(TextUtils.isEmpty(goodsInfo.getGoodsName()) ? "" : goodsInfo.getGoodsName());

        //商城价格PriceList
        if (!TextUtils.isEmpty(goodsInfo.getPrice())) {
            holder.tvNewPrice.setText(goodsInfo.getPrice());
        }

        // The mall price is shown when it is set and not "-1"; otherwise the plain price is shown,
        // so mall "-1" with price "59" shows "59".
        if (!TextUtils.isEmpty(goodsInfo.getMallPrice()) && !"-1".equals(goodsInfo.getMallPrice())) {
            String mallPrice = goodsInfo.getMallPrice();
            holder.tvNewPrice.setText(mallPrice);
        } else {
            holder.tvNewPrice.setText(goodsInfo.getPrice());
        }

        //划线价格判断为空的处理
        if (TextUtils.isEmpty(goodsInfo.getOldPrice())) {
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText("¥" + goodsInfo.getOldPrice());
            // Adds strike-through while keeping the other paint flags.
            holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the clicked view and the position this cell was built for.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, position);
            }
        });

        // Uses the new image path when non-empty, else the old path, both under the base URL with
        // no token, with the large loading drawable shown meanwhile.
        GlideLoader.getInstance().loadImage(holder.ivGood, TextUtils.isEmpty(goodsInfo.getNewImgSrc()) ?
                base_url + "/" + goodsInfo.getImgSrc() : base_url + "/" + goodsInfo.getNewImgSrc(), R.drawable.loading_big);

        return view;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped cell view and its index in the data list.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    public class ViewHolder {
        ImageView ivGood;
        ImageView ivIntegral;
        AdaptableTextView mGoodName;
        TextView tvNewPrice;
        TextView tvOldPrice;
        LinearLayout llTruePrice;
        LinearLayout llFalsePrice;
        TextView tvFalseNewPrice;
        TextView tvFalseOldPrice;
    }
}
