/*
 * Checks the cold start end to end: the launcher intent through the splash to MainActivity, the
 * home tiles' labels, the notification work enqueued at start, and the version text on the
 * launcher screen. It also checks that the Remove-ads controls depend on the install source
 * recorded for the package.
 */
package com.evmerel.anemometeruvindex

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.evmerel.anemometeruvindex.activities.MainActivity
import com.evmerel.anemometeruvindex.notification.workmanager.NotificationWorkStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() = AppRunner.reset()

    @Test
    fun launcherLeadsToHomeScreenWithItsTiles() {
        val home = AppRunner.launchHome().get()
        assertEquals(MainActivity::class.java, home.javaClass)
        val texts = AppRunner.visibleTexts(home.window.decorView)
        val context = home
        // Each tile's label must appear somewhere among the shown texts, and the failure message
        // prints them all.
        for (tile in listOf(R.string.wind_speed, R.string.uv_index, R.string.wind_history, R.string.settings)) {
            assertTrue(texts.toString(), texts.contains(context.getString(tile)))
        }
        // The work is looked up by the worker's class name used as its tag, and exactly one entry
        // must exist after launch.
        val work = WorkManager.getInstance(home).getWorkInfosByTag(NotificationWorkStart::class.java.name).get()
        assertEquals(1, work.size)
        // Starts the launcher screen a second time and takes its last shown text, which must read
        // 1.0.
        assertEquals("1.0", AppRunner.visibleTexts(AppRunner.start(AppRunner.launcherIntent()).get().window.decorView).last())

        // The Remove-ads row and icon show only when the store installed the app.
        val removeAds = { h: MainActivity -> listOf(h.binding.llInApp, h.binding.windMain.ivInApp).map { it.visibility } }
        assertEquals(listOf(View.GONE, View.GONE), removeAds(home as MainActivity))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The installer is recorded before a second launch; only the new MainActivity, reading it
        // when it starts, shows the controls.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), removeAds(AppRunner.launchHome().get() as MainActivity))
    }
}
