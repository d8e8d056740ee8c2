/*
 * Tests the WindChillActivity form through its view binding, and the unit converters of
 * WindChillImplementation. pick opens a unit menu and taps a row of the latest PopupWindow, so it
 * only works right after that menu's click; rows index units in menu order, with 2 as K for
 * temperature and 1 as km/h for speed. The error test first brings the form to a valid state that
 * shows a result. It then enters bad input and expects the result hidden and the named field's
 * error set.
 */
package com.evmerel.anemometeruvindex

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.evmerel.anemometeruvindex.activities.WindChillActivity
import com.evmerel.anemometeruvindex.datalayers.windchillData.WindChillImplementation
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewbinding.WindChillBinding

@RunWith(RobolectricTestRunner::class)
class WindChillTest {
    @Before
    fun setUp() = AppRunner.reset()

    private fun screen(): WindChillBinding {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppRunner.start(Intent(app, WindChillActivity::class.java)).get() as WindChillActivity
        return activity.getBinding()
    }

    /** Opens a unit menu and taps the row at index. */
    private fun pick(menu: View, index: Int) {
        menu.performClick()
        val popup = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        (popup.contentView as ListView).performItemClick(null, index, index.toLong())
    }

    @Test
    fun calculatesWindChillFromPickedUnits() {
        val b = screen()
        // 263.15 K is -10 °C, or 14 °F. With 20 km/h the result line shows °F first, then °C and K
        // in brackets.
        b.temperatureInput.setText("263.15")
        pick(b.temperatureMenuText, 2)
        b.windChillSpeedInput.setText("20")
        pick(b.windChillSpeedMenuText, 1)
        b.calculateButton.performClick()
        assertEquals(listOf("K", "km/h"), listOf(b.temperatureMenuText.text.toString(), b.windChillSpeedMenuText.text.toString()))
        assertEquals(View.VISIBLE, b.resultText.visibility)
        assertEquals("-0.1°F ( -17.84°C or 255.31K )", b.resultText.text.toString())
    }

    @Test
    fun convertsEveryUnitToFahrenheitAndMph() {
        fun w(v: Double) = WindChillImplementation(v)
        // Reference conversions: 100 °C is 212 °F, and -40 is the same value on both scales.
        assertEquals(212.0, w(100.0).cToFahrenheit(), 1e-9)
        assertEquals(-40.0, w(-40.0).cToFahrenheit(), 1e-9)
        assertEquals(50.0, w(50.0).fToFahrenheit(), 1e-9)
        assertEquals(32.0, w(273.15).kToFahrenheit(), 1e-9)
        assertEquals(212.0, w(373.15).kToFahrenheit(), 1e-9)
        assertEquals(10.0, w(10.0).mphSpeed(), 1e-9)
        assertEquals(1.0, w(1.609344).kmhSpeed(), 1e-9)
        // 1 m/s is 2.236936 mph, 1 knot is 1.150779 mph and 22 ft/s is 15 mph, so they are checked
        // to 1e-6.
        assertEquals(2.236936, w(1.0).msSpeed(), 1e-6)
        assertEquals(1.150779, w(1.0).knotSpeed(), 1e-6)
        assertEquals(15.0, w(22.0).ftsSpeed(), 1e-9)
    }

    @Test
    fun emptyLoneSignAndOutOfRangeInputsShowTheirErrors() {
        val b = screen()
        val c = b.root.context
        // temperature, speed, temperature unit (menu row) -> field with the error, error text
        val cases = listOf(
            Triple("", "", -1) to (b.temperatureInput to R.string.enter_temperature),
            Triple("", "5", -1) to (b.temperatureInput to R.string.enter_temperature),
            Triple("5", "", -1) to (b.windChillSpeedInput to R.string.enter_wind_speed),
            Triple("5", ".", -1) to (b.windChillSpeedInput to R.string.enter_wind_speed),
            Triple("10.01", "5", 0) to (b.temperatureInput to R.string.enter_valid_temperature),
            Triple("50.5", "5", 1) to (b.temperatureInput to R.string.enter_valid_temperature),
            Triple("227", "5", 2) to (b.temperatureInput to R.string.enter_valid_temperature),
        )
        for ((input, expected) in cases) {
            // A valid 10 with 5 in the first unit row shows a result first, so the GONE check
            // afterwards proves the bad input hid it.
            b.temperatureInput.setText("10")
            b.windChillSpeedInput.setText("5")
            pick(b.temperatureMenuText, 0)
            b.calculateButton.performClick()
            assertEquals(View.VISIBLE, b.resultText.visibility)
            // Errors are cleared so the assertion sees only the error set by this click.
            b.temperatureInput.error = null
            b.windChillSpeedInput.error = null
            b.temperatureInput.setText(input.first)
            b.windChillSpeedInput.setText(input.second)
            // A row of -1 keeps the unit picked just above; the three range cases test each
            // temperature unit with a value the form rejects.
            if (input.third >= 0) pick(b.temperatureMenuText, input.third)
            b.calculateButton.performClick()
            assertEquals(input.toString(), View.GONE, b.resultText.visibility)
            assertEquals(input.toString(), c.getString(expected.second), expected.first.error?.toString())
        }
        // A lone minus or minus-dot raises a toast instead of a field error. The toast state is
        // reset so getTextOfLatestToast cannot return an earlier toast. The unit stays on the row
        // the last case picked.
        for (sign in listOf("-", "-.")) {
            ShadowToast.reset()
            b.temperatureInput.setText(sign)
            b.windChillSpeedInput.setText("5")
            b.calculateButton.performClick()
            assertEquals(sign, c.getString(R.string.only_not_allow_oprater), ShadowToast.getTextOfLatestToast())
            assertEquals(View.GONE, b.resultText.visibility)
        }
    }
}
