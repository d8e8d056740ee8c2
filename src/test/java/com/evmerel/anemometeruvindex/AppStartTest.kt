package com.evmerel.anemometeruvindex

import androidx.work.WorkManager
import com.evmerel.anemometeruvindex.activities.MainActivity
import com.evmerel.anemometeruvindex.notification.workmanager.NotificationWorkStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        for (tile in listOf(R.string.wind_speed, R.string.uv_index, R.string.wind_history, R.string.settings)) {
            assertTrue(texts.toString(), texts.contains(context.getString(tile)))
        }
        val work = WorkManager.getInstance(home).getWorkInfosByTag(NotificationWorkStart::class.java.name).get()
        assertEquals(1, work.size)
    }
}
