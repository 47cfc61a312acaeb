/*
 * Builds and shows an AlertDialog with an optional title, a message, and an OK button that
 * dismisses it and then runs the callback; a cancel button is optional.
 */
package com.solrinix.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 确认对话框
 */
public class Dialog {

    /**
     * 点击确定的回调
     */
    public interface onOk {
        void ok();
    }

    /**
     * 显示确认框
     *
     * @param title      标题，可为 null
     * @param msg        内容
     * @param showCancel 是否显示取消按钮
     * @param ok         点确定时调用，可为 null
     */
    public static void show(Context context, String title, String msg, boolean showCancel, final onOk ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A null message is shown as empty text.
        builder.setMessage(msg == null ? "" : msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (ok != null) {
                    ok.ok();
                }
            }
        });
        if (showCancel) {
            builder.setNegativeButton("取消", null);
        }
        // Back-key cancel is allowed only together with the cancel button, so without it the
        // dialog can only be left through OK.
        builder.setCancelable(showCancel);
        builder.show();
    }
}
