/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * local notification. onMessageReceived first fills the channel id and notification id fields,
 * then hands the message to sendOtherNotification, which reads both, so that order must hold. The
 * intent opened on tap depends on whether the app reports itself as in the foreground. Nothing is
 * shown once the REMOVE_ADS_KEY preference is true.
 */
package com.evmerel.anemometeruvindex.notification.push.service

import android.content.Intent
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evmerel.anemometeruvindex.activities.SplashActivity
import com.evmerel.anemometeruvindex.application.BaseApplication
import wind.utils.createSplashIntent
import wind.utils.showNotification
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {

    private var channelId: String? = null
    private var NOTIFICATION_ID = 0

    /**
     * Returns quietly for messages with no notification payload; a null title or body also means
     * nothing is shown.
     */
    private fun sendOtherNotification(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification == null) {
            return
        }
        val title = remoteMessage.notification!!.title
        var body = remoteMessage.notification!!.body


        // Stays true when isAppForeground throws, so a tap then opens SplashActivity.
        var isAppRunning = true
        try {
            isAppRunning = BaseApplication.isAppForeground()

        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }

        // With the app closed or in the background, a tap starts it afresh.
        var pIntent = createSplashIntent(applicationContext)

        if (isAppRunning) {
            pIntent = Intent(applicationContext, SplashActivity::class.java)
        }

        val prefs = AppPref.getInstance().sharedPreferences
        val removeAds = prefs.getBoolean("REMOVE_ADS_KEY", false)

        if (!removeAds) {
            // Copied into a local so the null check can smart-cast, which Kotlin does not allow on
            // the mutable field itself.
            val channelId = this.channelId
            if (channelId != null && title != null && body != null) {
                showNotification(this, channelId, NOTIFICATION_ID, title, body, pIntent)
            }

        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"

        try {
            val now = Date().time
            // Seconds since the epoch, wrapped into Int range: 2,147,483,648,000 ms gives
            // 2,147,483,648 % 2,147,483,647 = 1.
            NOTIFICATION_ID = ((now / 1000L) % Integer.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            val r = Random()
            // Fallback ids fall in the range 10..9008.
            NOTIFICATION_ID = r.nextInt(8999) + 10
        }

        sendOtherNotification(message)
    }


    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }


}
