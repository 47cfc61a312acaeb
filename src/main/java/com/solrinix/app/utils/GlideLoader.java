/*
 * Loads an image from a local path or a network address into an ImageView through Glide, showing
 * the placeholder resource until the image arrives; one shared instance serves every caller.
 */
package com.solrinix.app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 本地或网络图片加载
 */
public class GlideLoader {

    private static final GlideLoader INSTANCE = new GlideLoader();

    public static GlideLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String path, int placeholder) {
        Glide.with(imageView.getContext()).load(path).placeholder(placeholder).into(imageView);
    }
}
