/*
 * One-shot worker that registers WindUVIndexWorkManger as a unique periodic job every 12 hours,
 * under a connected-network constraint; WindWorkStart enqueues the same request.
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

class UVIndexWorkStart(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val periodicWorkRequest = PeriodicWorkRequest.Builder(WindUVIndexWorkManger::class.java, 12, TimeUnit.HOURS).addTag(WindUVIndexWorkManger::class.java.name).setConstraints(constraints).build()
        // Since both starters share this unique name and use KEEP, whichever runs first sets the
        // schedule and the other changes nothing.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(WindUVIndexWorkManger::class.java.name, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
        return Result.success()
    }
}
