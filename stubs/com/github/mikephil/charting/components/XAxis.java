/*
 * Stand-in for the chart library's x axis (no chart renderer is rebuilt here): it keeps its
 * position.
 */
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
