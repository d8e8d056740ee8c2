/*
 * Worker that posts one fixed reminder notification whenever WorkManager runs it, with the app
 * name as title and a stored description as text, on its own channel. NotificationWorkStart
 * schedules it every 12 hours.
 */
package com.evmerel.anemometeruvindex.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.application.BaseApplication
import wind.utils.createSplashIntent
import wind.utils.showNotification

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val channelId = context.packageName + "ANDROID"
        val intent = createSplashIntent(context = context)
        val appName = context.resources.getString(R.string.app_name)
        val appDescription = context.resources.getString(R.string.notification_description)
        val prefs = AppPref.getInstance().sharedPreferences
        val removeAds = prefs.getBoolean("REMOVE_ADS_KEY", false)
        // Users with REMOVE_ADS_KEY set get no reminder, yet the run still reports success, so the
        // periodic schedule continues.
        if(!removeAds) {
            showNotification(
                context = context,
                channelId = channelId,
                notification_id = (applicationContext as BaseApplication).generateId(),
                title = appName,
                descriptions = appDescription,
                intent = intent
            )
        }
        return Result.success()
    }
}
