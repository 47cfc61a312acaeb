/*
 * Pages through picture addresses passed as size and url_0 to url_(size-1), starting at the
 * requested index. The page listener keeps the position counter in step.
 */
package com.solrinix.app.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.client.adapter.GoodsPhotoAdapter;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片：左右翻看、可缩放（GoodsPhotoAdapter）url_0..url_(size-1)，从第 index 张开始
 */
public class GoodsPhotoActivity extends Activity {
    private final List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_photo);
        int size = getIntent().getIntExtra("size", 0);
        for (int i = 0; i < size; i++) {
            urls.add(getIntent().getStringExtra("url_" + i));
        }
        final TextView tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photo);
        pager.setAdapter(new GoodsPhotoAdapter(this, urls));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps the start index to the last page: with 3 pictures and index 5 it opens page 2 and
        // shows 3/3; with no pictures it stays at 0 and shows 0/0.
        int index = Math.min(getIntent().getIntExtra("index", 0), Math.max(0, urls.size() - 1));
        pager.setCurrentItem(index);
        tvIndex.setText((urls.isEmpty() ? 0 : index + 1) + "/" + urls.size());
    }
}
