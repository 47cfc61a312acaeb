/*
 * Loads network images into an ImageView through Picasso. All four overloads end in the Context
 * version, so every load follows the same resize and placeholder rules.
 */
package com.solrinix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * 网络图片加载
 */
public class PicassoUtils {

    public static void loadImage(Activity activity, String url, ImageView imageView, int width, int height, int placeholder) {
        // The cast to Context is needed here. Without it, this call would resolve to this same
        // Activity overload and recurse forever.
        loadImage((Context) activity, url, imageView, width, height, placeholder);
    }

    public static void loadImage(Activity activity, String url, int width, int height, ImageView imageView, int placeholder) {
        loadImage(activity, url, imageView, width, height, placeholder);
    }

    /** 在 Fragment 和 Adapter 中（只有 Context）；宽高都为 0 时按原图大小 */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height, int placeholder) {
        RequestCreator request = Picasso.with(context).load(url);
        // The image is resized only when at least one dimension is positive. The placeholder
        // resource is also shown when loading fails.
        if (width > 0 || height > 0) {
            request.resize(width, height);
        }
        request.placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, width, height, placeholder);
    }
}
