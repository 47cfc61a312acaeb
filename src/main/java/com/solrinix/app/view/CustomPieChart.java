/*
 * PieChart whose attribute constructor, the one used from layouts, sets a no-data text; the
 * code-only constructor keeps the library default.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 统计页的饼图
 */
public class CustomPieChart extends PieChart {

    public CustomPieChart(Context context) {
        super(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoDataText("暂无数据");
    }
}
