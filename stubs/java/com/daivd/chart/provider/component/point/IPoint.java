// Stand-in for the rose chart library's marker type (library not served).
package com.daivd.chart.provider.component.point;

import com.daivd.chart.data.style.PointStyle;

public interface IPoint {
    PointStyle getPointStyle();
}
