package com.solrinix.app.utils;

import android.app.Activity;
import android.content.Context;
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

    /** 在 Fragment 和 Adapter 中（只有 Context） */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, int placeholder) {
        Picasso.with(context).load(url).resize(width, height).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, width, height, placeholder);
    }
}
