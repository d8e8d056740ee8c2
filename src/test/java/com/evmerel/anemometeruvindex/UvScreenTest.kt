/*
 * Drives the UV mode of WindUVActivity against a forecast fetched for fixed coordinates. It checks
 * the shown index and weather line, the stored UV index, the skin-tone dialog, the exposure-time
 * table, the arrow rotation bands and the hourly level labels. uvScreen must run before any view
 * is read, because it waits until a forecast is saved. The tests read exposure times back from the
 * tvMaxTime text through maxMinutes, which reduces hours and minutes to one count of minutes.
 */
package com.evmerel.anemometeruvindex

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.HourlyUvAdapter
import app.uvindex.ui.UvCurrentFragment
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.activities.WindUVActivity
import com.evmerel.anemometeruvindex.datalayers.model.Current
import com.evmerel.anemometeruvindex.datalayers.model.Hourly
import com.evmerel.anemometeruvindex.datalayers.model.Weather
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import wind.utils.getSavedWindData
import wind.utils.saveWindData

@RunWith(RobolectricTestRunner::class)
class UvScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = AppRunner.resetAt("23.02", "72.57")

    private fun uvScreen(): WindUVActivity {
        // The extra windoruv 1 selects the UV mode; the wind tests pass 0.
        val screen = AppRunner.start(Intent(context, WindUVActivity::class.java).putExtra("windoruv", 1)).get() as WindUVActivity
        AppRunner.waitFor { getSavedWindData().current != null }
        // After the forecast is saved, a further 2100 ms of idling lets views that fill after a
        // delay show the fetched values.
        AppRunner.idle(2100)
        return screen
    }

    private fun text(screen: WindUVActivity, id: Int) = screen.findViewById<AppCompatTextView>(id).text.toString()

    @Test
    fun uvScreenShowsFetchedUvAndSkinToneDialogUpdatesMaxTime() {
        val screen = uvScreen()
        val current = getSavedWindData().current!!
        assertEquals(current.uvi.toString(), text(screen, R.id.tvUVIndex))
        assertEquals(current.temp.toString() + context.getString(R.string.celcius) + current.weather!![0].main, text(screen, R.id.tvWeatherDesc))
        // The screen stores the index as a truncated Int under UV_INDEX_TEMPERATURE, the key that
        // the exposure table reads later.
        assertEquals(current.uvi.toInt(), AppPref.getInstance().sharedPreferences.getInt("UV_INDEX_TEMPERATURE", -1))

        screen.findViewById<AppCompatImageView>(R.id.ivInfo).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The sixth tone row is stored as the zero-based value 5.
        dialog.findViewById<android.view.View>(R.id.rlType6).performClick()
        assertEquals(5, AppPref.getInstance().sharedPreferences.getInt("SKIN_TONE_USER_SELECT", -1))
        // Expected minutes for tone 5: the index is truncated and capped at 11, so uvi 6.8 gives 6
        // and 60 minutes, and uvi 13.2 gives 11 and 30 minutes.
        val expected = intArrayOf(120, 120, 120, 60, 60, 60, 50, 50, 40, 40, 40, 30)[minOf(current.uvi.toInt(), 11)]
        assertEquals(expected, maxMinutes(text(screen, R.id.tvMaxTime)))
    }

    /**
     * Two numbers are read as hours and minutes, so 1 and 30 give 90; a single number is taken as
     * minutes. A text with no digits throws IndexOutOfBoundsException.
     */
    private fun maxMinutes(text: String): Int {
        val numbers = Regex("\\d+").findAll(text).map { it.value.toInt() }.toList()
        return if (numbers.size == 2) numbers[0] * 60 + numbers[1] else numbers[0]
    }

    @Test
    fun exposureTableByToneAndIndexAndArrowAngleBands() {
        val screen = uvScreen()
        val fragment = UvCurrentFragment.instance!!
        // tone, UV index stored -> minutes; an index above 10 uses the last column
        val exposure = listOf(Triple(0, 0, 20), Triple(0, 3, 15), Triple(2, 8, 15), Triple(4, 6, 35),
            Triple(5, 10, 40), Triple(5, 11, 30), Triple(1, 15, 5))
        // Each case writes both preferences and calls updateMaxTime directly, so the text depends
        // only on the stored values and not on the fetched forecast. For example, tone 1 with
        // index 15 falls into the last column and gives 5.
        for ((tone, index, minutes) in exposure) {
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT", tone)
            AppPref.getInstance().setValue("UV_INDEX_TEMPERATURE", index)
            fragment.updateMaxTime()
            assertEquals("tone $tone, index $index", minutes, maxMinutes(text(screen, R.id.tvMaxTime)))
        }
        // Each uvi is saved as a fresh forecast and updateCurrentWeather runs again. The rotation
        // is read after 2100 ms of idling so the arrow has reached its final angle, for example
        // 0.5 gives -95 and 12 gives 102.
        val angles = mapOf(0.5 to -95f, 2.0 to -10f, 4.0 to -40f, 6.0 to 30f, 8.0 to 56f, 10.0 to 75f, 12.0 to 102f)
        for ((uvi, angle) in angles) {
            saveWindData(forecast(current = Current(uvi = uvi, weather = listOf(Weather("Clear", "clear sky")))))
            fragment.updateCurrentWeather()
            AppRunner.idle(2100)
            assertEquals("uvi $uvi", angle, screen.findViewById<AppCompatImageView>(R.id.ivUVArrow).rotation, 0.01f)
        }
    }

    @Test
    fun hourlyUvLevelBands() {
        // There is one uvi per band edge, and the map keeps insertion order, so adapter position i
        // matches the i-th expected label. For example, position 2 (uvi 1.0) gives t_medium.
        val levels = mapOf(-1.0 to R.string.t_low, 0.5 to R.string.t_low, 1.0 to R.string.t_medium, 3.9 to R.string.t_medium,
            5.0 to R.string.t_normal, 7.2 to R.string.t_high, 8.0 to R.string.t_very_high, 11.0 to R.string.t_very_high)
        val adapter = HourlyUvAdapter(context, ArrayList(levels.keys.map { Hourly(uvi = it) }))
        levels.values.forEachIndexed { position, level ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
            adapter.onBindViewHolder(holder, position)
            assertEquals(context.getString(level), holder.binding.levelText.text.toString())
        }
    }
}
