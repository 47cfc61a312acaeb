/*
 * Shows a PopupWindow below its anchor; on API 24 and up, a MATCH_PARENT height is first cut to
 * the space under the anchor.
 */
package com.solrinix.app.client.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗工具
 */
public class PopWindowUtil {

    /**
     * 在 anchor 下方显示弹窗。7.0 以上高度为 MATCH_PARENT 的弹窗会盖住 anchor，这里先把高度改为 anchor 下方到屏幕底部
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && pw.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a 1920-pixel screen, anchor bottom 300 and yoff 0 give 1620; a result of
            // zero or less keeps MATCH_PARENT.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - yoff;
            if (height > 0) {
                pw.setHeight(height);
            }
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }
}
