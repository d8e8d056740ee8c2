/*
 * Tests the notification paths: the settings switches that store the wind and UV flags and enqueue
 * or cancel their WorkManager work, and the settings rows that open the wind chill screen and the
 * widget guide. It also tests the workers that post the app, wind and UV notifications using the
 * local weather server, and the push service's notification along with where a tap on it leads.
 * Work runs on the calling thread through the WorkManager that AppRunner.reset installs, and
 * posted notifications are read back from the NotificationManager shadow.
 */
package com.evmerel.anemometeruvindex

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import com.common.module.storage.AppPref
import androidx.startup.InitializationProvider
import com.evmerel.anemometeruvindex.activities.AppSettingActivity
import com.evmerel.anemometeruvindex.activities.SplashActivity
import com.evmerel.anemometeruvindex.activities.WidgetInfoActivity
import com.evmerel.anemometeruvindex.activities.WindChillActivity
import com.evmerel.anemometeruvindex.notification.push.service.FCMIntentService
import com.evmerel.anemometeruvindex.notification.workmanager.NotificationWorkStart
import com.evmerel.anemometeruvindex.notification.workmanager.UVIndexWorkStart
import com.evmerel.anemometeruvindex.notification.workmanager.WindUVIndexWorkManger
import com.evmerel.anemometeruvindex.notification.workmanager.WindWorkStart
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wind.utils.RefreshSettings

