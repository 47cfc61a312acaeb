/*
 * Dialog in the app's dialog style that holds only a spinning ProgressBar. createDialog is the
 * only way to build one; it returns the dialog unshown, and touches outside it do not cancel it.
 */
package com.solrinix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.solrinix.zhichengsoft.R;

/**
 * 请求中显示的转圈对话框
 */
public class MyProgressDialog extends Dialog {

    private MyProgressDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
