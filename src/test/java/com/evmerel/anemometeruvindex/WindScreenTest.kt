/*
 * Tests the wind mode of WindUVActivity (windoruv 0) at fixed coordinates with a stored city name.
 * Each successful fetch saves the forecast and inserts one history row, so historyCount counts
 * fetches. The tests cover the shown values, unit cycling and navigation, skipping a refetch
 * inside the refresh interval, the GPS check on manual refresh, the Beaufort pager, an error
 * answer and missing internet.
 */
package com.evmerel.anemometeruvindex

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.test.core.app.ApplicationProvider
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.activities.WindInfoActivity
import com.evmerel.anemometeruvindex.activities.WindRoseChartActivity
import com.evmerel.anemometeruvindex.activities.WindUVActivity
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wind.utils.formatWindSpeed
import wind.utils.getBeaufortScale
import wind.utils.getSavedWindData
import wind.utils.getWindDirection

@RunWith(RobolectricTestRunner::class)
class WindScreenTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppRunner.resetAt("51.5", "-0.12")
        AppPref.getInstance().setValue("LOCATION_CITY_NAME", "London")
    }

    private fun historyCount() = AppDatabase.getInstance(context)!!.userDao().getAll().size

    private fun windScreen() =
        AppRunner.start(Intent(context, WindUVActivity::class.java).putExtra("windoruv", 0))

    @Test
    fun windScreenShowsFetchedWindAndSavesHistory() {
        val screen = windScreen().get()
        // The history row and the saved forecast are awaited separately, and the short idle lets
        // the views bind before they are read.
        AppRunner.waitFor { historyCount() == 1 }
        AppRunner.waitFor { getSavedWindData().current != null }
        AppRunner.idle(100)
        val current = getSavedWindData().current!!
        val speed = screen.findViewById<AppCompatTextView>(R.id.tvWCWindSpeed)
        assertEquals(formatWindSpeed(current.wind_speed, context), speed.text.toString())
        val direction = screen.findViewById<AppCompatTextView>(R.id.tvWCDirection).text.toString()
        // The direction and force texts carry more after the name or number, so only their starts
        // are compared.
        assertTrue(direction, direction.startsWith(getWindDirection(current.wind_deg)))
        val force = screen.findViewById<AppCompatTextView>(R.id.tvWCBFTDescription).text.toString()
        assertTrue(force, force.startsWith(getBeaufortScale(current.wind_speed).toString()))
        assertEquals("London", screen.findViewById<AppCompatTextView>(R.id.tvCityName).text.toString())
        val row = AppDatabase.getInstance(context)!!.userDao().getAll().single()
        assertEquals(current.wind_speed, row.speed, 0.0)

        // tapping the speed panel cycles the unit: m/s -> km/h
        screen.findViewById<android.view.View>(R.id.clWindData).performClick()
        // After reset the unit starts at m/s, so one tap moves it to km/h.
        assertTrue(speed.text.toString().endsWith(context.getString(R.string.km_h)))

        // info opens the Beaufort pages at the current force, the rose card the chart
        screen.findViewById<android.view.View>(R.id.ivInfo).performClick()
        // nextStartedActivity takes started intents in order, so the rose-chart click below reads
        // its own intent.
        val info = shadowOf(screen).nextStartedActivity
        assertEquals(WindInfoActivity::class.java.name, info.component!!.className)
        // bftPosition carries the force itself; the pager shows it counted from 1.
        assertEquals(getBeaufortScale(current.wind_speed), info.getIntExtra("bftPosition", -1))
        screen.findViewById<android.view.View>(R.id.rvRoaseChart).performClick()
        assertEquals(WindRoseChartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun refetchWithinIntervalUsesSavedDataAndRefreshButtonFollowsGps() {
        val first = windScreen()
        AppRunner.waitFor { historyCount() == 1 }
        first.get().finish()
        // The first screen is finished and destroyed so that only the second screen could be
        // behind a new history row.
        first.pause().stop().destroy()
        // a new screen within the refresh interval makes no request
        val screen = windScreen().get()
        // An idle, a real sleep and another idle give a request from the new screen time to land;
        // a count that is still 1 shows none was made.
        AppRunner.idle(1500)
        Thread.sleep(300)
        AppRunner.idle(100)
        assertEquals(1, historyCount())
        // refresh with GPS off asks for location; with an outdated fetch and GPS on it refetches
        val lm = context.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        screen.findViewById<android.view.View>(R.id.ivApiRefresh).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(context.getString(R.string.location_msg), dialog.findViewById<AppCompatTextView>(R.id.tvDialogMessage).text.toString())
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Zeroing the stamp makes the last fetch look outdated, so the next refresh with GPS on
        // fetches again and adds a second row.
        AppPref.getInstance().setValue("API_REFRESH_LAST_MILL", 0L)
        screen.findViewById<android.view.View>(R.id.ivApiRefresh).performClick()
        AppRunner.waitFor { historyCount() == 2 }
    }

    @Test
    fun beaufortPagesOpenAtTheGivenForceAndStep() {
        // Force 4 shows as page 5 of 13. Next moves to 6 and two Prev clicks to 4, and the 500 ms
        // idles let each page change settle.
        val info = AppRunner.start(Intent(context, WindInfoActivity::class.java).putExtra("bftPosition", 4)).get()
        val number = info.findViewById<AppCompatTextView>(R.id.tvPagerNumber)
        assertEquals("5/13", number.text.toString())
        assertTrue(AppRunner.visibleTexts(info.window.decorView).contains(context.getString(R.string.title_moderate_breeze)))
        info.findViewById<android.view.View>(R.id.ivNext).performClick()
        AppRunner.idle(500)
        assertEquals("6/13", number.text.toString())
        info.findViewById<android.view.View>(R.id.ivPrev).performClick()
        info.findViewById<android.view.View>(R.id.ivPrev).performClick()
        AppRunner.idle(500)
        assertEquals("4/13", number.text.toString())
    }

    @Test
    fun anErrorAnswerClosesTheRefreshDialog() {
        AppPref.getInstance().setValue("LOCATION_LAT", "95.0") // the server answers 400
        windScreen()
        // The dialog shown at start must close once the error answer arrives, and no history row
        // may be saved.
        val dialog = ShadowDialog.getLatestDialog()
        AppRunner.waitFor { !dialog.isShowing }
        assertEquals(0, historyCount())
    }

    @Test
    fun noInternetShowsItsDialogAndFetchesNothing() {
        AppRunner.setInternet(false)
        windScreen()
        // With internet off, the no-internet dialog is already showing right after start, so no
        // polling is needed.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertEquals(context.getString(R.string.no_internet_msg), dialog.findViewById<AppCompatTextView>(R.id.tvDialogMessage).text.toString())
        assertEquals(0, historyCount())
    }
}
