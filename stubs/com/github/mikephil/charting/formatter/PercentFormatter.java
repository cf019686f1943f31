/*
 * Stand-in for the chart library's percent formatter (no chart renderer is rebuilt here, so
 * nothing is formatted): it marks pie values as shown in percent.
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
