/*
 * Shows a bottom-anchored popup for choosing a start and end date with one shared DatePicker.
 * mSelectFlag records which end the picker is editing: tapping the start or end row sets the flag,
 * swaps the highlight colors of the two marker views and loads that end's text into the picker,
 * and onDateChanged writes the chosen date as zero-padded year.MM.dd into the matching TextView.
 * setStartEndTime fills both ends from a "start-end" string and getTimeInterval joins them back
 * the same way. Confirm rejects an end earlier than the start and otherwise fires
 * OnClickSelectListener, and every dismissal is reported to OnDissmissListener.
 */
package com.solrinix.app.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.Date;

/**
 * 类说明：时间选择器
 */
public class TimeSorterWindow {

    private View mView;
    private Context mContext;
    private PopupWindow mWindow;

    private LinearLayout mLlWindow;
    private TextView mTvStrartTime;
    private TextView mTvEndTime;
    private LinearLayout mLlStartTime;
    private LinearLayout mLlEndTime;
    private View mViewStrartTime;
    private View mViewEndTime;
    private DatePicker mDpTime;
    private Button mBtnCancel;
    private Button mBtnDetermine;

    // 标记位
    private String mSelectFlag = "1"; // 1：起始时间，2：结束时间
    private boolean mDateFlag = false;

    /**
     * initData needs the views bound in initWindow, and the window settings applied after it
     * override some of initWindow's choices, such as the background drawable.
     */
    @SuppressLint("WrongConstant")
    public TimeSorterWindow(Context mContext) {
        this.mContext = mContext;

        initWindow();

        initData();

        //强制绘制衡量视图大小
        mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mWindow.setTouchable(true);
        // Replaces the transparent ColorDrawable set in initWindow.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setFocusable(true);
        mWindow.setClippingEnabled(true);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mWindow.update();

        initListener();
    }

