// Stand-in for Android-PickerView 3.x (not served by any registry): the Builder chain and the
// members this app calls. show() opens a plain dialog with one NumberPicker per column turned on
// by setType (year, month, day, hour, minute, second), starting at setDate and limited to
// setRangDate; "确定" calls returnData(), which hands the picked Date (kept inside the range) to
// the OnTimeSelectListener. The styling options (colours, sizes, labels' placement, offsets) are
// accepted and not drawn; setDecorView is accepted and the picker always shows as a dialog.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Only the year column is held to setRangDate here. The month, day and time columns always span
 * their full range, and a date outside the range is pulled to its nearer end when confirmed. The
 * library instead narrows those columns in the first and last year of the range, so such a date
 * cannot be picked.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        startDate = builder.startDate;
        endDate = builder.endDate;
        setDate(builder.date);
    }

    /** The date the columns show; kept inside the range. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar == null ? System.currentTimeMillis() : calendar.getTimeInMillis());
        clamp(date);
        if (pickers[0] != null) {
            showDate();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(createContent());
        }
        showDate();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Passes the picked date to the listener, as the confirm button does. */
    public void returnData() {
        returnData(null);
    }

    private void returnData(View clickView) {
        if (pickers[0] != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1,
                    pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
            picked.set(Calendar.DAY_OF_MONTH,
                    Math.min(pickers[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            date.setTimeInMillis(picked.getTimeInMillis());
            clamp(date);
        }
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), clickView);
        }
    }

    private void clamp(Calendar calendar) {
        if (startDate != null && calendar.before(startDate)) {
            calendar.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && calendar.after(endDate)) {
            calendar.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private View createContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        int minYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int maxYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    updateDayRange();
                }
            });
            pickers[i] = picker;
            boolean shown = type == null || (i < type.length && type[i]);
            LinearLayout column = new LinearLayout(context);
            column.setGravity(Gravity.CENTER_VERTICAL);
            column.setVisibility(shown ? View.VISIBLE : View.GONE);
            column.addView(picker);
            if (labels != null && i < labels.length && labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                column.addView(label);
            }
            columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(columns);
        return root;
    }

    private void showDate() {
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setValue(value);
        }
        updateDayRange();
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which columns show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setContentSize(int textSizeContent) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setTextXOffset(int xYear, int xMonth, int xDay, int xHours, int xMinutes, int xSeconds) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
