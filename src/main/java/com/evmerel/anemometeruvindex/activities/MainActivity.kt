/*
 * Runs the home screen: a side drawer wraps a content card whose rows open the wind and UV screen,
 * wind history, app settings, licenses, privacy policy, consent, rating, sharing and the ad-free
 * purchase. The wind speed, UV index and settings taps first store selectedType and then pass a
 * gate of location permission, the GPS provider and internet; only then does openSelectedScreen
 * start the matching activity. Flags read from AppPref shared preferences decide whether the
 * banner, the in-app buttons and the consent row are shown, and whether the pending purchase
 * dialog appears. Three activity-result launchers, registered as fields, carry the flow on after
 * the app details settings screen, a location settings resolution and the exit screen. onCreate
 * runs init, which wires the listeners, schedules a one-time notification job, loads the startup
 * ad and sets up the drawer animation.
 */
package com.evmerel.anemometeruvindex.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import base.BaseActivity
import listeners.AppSettingView
import listeners.MainCallbacks
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.model.Consent
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_HEIGHT
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.material.navigation.NavigationView
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.datalayers.serverad.OnAdLoaded
import com.evmerel.anemometeruvindex.notification.workmanager.NotificationWorkStart
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import viewbinding.ActivityMainBinding
import utils.clearRationale
import wind.utils.createGradientShader
import utils.getConsent
import utils.getConsentRequestCode
import utils.getIntervalMinutes
import wind.utils.hasInternet
import utils.hideBannerAd
import utils.isGranted
import wind.utils.rateApp
import utils.request
import wind.utils.shareApp
import utils.shouldShowRationale
import utils.showBannerAd
import utils.showCheckUpdateDialog
import wind.utils.DialogUtils.showLoadingDialog
import wind.utils.DialogUtils.showGpsDialog
import wind.utils.DialogUtils.showNoInternetDialog
import utils.showPurchasePendingDialog
import utils.showRationale
import java.util.concurrent.TimeUnit

