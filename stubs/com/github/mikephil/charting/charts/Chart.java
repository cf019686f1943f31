/*
 * Stand-in for the chart library's chart view (no chart renderer is rebuilt here): a View that
 * keeps the data, legend and description it is given and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    private T data;
    private final Legend legend = new Legend();
    private String description;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
