package com.solrinix.app.client;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片：左右翻看 url_0..url_(size-1)，从第 index 张开始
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
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(GoodsPhotoActivity.this);
                image.setOnClickListener(v -> finish());
                PicassoUtils.loadImage(GoodsPhotoActivity.this, urls.get(position), image, 800, 800, R.drawable.loading_big);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = Math.min(getIntent().getIntExtra("index", 0), Math.max(0, urls.size() - 1));
        pager.setCurrentItem(index);
        tvIndex.setText((urls.isEmpty() ? 0 : index + 1) + "/" + urls.size());
    }
}
