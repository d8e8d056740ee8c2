/*
 * Drives the city search screen against the local weather server. A picked city is written to
 * preferences and makes the wind screen fetch again. Typing shows matches, an empty state, or a
 * no-internet dialog, and the clear icon empties the field and the list. The current-location row
 * asks for GPS before it takes the device's last known fix. Each test starts from a reset app with
 * a saved place at 23.02, 72.57 and a validated network.
 */
package com.evmerel.anemometeruvindex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.activities.SearchLocationActivity
import com.evmerel.anemometeruvindex.activities.WindUVActivity
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CitySearchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks AppPref.getInstance again instead of holding the preferences from
     * construction time.
     */
    private val prefs get() = AppPref.getInstance().sharedPreferences

    @Before
    fun setUp() = AppRunner.resetAt("23.02", "72.57")

    private fun search() = AppRunner.start(Intent(context, SearchLocationActivity::class.java)).get()

    private fun type(screen: Activity, query: String) {
        // Only the text is set, with no key events, so the search must start from the text change
        // alone.
        screen.findViewById<AppCompatEditText>(R.id.etSearch).setText(query)
    }

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.rvSearchList)

    private fun emptyShown(screen: Activity) = screen.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE

    @Test
    fun pickedCityIsStoredAndTheWindScreenRefetchesForIt() {
        val wind = AppRunner.start(Intent(context, WindUVActivity::class.java).putExtra("windoruv", 0)).get()
        val rows = AppDatabase.getInstance(context)!!.userDao()
        // The wind screen stores one row for the saved place once its first fetch lands; waiting
        // for that row keeps it from being counted as the one for London.
        AppRunner.waitFor { rows.getAll().size == 1 }
        wind.findViewById<View>(R.id.tvCityName).performClick()
        // The city name tap starts the search for a result; the same intent then both starts the
        // search and carries the result back.
        val request = shadowOf(wind).nextStartedActivityForResult
        val search = AppRunner.start(request.intent).get()
        type(search, "Lond")
        // Both counts are checked because rows exist as child views only after a layout pass, not
        // just when the adapter has items.
        AppRunner.waitFor { (list(search).adapter?.itemCount ?: 0) > 0 && list(search).childCount > 0 }
        val row = list(search).getChildAt(0)
        assertEquals("London", row.findViewById<AppCompatTextView>(R.id.tvCityName).text.toString())
        row.performClick()
        assertEquals("London", prefs.getString("LOCATION_CITY_NAME", null))
        // The stored latitude only has to lie within 0.5 of 51.5, so the exact figure the server
        // returns does not matter.
        assertEquals(51.5, prefs.getString("LOCATION_LAT", null)!!.toDouble(), 0.5)
        assertTrue(search.isFinishing)
        // RESULT_CANCELED with no data still makes the wind screen fetch again for the place now
        // in preferences, which the second stored row, named London, shows.
        shadowOf(wind).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        AppRunner.waitFor { rows.getAll().size == 2 }
        assertEquals("London", rows.getAll().last().cityName)
        assertEquals("London", wind.findViewById<AppCompatTextView>(R.id.tvCityName).text.toString())
    }

    @Test
    fun clearIconNoMatchAndNoInternet() {
        val screen = search()
        type(screen, "zzzz")
        // One second of delayed main-thread work runs so the search for zzzz can settle into the
        // empty state.
        AppRunner.idle(1000)
        AppRunner.waitFor { emptyShown(screen) }
        // typed on before the first answer: only the last query's matches, once
        type(screen, "Lon")
        type(screen, "Par")
        AppRunner.waitFor { (list(screen).adapter?.itemCount ?: 0) > 0 }
        AppRunner.idle(1000)
        // After the extra second the list must still hold exactly one row, and that row is Paris.
        AppRunner.waitFor { list(screen).childCount == 1 }
        assertEquals("Paris", list(screen).getChildAt(0).findViewById<AppCompatTextView>(R.id.tvCityName).text.toString())
        // With the network not validated, typing shows the no-internet dialog at once, without any
        // idling.
        AppRunner.setInternet(false)
        type(screen, "Pa")
        assertEquals(context.getString(R.string.no_internet_msg),
            ShadowDialog.getLatestDialog().findViewById<AppCompatTextView>(R.id.tvDialogMessage).text.toString())
        AppRunner.waitFor { emptyShown(screen) } // no row left to tap
        AppRunner.setInternet(true)
        // The network is restored before the tap, so clearing is checked with the network
        // validated again.
        screen.findViewById<View>(R.id.ivSearchClose).performClick()
        assertEquals("", screen.findViewById<AppCompatEditText>(R.id.etSearch).text.toString())
        AppRunner.waitFor { list(screen).adapter!!.itemCount == 0 && emptyShown(screen) }
    }

    @Test
    fun currentLocationAsksForGpsThenTakesTheDeviceLocation() {
        val screen = search()
        val lm = context.getSystemService(LocationManager::class.java)
        // GPS is off and the permission is not yet granted, so the first tap must show the
        // location message dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        screen.findViewById<View>(R.id.tvCurrentLocation).performClick()
        assertEquals(context.getString(R.string.location_msg),
            ShadowDialog.getLatestDialog().findViewById<AppCompatTextView>(R.id.tvDialogMessage).text.toString())
        // Permissions are granted on the Application, which covers every permission check made in
        // this process.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Only a last known fix is supplied and no location updates are fed, so the screen must
        // take this fix.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85; longitude = 2.35
        })
        // A name saved before the tap lets the test tell whether the screen overwrote it.
        AppPref.getInstance().setValue("LOCATION_CITY_NAME", "Lyon")
        screen.findViewById<View>(R.id.tvCurrentLocation).performClick()
        // The fix is stored as plain decimal strings, 48.85 and 2.35.
        assertEquals("48.85", prefs.getString("LOCATION_LAT", null))
        assertEquals("2.35", prefs.getString("LOCATION_LONG", null))
        // the geocoder names no place there: the saved name stays
        assertEquals("Lyon", prefs.getString("LOCATION_CITY_NAME", null))
        assertTrue(screen.isFinishing)
    }
}
