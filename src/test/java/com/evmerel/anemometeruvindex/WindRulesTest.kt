/*
 * Checks the pure wind rules: Beaufort force from m/s, the sixteen compass sectors from degrees,
 * and speed formatting in the unit stored under WIND_SPEED_UNIT. Each table maps an input to its
 * expected output and is checked entry by entry, with the input in the failure message.
 */
package com.evmerel.anemometeruvindex

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.common.module.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wind.utils.formatWindSpeed
import wind.utils.getBeaufortScale
import wind.utils.getWindDirection

@RunWith(RobolectricTestRunner::class)
class WindRulesTest {
    @Before
    fun setUp() = AppRunner.reset()

    @Test
    fun beaufortBandsRoundToOneDecimalFirst() {
        // Negative speeds give force 0, 32.6 is still 11, and every speed from 32.7 up is 12.
        val cases = mapOf(0.0 to 0, 0.25 to 0, 0.26 to 1, 1.5 to 1, 3.4 to 3, 5.46 to 4, 10.8 to 6,
            17.1 to 7, 32.6 to 11, 32.7 to 12, 60.0 to 12, -1.0 to 0)
        cases.forEach { (speed, force) -> assertEquals("$speed m/s", force, getBeaufortScale(speed)) }
    }

    @Test
    fun directionSectorsAreSixteenPointsWithNorthAroundZero() {
        // 400 degrees wraps around to North, and 11.25 already falls in the North/North East
        // sector.
        val cases = mapOf(0.0 to "North", 5.0 to "North", 355.0 to "North", 11.25 to "North/North East",
            33.75 to "North/North East", 45.0 to "North East", 90.0 to "East", 200.0 to "South/South West",
            270.0 to "West", 340.0 to "North/North West", 400.0 to "North")
        cases.forEach { (degree, name) -> assertEquals("$degree°", name, getWindDirection(degree)) }
    }

    @Test
    fun speedIsShownInTheStoredUnit() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The list position is the stored unit: 0 m/s, 1 km/h, 2 knots, 3 mph, 4 Beaufort. So 5
        // m/s reads as 18.00 km/h, 9.72 knots, 11.18 mph or force 3.
        val expected = listOf("5.0 m/s", "18.00 km/h", "9.72 knots", "11.18 mph", "3 Bft")
        expected.forEachIndexed { unit, text ->
            AppPref.getInstance().setValue("WIND_SPEED_UNIT", unit)
            assertEquals(text, formatWindSpeed(5.0, context))
        }
    }
}
