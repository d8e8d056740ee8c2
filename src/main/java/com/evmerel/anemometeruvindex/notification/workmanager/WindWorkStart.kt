/*
 * One-shot worker that schedules the same 12-hour, network-bound WindUVIndexWorkManger job as
 * UVIndexWorkStart, under the same unique name.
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

class WindWorkStart(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWorkRequest = PeriodicWorkRequest.Builder(WindUVIndexWorkManger::class.java, 12, TimeUnit.HOURS).addTag(WindUVIndexWorkManger::class.java.name).setConstraints(constraints).build()
        // With KEEP, a job already queued by either starter stays as it is, so running both yields
        // a single periodic fetch that posts wind and UV notifications together.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(WindUVIndexWorkManger::class.java.name, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        return Result.success()
    }
}