@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @Before
    fun setUp() = AppRunner.reset()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val pref get() = AppPref.getInstance()
    private fun workManager() = WorkManager.getInstance(context)
    /**
     * Work is found by the worker's class name used as its tag.
     */
    private fun states(cls: Class<out Worker>) = workManager().getWorkInfosByTag(cls.name).get().map { it.state }

    /** Runs the starter on a validated network; the texts of the notifications posted (up to 10 s). */
    private fun runStarter(starter: Class<out Worker>, expected: Int): List<String> {
        // A validated network is set before enqueueing, so the workers find one when they run.
        AppRunner.setInternet(true)
        workManager().enqueue(OneTimeWorkRequest.Builder(starter).build())
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        // Polls until the expected number of notifications is posted or 10 s of wall time pass,
        // running due main-looper work on each pass; with expected 0 the loop body never runs.
        while (manager.allNotifications.size < expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            AppRunner.idle(0)
        }
        // Each notification is reduced to its text, and a missing text becomes the string null.
        return manager.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
    }

    private fun startSettings() =
        AppRunner.start(Intent(context, AppSettingActivity::class.java)).get() as AppSettingActivity

    @Test
    fun switchesRestoreStoreScheduleAndCancelTheirWork() {
        pref.setValue("APP_UV_NOTIFICATION", true)
        // With the UV flag stored, the UV starter runs at once, before the settings screen opens.
        workManager().enqueue(OneTimeWorkRequest.Builder(UVIndexWorkStart::class.java).build())
        val b = startSettings().binding
        assertTrue(b.uvSwitch.isChecked)
        assertFalse(b.windSwitch.isChecked)
        // No wind starter work exists until the wind switch is turned on.
        assertTrue(states(WindWorkStart::class.java).isEmpty())

        b.windSwitch.performClick()
        assertTrue(pref.getValue("APP_WIND_NOTIFICATION", false))
        val starter = workManager().getWorkInfosByTag(WindWorkStart::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, starter.state)
        // The WorkSpec is read from WorkManager's own database to see the starter's initial delay,
        // 30 minutes.
        val spec = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(starter.id.toString())
        assertEquals(TimeUnit.MINUTES.toMillis(30), spec!!.initialDelay)

        b.windSwitch.performClick()   // UV still on: the wind/UV work stays
        assertFalse(pref.getValue("APP_WIND_NOTIFICATION", true))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), states(WindUVIndexWorkManger::class.java))
        b.uvSwitch.performClick()
        assertFalse(pref.getValue("APP_UV_NOTIFICATION", true))
        // Turning off the last remaining switch cancels the shared wind/UV work.
        assertEquals(listOf(WorkInfo.State.CANCELLED), states(WindUVIndexWorkManger::class.java))
    }

    @Test
    fun rowsOpenWidgetGuideAndWindChill() {
        val screen = startSettings()
        screen.binding.tvWindChill.performClick()
        assertEquals(WindChillActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.binding.tvWidget.performClick()
        val guide = AppRunner.next(screen).get() as WidgetInfoActivity
        val g = guide.binding
        val markers = listOf(g.firstCircle, g.secondCircle, g.thirdCircle, g.fourthCircle)
        // The filled marker is found by the drawable resource it was created from, and the result
        // is -1 if none matches.
        fun filled() = markers.indexOfFirst {
            shadowOf(it.drawable).createdFromResId == R.drawable.circle_selecttion_fill_grdient
        }
        // Each press is followed by a second of looper time so the pager's page change runs.
        g.nextButton.performClick(); AppRunner.idle(1000)
        assertEquals(1, filled())
        g.prevButton.performClick(); AppRunner.idle(1000)
        assertEquals(0, g.pager.currentItem)
        // On the first page the back button is INVISIBLE, hidden but still keeping its space.
        assertEquals(View.INVISIBLE, g.prevButton.visibility)
        // Three more presses reach the last of the four pages, index 3, where finish replaces
        // skip.
        repeat(3) { g.nextButton.performClick(); AppRunner.idle(1000) }
        assertEquals(3, filled())
        assertEquals(View.VISIBLE, g.finishText.visibility)
        assertEquals(View.GONE, g.skipText.visibility)
        g.finishText.performClick()
        assertTrue(guide.isFinishing)
    }

    @Test
    fun notificationWorkPostsTheAppNotification() {
        val texts = runStarter(NotificationWorkStart::class.java, 1)
        assertEquals(listOf(context.getString(R.string.notification_description)), texts)
    }

    @Test
    fun notificationWorkPostsNothingWhenAdsAreRemoved() {
        pref.setValue("REMOVE_ADS_KEY", true)
        // With an expected count of 0, runStarter does not wait, so this checks what had been
        // posted by the time the work ran.
        assertEquals(emptyList<String>(), runStarter(NotificationWorkStart::class.java, 0))
    }

    private fun runWindUvWork(wind: Boolean, uv: Boolean, starter: Class<out Worker>): List<String> {
        // A fixed place is stored so the workers have coordinates to fetch weather for.
        pref.setValue("LOCATION_LAT", "51.51")
        pref.setValue("LOCATION_LONG", "-0.13")
        pref.setValue("APP_WIND_NOTIFICATION", wind)
        pref.setValue("APP_UV_NOTIFICATION", uv)
        // One notification is waited for per enabled switch, so wind and UV both true wait for 2.
        return runStarter(starter, listOf(wind, uv).count { it })
    }

    @Test
    fun windWorkWithUvOffPostsOnlyTheWindNotification() {
        val texts = runWindUvWork(wind = true, uv = false, starter = WindWorkStart::class.java)
        assertEquals(1, texts.size)
        // The wind text must be the fixed label followed by a decimal speed such as 3.4.
        assertTrue(texts[0], Regex("Current wind speed \\(m/s\\): \\d+\\.\\d+").matches(texts[0]))
        // the work ends only once its notification is posted
        val manager = context.getSystemService(NotificationManager::class.java)
        // Earlier posts are cleared so the count below belongs to this run only.
        manager.cancelAll()
        val work = OneTimeWorkRequest.Builder(WindUVIndexWorkManger::class.java).build()
        workManager().enqueue(work)
        // idle(0) runs only the main-thread work due now, and the worker must already have
        // SUCCEEDED with its notification posted.
        AppRunner.idle(0)
        assertEquals(WorkInfo.State.SUCCEEDED, workManager().getWorkInfoById(work.id).get()!!.state)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun uvWorkWithBothSwitchesOnPostsWindAndUvNotifications() {
        val texts = runWindUvWork(wind = true, uv = true, starter = UVIndexWorkStart::class.java)
        assertEquals(texts.toString(), 2, texts.size)
        assertTrue(texts.toString(), texts.any { Regex("Current UV index: \\d+\\.\\d+").matches(it) })
        assertTrue(texts.toString(), texts.any { it.startsWith("Current wind speed") })
    }

    private fun push(remove: Boolean, notification: Boolean): List<Notification> {
        pref.setValue("REMOVE_ADS_KEY", remove)
        // buildService creates the service without binding it, and create() runs its onCreate.
        val service = Robolectric.buildService(FCMIntentService::class.java).create().get()
        // A data pair on its own makes a message that posts no notification.
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").addData("k", "v")
        if (notification) {
            // These keys carry the title and body that the posted notification must show.
            message.addData("gcm.n.e", "1").addData("gcm.n.title", "Windy").addData("gcm.n.body", "Gusts today")
        }
        // Earlier posts are cleared so the returned list holds only this message's notification.
        context.getSystemService(NotificationManager::class.java).cancelAll()
        service.onMessageReceived(message.build())
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
    }

    /** The screen a tap on the pushed notification opens, and whether it starts the app afresh. */
    private fun pushTapOpens(): Pair<String?, Boolean> {
        // Sending the content intent starts its activity from the Application, where the shadow
        // records it.
        push(remove = false, notification = true).single().contentIntent.send()
        val tap = shadowOf(context as Application).nextStartedActivity
        // Returns the target class and the restart extra, which is false when absent.
        return tap.component?.className to tap.getBooleanExtra(RefreshSettings.getRestartExtraKey(), false)
    }

    @Test
    fun pushMessagePostsItsNotification() {
        val posted = push(remove = false, notification = true).single()
        assertEquals("Windy", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Gusts today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Push notifications go on a channel named after the package with PUSH appended.
        assertEquals(context.packageName + "PUSH", posted.channelId)

        // Closed app, app in the foreground, app in the background (the process lifecycle, as
        // androidx.startup attaches it at process start).
        val splash = SplashActivity::class.java.name
        assertEquals(splash to true, pushTapOpens())
        // Setting up the startup provider attaches the process lifecycle, which lets the app tell
        // the foreground from the background.
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
        val screen = AppRunner.start(Intent(context, WindChillActivity::class.java))
        // With a screen resumed, the tap still goes to the splash, but without the restart extra.
        assertEquals(splash to false, pushTapOpens())
        screen.pause().stop()
        // A second of looper time covers the process lifecycle's delay before it reports the app
        // as stopped, so the next tap asks for a restart again.
        AppRunner.idle(1000)
        assertEquals(splash to true, pushTapOpens())
    }

    @Test
    fun pushPostsNothingWhenAdsRemovedOrDataOnly() {
        // Both removed ads and a data-only message must leave nothing posted.
        assertTrue(push(remove = true, notification = true).isEmpty())
        assertTrue(push(remove = false, notification = false).isEmpty())
    }
}
