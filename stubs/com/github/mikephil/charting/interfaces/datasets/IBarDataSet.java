/*
 * Stand-in for the chart library's bar data set type.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {

    String getLabel();

    List<BarEntry> getYVals();
}
