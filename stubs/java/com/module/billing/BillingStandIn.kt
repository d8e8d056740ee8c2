// Stand-in for the billing service (not rebuilt): a purchase always answers unpaid unless a test
// itself has called setTestPurchased(true); the app never calls it.
package com.module.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper

object BillingStandIn {
    @Volatile
    private var purchasedForTest: Boolean = false

    /** For tests only: makes later purchases answer paid (true) or unpaid (false, the default). */
    @JvmStatic
    fun setTestPurchased(purchased: Boolean) {
        purchasedForTest = purchased
    }

    /** Answers the purchase on the main thread: false (unpaid) unless a test set it paid. */
    @Suppress("UNUSED_PARAMETER")
    fun launchPurchase(activity: Activity, onResult: (purchased: Boolean) -> Unit) {
        val purchased = purchasedForTest
        Handler(Looper.getMainLooper()).post { onResult(purchased) }
    }
}
