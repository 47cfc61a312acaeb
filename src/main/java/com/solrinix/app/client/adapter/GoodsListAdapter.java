/*
 * Binds a list of cart or order goods to rows showing a picture, a name, a quantity, a price and
 * an optional payment offer. The constructor reads the base server URL and token once from
 * SpUtils, and every picture URL reuses them. getView recycles rows through a ViewHolder kept as
 * the view tag. It then picks the picture path and the offer badge from each item's fields, with
 * string2int turning the discount text into a number for that choice.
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
import android.widget.TextView;

import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * @Desc: 移动商城商品列表详情
 */
public class GoodsListAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Held by reference from the caller; a null list gives zero rows.
     */
    private List<ShopCarBean.ShopCar> shopCarList;
    private String baseUrl;
    private String tokenId;

    public GoodsListAdapter(Activity activity, List<ShopCarBean.ShopCar> shopCarList) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        this.shopCarList = shopCarList;
        // Read once here, so later changes to the stored base URL or token are not seen by this
        // adapter.
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url", null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id", "");
    }

    @Override
    public int getCount() {
        if (shopCarList != null) {
            return shopCarList.size();
        }
        return 0;
    }

    @Override
    public ShopCarBean.ShopCar getItem(int position) {

        return shopCarList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row inflates the layout and caches its child views in a ViewHolder tag; a recycled
        // row reuses the tag, so each view set below must be set on every bind or it keeps an
        // older row's value.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goodslist, null);
            holder.ivGood = (ImageView) convertView.findViewById(R.id.iv_order_deta);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.ll_coupon = (LinearLayout) convertView.findViewById(R.id.ll_coupon);
            holder.tv_coupon_title = (TextView) convertView.findViewById(R.id.tv_coupon_title);
            holder.tv_coupon_content = (TextView) convertView.findViewById(R.id.tv_coupon_content);
            holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tvOriginalPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopCarBean.ShopCar shopCar = getItem(position);
        holder.tvOriginalPrice.setVisibility(View.GONE);
        holder.tvGoodsName.setText(shopCar.getGoodsName());
        holder.tvGoodsNum.setText("X" + shopCar.getNum());
        holder.tvGoodsPrice.setText(shopCar.getPrice());
        // 加载图片
        String imgSrc;
        // Three cases: a null new path falls back to the old path with the token appended as a
        // query parameter, an empty new path passes the fixed string "a" to the loader, and any
        // other new path goes under the base URL with no token.
        if (getItem(position).getNewImgSrc() == null) {
            imgSrc = baseUrl+ "/" + getItem(position).getImgSrc() + "&tokenId=" + tokenId;
        } else if (TextUtils.isEmpty(getItem(position).getNewImgSrc())) {
            imgSrc = "a";
        } else {
            imgSrc = baseUrl + "/" + getItem(position).getNewImgSrc();
        }

        // Loads at 120 by 120, showing the small loading drawable until the picture arrives.
        PicassoUtils.loadImage(mActivity, imgSrc, holder.ivGood, 120, 120, R.drawable.loading_small);

        String favourableOne = shopCar.getFavourableOne();
        String discount = shopCar.getDiscount();
        // A flat reduction in favourableOne wins. Only when it is empty or "0" does a nonzero
        // discount show the online-payment badge. When both are absent the badge is hidden, which
        // also clears it on a recycled row.
        if (TextUtils.isEmpty(favourableOne) || favourableOne.equals("0")) {
            if (!TextUtils.isEmpty(discount) && string2int(discount) != 0) {
                holder.ll_coupon.setVisibility(View.VISIBLE);
                holder.tv_coupon_title.setText("线上支付");
                // The shown rate is 100 minus the discount: discount "20" gives "80", which ends
                // in 0, so its zeros are stripped to "8折"; discount "15" gives "85折" unchanged.
                String rate = "" + (100 - string2int(discount));

                if (rate.endsWith("0")) {
                    holder.tv_coupon_content.setText(rate.replace("0", "") + "折");
                } else {
                    holder.tv_coupon_content.setText(rate + "折");
                }
            } else {
                holder.ll_coupon.setVisibility(View.GONE);
            }
        } else {
            holder.ll_coupon.setVisibility(View.VISIBLE);
            holder.tv_coupon_title.setText("支付立减");
            holder.tv_coupon_content.setText(favourableOne + "元");
        }

        return convertView;
    }

    /**
     * Parses an integer after removing commas, so "1,200" gives 1200; null, empty or unparseable
     * text, including decimals like "9.5", gives 0.
     */
    public int string2int(String str) {
        int result = 0;
        try {
            if (TextUtils.isEmpty(str)) {
                return result;
            } else {
                result = Integer.valueOf(str.replaceAll(",", ""));
                return result;
            }
        } catch (Exception e) {
            return result;
        }
    }

    static class ViewHolder {
        ImageView ivGood;
        TextView tvGoodsName;
        TextView tvGoodsNum;
        TextView tvGoodsPrice;
        TextView tv_coupon_title;
        TextView tv_coupon_content;
        LinearLayout ll_coupon;
        TextView tvOriginalPrice;
    }
}
