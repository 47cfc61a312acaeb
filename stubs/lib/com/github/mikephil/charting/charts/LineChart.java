// Stand-in for MPAndroidChart 3.x (not served by any registry): a chart of lines, drawn plainly
// as one polyline per data set, scaled to the entries' x and y range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a bare polyline, without the point circles and value labels that
 * MPAndroidChart's LineChart draws by default.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        float yMin = data.getYMin();
        float yRange = Math.max(data.getYMax() - yMin, 1e-6f);
        float xRange = Math.max(xMax - xMin, 1e-6f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor(0));
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = contentLeft() + (e.getX() - xMin) / xRange * contentWidth();
                float y = contentTop() + contentHeight() - (e.getY() - yMin) / yRange * contentHeight();
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
