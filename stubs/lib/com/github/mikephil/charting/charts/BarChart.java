// Stand-in for MPAndroidChart 3.x (not served by any registry): a bar chart, drawn plainly as
// one bar per entry, side by side, heights scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float yMax = Math.max(data.getYMax(), 1e-6f);
        float slot = contentWidth() / data.getEntryCount();
        float bottom = contentTop() + contentHeight();
        paint.setStyle(Paint.Style.FILL);
        int index = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = contentLeft() + index * slot + slot * 0.15f;
                float top = bottom - Math.max(e.getY(), 0f) / yMax * contentHeight();
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + slot * 0.7f, bottom, paint);
                index++;
            }
        }
    }
}