    /**
     * 初始化PopupWindow
     */
    private void initWindow() {
        // The view tree and window are created only when mWindow is still null.
        if (mWindow == null) {
            // 加载视图
            mView = View.inflate(mContext, R.layout.window_time_sorter, null);
            // 绑定控件
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mTvStrartTime = (TextView) mView.findViewById(R.id.window_tvStrartTime);
            mTvEndTime = (TextView) mView.findViewById(R.id.window_tvEndTime);
            mLlStartTime = (LinearLayout) mView.findViewById(R.id.window_llStartTime);
            mLlEndTime = (LinearLayout) mView.findViewById(R.id.window_llEndTime);
            mViewStrartTime = mView.findViewById(R.id.window_viewStrartTime);
            mViewEndTime = mView.findViewById(R.id.window_viewEndTime);
            mDpTime = (DatePicker) mView.findViewById(R.id.window_dpTime);
            mBtnCancel = (Button) mView.findViewById(R.id.window_btnCancel);
            mBtnDetermine = (Button) mView.findViewById(R.id.window_btnDetermine);

            // 创建一个PopupWindow
            mDpTime.setCalendarViewShown(false);
            // The content view must be able to take focus, including in touch mode, for the
            // back-key listener below to receive key events.
            mView.setFocusable(true);
            mView.setFocusableInTouchMode(true);
            // Full screen width and content height, with mView as the content.
            mWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setFocusable(true);// 取得焦点
            // 设置点击外部可消失
            mWindow.setOutsideTouchable(true);
            // 设置背景透明
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // BACK closes the window and returns true so the key is consumed; other keys pass
            // through.
            mView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                        mWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            // 进入退出的动画
            mWindow.setAnimationStyle(R.style.popup_bottom_anim);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Date date = new Date();
        // Only the start text is seeded with the current date; the end text keeps its layout value
        // until setStartEndTime is called.
        mTvStrartTime.setText(DateUtil.getCurrentDate());
        // DatePicker months run 0 to 11, so the month from DateUtil is reduced by one; the change
        // listener is attached here as well.
        mDpTime.init(DateUtil.getCurYear(), DateUtil.getCurMonth() - 1, DateUtil.getCurDay(), mOnDateChangedListener);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 设置点击窗口外边窗口消失
        mWindow.setOutsideTouchable(true);
        // Every close path ends here: back key, cancel, outside touch and the root layout tap all
        // notify the optional dismiss listener.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDissmissListener != null) {
                    mOnDissmissListener.onDissmiss();
                }
            }
        });

        // 点击弹窗外部，消失弹窗
        mLlWindow.setOnClickListener(mOnClickListener);

        // The text and the row around it select the same end, so both ids share a case in the
        // listener.
        mTvStrartTime.setOnClickListener(mOnClickListener);
        mTvEndTime.setOnClickListener(mOnClickListener);
        mLlStartTime.setOnClickListener(mOnClickListener);
        mLlEndTime.setOnClickListener(mOnClickListener);
        mBtnCancel.setOnClickListener(mOnClickListener);
        mBtnDetermine.setOnClickListener(mOnClickListener);
    }

    /**
     * With Gravity.BOTTOM the offsets are measured from the bottom of the screen, and the
     * popup_bottom_anim style plays on entry and exit.
     */
    public void show(View view, int offsetX, int offsetY) {
        // 显示在底部
        mWindow.showAtLocation(view, Gravity.BOTTOM, offsetX, offsetY);
    }

    /**
     * Expects "year.month.day-year.month.day": without a "-" the read of strArr[1] throws
     * ArrayIndexOutOfBoundsException, and a non-numeric start part makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setStartEndTime(String str) {
        String[] strArr = str.split("-");
        mTvStrartTime.setText(strArr[0]);
        mTvEndTime.setText(strArr[1]);
        // 重置标记位
        mSelectFlag = "1";
        // 设置时间范围
        mDpTime.setMinDate(DateUtil.getLongTime2("1900.01.01 00.01"));
        // The picker range is bounded by the two strings parsed by DateUtil.getLongTime2 and is
        // set again on each call.
        mDpTime.setMaxDate(DateUtil.getLongTime2("2100.01.01 00.02"));
        // 设置当前时间
        String[] time = mTvStrartTime.getText().toString().split("-")[0].split("\\.");
        // Editing restarts on the start end: the picker moves to the start date (month minus one)
        // and the marker colors show start as selected.
        mDpTime.updateDate(Integer.valueOf(time[0]), Integer.valueOf(time[1]) - 1, Integer.valueOf(time[2]));
        mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
        mViewEndTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
    }

    /**
     * Joins with "-", the same separator setStartEndTime splits on.
     */
    public String getTimeInterval() {
        return mTvStrartTime.getText().toString() + "-" + mTvEndTime.getText().toString();
    }

    /**
     * 关闭窗口
     */
    public void dismiss() {
        mWindow.dismiss();
    }

    /**
     * 时间改变监听器
     */
    private DatePicker.OnDateChangedListener mOnDateChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mDateFlag = false;

            String date = "";
            // The month arrives 0-based; month index 2 with day 7 becomes ".03.07" after the year,
            // and the zero padding keeps every text the same width.
            monthOfYear = monthOfYear + 1;
            if (monthOfYear < 10) {
                date = year + ".0" + monthOfYear;
            } else {
                date = year + "." + monthOfYear;
            }

            if (dayOfMonth < 10) {
                date = date + ".0" + dayOfMonth;
            } else {
                date = date + "." + dayOfMonth;
            }

            // mSelectFlag picks which TextView receives the new date; any value other than "1"
            // writes the end.
            if ("1".equals(mSelectFlag)) {
                mTvStrartTime.setText(date);
            } else {
                mTvEndTime.setText(date);
            }
        }
    };

    /**
     * 设置点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // A tap on the root layout outside the picker panel closes the window.
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;

                // 开始时间
                case R.id.window_tvStrartTime:
                case R.id.window_llStartTime:
                    mSelectFlag = "1";
                    mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
                    mViewEndTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                    // The part before any "-" is split on dots into year, month and day, and the
                    // month is reduced by one for the picker.
                    String[] time1 = mTvStrartTime.getText().toString().split("-")[0].split("\\.");
                    mDpTime.updateDate(Integer.valueOf(time1[0]), Integer.valueOf(time1[1]) - 1, Integer.valueOf(time1[2]));

                    break;

                // 结束时间
                case R.id.window_tvEndTime:
                case R.id.window_llEndTime:
                    // Mirrors the start case: the end becomes the target, the marker colors swap,
                    // and the picker jumps to the end date.
                    mSelectFlag = "2";
                    mViewStrartTime.setBackgroundColor(mContext.getResources().getColor(com.just.agentweb.R.color.white));
                    mViewEndTime.setBackgroundColor(mContext.getResources().getColor(R.color.cc));
                    String[] time2 = mTvEndTime.getText().toString().split("-")[0].split("\\.");
                    mDpTime.updateDate(Integer.valueOf(time2[0]), Integer.valueOf(time2[1]) - 1, Integer.valueOf(time2[2]));

                    break;

                // 取消
                case R.id.window_btnCancel:
                    mWindow.dismiss();
                    break;

                // 确定
                case R.id.window_btnDetermine:
                    String strEndTime = mTvEndTime.getText().toString();
                    String strStartTime = mTvStrartTime.getText().toString();

                    // 判断时间
                    if (strEndTime.compareTo(strStartTime) < 0) {
                        ZCUtils.showMsg(mContext, "开始时间不能大于结束时间");
                        // On a reversed range a message is shown and the window stays open without
                        // calling the listener.
                        break;
                    }
                    // A valid range fires the callback but does not close the window.
                    if (mOnClickSelectListener != null) {
                        mOnClickSelectListener.onClick(v);
                    }
                    break;
            }
        }
    };


    public OnClickSelectListener getOnClickSelectListener() {
        return mOnClickSelectListener;
    }

    /**
     * Null until set; confirm then only runs the range check.
     */
    private OnClickSelectListener mOnClickSelectListener = null;

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.mOnClickSelectListener = onClickSelectListener;
    }

    /**
     * Null until set, in which case dismissals are not reported.
     */
    private OnDissmissListener mOnDissmissListener = null;

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.mOnDissmissListener = onDissmissListener;
    }

    /**
     * Receives the confirm button after the range check passes.
     */
    public interface OnClickSelectListener {
        public void onClick(View view);
    }

    public interface OnDissmissListener {
        public void onDissmiss();
    }
}
