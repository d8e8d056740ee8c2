/*
 * Sets up the process-wide application object: onCreate stores it in the companion's instance,
 * runs the app and preference initializers, records window dimensions, and then subscribes it to
 * the process lifecycle. The ON_START and ON_STOP events that follow set the shared foreground
 * flag read by isAppForeground. ON_STOP also marks activities as backgrounded when
 * RefreshSettings.isShowAds() is false.
 */
package com.evmerel.anemometeruvindex.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions

import appbase.AppInitializer
import appbase.CoreApplication

import java.util.Date
import java.util.Random

import base.BaseActivity

import wind.utils.RefreshSettings

class BaseApplication : CoreApplication(), LifecycleEventObserver {
    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
        // False until an activity of the app starts, as when the process is started for a push.
        private var foreground: Boolean = false
        fun isAppForeground(): Boolean {
            return foreground
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> foreground = true
            Lifecycle.Event.ON_STOP -> {
                // app moved to background
                foreground = false
                if (!RefreshSettings.isShowAds()) {
                    BaseActivity.setAppInBackground(true)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the current Unix time in whole seconds, taken modulo Int.MAX_VALUE, so two calls in
     * the same second give the same id; the random fallback, in the range 10..9008, runs only if
     * that block throws.
     */
    fun generateId(): Int {
        try {
            val seconds = Date().time / 1000
            return (seconds % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val rand = Random()
        return rand.nextInt(8999) + 10
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInitializer.initialize(this)
        AppPref.initialize(this)
        setBaseWindowDimensions(this)
        // ProcessLifecycleOwner reports start and stop for the app as a whole, not for any single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


}
