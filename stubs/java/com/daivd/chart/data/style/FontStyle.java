// Stand-in for the rose chart library's font settings (library not served): the default text size.
package com.daivd.chart.data.style;

import android.content.Context;
import android.util.TypedValue;

public final class FontStyle {
    private static float defaultTextSize = 0f;

    private FontStyle() {
    }

    /** Sets the chart text size, in sp, converted to pixels with the context's display metrics. */
    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /** The default text size in pixels, or 0 when none was set. */
    public static float getDefaultTextSize() {
        return defaultTextSize;
    }
}
