// Stand-in for the rose chart library's series type (library not served): one named, coloured
// series; value i belongs to category i modulo the category count.
package com.daivd.chart.data;

import java.util.ArrayList;
import java.util.List;

public class RoseData<T extends Number> {
    private final String name;
    private final String unit;
    private final int color;
    private final List<T> values;

    public RoseData(String name, String unit, int color, List<T> values) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.values = values != null ? new ArrayList<>(values) : new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<T> getValues() {
        return values;
    }
}
