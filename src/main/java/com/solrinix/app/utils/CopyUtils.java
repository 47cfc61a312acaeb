/*
 * Puts text on the system clipboard as plain text labelled "text" and then shows a confirmation
 * message. A null text is copied as an empty string.
 */
package com.solrinix.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class CopyUtils {

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ZCUtils.showMsg(context, "已复制");
    }
}
