package com.solrinix.app.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 网络图片加载
 */
public class PicassoUtils {

    public static void loadImage(Activity activity, String url, ImageView imageView, int width, int height, int placeholder) {
        Picasso.with(activity).load(url).resize(width, height).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Activity activity, String url, int width, int height, ImageView imageView, int placeholder) {
        loadImage(activity, url, imageView, width, height, placeholder);
    }
}
