/*
 * Fills the header pager of a goods detail screen with one page per media item, each page showing
 * a picture. Pages are created, added and removed the same way as in a plain image pager. The page
 * view is both the child added to the ViewPager and the key object, so isViewFromObject compares
 * them directly. Saving and restoring state do nothing.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrinix.app.utils.PicassoUtils;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * @Desc: 商品详情, 顶部的ViewPager的图片
 */

public class GoodsViewPagerAdapter extends PagerAdapter {

    private List<VideoMultyItem> images;
    private Activity mActivity;
    private LayoutInflater inflater;

    public GoodsViewPagerAdapter(Activity activity, List<VideoMultyItem> images) {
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
        View itemView = inflater.inflate(R.layout.goodsdetail_header, container, false);


        ImageView goodsdetail_img =  itemView.findViewById(R.id.goodsdetail_img);
        ImageView img_play =  itemView.findViewById(R.id.img_play);

        // Item type 1 shows its cover URL with the play icon visible, and type 2 shows its URL
        // with the icon hidden. Any other type loads no image and leaves the icon as the layout
        // sets it.
        if (images.get(position).getItemType() == 1){
            PicassoUtils.loadImage(mActivity, images.get(position).getCoverUrl(), 0,0, goodsdetail_img, R.drawable.load_so_big);
            img_play.setVisibility(View.VISIBLE);
        }else if (images.get(position).getItemType() == 2 ){
            PicassoUtils.loadImage(mActivity, images.get(position).getUrl(), 0, 0, goodsdetail_img, R.drawable.load_so_big);
            img_play.setVisibility(View.GONE);
        }

        ((ViewPager) container).addView(itemView, 0);

        // Returning the page view makes it the key passed back to destroyItem and
        // isViewFromObject.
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
