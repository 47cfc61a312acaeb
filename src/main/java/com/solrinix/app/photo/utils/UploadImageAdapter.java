/*
 * Shows a list of image beans as a grid of square, center-cropped ImageViews, each filled by
 * Picasso from the bean's getImg() value; the list is the caller's own, read fresh on every call.
 */
package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.utils.Mutils;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;

/**
 * 图片宫格：按地址显示每张图片
 */
public class UploadImageAdapter extends BaseAdapter {

    private final Activity activity;
    private final LinkedList<ClientDetailInfo.ImageBackBean> images;

    public UploadImageAdapter(Activity activity, LinkedList<ClientDetailInfo.ImageBackBean> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view is one this adapter built.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            // Cell side is 96 run through Mutils.dip2px, used for both width and height.
            int size = Mutils.dip2px(activity, 96);
            iv = new ImageView(activity);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Runs for new and recycled cells alike; Picasso drops an earlier request on the same
        // view, so a reused cell does not show a stale image.
        Picasso.with(activity).load(images.get(position).getImg()).into(iv);
        return iv;
    }
}
