// Stand-in for the rose chart library's point style (library not served): the marker shape.
package com.daivd.chart.data.style;

public class PointStyle {
    public static final int SQUARE = 0;
    public static final int CIRCLE = 1;

    private int shape = SQUARE;

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
