// Stand-in for the rose chart library's data holder (library not served): the categories (sectors,
// clockwise from north) and the series stacked in them.
package com.daivd.chart.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private final List<String> categories;
    private final List<RoseData<? extends Number>> series;

    public ChartData(List<String> categories, List<? extends RoseData<? extends Number>> series) {
        this.categories = categories != null ? new ArrayList<>(categories) : new ArrayList<>();
        this.series = series != null ? new ArrayList<>(series) : new ArrayList<>();
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<RoseData<? extends Number>> getSeries() {
        return series;
    }

    /**
     * Sums of each series per category: result[s][c] adds every value of series s whose index
     * modulo the category count is c. Negative values count as 0.
     */
    public double[][] sectorValues() {
        int n = categories.size();
        double[][] result = new double[series.size()][n];
        if (n == 0) {
            return result;
        }
        for (int s = 0; s < series.size(); s++) {
            List<? extends Number> values = series.get(s).getValues();
            for (int i = 0; i < values.size(); i++) {
                Number v = values.get(i);
                if (v != null && v.doubleValue() > 0) {
                    result[s][i % n] += v.doubleValue();
                }
            }
        }
        return result;
    }
}
