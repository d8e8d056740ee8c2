/*
 * Exercises the home-screen widget through Robolectric's AppWidgetManager shadow. placeWidget
 * stores coordinates and the speed unit, enables internet, grants location permission and then
 * creates the widget, which starts its first fetch. fetched polls the API_REFRESH_LAST_MILL time
 * stamp, sleeping on the real clock between looper idles so work that finishes outside the looper
 * can land. The tests then read the rendered views through getViewFor and send the widget's own
 * broadcasts aimed at the same id.
 */
package com.evmerel.anemometeruvindex

import android.Manifest
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.utils.WeatherWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    @Before
    fun setUp() = AppRunner.reset()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val pref get() = AppPref.getInstance()
    /**
     * These are the four views that both the refresh test and the no-permission test compare,
     * always in this order.
     */
    private val fields = listOf(R.id.tvWidgetWindSpeedApiData, R.id.tvWidgetUVIndexApiData, R.id.tvWidgetWeatherDetail, R.id.ivWidgetDate)
    private var widgetId = 0
    /**
     * Reads the view tree that the shadow built for widgetId, which reflects the last update
     * applied to it.
     */
    private fun widget(): View = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
    private fun text(id: Int) = widget().findViewById<TextView>(id).text.toString()

    /** Polls (up to 10 s) until a forecast answered after `since` was shown (its time stamp is stored last). */
    private fun fetched(since: Long = 0): Boolean {
        val end = System.currentTimeMillis() + 10_000
        // With since = 0 any stored stamp ends the loop; with since = recent only a newer fetch
        // does. After 10 s the loop stops and the return value reports false.
        while (pref.getValue("API_REFRESH_LAST_MILL", 0L) <= since && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            AppRunner.idle(0)
        }
        return pref.getValue("API_REFRESH_LAST_MILL", 0L) > since
    }

    /** A widget placed with no city saved (Ahmedabad by default; Robolectric's geocoder names none), with location permission and internet. */
    private fun placeWidget() {
        pref.setValue("LOCATION_LAT", "23.02")
        pref.setValue("LOCATION_LONG", "72.57")
        // Unit 1 is km/h, which the wind-speed regex below expects with two decimals.
        pref.setValue("WIND_SPEED_UNIT", 1)
        AppRunner.setInternet(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // createWidget returns the new widget's id, and both widget() and broadcast use it.
        widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidget::class.java, R.layout.appwidget_provider_layout)
    }

    private fun broadcast(action: String) = app.sendBroadcast(
        Intent(action).setClassName(app, WeatherWidget::class.java.name)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
    )

    @Test
    fun updateFillsWidgetFromForecast() {
        placeWidget()
        assertTrue(fetched())
        assertEquals("Ahmedabad", text(R.id.ivWidgetCityName))
        assertTrue(text(R.id.tvWidgetWindSpeedApiData), Regex("\\d+\\.\\d\\d km/h").matches(text(R.id.tvWidgetWindSpeedApiData)))
        assertTrue(text(R.id.tvWidgetUVIndexApiData), Regex("\\d+\\.\\d+").matches(text(R.id.tvWidgetUVIndexApiData)))
        val weather = text(R.id.tvWidgetWeatherDetail)
        // The weather line is the temperature, °C, two spaces and then the condition.
        // substringAfter("  ") below extracts that condition to choose which icons are allowed.
        assertTrue(weather, Regex("-?\\d+\\.\\d+°C  (Clear|Clouds|Rain|Smoke|Snow)").matches(weather))
        assertEquals(SimpleDateFormat("dd MMM yyyy").format(Date()), text(R.id.ivWidgetDate))
        val icons = mapOf("Clear" to listOf(R.drawable.ic_full_sun), "Smoke" to listOf(R.drawable.ic_mist),
            "Clouds" to listOf(R.drawable.ic_scattered_clouds, R.drawable.ic_thunderstorm),
            "Rain" to listOf(R.drawable.ic_light_rain, R.drawable.ic_shower_rain), "Snow" to listOf(R.drawable.ic_snow))
        val icon = shadowOf(widget().findViewById<ImageView>(R.id.ivSun).drawable).createdFromResId
        // Each condition maps to the set of icons it may be drawn with, and the drawn icon must be
        // in that set.
        assertTrue(weather, icon in icons.getValue(weather.substringAfter("  ")))
    }

    @Test
    fun refreshRefetchesOnlyAfterTheInterval() {
        placeWidget()
        assertTrue(fetched())
        // as the home screen redraws it from what the widget last stored
        shadowOf(AppWidgetManager.getInstance(app)).setAlwaysRecreateViewsDuringUpdate(true)
        val shown = fields.map { text(it) }
        // A stamp 29 minutes old is inside the interval, so neither broadcast may refetch, and
        // both the stamp and the shown fields must stay the same.
        val recent = System.currentTimeMillis() - 29 * 60_000L
        pref.setValue("API_REFRESH_LAST_MILL", recent)
        broadcast("keyRefrashClick")
        broadcast("keyMainClick")
        // Half a second of real time plus an idle gives any fetch started by the broadcasts time
        // to land, so the equality checks would catch it.
        Thread.sleep(500); AppRunner.idle(0)
        assertEquals(recent, pref.getValue("API_REFRESH_LAST_MILL", 0L))
        assertEquals(shown, fields.map { text(it) })
        // Moving the stamp back to 31 minutes old crosses the interval, so one refresh click must
        // now fetch.
        pref.setValue("API_REFRESH_LAST_MILL", recent - 2 * 60_000L)
        broadcast("keyRefrashClick")
        assertTrue(fetched(since = recent))
    }

    @Test
    fun updateWithoutLocationPermissionShowsDashes() {
        placeWidget()
        assertTrue(fetched())
        // Permission is revoked only after a successful fetch, so the dashes come from the update
        // path and not from a widget that was never filled.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        AppRunner.idle(0)
        assertEquals(listOf("--", "--", "--", "--"), fields.map { text(it) })
    }
}