open class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    AppSettingView, OnAdLoaded, MainCallbacks,
    View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in init from the presence of the "comeFromDemo" extra on the launching intent. While it
     * is true, adLoad never redirects to DemoActivity.
     */
    private var comeFromDemo: Boolean = false

    /**
     * Read by openSelectedScreen: 0 and 1 open WindUVActivity with that value as "windoruv", and 2
     * opens AppSettingActivity. Any other value opens nothing. onClick sets it before the location
     * gate, so a delayed result still reaches the screen the user last picked.
     */
    private var selectedType: Int = 0

    /**
     * Both fields stay null until requestLocationSettings runs, which rebuilds them on each call.
     */
    private var settingsClient: SettingsClient? = null
    private var locationSettingsRequest: LocationSettingsRequest? = null

    /**
     * Tags the runtime permission request. onRequestPermissionsResult ignores other codes, and
     * onPermissionRationaleAccept opens app settings only for this code.
     */
    private var requestCode = 99
    /**
     * Only fine location is asked for. isGranted, shouldShowRationale and request all take this
     * same array, so adding a permission here changes every check together.
     */
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. It is launched from onPermissionRationaleAccept with the app details
     * settings intent, and on return onLocationPermissionResult checks the permission again.
     */
    private val appSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onLocationPermissionResult(
                this,
                result
            )
        }

    /**
     * Launches the resolution carried by a RESOLUTION_REQUIRED failure in
     * onLocationSettingsFailure. The outcome goes to onLocationSettingsResult.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult<IntentSenderRequest, ActivityResult>(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result: ActivityResult ->
            onLocationSettingsResult(
                this,
                result
            )
        }
    /**
     * onBackPressed uses it to start ExitActivity. Its result goes to onConsentResult.
     */
    private var consentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onConsentResult(result)
        }


    override fun getView(): AppSettingView {
        return this
    }

    /**
     * isLoaded is not read, so the redirect happens whether or not the ad loaded. If the
     * "isStatusChanged" flag is true and this launch did not come from the demo, DemoActivity
     * starts and this activity finishes.
     */
    override fun adLoad(isLoaded: Boolean) {
        if (!comeFromDemo) {
            val isStatusChanged =
                AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)
            if (isStatusChanged) {
                val intent = Intent(
                    this,
                    DemoActivity::class.java
                )
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Opens the policy directly, without the internet and consent checks that
     * openPrivacyPolicyIfConsented makes.
     */
    override fun onPrivacyPolicyRequested() {
        openPrivacyPolicy()
    }

    /**
     * Repeats the banner and in-app button steps of onResume, but without the Play Store check,
     * then shows the pending purchase dialog if a purchase is flagged.
     */
    override fun onComplete() {
        val isAdsConsentSet =
            AppPref.getInstance().sharedPreferences.getBoolean("ADS_CONSENT_SET_KEY", false)
        if (isAdsConsentSet) {
            setupBannerAd()
        } else {
            binding.windMain.adBanner.container.visibility = View.GONE
        }

        val isAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdsRemoved) {
            binding.windMain.ivInApp.visibility = View.GONE
            binding.llInApp.visibility = View.GONE
        }

        checkPendingPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Runs once per onCreate, in this order. setClickListeners must run before any tap can reach
     * onClick, and each call also enqueues another notification job.
     */
    private fun init() {

        comeFromDemo = intent.hasExtra("comeFromDemo")

        setClickListeners()

        scheduleNotificationWork()

        initAdsFlow()

        checkPendingPurchase()

        applyHeaderGradient()

        updateAdVisibility()

        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        binding.drawerLayout.drawerElevation = 0f

        // No toolbar is passed, so the toggle manages no navigation icon; ivBackWithDrawer opens
        // the drawer from onClick instead. The two string ids serve as the open and close content
        // descriptions.
        val actionBarDrawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this, binding.drawerLayout, null,
            R.string.app_name,
            R.string.cancel
        ) {
            // Undoes what onDrawerSlide changed: the banner container is shown again, the drawer
            // icon returns and the card loses its rounded corners.
            override fun onDrawerClosed(drawerView: View) {
                binding.windMain.adBanner.container.visibility = View.VISIBLE

                binding.windMain.ivBackWithDrawer.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_drawer
                    )
                )
                binding.windMain.card.radius = 0f
                super.onDrawerClosed(drawerView)
            }

            // Slides and slightly shrinks the main content along with the drawer
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Hidden on every slide step and shown again in onDrawerClosed, with the drawer
                // icon and square corners of the closed state.
                binding.windMain.adBanner.container.visibility = View.GONE

                // The content follows the drawer edge. For example, a 300 px drawer at slideOffset
                // 0.5 moves the content 150 px to the right.
                val moveFactor: Float = drawerView.width * slideOffset
                binding.slideContent.translationX = moveFactor
                // Fully open (slideOffset 1) gives a scale of 1 - 1/15 ≈ 0.933, so the content
                // shrinks by about 6.7%. When closed (offset 0) the scale is back to 1.
                binding.slideContent.scaleX = 1 - (slideOffset / 15f)
                binding.slideContent.scaleY = 1 - (slideOffset / 15f)
                binding.windMain.ivBackWithDrawer.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_back_black
                    )
                )
                // Rounds the card corners while the drawer is moving. onDrawerClosed resets the
                // radius to 0.
                binding.windMain.card.radius = resources.getDimension(R.dimen.mediumPadding)
                super.onDrawerSlide(drawerView, slideOffset)
            }
        }

        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        // Brings the toggle's indicator state in line with the drawer's current open or closed
        // state after the listener is attached.
        actionBarDrawerToggle.syncState()

        binding.navigationView.setNavigationItemSelectedListener(this)
    }

    /**
     * The internet check comes first, so when offline only the no-internet dialog appears,
     * whatever selectedType holds.
     */
    private fun openSelectedScreen() {
        if (hasInternet(this)) {
            when (selectedType) {
                0 -> {
                    openWindUv(0)
                }

                1 -> {
                    openWindUv(1)
                }

                2 -> {
                    openAppSettings()
                }
            }
        } else {
            showNoInternetDialog(this)
        }
    }

    private fun initAdsFlow() {
        showStartupAd()
    }

    /**
     * Each title is given a two-colour gradient shader built for its own TextView. The colours are
     * read with a null theme, so they come straight from the resources.
     */
    private fun applyHeaderGradient() {
        binding.digitalAnemometer.tvDigitalAnemometer.paint.setShader(
            createGradientShader(
                resources.getColor(R.color.txt_start, null),
                resources.getColor(R.color.txt_end, null),
                binding.digitalAnemometer.tvDigitalAnemometer
            )
        )
        binding.digitalAnemometer.tvAndUVIndex.paint.setShader(
            createGradientShader(
                resources.getColor(R.color.pager_top, null),
                resources.getColor(R.color.pager_bottom, null),
                binding.digitalAnemometer.tvAndUVIndex
            )
        )
    }

    // Shows the banner only when the space left on screen can hold it
    private fun setupBannerAd() {
        // View heights are still 0 before layout, so the measurement waits for a global layout
        // pass. The listener removes itself on the first callback, so each call to setupBannerAd
        // (from onResume or onComplete) measures once.
        binding.windMain.rlMain.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.windMain.rlMain.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The space left is the screen height minus the fixed header parts, the scroll
                // view and the two system bars. For example, 2400 − (150 + 100 + 80 + 1500 + 60 +
                // 126) = 384 px left.
                val heightDifference =
                    SCREEN_HEIGHT - (binding.windMain.toolbar.height + binding.windMain.tvAppName.height + binding.windMain.tvAppNameNext.height + binding.windMain.svMainView.height + getStatusBarHeight(
                        this@MainActivity
                    ) + getNavigationBarHeight(
                        this@MainActivity
                    ))
                // The comparison is strict. With 384 px left and a 300 px rectangleBannerHeight
                // the banner is shown, but at exactly 300 px it is hidden.
                if (heightDifference > resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)) {
                    showBannerAd(
                        this@MainActivity,
                        binding.windMain.adBanner.container,
                        this@MainActivity
                    )
                } else {
                    hideBannerAd(
                        this@MainActivity,
                        binding.windMain.adBanner.container
                    )
                }
            }
        })
    }

    /**
     * Every tappable row and icon routes to the same onClick, which branches on the view id.
     */
    private fun setClickListeners() {
        binding.windMain.ivRateApp.setOnClickListener(this)
        binding.windMain.ivInApp.setOnClickListener(this)
        binding.windMain.ivBackWithDrawer.setOnClickListener(this)
        binding.windMain.llWindSpeed.setOnClickListener(this)
        binding.windMain.llWindHistory.setOnClickListener(this)
        binding.windMain.llUvIndex.setOnClickListener(this)
        binding.windMain.llSettings.setOnClickListener(this)

        binding.llInApp.setOnClickListener(this)
        binding.llCheckUpdate.setOnClickListener(this)
        binding.llLicenses.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        binding.llConsent.setOnClickListener(this)
        binding.llRateApp.setOnClickListener(this)
        binding.llShareApp.setOnClickListener(this)
    }

    private fun openAppSettings() {
        openScreen(
            Intent(
                this,
                AppSettingActivity::class.java
            )
        )
    }

    private fun openWindHistory() {
        openScreen(
            Intent(
                this,
                WindHistoryActivity::class.java
            )
        )
    }

    private fun openLicenses() {
        openScreen(
            Intent(
                this,
                LicenseDetailActivity::class.java
            )
        )
    }

    /**
     * The value passed in becomes the "windoruv" extra. Only 0 and 1 are ever passed, both from
     * openSelectedScreen.
     */
    private fun openWindUv(wind: Int) {
        val intent = Intent(
            this,
            WindUVActivity::class.java
        )
        intent.putExtra("windoruv", wind)
        openScreen(intent)
    }

    /**
     * Does nothing at all when ads were removed. Otherwise, with a stored Consent the form is
     * shown at once (with true), and without one a consent request is made first.
     */
    private fun showConsentDialog() {
        if (hasInternet(this)) {
            val removeAdsStatus =
                AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

            if (!removeAdsStatus) {

                val consent = getConsent()

                if (consent != null)
                    showConsentForm(true, this, consent)
                else
                    requestConsent(this)
            }
        } else {
            showNoInternetDialog(this)
        }
    }

    /**
     * The purchase starts only from the dialog's callback, never directly from the tap.
     */
    private fun showBuyAdFreeDialog() {
        if (hasInternet(this)) {
            showDialogBuyAdFree(this) {
                startPurchase()
            }
        } else {
            showNoInternetDialog(this)
        }
    }

    /**
     * Opens the policy at once when isPrivacyAccepted() is true. Without stored consent, a consent
     * request is made first.
     */
    private fun openPrivacyPolicyIfConsented() {
        if (hasInternet(this)) {
            if (!isPrivacyAccepted()) {
                val consent = getConsent()
                // A stored Consent opens the policy even when isPrivacyAccepted() is false,
                // because openPrivacyPolicy takes the policy URL from that Consent.
                if (consent != null) {
                    openPrivacyPolicy()
                } else {
                    requestPrivacyConsent(this)
                }
            } else {
                openPrivacyPolicy()
            }
        } else {
            showNoInternetDialog(this)
        }
    }

    /**
     * The call below has two arguments, so it resolves to the imported showRateAppDialog and not
     * to this no-argument method. It does not recurse.
     */
    private fun showRateAppDialog() {
        showRateAppDialog(
            this
        ) {
            rateApp()
        }
    }

    private fun openPrivacyPolicy() {
        val privacyPolicyIntent =
            Intent(
                this,
                PrivacyPolicyActivity::class.java
            )
        val consent: Consent? = getConsent()
        // The safe-call chain gives null when there is no Consent or any link in it is null. The
        // "url" extra is then put as null.
        val urlPp = consent?.data?.account?.urlPp
        privacyPolicyIntent.putExtra("url", urlPp)
        startActivity(privacyPolicyIntent)
    }

    /**
     * binding.llConsent stays visible only when ads are not removed, the Play Store flag is set and the
     * user is flagged EEA. Any one failing hides it.
     */
    private fun updateAdVisibility() {
        // This method only ever hides the row. A row it hid is not shown again by anything here,
        // even if the flags change later.
        val isAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

        if (!isAdsRemoved) {
            val isAppInstalledFromPlayStore =
                AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
            if (!isAppInstalledFromPlayStore) {
                binding.llConsent.visibility = View.GONE
            }
        } else {
            binding.llConsent.visibility = View.GONE
        }

        val isEEAUser = AppPref.getInstance().sharedPreferences.getBoolean("EEA_USER", false)
        if (!isEEAUser) {
            binding.llConsent.visibility = View.GONE
        }
    }

    /**
     * Has three outcomes: with the permission and GPS on, the chosen screen opens; with the
     * permission but GPS off, the GPS dialog appears; without the permission, the system request
     * goes out.
     */
    private fun checkLocationPermission() {
        if (isGranted(this, locationPermissions)) {
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                openSelectedScreen()
            } else {
                showGpsDialog(this, this)
            }
        } else {
            // The request is asynchronous. Its answer arrives in onRequestPermissionsResult under
            // requestCode 99.
            request(this, locationPermissions, requestCode)
        }
    }

    /**
     * Reached from onClick for R.id.tvAllow. It asks Play services whether high-accuracy location
     * settings are met; only a failure leads to further action, in onLocationSettingsFailure.
     */
    private fun requestLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(
            LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        )
        builder.setAlwaysShow(true)
        locationSettingsRequest = builder.build()
        settingsClient = LocationServices.getSettingsClient(this)
        settingsClient
            ?.checkLocationSettings(locationSettingsRequest!!)
            ?.addOnSuccessListener { locationSettingsResponse: LocationSettingsResponse? ->
                onLocationSettingsSuccess(
                    locationSettingsResponse!!
                )
            }
            ?.addOnFailureListener { e: Exception -> onLocationSettingsFailure(this, e) }
    }

    private fun onLocationSettingsSuccess(locationSettingsResponse: LocationSettingsResponse) {
    }

    private fun onLocationSettingsFailure(activity: MainActivity, e: Exception?) {
        // The cast expects the failure to be an ApiException. Its status code picks the branch
        // below.
        val statusCode = (e as ApiException).statusCode
        // Only RESOLUTION_REQUIRED launches the system resolution dialog; every other status code
        // ends the flow here.
        if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                val resolvableApiException = e as ResolvableApiException
                val intentSenderRequest =
                    IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                activity.locationSettingsLauncher.launch(intentSenderRequest)
            } catch (ignored: IntentSender.SendIntentException) {
            }
        }
    }

    private fun showStartupAd() {
        loadStartupAd(this)
    }

    /**
     * Builds a one-time job that first runs after getIntervalMinutes() minutes, so 60 would mean
     * about an hour after this screen is created. enqueue is not unique, so each call adds a
     * further request.
     */
    private fun scheduleNotificationWork() {
        val intervalMinutes = getIntervalMinutes()
        val notificationWorkRequest =
            OneTimeWorkRequest.Builder(
                NotificationWorkStart::class.java
            ).setInitialDelay(
                intervalMinutes,
                TimeUnit.MINUTES
            ).build()

        WorkManager.getInstance(applicationContext).enqueue(notificationWorkRequest)
    }

    /**
     * A cancelled or failed resolution does nothing. On RESULT_OK, a loading dialog stays up for
     * 7000 ms before it is dismissed and the screen for the current selectedType opens, unless
     * this screen was closed meanwhile.
     */
    private fun onLocationSettingsResult(activity: MainActivity, result: ActivityResult?) {
        if (result!!.resultCode == Activity.RESULT_OK) {
            val infoDialog = showLoadingDialog(activity)
            // The handler is bound to the main looper, so the dialog dismissal and the activity
            // start run on the UI thread. selectedType is read when the 7000 ms end, not when the
            // result arrives.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity.isDestroyed) return@postDelayed
                infoDialog.dismiss()
                activity.openSelectedScreen()
            }, 7000)
        }
    }

    /**
     * Receives the result of ExitActivity. adLoader is cleared only when the result code equals
     * getConsentRequestCode().
     */
    private fun onConsentResult(result: ActivityResult) {
        if (result.resultCode == getConsentRequestCode()) {
            adLoader = false
        }
    }

    /**
     * The clicked view is not used. Rating goes through rateApp on the given activity.
     */
    private fun onRateAppFromDrawerClick(activity: MainActivity, view: View?) {
        activity.rateApp()
    }

    /**
     * Runs on return from the app details screen. A grant continues as checkLocationPermission
     * does (the chosen screen, or the location-disabled dialog), and a denial ends the flow.
     */
    private fun onLocationPermissionResult(activity: MainActivity, result: ActivityResult?) {
        // adLoader is cleared on every return from app settings, before the permission is checked
        // and whatever the outcome.
        adLoader = false
        val isGranted = isGranted(activity, activity.locationPermissions)
        if (isGranted) {
            activity.checkLocationPermission()
        }
    }

    /**
     * Called from both init and onComplete, so the dialog can appear each time one of them runs
     * while the "IS_PURCHASE_PENDING" flag is true.
     */
    private fun checkPendingPurchase() {
        val isPurchasePending =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)
        if (isPurchasePending) {
            showPurchasePendingDialog(this)
        }
    }

    /**
     * Accepting goes on to onPermissionRationaleAccept with the same code. Declining goes to
     * onPermissionRationaleDecline, which does nothing.
     */
    private fun showPermissionRationale(code: Int, title: String, message: String) {
        clearRationale()
        showRationale(this, title, message, { view ->
            onPermissionRationaleAccept(
                this,
                code,
                view
            )
        }, { view ->
            onPermissionRationaleDecline(
                view
            )
        })
    }

    /**
     * Runs after a denial. If the system would no longer explain the permission
     * (shouldShowRationale is false), the system dialog cannot reappear, so the app details
     * settings screen is opened. Otherwise the permission is requested again.
     */
    private fun onPermissionRationaleAccept(
        activity: MainActivity,
        code: Int,
        view: View?
    ) {
        val shouldShow =
            shouldShowRationale(activity, activity.locationPermissions)

        if (!shouldShow) {
            val i = Intent()
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            i.setData(Uri.fromParts("package", activity.packageName, null))
            // The settings intent is built for any code but launched only for requestCode 99. Any
            // other code ends here with nothing opened.
            if (code == activity.requestCode) {
                activity.appSettingsLauncher.launch(i)
            }
        } else {
            request(
                activity,
                activity.locationPermissions, code
            )
        }
    }

    private fun onPermissionRationaleDecline(view: View?) {
    }

    /**
     * Used by setupBannerAd to subtract the bottom system bar. It compares the full display size
     * with the usable size from getSize.
     */
    fun getNavigationBarHeight(context: Activity): Int {
        val realSize = Point()
        val usableSize = Point()

        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        realSize.x = displayMetrics.widthPixels
        realSize.y = displayMetrics.heightPixels
        context.windowManager.defaultDisplay.getSize(usableSize)

        // When the real and usable heights match, no system bar is taking space, so the result is
        // 0. For example, with 2400 real and 2274 usable, the platform navigation_bar_height dimen
        // is returned.
        return if (realSize.y != usableSize.y) {
            val resources = context.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        } else 0
    }

    /**
     * The resource name, type and package for the lookup come from string resources. An id of 0
     * means the lookup found nothing, so 0 is returned.
     */
    open fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier(getString(R.string.status_bar_height), getString(R.string.dimen), getString(R.string.android))
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Branches on the view id. A null view gives a null id, which matches no branch and returns
     * without doing anything. ivInApp skips everything and goes straight to showBuyAdFreeDialog
     * with the drawer left as it is.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id != R.id.ivInApp) {
            if (id == R.id.ivRateApp) {
                showRateAppDialog()
                return
            } else if (id == R.id.ivBackWithDrawer) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                return
            } else if (id == R.id.llCheckUpdate) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                showCheckUpdateDialog(this)
                return
            } else if (id == R.id.llLicenses) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                openLicenses()
                return
            } else if (id == R.id.llShareApp) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                val message = getString(R.string.share_app_message)
                shareApp(message)
                return
            } else if (id == R.id.llPrivacy) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                openPrivacyPolicyIfConsented()
                return
            } else if (id == R.id.llConsent) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                showConsentDialog()
                return
            } else if (id == R.id.llRateApp) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                showRateAppDialog(
                    this
                ) { view ->
                    onRateAppFromDrawerClick(
                        this,
                        view
                    )
                }
                return
            } else if (id != R.id.llInApp) {
                if (id != R.id.llWindSpeed) {
                    // Wind history opens directly, without the location and internet checks the
                    // other rows go through.
                    if (id == R.id.llWindHistory) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                        openWindHistory()
                        return
                    } else if (id != R.id.llUVIndex) {
                        if (id != R.id.llSettings) {
                            // Any id not handled above returns here. R.id.tvAllow starts the
                            // location settings check.
                            if (id != R.id.tvAllow) {
                                return
                            }
                            requestLocationSettings()
                            return
                        }
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                        selectedType =
                            2
                    } else {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                        selectedType =
                            1
                    }
                } else {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    selectedType = 0
                }
                // Shared by the wind speed, UV index and settings rows once selectedType is set.
                // The chosen screen opens only after permission, GPS and internet are all
                // confirmed.
                checkLocationPermission()
                return
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        showBuyAdFreeDialog()
    }

    /**
     * Always returns false, so no menu item is marked as selected and no item is handled here. The
     * drawer rows are wired through onClick instead.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * The first back press closes an open drawer. When the drawer is closed, ExitActivity starts
     * through consentLauncher rather than this activity finishing.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else {
            val intent = Intent(this, ExitActivity::class.java)
            consentLauncher.launch(intent)
        }
    }

    /**
     * binding.windMain.ivInApp and binding.llInApp are hidden when ads are removed or the Play Store flag is unset.
     * Nothing here makes them visible again. super.onResume runs after these checks.
     */
    override fun onResume() {
        // Same banner rule as onComplete: without the "ADS_CONSENT_SET_KEY" flag the banner
        // container is hidden and no layout measurement is made.
        val isAdsConsentSet =
            AppPref.getInstance().sharedPreferences.getBoolean("ADS_CONSENT_SET_KEY", false)
        if (isAdsConsentSet) {
            setupBannerAd()
        } else {
            binding.windMain.adBanner.container.visibility = View.GONE
        }

        val isAdsRemoved = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (isAdsRemoved) {
            binding.windMain.ivInApp.visibility = View.GONE
            binding.llInApp.visibility = View.GONE
        }

        val isAppInstalledFromPlayStore =
            AppPref.getInstance().sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
        if (!isAppInstalledFromPlayStore) {
            binding.windMain.ivInApp.visibility = View.GONE
            binding.llInApp.visibility = View.GONE
        }

        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only answers to requestCode 99 are handled. Any other code falls through with nothing
        // done beyond the super call.
        if (requestCode == this.requestCode) {
            val granted: MutableList<String?> = ArrayList<String?>()
            for (i in grantResults.indices) {
                // The flow continues only when every requested permission was granted.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i])
                }
            }
            // A cancelled request returns empty arrays and grants nothing.
            if (grantResults.isNotEmpty() && granted.size == grantResults.size) {
                // A full grant continues the same way as checkLocationPermission: the chosen
                // screen if GPS is on, otherwise the GPS dialog.
                val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    openSelectedScreen()
                } else {
                    showGpsDialog(this, this)
                }
            } else {
                // Any denial leads here. For example, permissions [FINE] with grantResults
                // [DENIED] gives 0 granted out of 1. The rationale passes the same requestCode on,
                // so accepting it can either ask again or open app settings.
                showPermissionRationale(
                    requestCode,
                    getString(R.string.permission),
                    getString(R.string.permission_msg)
                )
            }
        }
    }
}
