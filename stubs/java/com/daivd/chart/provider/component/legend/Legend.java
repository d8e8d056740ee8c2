// Stand-in for the rose chart library's legend settings (library not served).
package com.daivd.chart.provider.component.legend;

import com.daivd.chart.provider.component.point.IPoint;
import com.daivd.chart.provider.component.point.LegendPoint;

public class Legend {
    /** Where the legend goes; the stand-in draws it below the chart, where the app (3) puts it. */
    private int direction = 3;
    /** Largest share of the chart's height the legend may use. */
    private float percent = 0.3f;
    private final IPoint point = new LegendPoint();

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
}
