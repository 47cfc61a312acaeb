/*
 * Full-screen pager of the images in the imgUrls extra, opening at the position extra. Each page
 * is a new ImageView loaded by Glide and removed when the pager destroys it. A text view shows the
 * page as n/total; it is set once at start and then updated on each page change.
 */
package com.solrinix.app.view.bannervideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 左右翻看多张图片：imgUrls 为图片地址（服务器上的相对地址如缩略图一样补上 base_url，"local" 开头的是本机文件），position 为先看的一张
 */
public class BannerPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_pic);
        List<String> urls = getIntent().getStringArrayListExtra("imgUrls");
        // A missing extra gives an empty list, so the pager shows no pages and the counter reads
        // 0/0.
        final List<String> pics = urls == null ? new ArrayList<>() : urls;
        final TextView index = (TextView) findViewById(R.id.tv_banner_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_banner_pic);
        findViewById(R.id.ib_banner_back).setOnClickListener(v -> finish());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BannerPicActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = pics.get(position);
                // base_url is read for each page built, as an empty string when none is stored.
                String base = SpUtils.getInstance(BannerPicActivity.this).getString("base_url", "");
                // A "local" prefix is cut off, its 5 characters, leaving a file path; a path
                // starting with "/" gets base_url in front, so "/upload/a.jpg" becomes base_url +
                // "/upload/a.jpg"; anything else is loaded as it is.
                url = url.startsWith("local") ? url.substring(5) : url.startsWith("/") ? base + url : url;
                image.setContentDescription(url);
                Glide.with(BannerPicActivity.this).load(url).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + pics.size());
            }
        });
        // The start page is clamped into range: position 7 with 3 images gives 2, and with no
        // images min gives -1 and max turns it into 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), pics.size() - 1));
        pager.setCurrentItem(position);
        // Set directly because selecting the page the pager is already on, such as 0, fires no
        // page-change callback.
        index.setText(pics.isEmpty() ? "0/0" : (position + 1) + "/" + pics.size());
    }
}
