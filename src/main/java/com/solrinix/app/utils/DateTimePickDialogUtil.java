/*
 * Shows a dialog with a DatePicker set to a given yyyy-MM-dd date or to today; on OK it writes the
 * chosen date into a TextView. setOnOkClick can be called at any point before the user presses OK,
 * because the click handler reads the listener field only at that moment. Each call to
 * dateTimePicKDialog builds and shows a new dialog and returns it, so the caller can dismiss it.
 */
package com.solrinix.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：确定后把 yyyy-MM-dd 写入目标控件，并显示清除按钮
 */
public class DateTimePickDialogUtil {

    /**
     * 点击确定、日期写入之后回调
     */
    public interface OnOkClick {
        void onOkClickListener();
    }

    private final Activity activity;
    private final String initDate;
    private OnOkClick onOkClick;

    /**
     * @param initDate 初始日期 yyyy-MM-dd，空或格式不对时为今天
     */
    public DateTimePickDialogUtil(Activity activity, String initDate) {
        this.activity = activity;
        this.initDate = initDate;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    /**
     * 弹出日期选择框
     *
     * @param inputDate 显示日期的控件
     * @param clearView 清除日期的按钮，可为 null
     */
    public AlertDialog dateTimePicKDialog(final TextView inputDate, final View clearView) {
        final Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDate)) {
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over; month
                // 13 becomes January of the next year. Only text that fails to parse keeps today.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(initDate.trim()));
            } catch (ParseException ignored) {
                // 用今天
            }
        }
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar months count from 0, like DatePicker's, so nothing is adjusted here. The +1 is
        // added only when the result is formatted.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // clearFocus commits a value typed into the picker's text field before the
                        // picker is read.
                        datePicker.clearFocus();
                        // Pads with zeros, so month index 2 and day 7 become "-03-07".
                        inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d",
                                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                        if (clearView != null) {
                            clearView.setVisibility(View.VISIBLE);
                        }
                        // Runs after the text is set, so the listener can read the new date from
                        // inputDate.
                        if (onOkClick != null) {
                            onOkClick.onOkClickListener();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }
}
