/*
 * Shows a drop-down popup with one button per condition string, all of equal width. Callers set
 * the conditions and the listener, then call show under an anchor view. Pressing a button records
 * that condition as the selection, closes the popup, and only then calls the listener with the
 * button's index. Tapping the popup's outer layout closes it without changing the selection.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.zhichengsoft.R;

/**
 * 单选按钮弹窗：一排条件按钮，点一个即选中、关闭弹窗并通知监听
 */
public class SingleButtonWindow {

    public interface OnClickItemListener {
        void onClick(View view, int position);
    }

    private final Context mContext;
    private final View mView;
    private final LinearLayout mLlButtons;
    private final PopupWindow mWindow;
    private String[] mCondition = new String[0];
    /**
     * getSelectCondition returns this empty string until a button is pressed. setCondition does
     * not reset it, so a selection from an earlier set of conditions survives a new call.
     */
    private String mSelectCondition = "";
    private OnClickItemListener mOnClickItemListener;

    public SingleButtonWindow(Context context) {
        mContext = context;
        mView = View.inflate(context, R.layout.window_single_button, null);
        mLlButtons = (LinearLayout) mView.findViewById(R.id.window_llButtons);
        mWindow = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mView.findViewById(R.id.llWindow).setOnClickListener(v -> dismiss());
    }

    public void setCondition(String[] condition) {
        mCondition = condition;
        // The old buttons are removed first, so calling setCondition again replaces the row
        // instead of adding to it.
        mLlButtons.removeAllViews();
        for (int i = 0; i < condition.length; i++) {
            // Each click handler captures its own index. With conditions {"A","B","C"}, the middle
            // button reports position 1 and selects "B".
            final int position = i;
            Button button = new Button(mContext);
            button.setText(condition[i]);
            button.setOnClickListener(v -> {
                // The selection is stored before the listener runs, so a listener that calls
                // getSelectCondition already sees the new value.
                mSelectCondition = mCondition[position];
                dismiss();
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClick(v, position);
                }
            });
            // A width of zero with weight 1 gives every button an equal share of the row's width.
            mLlButtons.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        mOnClickItemListener = listener;
    }

    public String getSelectCondition() {
        return mSelectCondition;
    }

    public void show(View view, int offsetX, int offsetY) {
        mWindow.showAsDropDown(view, offsetX, offsetY);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
