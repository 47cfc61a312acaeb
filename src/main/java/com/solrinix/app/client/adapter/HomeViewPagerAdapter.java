/*
 * Supplies one full-bleed ImageView per banner to a ViewPager and ties touches on it to the
 * auto-scroll timer kept by the caller's Handler. instantiateItem creates each page view, adds it
 * to the container and returns it as its own key. That is why isViewFromObject compares by
 * identity and destroyItem removes that same view. Image addresses are the base address, then "/",
 * then the banner's path, with no check for absolute links.
 */
package com.solrinix.app.client.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solrinix.app.client.bean.HomeFirstRequestBackBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 首页轮播图：每页一张图，点击回调页序号；按住时暂停自动轮播（handler 的消息 1）
 */
public class HomeViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<HomeFirstRequestBackBean.ClientViewPager> infos;
    private final Handler handler;
    private final String baseUrl;
    private ViewPagerBannerClickListener listener;

    public interface ViewPagerBannerClickListener {
        void viewPagerBannerClick(int position);
    }

    public HomeViewPagerAdapter(Context context, List<HomeFirstRequestBackBean.ClientViewPager> infos, Handler handler) {
        this.context = context;
        this.infos = infos;
        this.handler = handler;
        baseUrl = SpUtils.getInstance(context).getString("base_url", "");
    }

    public void setViewPagerBannerClickListener(ViewPagerBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A new view is made for each instantiation; page views are not reused.
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideLoader.getInstance().loadImage(iv, baseUrl + "/" + infos.get(position).getImgSrc(), R.drawable.loading_big);
        // position is captured here, so a click reports the banner's index in infos.
        iv.setOnClickListener(v -> {
            if (listener != null) {
                listener.viewPagerBannerClick(position);
            }
        });
        // Message 1 advances the banner and re-posts itself: held, it is removed; let go, it is posted again.
        iv.setOnTouchListener((v, event) -> {
            // Pressing stops the pending advance, even when there is a single banner.
            if (handler != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeMessages(1);
            } else if (handler != null && getCount() > 1 && (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                // Removing first keeps at most one message 1 in the queue, so repeated touches
                // don't stack advances. With one banner the timer is not restarted.
                handler.removeMessages(1);
                // Rotation resumes 3000 ms after the finger lifts or the gesture is cancelled.
                handler.sendEmptyMessageDelayed(1, 3000);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        });
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
