// Stand-in for the rose chart library's legend marker (library not served): a shape by PointStyle.
package com.daivd.chart.provider.component.point;

import com.daivd.chart.data.style.PointStyle;

public class LegendPoint implements IPoint {
    private final PointStyle pointStyle = new PointStyle();

    @Override
    public PointStyle getPointStyle() {
        return pointStyle;
    }
}
