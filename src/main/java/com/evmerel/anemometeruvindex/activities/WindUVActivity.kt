/*
 * Shows a wind screen or a UV screen, picked by the integer extra "windoruv": 0 gives the wind
 * fragments, and any other value gives the UV fragments. onCreate calls init, which sets up the
 * header and pager and then calls fetchWeatherData. That method finds coordinates, checks the
 * network and a stored refresh interval, and only then runs the forecast call through a Retrofit
 * callback. A successful response is saved, a wind history row is added to Room on the IO
 * dispatcher, and any fragments that exist are told to redraw through their static instances.
 * latitude, longitude and windSpeed are written by the fetch and read by later clicks, and both
 * activity-result launchers come back into fetchWeatherData.
 */
package com.evmerel.anemometeruvindex.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.material.tabs.TabLayoutMediator
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.User
import com.evmerel.anemometeruvindex.datalayers.model.Current
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import com.evmerel.anemometeruvindex.datalayers.retrofit.ApiInterface
import com.evmerel.anemometeruvindex.datalayers.retrofit.RetrofitProvider
import base.BaseActivity
import app.ui.adapter.ForecastPagerAdapter
import viewbinding.SkinToneBinding
import viewbinding.WindUvBinding
import wind.utils.ActivityHelper
import wind.utils.DialogUtils
import wind.utils.RefreshSettings
import wind.utils.createGradientShader
import wind.utils.getFormattedDate
import wind.utils.getBeaufortScale
import wind.utils.getSavedOrCurrentLocation
import wind.utils.getWindDirection
import wind.utils.hasInternet
import wind.utils.saveWindData
import app.uvindex.ui.HourlyForecastFragment
import app.uvindex.ui.UvCurrentFragment
import app.uvindex.ui.WindCurrentFragment
import fragments.WindHourlyFragment
import listeners.AppSettingView
import logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class WindUVActivity :
    BaseActivity<WindUvBinding>(WindUvBinding::inflate), AppSettingView,
    View.OnClickListener {

    /**
     * Holds the screen type read from the intent; the pager, the toolbar icon and the info button
     * all branch on it.
     */
    private var mode: Int = 0

    /**
     * The order matters here: mode must be read before setUpToolbar and setupViewPager, because
     * both branch on it.
     */
    fun init() {
        ActivityHelper.loadAdBanner(this, binding.adBanner.container)
        ActivityHelper.setupSystemBars(this)
        // A missing extra gives 0, so the screen falls back to the wind layout.
        mode = intent.getIntExtra("windoruv", 0)
        setUpToolbar()
        setClickListeners()
        // Passing false builds the adapter and tabs; the later refresh path only updates fragments
        // that this pager has created.
        setupViewPager(false)
        fetchWeatherData()
    }

    /**
     * The launcher is registered in a property initializer, so it exists before the activity
     * starts. The result code is ignored, so any return from the city search reloads the weather.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            fetchWeatherData()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    //---------------------------------------HOME-SCREEN-Functions---------------------------------------//

    private fun setupViewPager(isRefresh: Boolean) {
        val tabTitles = arrayOf(
            getString(R.string.current),
            getString(R.string.forecast)
        )
        // A refresh pushes new data into the fragments that already exist instead of rebuilding
        // the pager. The instance fields are null when a fragment has not been created, and
        // that update is then skipped.
        if (isRefresh) {
            if (mode == 0) {
                WindCurrentFragment.instance?.updateWeatherViews()
                WindHourlyFragment.instance?.updateHourlyList()
            } else {
                UvCurrentFragment.instance?.updateCurrentWeather()
                HourlyForecastFragment.instance?.updateHourlyList()
            }
        } else {
            // The page count comes from the two tab titles, and mode decides which fragment set
            // the adapter builds.
            binding.viewPager.adapter = ForecastPagerAdapter(this, tabTitles.size, mode)
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
            }.attach()
        }
    }

    /**
     * Builds a skin-tone picker dialog about 90% of the screen wide. It highlights the stored
     * choice, and each card saves its own index from 0 to 5 and then closes the dialog.
     */
    private fun showSkinToneDialog() {
        val mDialog = Dialog(this)
        val binding = SkinToneBinding.inflate(layoutInflater)
        mDialog.setContentView(binding.root)
        val lWindowParams = WindowManager.LayoutParams()
        val dialogWindow = mDialog.window
        lWindowParams.copyFrom(dialogWindow?.attributes)
        dialogWindow?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.color.transparent
            )
        )
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Replaces the MATCH_PARENT width set above. For example, SCREEN_WIDTH 1080 gives 1080 -
        // 108 = 972 px.
        lWindowParams.width =
            (SCREEN_WIDTH - SCREEN_WIDTH / 10)
        dialogWindow?.attributes = lWindowParams
        val zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
        binding.cardContainer.startAnimation(zoomAnimation)
        // Back does not cancel the dialog, but a tap outside closes it without writing a
        // preference.
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(true)
        val startColor = resources.getColor(R.color.pager_top, null)
        val endColor = resources.getColor(R.color.pager_bottom, null)
        val paint = binding.tvHeaderText.paint
        paint.shader = createGradientShader(startColor, endColor, binding.tvHeaderText)
        // The stored index 0..5 maps to rlType1..rlType6, with 0 as the default. Any other stored
        // value leaves every card unhighlighted.
        val userSelectSkin = AppPref.getInstance().sharedPreferences.getInt("SKIN_TONE_USER_SELECT",0)
        if(userSelectSkin==0){
            highlightSkinTone(binding, binding.rlType1)
        }else if(userSelectSkin==1){
            highlightSkinTone(binding, binding.rlType2)
        }else if(userSelectSkin==2){
            highlightSkinTone(binding, binding.rlType3)
        }else if(userSelectSkin==3){
            highlightSkinTone(binding, binding.rlType4)
        }else if(userSelectSkin==4){
            highlightSkinTone(binding, binding.rlType5)
        }else if(userSelectSkin==5){
            highlightSkinTone(binding, binding.rlType6)
        }

        binding.rlType1.setOnClickListener {
            highlightSkinTone(binding, binding.rlType1)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",0)
            dismissSkinToneDialog(mDialog)
        }
        binding.rlType2.setOnClickListener {
            highlightSkinTone(binding, binding.rlType2)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",1)
            dismissSkinToneDialog(mDialog)
        }
        binding.rlType3.setOnClickListener {
            highlightSkinTone(binding, binding.rlType3)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",2)
            dismissSkinToneDialog(mDialog)
        }
        binding.rlType4.setOnClickListener {
            highlightSkinTone(binding, binding.rlType4)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",3)
            dismissSkinToneDialog(mDialog)
        }
        binding.rlType5.setOnClickListener {
            highlightSkinTone(binding, binding.rlType5)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",4)
            dismissSkinToneDialog(mDialog)
        }
        binding.rlType6.setOnClickListener {
            highlightSkinTone(binding, binding.rlType6)
            AppPref.getInstance().setValue("SKIN_TONE_USER_SELECT",5)
            UvCurrentFragment.instance?.updateMaxTime()
            dismissSkinToneDialog(mDialog)
        }
        mDialog.show()
    }

    /**
     * Tells the UV fragment to recompute from the new preference before the dialog closes; nothing
     * is updated if that fragment has no instance.
     */
    private fun dismissSkinToneDialog(mDialog: Dialog) {
        UvCurrentFragment.instance?.updateMaxTime()
        mDialog.dismiss()
    }

    @SuppressLint("ResourceAsColor")
    private fun highlightSkinTone(binding: SkinToneBinding, selectedLayout: LinearLayout) {
        binding.rlType1.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        binding.rlType2.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        binding.rlType3.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        binding.rlType4.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        binding.rlType5.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        binding.rlType6.background = ContextCompat.getDrawable(this, R.drawable.curve_skin_card)
        selectedLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.curve_selection))
        // The padding is set again because assigning a background drawable can replace a view's
        // padding with the drawable's own.
        val pad = resources.getDimension(R.dimen.tinyPadding).toInt()
        binding.rlType1.setPadding(pad, pad, pad, pad)
        binding.rlType2.setPadding(pad, pad, pad, pad)
        binding.rlType3.setPadding(pad, pad, pad, pad)
        binding.rlType4.setPadding(pad, pad, pad, pad)
        binding.rlType5.setPadding(pad, pad, pad, pad)
        binding.rlType6.setPadding(pad, pad, pad, pad)
    }

    private fun setUpToolbar() {
        // A placeholder city string that fetchWeatherData replaces with the stored city name.
        binding.headerBinding.tvCityName.text = resources.getString(R.string.city_name)
        binding.headerBinding.tvCityName.isSelected = true

        // Get the current date
        val currentDate = Date()

        // Format the date as "dd MMM yyyy"
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val formattedDate = dateFormat.format(currentDate)
        binding.headerBinding.tvCurrentDate.text = formattedDate
        // Only mode 1 swaps the info icon for the skin icon, which matches onClick opening the
        // skin-tone dialog in that mode.
        if (mode == 1) {
            binding.headerBinding.ivInfo.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_skin,
                )
            )
            val miniPadding = resources.getDimension(R.dimen.miniPadding).toInt()
            binding.headerBinding.ivInfo.setPadding(
                miniPadding,
                miniPadding,
                miniPadding,
                miniPadding
            )
        }
    }

    /**
     * These two are set only in requestLocationSettings.
     */
    private var settingsClient: SettingsClient? = null
    private var settingsRequest: LocationSettingsRequest? = null

    /**
     * Shows a refresh dialog at once and closes it in every path that reaches an outcome. On a
     * successful body it stores the forecast, records wind history, updates the fragments and
     * stamps the refresh time.
     */
    private fun fetchWeatherData() {
        val alertDialog: Dialog =
            DialogUtils.showApiRefreshDialog(this)

        // If the flag is false or has never been set, the location lookup gets false. Otherwise
        // the flag is written as true again and the lookup gets true.
        val lastApiCallDone =
            AppPref.getInstance().sharedPreferences.getBoolean("FIRST_TIME_APP_OPEN", false)
        val coordinates = if (!lastApiCallDone) {
            getSavedOrCurrentLocation(this, false)
        } else {
            AppPref.getInstance().setValue("FIRST_TIME_APP_OPEN", true)
            getSavedOrCurrentLocation(this, true)
        }
        latitude = coordinates.latitude
        longitude = coordinates.longitude
        if (hasInternet(this)) {
            // The throttle compares the time since the last successful fetch with the configured
            // interval. Example: an interval of 600 s with a last stamp 300,000 ms ago gives 300
            // s, which is below 600, so no request is made. The stamp defaults to 0, so the
            // elapsed time is the whole epoch time and the first run always fetches.
            val currentTime = System.currentTimeMillis()
            val lastApiCallTime =
                AppPref.getInstance().sharedPreferences.getLong("API_REFRESH_LAST_MILL", 0)
            val elapsedTime: Long = currentTime - lastApiCallTime
            val cityNameShared = AppPref.getInstance().sharedPreferences
                .getString("LOCATION_CITY_NAME", "Ahmedabad")!!
            // Convert milliseconds to seconds
            val secondsPassed = TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
            DebugLog.log("val", "time-->${TimeUnit.MILLISECONDS.toSeconds(elapsedTime)}")
            DebugLog.log("val", "time-->${lastApiCallTime}")
            if (secondsPassed >= RefreshSettings.getRefreshIntervalSeconds()) {
                // The call object is built on the IO dispatcher and then enqueued on the main
                // thread. On Android, Retrofit delivers the callback on the main thread, so the
                // views can be touched directly.
                CoroutineScope(Dispatchers.IO).launch {
                    val call = RetrofitProvider.getInstance()?.create(ApiInterface::class.java)
                        ?.getForecastWeatherList(
                            latitude,
                            longitude,
                            resources.getString(R.string.metric),
                            resources.getString(R.string.appid_for_api)
                        )
                    withContext(Dispatchers.Main) {
                        call?.enqueue(object :
                            Callback<forecast?> {
                            override fun onResponse(
                                call: Call<forecast?>,
                                response: Response<forecast?>
                            ) {
                                val weatherResponse: forecast? = response.body()
                                // A null body changes no state but closes the dialog. The refresh
                                // timestamp stays as it was, so the next attempt is not throttled.
                                if (weatherResponse != null) {
                                    // The header shows the stored city name only once a body has
                                    // arrived.
                                    binding.headerBinding.tvCityName.text = cityNameShared
                                    saveWindData(weatherResponse)
                                    val current: Current? = weatherResponse.current
                                    if (current != null) {
                                        windSpeed = current.wind_speed
                                        // dt is in seconds and is multiplied by 1000 to give the
                                        // milliseconds the formatter expects; for example,
                                        // 1,700,000,000 becomes 1,700,000,000,000.
                                        saveWindHistoryData(
                                            cityName = cityNameShared,
                                            getFormattedDate(
                                                formate = "hh:mm a",
                                                value = current.dt.toLong() * 1000
                                            ),
                                            current.wind_deg,
                                            getWindDirection(current.wind_deg),
                                            getBeaufortScale(windSpeed),
                                            windSpeed
                                        )
                                    }
                                    // Runs after saveWindData, so the fragments' update calls come
                                    // after the response has been stored.
                                    setupViewPager(true)
                                    // The throttle stamp moves only on a non-null body, so
                                    // failures and empty responses leave the next refresh free to
                                    // run.
                                    AppPref.getInstance().setValue(
                                        "API_REFRESH_LAST_MILL",
                                        System.currentTimeMillis()
                                    )
                                }
                                alertDialog.dismiss()
                            }

                            // On a transport failure the stamp is left unchanged, so the next
                            // attempt is not throttled.
                            override fun onFailure(call: Call<forecast?>, t: Throwable) {
                                showMessage(getString(R.string.no_internet_msg), false, 0, Gravity.BOTTOM)
                                alertDialog.dismiss()
                            }

                        })

                    }
                }
            } else {
                // When throttled, the cached city name is shown and the dialog stays up for 1
                // second so the refresh still shows on screen.
                binding.headerBinding.tvCityName.text = cityNameShared
                Handler(Looper.getMainLooper()).postDelayed({ alertDialog.dismiss() }, 1000)
            }
        } else {
            // With no connection the coordinates have already been stored, but no request is made
            // and the no-internet dialog replaces the refresh dialog.
            alertDialog.dismiss()
            DialogUtils.showNoInternetDialog(this@WindUVActivity)
        }
    }

    /**
     * Inserts one history row on the IO dispatcher and does not wait for it. The coroutine scope
     * is not tied to the activity, so the insert can finish after the screen closes.
     */
    private fun saveWindHistoryData(
        cityName: String,
        date: String,
        wind_deg: Double,
        windDir: String,
        intensity: Int,
        windSpeed: Double
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val userDao = AppDatabase.getInstance(this@WindUVActivity)?.userDao()
            userDao?.insert(
                User(
                    0,
                    cityName,
                    date,
                    wind_deg,
                    windDir,
                    intensity,
                    windSpeed,
                    false
                )
            )
        }
    }

    /**
     * The coordinates are kept as strings because they go straight into the forecast request.
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * Stays at 0.0 until the first response with a current block, so the info screen gets the
     * Beaufort index for 0 until then.
     */
    private var windSpeed = 0.00

    //---------------------------------------UTILS-FUNCTIONS---------------------------------------//

    private fun setClickListeners() {
        binding.headerBinding.ivBack.setOnClickListener(this)
        binding.headerBinding.ivInfo.setOnClickListener(this)
        binding.headerBinding.ivApiRefresh.setOnClickListener(this)
        binding.headerBinding.tvCityName.setOnClickListener(this)
        binding.headerBinding.ivMapPin.setOnClickListener(this)
        binding.headerBinding.ivCitySelectArrow.setOnClickListener(this)
    }

    /**
     * Requests the interstitial first, then sends the back event through the dispatcher.
     */
    override fun onBackPressed() {
        ActivityHelper.showInterstitialAd(this)
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view maps to id 0, which matches no branch, so nothing happens.
        when (v?.id ?: 0) {
            R.id.ivBack -> onBackPressed()
            R.id.tvAllow -> requestLocationSettings()
            R.id.ivApiRefresh -> {
                val manager = getSystemService(LOCATION_SERVICE) as LocationManager
                // A manual refresh needs the GPS provider on; otherwise the GPS dialog opens and
                // no fetch runs.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    fetchWeatherData()
                } else {
                    DialogUtils.showGpsDialog(this@WindUVActivity, this)
                }
            }

            R.id.ivInfo -> {
                if (mode == 1) {
                    showSkinToneDialog()
                } else {
                    val intent = Intent(this@WindUVActivity, WindInfoActivity::class.java)
                    // Passes the Beaufort index of the last fetched wind speed as "bftPosition".
                    intent.putExtra("bftPosition", getBeaufortScale(windSpeed))
                    this@WindUVActivity.openScreen(intent)
                }
            }

            // All three city views open the search screen, and intentLauncher reloads the weather
            // when it returns.
            R.id.tvCityName, R.id.ivMapPin, R.id.ivCitySelectArrow -> {
                intentLauncher.launch(
                    Intent(
                        this,
                        SearchLocationActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Asks Play services whether the settings allow a high-accuracy request. setAlwaysShow(true)
     * shows the system dialog without a "never" option. Success does nothing, RESOLUTION_REQUIRED
     * opens the resolution, and every other status is ignored.
     */
    private fun requestLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
        val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        settingsRequest = builder.build()
        settingsClient = LocationServices.getSettingsClient(this)
        settingsClient?.checkLocationSettings(settingsRequest!!)
            ?.addOnSuccessListener { }
            ?.addOnFailureListener { ex ->
                if ((ex as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvableApiException = ex as ResolvableApiException
                        val intentSenderRequest =
                            IntentSenderRequest.Builder(resolvableApiException.resolution).build()
                        intentSenderLauncher.launch(intentSenderRequest)
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
            }
    }

    /**
     * Registered as a property, like intentLauncher. If the user turns location on, the loading
     * dialog stays up for 7 seconds before the fetch runs; a cancelled result does nothing.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val loadingDialog: Dialog = DialogUtils.showLoadingDialog(
                    this@WindUVActivity
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    fetchWeatherData()
                    loadingDialog.dismiss()
                }, 7000)
            }
        }

    /**
     * The AppSettingView callback applies the system-bar setup again.
     */
    override fun onComplete() {
        ActivityHelper.setupSystemBars(this@WindUVActivity)
    }

    /**
     * Hands this activity to callers as its own AppSettingView.
     */
    override fun getView(): AppSettingView {
        return this
    }
}
