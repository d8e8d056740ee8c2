// Stand-in for the rose chart library's drawing options (library not served).
package com.daivd.chart.provider;

public class RoseProvider {
    private boolean openMark;

    /** When on, each sector's stacked total is written at its outer edge. */
    public void setOpenMark(boolean openMark) {
        this.openMark = openMark;
    }

    public boolean isOpenMark() {
        return openMark;
    }
}
