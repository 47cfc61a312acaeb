/*
 * Reads the screen size in pixels and works out where a popup sits so that it lies under an anchor
 * view, flush with the right edge of the screen.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.view.View;

/**
 * 屏幕尺寸与弹窗位置
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 弹窗显示在 anchorView 下方时的屏幕坐标 {x, y}：y 为 anchorView 的底边，x 使弹窗右边与屏幕右边对齐
     *
     * @param anchorView  弹窗下方挨着的控件
     * @param contentView 弹窗的内容
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int screenWidth = getScreenWidth(anchorView.getContext());
        // The content is measured without limits to get its natural width before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowWidth = contentView.getMeasuredWidth();
        int[] windowPos = new int[2];
        // For example, a screen 1080 px wide and a popup 400 px wide give x 680. A popup wider
        // than the screen is clamped to x 0.
        windowPos[0] = Math.max(0, screenWidth - windowWidth);
        windowPos[1] = anchorLoc[1] + anchorView.getHeight();
        return windowPos;
    }
}
