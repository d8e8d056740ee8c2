/*
 * Shared Robolectric helpers for the app tests. A local weather server is started once per JVM and
 * its address is handed to the app through a system property. reset clears the app's static
 * singletons and installs a WorkManager that runs work on the calling thread. The remaining
 * helpers start screens from intents, drive the main looper and read the text that is shown. Tests
 * call reset or resetAt in @Before, start screens with start or launchHome, and use idle or
 * waitFor so posted and background work can finish before they assert.
 */
package com.evmerel.anemometeruvindex

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.uvindex.ui.HourlyForecastFragment
import app.uvindex.ui.UvCurrentFragment
import app.uvindex.ui.WindCurrentFragment
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import com.module.billing.BillingStandIn
import fragments.WindHourlyFragment
import weatherserver.WeatherServer
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Test helpers: the weather stand-in for the whole run, and starting screens the way Android does.
 */
object AppRunner {
    /**
     * Held for the whole JVM run, so every test class reuses one server; it is null until
     * useWeatherStandIn first runs.
     */
    private var server: WeatherServer? = null

    /** Starts the stand-in weather server once and points the app's weather client at it. */
    fun useWeatherStandIn() {
        if (server == null) {
            // Retrofit and OkHttp pick their Android behaviour (callbacks on the main thread) by
            // this property, as on a device.
            System.setProperty("java.vm.name", "Dalvik")
            server = WeatherServer.start(0)
            // The property is set only after the server is up, so the URL carries the address it
            // actually listens on.
            System.setProperty("weather.api.url", server!!.baseUrl())
        }
    }

    /**
     * Call before each test: the app keeps its database, WorkManager and pager fragments in static
     * fields, which outlive the Application of the previous test. WorkManager runs work at once.
     */
    fun reset() {
        // Runs first so the server URL property exists before any code under test reads it; after
        // the first call it does nothing.
        useWeatherStandIn()
        // Dropping the cached database and the pager fragment instances keeps state from the
        // previous test's Application out of this one.
        AppDatabase.destroyInstance()
        WindCurrentFragment.instance = null
        UvCurrentFragment.instance = null
        HourlyForecastFragment.instance = null
        // Purchases start unpaid here, because a test that marks them paid would otherwise carry
        // that into the next test.
        BillingStandIn.setTestPurchased(false)
        WindHourlyFragment.instance = null
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // This executor runs each task on the calling thread instead of on a pool, so the work is
        // not left waiting on other threads.
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        // setDelegate replaces the process-wide instance, so WorkManager.getInstance in both the
        // app and the tests returns this one, built on the fresh context.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(now), true))
    }

    /** reset(), then a saved place (as a city search leaves it) and a validated network. */
    fun resetAt(latitude: String, longitude: String) {
        reset()
        // The coordinates go in as strings under the same keys the city search writes, which
        // CitySearchTest reads back with getString.
        AppPref.getInstance().setValue("LOCATION_LAT", latitude)
        AppPref.getInstance().setValue("LOCATION_LONG", longitude)
        setInternet(true)
    }

    /** The activity the manifest names for MAIN/LAUNCHER, started as the launcher starts it. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Limiting the query to this package keeps other apps' launcher activities out, and
        // single() fails the test unless exactly one activity matches.
        val info = context.packageManager.queryIntentActivities(query, 0).single().activityInfo
        // A fresh, explicit intent of the kind the launcher sends; FLAG_ACTIVITY_NEW_TASK matches
        // a start from outside any task.
        return Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the activity that intent names and brings it to the resumed state. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> {
        // The class comes from the intent's component, so the intent must be explicit; an implicit
        // intent throws at the !!.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() moves the activity through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper's queued and delayed work for the given time. */
    fun idle(millis: Long) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** Runs the main looper until condition holds (background work such as HTTP calls may feed it). */
    fun waitFor(condition: () -> Boolean) {
        // The limit is ten seconds of wall-clock time, not looper time; when it runs out, check
        // throws an IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass advances the looper 50 ms so delayed posts come due, and the sleep gives
            // background threads real time to post their results.
            idle(50)
            Thread.sleep(20)
        }
    }

    /** A network whose connectivity the system has validated, or none. */
    fun setInternet(validated: Boolean) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // New capabilities are built on every call, so passing false leaves the network without
        // VALIDATED instead of keeping an earlier grant.
        val caps = ShadowNetworkCapabilities.newInstance()
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Follows the screen that activity started next. */
    fun next(activity: Activity): ActivityController<Activity> =
        start(shadowOf(activity).nextStartedActivity)

    /** From the launcher to the screen the splash leads to. */
    fun launchHome(): ActivityController<Activity> {
        val splash = start(launcherIntent())
        // Two seconds of looper time let the splash's delayed work start the next screen; if
        // nothing was started, next fails on the missing intent.
        idle(Duration.ofSeconds(2).toMillis())
        return next(splash.get())
    }

    /** Texts of the shown text views under view, in layout order. */
    fun visibleTexts(view: View): List<String> {
        val out = ArrayList<String>()
        // A hidden view hides its whole subtree, so the walk stops there; isShown also takes the
        // ancestors into account.
        if (!view.isShown) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        // Children are visited depth first in index order, which gives the layout order that
        // assertions on the last text rely on.
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(visibleTexts(view.getChildAt(i)))
        return out
    }
}
