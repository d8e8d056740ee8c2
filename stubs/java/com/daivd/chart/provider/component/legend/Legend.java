// Stand-in for the rose chart library's legend settings (library not served).
package com.daivd.chart.provider.component.legend;

import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend {
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private int direction = BOTTOM;
    /** Largest share of the chart's height (top/bottom) or width (left/right) the legend may use. */
    private float percent = 0.3f;
    private IPoint point = new LegendPoint();

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
    }

    public IPoint getPoint() {
        return point;
    }

    public void setPoint(IPoint point) {
        this.point = point;
    }
}
