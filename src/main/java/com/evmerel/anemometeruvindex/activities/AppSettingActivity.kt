/*
 * Settings screen where two switches turn wind and UV notifications on or off, with links to the
 * widget info and wind chill screens. Each switch's state is saved in AppPref under its own key.
 * Turning a switch on enqueues a one-time WorkManager request whose delay, in minutes, comes from
 * WorkIntervals. Turning a switch off saves false, and the shared wind/UV work is cancelled only
 * once both keys are false.
 */
package com.evmerel.anemometeruvindex.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.databinding.ActivityAppSettingBinding
import com.evmerel.anemometeruvindex.notification.workmanager.UVIndexWorkStart
import com.evmerel.anemometeruvindex.notification.workmanager.WindUVIndexWorkManger
import com.evmerel.anemometeruvindex.notification.workmanager.WindWorkStart
import java.util.concurrent.TimeUnit
import wind.utils.ActivityHelper
import utils.WorkIntervals
import listeners.AppSettingView

class AppSettingActivity : BaseActivity<ActivityAppSettingBinding>(ActivityAppSettingBinding::inflate),
    AppSettingView, View.OnClickListener {

    /**
     * This activity acts as its own view callback
     */
    override fun getView(): AppSettingView = this

    /**
     * Init views
     */
    fun init() {
        ActivityHelper.setupToolbar(this@AppSettingActivity, binding.header.toolbar)
        ActivityHelper.setupSystemBars(this@AppSettingActivity)
        binding.header.tvHeader.text = resources.getString(R.string.settings)
        setClickListeners()
        initSwitches()
    }

    /**
     * Set click listeners
     */
    private fun setClickListeners() {
        binding.header.ivBack.setOnClickListener(this)
        binding.tvWidget.setOnClickListener(this)
        binding.tvWindChill.setOnClickListener(this)
    }

    /**
     * Cancels the combined wind/UV work if both notifications are off
     */
    private fun cancelUvWorkIfDisabled() {
        // Both keys must be false to go on. For example, turning wind off while UV is still on
        // returns early, so the shared work keeps running for UV.
        val isBothDisabled = !AppPref.instance.getValue("APP_WIND_NOTIFICATION", false) &&
                !AppPref.instance.getValue("APP_UV_NOTIFICATION", false)

        if (!isBothDisabled) return
        // The work is cancelled both as unique work and by tag under the same class name, so it is
        // removed whichever way it was registered.
        WorkManager.getInstance(applicationContext).cancelUniqueWork(WindUVIndexWorkManger::class.java.name)
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(WindUVIndexWorkManger::class.java.name)
    }

    override fun onBackPressed() {
        ActivityHelper.finishWithTransition(this)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view has no id and so matches no branch.
        when (v?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.tvWidget -> openScreen(Intent(this@AppSettingActivity, WidgetInfoActivity::class.java))
            R.id.tvWindChill -> openScreen(Intent(this@AppSettingActivity, WindChillActivity::class.java))
        }
    }

    override fun onComplete() {
        ActivityHelper.setupSystemBars(this@AppSettingActivity)
    }

    /**
     * Init switches
     */
    private fun initSwitches() {
        // The switches are set before their listeners are attached, so restoring the saved state
        // neither enqueues nor cancels any work.
        binding.windSwitch.isChecked = AppPref.instance.getValue("APP_WIND_NOTIFICATION", false)
        binding.uvSwitch.isChecked = AppPref.instance.getValue("APP_UV_NOTIFICATION", false)

        // Each switch-on enqueues a new, separate request; it is not registered as unique work.
        binding.windSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppPref.instance.setValue("APP_WIND_NOTIFICATION", true)
                val delay = WorkIntervals.windInterval()
                val request = OneTimeWorkRequest.Builder(WindWorkStart::class.java)
                    .setInitialDelay(delay, TimeUnit.MINUTES)
                    .build()
                WorkManager.getInstance(applicationContext).enqueue(request)
            } else {
                // The key is saved before the check runs, because cancelUvWorkIfDisabled reads
                // both keys.
                AppPref.instance.setValue("APP_WIND_NOTIFICATION", false)
                cancelUvWorkIfDisabled()
            }
        }

        binding.uvSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppPref.instance.setValue("APP_UV_NOTIFICATION", true)
                val delay = WorkIntervals.uvInterval()
                val request = OneTimeWorkRequest.Builder(UVIndexWorkStart::class.java)
                    .setInitialDelay(delay, TimeUnit.MINUTES)
                    .build()
                WorkManager.getInstance(applicationContext).enqueue(request)
            } else {
                // The same ordering applies here: the check must see this switch as already off.
                AppPref.instance.setValue("APP_UV_NOTIFICATION", false)
                cancelUvWorkIfDisabled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
