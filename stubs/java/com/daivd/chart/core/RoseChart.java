// Stand-in for the rose chart library's view (library not served): a wind-rose chart drawn on a
// Canvas, one sector per category (first at the top, then clockwise), series stacked outward.
package com.daivd.chart.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.daivd.chart.data.ChartData;
import com.daivd.chart.data.RoseData;
import com.daivd.chart.data.style.FontStyle;
import com.daivd.chart.provider.RoseProvider;
import com.daivd.chart.provider.component.legend.Legend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoseChart extends View {
    private static final int DEFAULT_ANIM_MS = 1000;
    private static final int GRID_RINGS = 4;
    private static final float SECTOR_GAP_DEGREES = 1.5f;

    private final RoseProvider provider = new RoseProvider();
    private final Legend legend = new Legend();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path sectorPath = new Path();
    private final RectF oval = new RectF();

    @Nullable
    private ChartData chartData;
    private boolean rotate;
    private boolean firstAnim = true;
    private boolean animatedOnce;
    /** Growth of the sectors, 0 (none) to 1 (full). */
    private float progress = 1f;
    @Nullable
    private ValueAnimator animator;

    public RoseChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFCCCCCC);
        gridPaint.setStrokeWidth(dp(1));
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public RoseProvider getProvider() {
        return provider;
    }

    public Legend getLegend() {
        return legend;
    }

    public boolean isRotate() {
        return rotate;
    }

    /** Drag-to-rotate; the stand-in keeps the chart still, as the app asks. */
    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public boolean isFirstAnim() {
        return firstAnim;
    }

    /** When on, the first data set on the chart grows in with an animation of its own. */
    public void setFirstAnim(boolean firstAnim) {
        this.firstAnim = firstAnim;
    }

    @Nullable
    public ChartData getChartData() {
        return chartData;
    }

    public void setChartData(@Nullable ChartData data) {
        chartData = data;
        if (data != null && firstAnim && !animatedOnce) {
            startChartAnim(DEFAULT_ANIM_MS);
        } else {
            invalidate();
        }
    }

    /** Grows the sectors from the centre to their full size over duration milliseconds. */
    public void startChartAnim(int duration) {
        animatedOnce = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (duration <= 0) {
            progress = 1f;
            invalidate();
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator = anim;
        progress = 0f;
        anim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            progress = 1f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = FontStyle.getDefaultTextSize() > 0 ? FontStyle.getDefaultTextSize() : sp(12);
        textPaint.setTextSize(textSize);

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }

        ChartData data = chartData;
        List<String> categories = data != null ? data.getCategories() : new ArrayList<>();
        List<RoseData<? extends Number>> series = data != null ? data.getSeries() : new ArrayList<>();

        // Legend first: it takes its room from the bottom of the view.
        if (!series.isEmpty()) {
            bottom = drawLegend(canvas, series, left, top, right, bottom, textSize).top;
        }

        int n = categories.size();
        float labelWidth = 0f;
        for (String c : categories) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(c != null ? c : ""));
        }
        float margin = Math.max(labelWidth, textSize) + dp(6);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float radius = Math.min(right - left, bottom - top) / 2f - margin;
        if (radius <= 0) {
            return;
        }

        for (int ring = 1; ring <= GRID_RINGS; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / GRID_RINGS, gridPaint);
        }
        if (n == 0) {
            return;
        }
        float sweep = 360f / n;
        for (int c = 0; c < n; c++) {
            double edge = Math.toRadians(-90f + c * sweep - sweep / 2f);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(edge) * radius,
                    cy + (float) Math.sin(edge) * radius, gridPaint);
        }

        double[][] values = data.sectorValues();
        double max = 0;
        double[] totals = new double[n];
        for (int c = 0; c < n; c++) {
            for (double[] v : values) {
                totals[c] += v[c];
            }
            max = Math.max(max, totals[c]);
        }

        float gap = Math.min(SECTOR_GAP_DEGREES, sweep / 4f);
        for (int c = 0; c < n; c++) {
            float centre = -90f + c * sweep;
            float start = centre - sweep / 2f + gap;
            float arc = sweep - 2 * gap;
            double cumulative = 0;
            for (int s = 0; s < values.length; s++) {
                double v = values[s][c];
                if (v <= 0 || max <= 0) {
                    continue;
                }
                float inner = (float) (radius * cumulative / max) * progress;
                cumulative += v;
                float outer = (float) (radius * cumulative / max) * progress;
                fillPaint.setColor(series.get(s).getColor());
                drawSector(canvas, cx, cy, inner, outer, start, arc);
            }

            double rad = Math.toRadians(centre);
            String label = categories.get(c) != null ? categories.get(c) : "";
            float lr = radius + margin / 2f;
            drawCentredText(canvas, label, cx + (float) Math.cos(rad) * lr,
                    cy + (float) Math.sin(rad) * lr);

            if (provider.isOpenMark() && totals[c] > 0 && max > 0) {
                float mr = Math.max(textSize, (float) (radius * totals[c] / max) * progress - textSize);
                drawCentredText(canvas, String.format(Locale.US, "%.1f", totals[c]),
                        cx + (float) Math.cos(rad) * mr, cy + (float) Math.sin(rad) * mr);
            }
        }
    }

    /** Fills the ring slice between radii inner and outer, from start over arc degrees. */
    private void drawSector(Canvas canvas, float cx, float cy, float inner, float outer,
                            float start, float arc) {
        if (outer <= inner) {
            return;
        }
        sectorPath.reset();
        oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
        sectorPath.arcTo(oval, start, arc, true);
        if (inner > 0) {
            oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
            sectorPath.arcTo(oval, start + arc, -arc, false);
        } else {
            sectorPath.lineTo(cx, cy);
        }
        sectorPath.close();
        canvas.drawPath(sectorPath, fillPaint);
    }

    private void drawCentredText(Canvas canvas, String text, float x, float y) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    /**
     * Draws one entry (square marker in the series colour, then its name) per series below the
     * chart, wrapping into rows, within the legend's share of the view's height. Returns the area
     * used.
     */
    private RectF drawLegend(Canvas canvas, List<RoseData<? extends Number>> series,
                             float left, float top, float right, float bottom, float textSize) {
        float marker = textSize * 0.8f;
        float innerGap = dp(4);
        float itemGap = dp(12);
        float rowHeight = textSize * 1.6f;
        float[] widths = new float[series.size()];
        for (int i = 0; i < widths.length; i++) {
            String name = series.get(i).getName() != null ? series.get(i).getName() : "";
            widths[i] = marker + innerGap + textPaint.measureText(name);
        }

        // Rows: each row is a list of series indexes.
        List<List<Integer>> rows = new ArrayList<>();
        float avail = right - left;
        List<Integer> current = new ArrayList<>();
        float used = 0;
        for (int i = 0; i < widths.length; i++) {
            float add = current.isEmpty() ? widths[i] : itemGap + widths[i];
            if (!current.isEmpty() && used + add > avail) {
                rows.add(current);
                current = new ArrayList<>();
                add = widths[i];
                used = 0;
            }
            current.add(i);
            used += add;
        }
        rows.add(current);

        float h = Math.min(rows.size() * rowHeight, (bottom - top) * legend.getPercent());
        RectF area = new RectF(left, bottom - h, right, bottom);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float y = area.top + Math.max(0, (area.height() - rows.size() * rowHeight) / 2f);
        canvas.save();
        canvas.clipRect(area);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (List<Integer> row : rows) {
            float rowWidth = 0;
            for (int k = 0; k < row.size(); k++) {
                rowWidth += widths[row.get(k)] + (k > 0 ? itemGap : 0);
            }
            float x = area.left + Math.max(0, (area.width() - rowWidth) / 2f);
            float midY = y + rowHeight / 2f;
            for (int idx : row) {
                RoseData<? extends Number> s = series.get(idx);
                fillPaint.setColor(s.getColor());
                canvas.drawRect(x, midY - marker / 2f, x + marker, midY + marker / 2f, fillPaint);
                String name = s.getName() != null ? s.getName() : "";
                canvas.drawText(name, x + marker + innerGap, midY - (fm.ascent + fm.descent) / 2f,
                        textPaint);
                x += widths[idx] + itemGap;
            }
            y += rowHeight;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.restore();
        fillPaint.setColor(Color.BLACK);
        return area;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
