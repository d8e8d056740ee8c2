// Stand-in for the rose chart library's series type (library not served): one named, coloured
// series; value i belongs to category i modulo the category count. The unit is not drawn.
package com.daivd.chart.data;

import java.util.ArrayList;
import java.util.List;

public class RoseData<T extends Number> {
    private final String name;
    private final int color;
    private final List<T> values;

    public RoseData(String name, String unit, int color, List<T> values) {
        this.name = name;
        this.color = color;
        this.values = values != null ? new ArrayList<>(values) : new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public List<T> getValues() {
        return values;
    }
}
