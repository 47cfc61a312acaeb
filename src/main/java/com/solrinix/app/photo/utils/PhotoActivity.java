/*
 * Shows one image full screen under a title, using a fixed default title when no t extra is given;
 * the back button or a tap on the image closes it. TAG 1 decodes a local file directly. Any other
 * TAG, including a missing one, hands the path to Glide. An empty path leaves the view blank.
 */
package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrinix.zhichengsoft.R;

/**
 * 查看一张图片：TAG 1 为本地文件路径，其余（3、4）为网址；IMAGEPATH 为图片，t 为标题
 */
public class PhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        String title = getIntent().getStringExtra("t");
        ((TextView) findViewById(R.id.tv_photo_title)).setText(TextUtils.isEmpty(title) ? "查看图片" : title);
        findViewById(R.id.ib_photo_back).setOnClickListener(v -> finish());
        ImageView image = (ImageView) findViewById(R.id.iv_photo);
        image.setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("IMAGEPATH");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (getIntent().getIntExtra("TAG", 0) == 1) {
            // The file is decoded at full size, unlike ImageUtils.getSmallBitmap.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            Glide.with(this).load(path).into(image);
        }
    }
}
