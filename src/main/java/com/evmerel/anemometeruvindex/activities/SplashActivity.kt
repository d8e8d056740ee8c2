/*
 * Runs once at launch. It fills the name and version labels, records whether the app came from the
 * Play Store, then opens the home screen after a fixed delay and closes itself.
 */
package com.evmerel.anemometeruvindex.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import base.BaseActivity
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import listeners.AppSettingView
import viewbinding.SplashBinding
import wind.utils.isInstalledFromPlayStore

/**
 * Launcher screen: shows the app name and version, then opens the home screen.
 */
class SplashActivity : BaseActivity<SplashBinding>(SplashBinding::inflate), AppSettingView {

    /**
     * The screen answers its own flow callbacks.
     */
    override fun getView(): AppSettingView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.splashName.text = getString(R.string.app_name)
        binding.appVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        // Written on every launch, so the stored flag always reflects the current install.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", isInstalledFromPlayStore())
        // After 1500 ms on the main thread, the home screen opens and the splash finishes, so back
        // does not return here.
        Handler(Looper.getMainLooper()).postDelayed({
            openScreen(Intent(this, MainActivity::class.java))
            finish()
        }, 1500)
    }

    /**
     * No consent or purchase flow starts here, so there is nothing to finish.
     */
    override fun onComplete() {}
}
