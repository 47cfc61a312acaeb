/*
 * Pages through a list of image URLs in a ViewPager, one zoomable image per page. instantiateItem
 * inflates a page, starts the image load, adds the page to the pager and returns the page view
 * itself as its key. isViewFromObject matches pages by that view, and destroyItem removes it. No
 * page state is saved or restored.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.view.TouchImageView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * @Desc: 商品详情图片
 */

public class GoodsPhotoAdapter extends PagerAdapter {

    private List<String> images;
    private Activity mActivity;
    private LayoutInflater inflater;

    public GoodsPhotoAdapter(Activity activity, List<String> images) {
        this.mActivity = activity;
        this.images = images;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        if (images != null) {
            return images.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because addView below attaches it, inserting it at index 0
        // of the pager's children.
        View itemView = inflater.inflate(R.layout.item_zoom_image, container, false);

        TouchImageView goodsdetail_img = (TouchImageView) itemView.findViewById(R.id.goodsdetail_img);
        // Passes 0 for width and height, with the large loading drawable shown until the image
        // arrives.
        PicassoUtils.loadImage(mActivity, images.get(position), 0, 0, goodsdetail_img, R.drawable.load_so_big);
        ((ViewPager) container).addView(itemView, 0);

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
