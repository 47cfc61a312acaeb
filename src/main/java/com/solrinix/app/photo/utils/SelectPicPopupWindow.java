/*
 * Builds a full-width bottom window from pop_select_pic whose three buttons all report to the
 * caller's listener. That listener has to tell them apart by view id, and it has to close the
 * window itself, since nothing here dismisses it.
 */
package com.solrinix.app.photo.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solrinix.zhichengsoft.R;

/**
 * 底部弹出：拍照、从相册选择、取消，点击交给调用者
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = View.inflate(context, R.layout.pop_select_pic, null);
        for (int id : new int[]{R.id.takePhotoBtn, R.id.pickPhotoBtn, R.id.cancelBtn}) {
            view.findViewById(id).setOnClickListener(itemsOnClick);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets the window close on
        // an outside tap or a back press; the background is semi-transparent black.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }
}
