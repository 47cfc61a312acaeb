/*
 * Shows order attachment images in a grid, loading each ImageBean's path with Picasso.
 */
package com.solrinix.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.app.motorcade.bean.ImageBean;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 订单附件图片格：服务器上的图片（base_url + 路径）
 */
public class OrderFileListAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public OrderFileListAdapter(ArrayList<ImageBean> data) {
        super(R.layout.item_order_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView iv = helper.getView(R.id.iv_pic);
        // The image path is also stored as the view's content description.
        iv.setContentDescription(item.getImgUrl());
        // The full URL is the stored base_url prefix plus the image path. Without a stored
        // base_url, the path is used alone. The same drawable is shown while loading and on
        // failure.
        Picasso.with(mContext).load(SpUtils.getInstance(mContext).getString("base_url", "") + item.getImgUrl())
                .placeholder(R.drawable.iv_good_defult).error(R.drawable.iv_good_defult).into(iv);
    }
}
