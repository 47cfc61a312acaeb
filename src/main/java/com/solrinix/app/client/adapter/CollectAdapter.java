/*
 * Shows a list of ShopCarBean.ShopCar entries with the company, goods name and an image. Based on
 * getIsUseIntegralPaySign, each entry shows either points only or a price with a buy button. Image
 * URLs are built from baseUrl and tokenId, read from SpUtils once in the constructor. A tap on the
 * buy button is passed by row position to the BuyGoodsClickListener set by the host.
 */
package com.solrinix.app.client.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ShopCarBean.ShopCar> collectList;
    private String baseUrl;
    private String tokenId;

    /**
     * Keeps the given list by reference. It may be null, which getCount treats as an empty list.
     */
    public CollectAdapter(Activity activity, List<ShopCarBean.ShopCar> shopCars) {
        mActivity = activity;
        collectList = shopCars;
        baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view requests no items from it.
        if (collectList != null) {
            return collectList.size();
        } else {
            return 0;
        }
    }

    @Override
    public ShopCarBean.ShopCar getItem(int position) {
        return collectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_collect, null);
            holder.llPrice = (LinearLayout) view.findViewById(R.id.item_llPrice);
            holder.tvIntegral = (TextView) view.findViewById(R.id.item_tvIntegral);

            holder.tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            holder.tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
            holder.rlBuy = (RelativeLayout) view.findViewById(R.id.rl_collect_buy);
            holder.tvCom = (TextView) view.findViewById(R.id.tv_comName);
            holder.imageview = (ImageView) view.findViewById(R.id.iv);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final ShopCarBean.ShopCar bean = getItem(position);
        holder.tvCom.setText(bean.getComName());
        holder.tvGoodsName.setText(bean.getGoodsName());

        // Built as the base, a slash, the image path, then &tokenId= and the token. For base B,
        // path P and token T it is B/P&tokenId=T.
        String picUrl = baseUrl + "/" + getItem(position).getImgSrc() + "&tokenId=" + tokenId;
        PicassoUtils.loadImage(mActivity, picUrl, holder.imageview, 140, 140, R.drawable.loading_small);

        // A sign of exactly "2" hides the price and buy button and shows points. Points "30" give
        // 积分: 30, and empty points give 积分: with nothing after. Any other sign, including null or
        // empty, shows the price and buy button. Both branches set all three visibilities because
        // rows are recycled.
        if (!TextUtils.isEmpty(getItem(position).getIsUseIntegralPaySign()) && "2".equals(getItem(position)
                .getIsUseIntegralPaySign())) {
            holder.llPrice.setVisibility(View.GONE);
            holder.rlBuy.setVisibility(View.GONE);
            holder.tvIntegral.setVisibility(View.VISIBLE);
            holder.tvIntegral.setText("积分: " + (TextUtils.isEmpty(getItem(position).getPoints()) ? "" :
                    getItem(position).getPoints()));
        } else {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.rlBuy.setVisibility(View.VISIBLE);
            holder.tvIntegral.setVisibility(View.GONE);
            holder.tvGoodsPrice.setText(bean.getPrice());
        }

        // Rebound on every bind so the captured position matches the shown item. The listener is
        // set even when rlBuy is hidden.
        holder.rlBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZCUtils.isFastClick()) {
                    return;
                }

                if (buyGoodsClickListener != null) {
                    buyGoodsClickListener.buyGood(position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        LinearLayout llPrice;
        TextView tvIntegral;

        TextView tvGoodsName;
        TextView tvGoodsPrice;
        TextView tvCom;
        RelativeLayout rlBuy;
        ImageView imageview;

    }

    /**
     * Host callback that receives the row position; getItem(position) gives the entry to buy.
     */
    public interface BuyGoodsClickListener {
        void buyGood(int position);
    }

    /**
     * Null until setBuyGoodsClickListener is called, and buy taps are ignored while it is null.
     */
    BuyGoodsClickListener buyGoodsClickListener;

    public BuyGoodsClickListener getBuyGoodsClickListener() {
        return buyGoodsClickListener;
    }

    public void setBuyGoodsClickListener
            (BuyGoodsClickListener buyGoodsClickListener) {
        this.buyGoodsClickListener = buyGoodsClickListener;
    }
}
