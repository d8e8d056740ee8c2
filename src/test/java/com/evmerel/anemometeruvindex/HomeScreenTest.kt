/*
 * Tests MainActivity's home screen: which screen each tile opens, the permission, GPS and
 * no-internet checks that gate the wind and UV tiles, and the delayed open after GPS is turned on.
 * It also covers the side drawer with its rows and the ads-related rows that depend on stored
 * flags. Helpers set the device state before the screen starts, read the latest dialog's texts and
 * take the next started intent from the activity's shadow. Private fields of MainActivity are
 * reached by reflection to drive the Play services location settings flow.
 */
package com.evmerel.anemometeruvindex

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.GravityCompat
import androidx.test.core.app.ApplicationProvider
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.activities.AppSettingActivity
import com.evmerel.anemometeruvindex.activities.LicenseDetailActivity
import com.evmerel.anemometeruvindex.activities.MainActivity
import com.evmerel.anemometeruvindex.activities.WindHistoryActivity
import com.module.activities.ExitActivity
import com.module.billing.BillingStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Before
    fun setUp() = AppRunner.reset()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION

    private fun home(vararg flags: String): MainActivity {
        // Each flag is written as true before the screen starts, so the screen sees it from the
        // beginning; keys that are not passed keep whatever the store already holds.
        flags.forEach { AppPref.getInstance().setValue(it, true) }
        return AppRunner.start(Intent(app, MainActivity::class.java)).get() as MainActivity
    }

    private fun device(granted: Boolean, gps: Boolean, validated: Boolean) {
        // Robolectric grants or denies permissions on the Application, and the activities check
        // against that.
        if (granted) shadowOf(app).grantPermissions(fine) else shadowOf(app).denyPermissions(fine)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        AppRunner.setInternet(validated)
    }

    private fun dialogTexts(): List<String> =
        AppRunner.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun clickInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call returns the
     * next one, or null when none is left.
     */
    private fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity

    @Test
    fun tilesOpenTheirScreens() {
        device(granted = true, gps = true, validated = true)
        val h = home()
        // Each tile is clicked in turn, and its started intent is reduced to the class's simple
        // name plus the windoruv extra, -1 when absent; the settings tile, for example, gives
        // AppSettingActivity-1.
        val opened = h.binding.windMain.run { listOf(llWindSpeed, llUvIndex, llSettings) }.map {
            it.performClick()
            started(h).let { i -> i.component!!.className.substringAfterLast('.') + i.getIntExtra("windoruv", -1) }
        }
        assertEquals(listOf("WindUVActivity0", "WindUVActivity1", "AppSettingActivity-1"), opened)
    }

    /** Answers the app's pending location permission request as the system does. */
    private fun answer(h: MainActivity, granted: Boolean) {
        // The grant is made before the result arrives, so any permission check the screen makes
        // while handling it sees the new state.
        if (granted) shadowOf(app).grantPermissions(fine)
        // Shaped like the system's permission result, with arrays of names and results, 0 for
        // granted and -1 for denied.
        val result = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(fine))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) 0 else -1))
        // started(h) takes the permission request intent the screen launched, so the result is
        // matched to that request.
        shadowOf(h).receiveResult(started(h), Activity.RESULT_OK, result)
    }

    @Test
    fun deniedLocationShowsRationaleWhoseAcceptOpensSettingsOrAsksAgain() {
        device(granted = false, gps = true, validated = true)
        val h = home()
        h.binding.windMain.llWindHistory.performClick() // needs no location
        assertEquals(WindHistoryActivity::class.java.name, started(h).component!!.className)
        h.binding.windMain.llSettings.performClick()
        // Denied with the rationale flag not set, so the screen shows its permission dialog, whose
        // Allow opens the app's settings.
        answer(h, granted = false)
        assertTrue(dialogTexts().contains(h.getString(R.string.permission)))
        clickInDialog(R.id.tvAllow)
        val settings = started(h)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // Settings open on this app's details page through a package: URI.
        assertEquals("package:" + h.packageName, settings.dataString)
        shadowOf(app).grantPermissions(fine)
        // Coming back from settings with the permission now granted opens the screen the settings
        // tile was heading for.
        shadowOf(h).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(AppSettingActivity::class.java.name, started(h).component!!.className)

        shadowOf(app).denyPermissions(fine)
        // With the rationale flag on, Allow asks for the permission again instead of opening
        // settings; granting it then opens the wind screen with windoruv 0.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(fine, true)
        h.binding.windMain.llWindSpeed.performClick()
        answer(h, granted = false)
        clickInDialog(R.id.tvAllow)
        answer(h, granted = true)
        assertEquals(0, started(h).getIntExtra("windoruv", -1))
    }

    @Test
    fun gpsOffAndNoInternetShowTheirDialogs() {
        device(granted = true, gps = false, validated = true)
        val h = home()
        h.binding.windMain.llUvIndex.performClick()
        // With GPS off, the location dialog appears and no screen opens.
        assertTrue(dialogTexts().contains(h.getString(R.string.location_title)))
        clickInDialog(R.id.tvAllow)
        // Allow hands the click to the screen, which asks Play services' settings client.
        val client = MainActivity::class.java.getDeclaredField("settingsClient").apply { isAccessible = true }
        assertTrue(client.get(h) != null)
        // GPS is on but the network is not validated, so the tap shows the no-internet dialog.
        device(granted = true, gps = true, validated = false)
        h.binding.windMain.llUvIndex.performClick()
        assertTrue(dialogTexts().contains(h.getString(R.string.no_internet_title)))
        // No intent was taken from the queue earlier in this test, so null shows that none of the
        // taps started a screen.
        assertNull(shadowOf(h).nextStartedActivity)
    }

    @Test
    fun turnedOnGpsOpensTheScreenAfterTheWaitUnlessHomeClosed() {
        device(granted = true, gps = false, validated = true)
        // The controller is kept so the screen can be destroyed later in the test.
        val controller = AppRunner.start(Intent(app, MainActivity::class.java))
        val h = controller.get() as MainActivity
        h.binding.windMain.llUvIndex.performClick()
        // Play services' resolution dialog answers OK
        fun resolved() {
            // The launcher the screen registered is reached by reflection so there is a real
            // registry request to answer.
            val field = MainActivity::class.java.getDeclaredField("locationSettingsLauncher").apply { isAccessible = true }
            @Suppress("UNCHECKED_CAST")
            val launcher = field.get(h) as ActivityResultLauncher<IntentSenderRequest>
            // An empty immutable PendingIntent is enough, because only the request code the launch
            // records is used.
            launcher.launch(IntentSenderRequest.Builder(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)).build())
            // Dispatching RESULT_OK for that request code runs the screen's callback as if GPS had
            // just been turned on.
            h.activityResultRegistry.dispatchResult(shadowOf(h).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
            // Starts made so far are cleared, so afterwards only the delayed start can show up.
            shadowOf(h).clearNextStartedActivities()
        }
        resolved()
        // Seven seconds of looper time cover the screen's wait before it opens the UV screen,
        // which has windoruv 1.
        AppRunner.idle(7000)
        assertEquals(1, started(h).getIntExtra("windoruv", -1))
        resolved()
        // Destroying the screen before the wait ends must keep the pending open from starting
        // anything.
        controller.pause().stop().destroy()
        AppRunner.idle(7000)
        assertNull(shadowOf(h).nextStartedActivity)
    }

    @Test
    fun drawerOpensFromToolbarAndItsRowsWork() {
        device(granted = true, gps = true, validated = true)
        val h = home()
        val b = h.binding
        b.windMain.ivBackWithDrawer.performClick()
        // The frames that draw the drawer move it.
        val frames = { repeat(40) { AppRunner.idle(16); b.drawerLayout.computeScroll() } }
        frames()
        assertTrue(b.drawerLayout.isDrawerOpen(GravityCompat.START))
        // The content moves right by the drawer's width while shrinking to 14/15 of its size,
        // about 0.9333.
        assertEquals(b.navigationView.width.toFloat(), b.slideContent.translationX)
        assertEquals(14f / 15, b.slideContent.scaleX, 1e-4f)

        b.llCheckUpdate.performClick()
        assertTrue(dialogTexts().contains(h.getString(R.string.check_update_title)))
        clickInDialog(R.id.tvAllow)
        // Allow in the update dialog opens the store page through a market: URI for this package.
        assertEquals("market://details?id=" + h.packageName, started(h).dataString)
        // The drawer closes after a row is used, and these frames let that close finish.
        frames()
        assertTrue(!b.drawerLayout.isDrawerOpen(GravityCompat.START))
        b.llLicenses.performClick()
        assertEquals(LicenseDetailActivity::class.java.name, started(h).component!!.className)
        b.llShareApp.performClick()
        started(h).let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // Sharing goes through a chooser that wraps the send intent, and the send text begins
            // with the share message.
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(h.getString(R.string.share_app_message)))
        }
        b.llPrivacy.performClick()
        started(h).let {
            assertEquals(PrivacyPolicyActivity::class.java.name, it.component!!.className)
            assertEquals(h.getString(R.string.privacy_policy_url), it.getStringExtra("url"))
        }
        AppPref.getInstance().setValue("IS_PRIVACY_ACCEPTED", true)
        // Once privacy is accepted, the row still opens the same URL.
        b.llPrivacy.performClick()
        assertEquals(h.getString(R.string.privacy_policy_url), started(h).getStringExtra("url"))
        b.llRateApp.performClick()
        // The rate dialog's button id comes from the module's R class, not the app's.
        clickInDialog(com.module.R.id.tvRateNow)
        assertEquals("market://details?id=" + h.packageName, started(h).dataString)
    }

    @Test
    fun consentAndRemoveAdsRowsWhenFromStoreInEea() {
        device(granted = true, gps = true, validated = true)
        val h = home("IS_FROM_PLAY_STORE", "EEA_USER")
        val b = h.binding
        b.llConsent.performClick()
        assertTrue(dialogTexts().contains(h.getString(R.string.consent_title)))
        b.llInApp.performClick()
        assertTrue(dialogTexts().contains(h.getString(R.string.remove_ads)))
        clickInDialog(com.module.R.id.tvBuyAdFree)
        // A short idle lets the billing result reach the main thread.
        AppRunner.idle(100)
        assertEquals(h.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast())
        // An unfinished purchase leaves the preference false and the toolbar icon shown.
        assertTrue(!AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
        assertEquals(View.VISIBLE, b.windMain.ivInApp.visibility)
        // A paid purchase removes ads and hides the row and the icon.
        BillingStandIn.setTestPurchased(true)
        // The toolbar icon opens the same purchase dialog as the drawer row.
        b.windMain.ivInApp.performClick()
        clickInDialog(com.module.R.id.tvBuyAdFree)
        AppRunner.idle(100)
        assertTrue(AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false))
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.windMain.ivInApp, b.llInApp).map { it.visibility })
    }

    @Test
    fun backOnHomeOpensExitScreen() {
        val h = home()
        h.onBackPressed()
        assertEquals(ExitActivity::class.java.name, started(h).component!!.className)
    }

    @Test
    @Config(qualifiers = "h900dp") // room below the tiles for the banner
    fun storedFlagsHideRowsAndShowPendingPurchase() {
        // flags -> visibility of ivInApp, llInApp, llConsent
        val cases = listOf(
            listOf<String>() to listOf(View.GONE, View.GONE, View.GONE),
            listOf("IS_FROM_PLAY_STORE", "EEA_USER") to listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf("IS_FROM_PLAY_STORE") to listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf("EEA_USER") to listOf(View.GONE, View.GONE, View.GONE),
            listOf("IS_FROM_PLAY_STORE", "EEA_USER", "REMOVE_ADS_KEY") to listOf(View.GONE, View.GONE, View.GONE),
        )
        // Every case clears all stored preferences first, so flags from the previous case never
        // carry over.
        for ((flags, shown) in cases) {
            AppPref.getInstance().sharedPreferences.edit().clear().commit()
            val b = home(*flags.toTypedArray()).binding
            assertEquals(flags.toString(), shown, listOf(b.windMain.ivInApp, b.llInApp, b.llConsent).map { it.visibility })
            // The taller screen qualifier leaves room for the banner, yet without
            // ADS_CONSENT_SET_KEY stored its container stays GONE in every case.
            assertEquals(View.GONE, b.windMain.adBanner.container.visibility)
        }
        // With consent stored the banner loads, and a pending purchase shows its dialog as soon as
        // the screen starts.
        val h = home("ADS_CONSENT_SET_KEY", "IS_PURCHASE_PENDING")
        assertTrue(dialogTexts().contains(h.getString(R.string.purchase_pending_title)))
        AppRunner.idle(100)
        // The banner's only shown text is the module's placeholder ad text.
        assertEquals(listOf(h.getString(com.module.R.string.stub_ad_placeholder)), AppRunner.visibleTexts(h.binding.windMain.adBanner.container))
    }
}
