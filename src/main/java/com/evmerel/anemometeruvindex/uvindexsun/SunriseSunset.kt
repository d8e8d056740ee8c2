/*
 * A custom view that draws a day arc. setTimes turns the three "HH:mm" strings into minutes since
 * midnight, dayProgress turns those minutes into a 0 to 1 share, and onDraw places the sun along
 * the arc by that share. setTimes does not redraw, so callers follow it with update. Until
 * setTimes runs, the view shows 06:00 to 19:00 with the sun at noon.
 */
package com.evmerel.anemometeruvindex.uvindexsun

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Half-circle day arc from sunrise (left) to sunset (right) with the sun drawn at the current
 * time. Times are "HH:mm" strings.
 */
class SunriseSunset @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Minutes since midnight: 6 × 60 = 360.
     */
    private var sunriseMinutes = 6 * 60
    private var sunsetMinutes = 19 * 60
    private var nowMinutes = 12 * 60
    private var sunriseText = "06:00"
    private var sunsetText = "19:00"

    /**
     * The outline of the day arc, as a stroke only.
     */
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.parseColor("#FFB300")
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6F00") }
    /**
     * Shared by both time labels; textSize also sets the label band in onDraw.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 28f
    }

    /**
     * Stores the new times but does not redraw; call update afterwards.
     */
    fun setTimes(sunrise: String, sunset: String, now: String) {
        sunriseText = sunrise
        sunsetText = sunset
        sunriseMinutes = toMinutes(sunrise)
        sunsetMinutes = toMinutes(sunset)
        nowMinutes = toMinutes(now)
    }

    fun update() {
        // Asks for a fresh onDraw with the stored times.
        invalidate()
    }

    /**
     * Share of the day arc that has passed at the current time, from 0 at sunrise to 1 at sunset.
     */
    fun dayProgress(): Float {
        // Times are compared within one day, so a sunset before sunrise gives a negative length.
        val length = sunsetMinutes - sunriseMinutes
        // 0 when sunset is not after sunrise, which also avoids dividing by zero.
        if (length <= 0) return 0f
        // Sunrise 06:00, sunset 18:00 and now 12:00 give 360 / 720 = 0.5. Times before sunrise or
        // after sunset clamp to 0 or 1.
        return ((nowMinutes - sunriseMinutes).toFloat() / length).coerceIn(0f, 1f)
    }

    private fun toMinutes(time: String): Int {
        val parts = time.split(":")
        // "07:05" gives 7 × 60 + 5 = 425. Text without a colon or with non-digits throws.
        return parts[0].trim().toInt() * 60 + parts[1].trim().toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A band for the labels under the arc: 28 × 1.5 = 42 px.
        val textRoom = textPaint.textSize * 1.5f
        // The largest half circle that fits the width and the height above the label band, less a
        // 16 px margin.
        val radius = minOf(width / 2f, height - textRoom) - 16f
        // Nothing is drawn when the view is too small to hold an arc.
        if (radius <= 0f) return
        val cx = width / 2f
        // The arc's centre sits on the top edge of the label band, so the half circle rises above
        // it.
        val cy = height - textRoom
        // Starts at 180° and sweeps 180° clockwise through the top, drawing the upper half only.
        canvas.drawArc(RectF(cx - radius, cy - radius, cx + radius, cy + radius), 180f, 180f, false, arcPaint)
        // Progress 0 gives angle π, the left end; progress 1 gives 0, the right end.
        val angle = Math.PI * (1 - dayProgress())
        val sunX = cx + radius * Math.cos(angle).toFloat()
        // Subtracting the sine is needed because screen y grows downward. At progress 0.5 the sun
        // sits at the top, at cx and cy - radius.
        val sunY = cy - radius * Math.sin(angle).toFloat()
        canvas.drawCircle(sunX, sunY, 14f, sunPaint)
        // The sunrise label starts at the arc's left end, just above the bottom edge.
        canvas.drawText(sunriseText, cx - radius, height - 4f, textPaint)
        // The sunset label is shifted left by its measured width, so it ends at the arc's right
        // end.
        canvas.drawText(sunsetText, cx + radius - textPaint.measureText(sunsetText), height - 4f, textPaint)
    }
}
