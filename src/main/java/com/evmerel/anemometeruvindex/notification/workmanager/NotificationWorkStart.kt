/*
 * One-shot worker that registers NotificationWorkManager as a unique periodic job that runs every
 * 12 hours, and only while a network connection is present.
 */
package com.evmerel.anemometeruvindex.notification.workmanager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

class NotificationWorkStart(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWorkRequest = PeriodicWorkRequest.Builder(NotificationWorkManager::class.java, 12, TimeUnit.HOURS).addTag(NotificationWorkManager::class.java.name).setConstraints(constraints).build()
        // With KEEP, repeated runs of this starter leave an already queued job and its timing
        // untouched; the class name serves as both the tag and the unique work name.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(NotificationWorkManager::class.java.name, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        return Result.success()
    }
}
