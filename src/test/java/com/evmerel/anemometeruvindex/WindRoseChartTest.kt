/*
 * Checks that each entry of WindRoseChartActivity's range picker feeds the RoseChart the speeds of
 * its source: Today uses the hourly forecast, Next 7 days the daily forecast and History the DAO
 * rows. bands rebuilds the expected series, one per band, with a speed kept in its own slot and
 * zero in the other bands. pick polls the chart for up to 5 s, because the new series may only
 * arrive after further looper turns.
 */
package com.evmerel.anemometeruvindex

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.daivd.chart.core.RoseChart
import com.evmerel.anemometeruvindex.activities.WindRoseChartActivity
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.User
import com.evmerel.anemometeruvindex.datalayers.model.Daily
import com.evmerel.anemometeruvindex.datalayers.model.Hourly
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wind.utils.saveWindData

@RunWith(RobolectricTestRunner::class)
class WindRoseChartTest {
    @Before
    fun setUp() = AppRunner.reset()

    @Test
    fun eachPickerEntryFeedsTheChartTheSpeedsOfItsSource() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Hourly speeds run from 1.5 to 13.5 in steps of 1.5, and daily speeds from 11 to 18, so
        // every daily speed falls in the 6+ band.
        val hourly = (1..9).map { it * 1.5 }
        val daily = (1..8).map { it + 10.0 }
        saveWindData(forecast(hourly = hourly.map { Hourly(wind_speed = it) }, daily = daily.map { Daily(wind_speed = it) }))
        // The two History speeds fall into different bands, 3.0 into band 1 and 4.5 into band 2.
        for (s in listOf(3.0, 4.5)) AppDatabase.getInstance(app)!!.userDao().insert(User(0, "Oslo", "t", 0.0, "North", 2, s, false))

        val a = AppRunner.start(Intent(app, WindRoseChartActivity::class.java)).get()
        val chart = a.findViewById<RoseChart>(R.id.windRoseChart)
        fun series() = chart.chartData!!.series.map { it.values }
        // The series are the 0-2, 2-4, 4-6 and 6+ m/s bands: each speed counts in its own band only.
        fun bands(speeds: List<Double>, padded: Int = 0) =
            (0..3).map { i -> speeds.map { if (it >= 2 * i && (i == 3 || it < 2 * i + 2)) it else 0.0 } + List(padded) { 0.01 } }
        // Only 1.5 satisfies 0 <= speed < 2, so band 0 is 1.5 followed by eight zeros; band 3 has
        // no upper bound.
        assertEquals(listOf(1.5) + List(8) { 0.0 }, series()[0])
        assertEquals(bands(hourly), series())

        fun pick(position: Int, expected: List<List<Double>>) {
            a.findViewById<View>(R.id.rvDaySelect).performClick()
            val list = shadowOf(app).latestPopupWindow.contentView as ListView
            // The menu holds exactly these three entries in this order, so positions 0, 1 and 2
            // select Today, Next 7 days and History.
            assertEquals(listOf("Today", "Next 7 days", "History"), (0 until list.count).map { list.getItemAtPosition(it) })
            list.performItemClick(null, position, 0)
            val end = System.currentTimeMillis() + 5000
            while (series() != expected) {
                assertTrue("chart shows ${series()}", System.currentTimeMillis() < end)
                Thread.sleep(10)
                AppRunner.idle(50)
            }
            // Once the chart has changed, the picker label shows the chosen entry.
            assertEquals(list.getItemAtPosition(position), a.findViewById<TextView>(R.id.tvDaySelect).text.toString())
        }
        pick(1, bands(daily))
        pick(2, bands(listOf(3.0, 4.5), padded = 7)) // fewer than 8 speeds are padded to 9 values
        pick(0, bands(hourly))
    }
}
