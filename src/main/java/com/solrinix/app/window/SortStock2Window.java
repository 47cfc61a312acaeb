/*
 * Shows a popup for picking how stock is sorted: by date or by number, ascending or descending.
 * Each of the four option buttons writes a mode/type pair into mSortMode and mSortType and
 * highlights itself after clearSelect has reset the others. Confirm only fires the
 * OnClickSearchListener, and the caller then reads getSortMode() and getSortType(). show() places
 * the window from ScreenUtils and stretches the root layout to the bottom of the screen, so a tap
 * on that area reaches llWindow and closes the window.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 类说明：库存排序窗口
 */
public class SortStock2Window {

    private View mView;
    private Context mContext;
    private PopupWindow mWindow;

    private LinearLayout mLlWindow;
    private Button btnTimeAsc;
    private Button btnTimeDesc;
    private Button btnOrderAsc;
    private Button btnOrderDesc;
    private Button btnEnter;

    // 参数变量
    private String mSortType = "desc";
    /**
     * Defaults until an option is tapped: sort by number, descending.
     */
    private String mSortMode = "number";

    /**
     * initWindow must run before initListener, which sets listeners on the views it binds.
     */
    public SortStock2Window(Context context) {
        this.mContext = context;

        initWindow();

        initData();

        initListener();
    }

    /**
     * 初始化PopupWindow
     */
    private void initWindow() {
        // Builds the layout and window once; later calls see a non-null mWindow and do nothing.
        if (mWindow == null) {
            // 加载视图
            mView = View.inflate(mContext, R.layout.window_sort_stock, null);
            // 绑定控件
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            btnTimeAsc = (Button) mView.findViewById(R.id.window_btnTimeAsc);
            btnTimeDesc = (Button) mView.findViewById(R.id.window_btnTimeDesc);
            btnOrderAsc = (Button) mView.findViewById(R.id.window_btnOrderAsc);
            btnOrderDesc = (Button) mView.findViewById(R.id.window_btnOrderDesc);
            btnEnter = (Button) mView.findViewById(R.id.window_btnEnter);
            // 创建一个PopupWindow
            mWindow = new PopupWindow(mContext);
            // 设置显示属性
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 宽度
            // Height wraps its content, but show() raises the root layout's minimum height so the
            // window reaches the screen bottom.
            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); // 高度
            mWindow.setContentView(mView); // 设置弹窗内容view
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw); // 设置背景透明
            // 设置焦点，防止底层控件抢占焦点与点击事件
            mWindow.setFocusable(true);
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 设置点击窗口外边窗口消失
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The root layout's click closes the window; see the llWindow case in the listener.
        mLlWindow.setOnClickListener(mOnClickListener);

        btnTimeAsc.setOnClickListener(mOnClickListener);
        btnTimeDesc.setOnClickListener(mOnClickListener);
        btnOrderAsc.setOnClickListener(mOnClickListener);
        btnOrderDesc.setOnClickListener(mOnClickListener);
        btnEnter.setOnClickListener(mOnClickListener);
    }

    /**
     * 显示在指定布局的下方
     *
     * @param view
     */
    public void show(View view, int offsetX, int offsetY) {
        // The base position comes from ScreenUtils for this anchor and content view; x is shifted
        // left by offsetX while y moves down by offsetY, so [100, 300] with offsets 20 and 10
        // becomes [80, 310].
        int[] position = ScreenUtils.calculatePopWindowPos(view, mView);
        position[0] -= offsetX;
        position[1] += offsetY;

        // 设置最小高度
        mLlWindow.setMinimumHeight(ScreenUtils.getScreenHeight(mContext) - position[1]);
        // The minimum height was set to screen height minus the final y, for example 1920 - 310 =
        // 1610, so the root covers everything below the popup's top.
        mWindow.showAtLocation(view, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * 清除button的选择背景
     */
    private void clearSelect() {
        // Resets all four option buttons to the unselected drawable; each option case then
        // highlights its own button, so one option is highlighted after any option tap.
        btnTimeAsc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnTimeDesc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnOrderAsc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
        btnOrderDesc.setBackgroundResource(R.drawable.bg_shape_fillet_white_gray);
    }


    /**
     * 获取参数变量值
     */
    public String getSortType() {
        // Values change as soon as an option is tapped, even if the window is later closed without
        // confirming.
        return mSortType;
    }

    public String getSortMode() {
        return mSortMode;
    }

    /**
     * 监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 日期升序
                case R.id.window_btnTimeAsc:
                    // Each case sets a mode ("date" or "number") and a type ("asc" or "desc");
                    // callers receive only these literal strings.
                    mSortMode = "date";
                    mSortType = "asc";
                    clearSelect();
                    btnTimeAsc.setBackgroundResource(R.drawable.btn_fillet);
                    break;

                // 日期降序
                case R.id.window_btnTimeDesc:
                    mSortMode = "date";
                    mSortType = "desc";
                    clearSelect();
                    btnTimeDesc.setBackgroundResource(R.drawable.btn_fillet);
                    break;

                // 码号升序
                case R.id.window_btnOrderAsc:
                    mSortMode = "number";
                    mSortType = "asc";
                    clearSelect();
                    btnOrderAsc.setBackgroundResource(R.drawable.btn_fillet);
                    break;

                // 码号降序
                case R.id.window_btnOrderDesc:
                    mSortMode = "number";
                    mSortType = "desc";
                    clearSelect();
                    btnOrderDesc.setBackgroundResource(R.drawable.btn_fillet);
                    break;

                // 确定
                case R.id.window_btnEnter:
                    // Confirm leaves the window open; closing it is up to the listener.
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;

                // 触摸窗口以外位置
                case R.id.llWindow:
                    // A tap on the root layout outside the option controls closes the window.
                    mWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * 回调接口
     */
    public interface OnClickSearchListener {
        public void onClick(View view);
    }

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    /**
     * Null until set; confirm taps do nothing while it is null.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    // 设置监听器
    public void setOnClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.mOnClickSearchListener = onClickSearchListener;
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

}
