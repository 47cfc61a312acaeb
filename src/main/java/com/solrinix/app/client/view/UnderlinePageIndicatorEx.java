/*
 * Draws a bar one page wide (the view width divided by the pager's page count) at (position +
 * offset) page widths from the left, so it follows ViewPager swipes. setViewPager only records the
 * pager and its current page; the bar moves only through the page-change callbacks this view
 * receives.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solrinix.zhichengsoft.R;

/**
 * 标签下方的下划线：宽度为一页的宽度，随 ViewPager 的页面移动
 */
public class UnderlinePageIndicatorEx extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int position;
    private float offset;
    private boolean fades = true;

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.home_orange));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        position = viewPager.getCurrentItem();
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        // Example: a view 1080 px wide with 3 pages gives 360; position 1 with offset 0.5 draws
        // from 540 to 900.
        float w = getWidth() / (float) viewPager.getAdapter().getCount();
        float left = (position + offset) * w;
        canvas.drawRect(left, 0, left + w, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to just below 1 toward the next page, so the bar slides
        // smoothly between pages.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
