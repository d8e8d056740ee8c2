// Stand-in for the rose chart library's point style (library not served): the marker shape.
package com.daivd.chart.data.style;

public class PointStyle {
    /** The marker shape; the stand-in draws squares, the shape (0) that the app sets. */
    private int shape;

    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }
}
