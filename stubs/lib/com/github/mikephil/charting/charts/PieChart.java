// Stand-in for MPAndroidChart 3.x (not served by any registry): a pie chart, drawn plainly as
// one slice per entry, sized by its share of the total.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws full wedges from 270 degrees without the centre hole and entry labels that
 * MPAndroidChart's PieChart draws by default.
 */
public class PieChart extends Chart<PieData> {
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getValues()) {
            total += Math.max(e.getValue(), 0f);
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(contentWidth(), contentHeight());
        float left = contentLeft() + (contentWidth() - size) / 2f;
        float top = contentTop() + (contentHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.FILL);
        float start = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(set.getEntryForIndex(i).getValue(), 0f) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
