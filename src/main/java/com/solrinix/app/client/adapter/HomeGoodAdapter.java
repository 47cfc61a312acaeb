/*
 * Fills each cell of a goods grid from the caller's list, which is held by reference rather than
 * copied. The price gets a yen prefix, and the sales count shows only for type 1. The image path
 * is the new image, or the old one when the new one is missing, and Picasso loads it under the
 * preferences base address.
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

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 店铺商品网格的格子：图片、名称、价格；热销商品（type 1）另显示销量
 */
public class HomeGoodAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The same list object the caller passed in, so the caller's changes appear here once the
     * adapter is notified.
     */
    private final List<GoodsBean.GoodBean> goods;
    private final String baseUrl;

    public HomeGoodAdapter(Context context, List<GoodsBean.GoodBean> goods) {
        this.context = context;
        this.goods = goods;
        this.baseUrl = SpUtils.getInstance(context).getString("base_url", "");
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_good, parent, false);
        }
        GoodsBean.GoodBean g = goods.get(position);
        ((TextView) convertView.findViewById(R.id.item_tvName)).setText(g.getGoodsName());
        ((TextView) convertView.findViewById(R.id.item_tvPrice)).setText("¥ " + g.getPrice());
        TextView sell = (TextView) convertView.findViewById(R.id.item_tvSellNum);
        // Other types get empty text, so a recycled cell doesn't keep an earlier item's sales
        // count.
        sell.setText(g.getType() == 1 ? "已售 " + g.getSellNum() : "");
        // Falls back to getImgSrc only when getNewImgSrc is null or empty.
        String img = TextUtils.isEmpty(g.getNewImgSrc()) ? g.getImgSrc() : g.getNewImgSrc();
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_ivIcon);
        if (!TextUtils.isEmpty(img)) {
            PicassoUtils.loadImage(context, baseUrl + "/" + img, icon,
                    120, 120, R.drawable.loading_small);
        } else {
            // Cancels any load still pending for this recycled ImageView, so an earlier item's
            // picture can't arrive after the placeholder is set.
            Picasso.with(context).cancelRequest(icon);
            icon.setImageResource(R.drawable.loading_small);
        }
        return convertView;
    }
}
