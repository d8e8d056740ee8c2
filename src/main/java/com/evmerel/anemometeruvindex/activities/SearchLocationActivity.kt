/*
 * Lets the user choose a location, either by typing a city name and picking from matches returned
 * by a city-lookup API, or by asking for the device's current position. Each edit of the search
 * field runs fetchCities, whose Retrofit callback refills cityList and passes it to SearchAdapter.
 * A tapped row returns through onItemSelected, which writes that city's name and coordinates to
 * AppPref and closes the screen. The current-location path checks GPS first. If GPS is off, a
 * dialog's Allow button starts a Play services settings check, a resolvable failure opens the
 * system prompt through locationResultLauncher, and a RESULT_OK reply waits seven seconds before
 * reading the location and finishing.
 */
package com.evmerel.anemometeruvindex.activities

import app.ui.adapter.SearchAdapter
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.common.module.storage.AppPref
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.evmerel.anemometeruvindex.R
import viewbinding.ActivitySearchBinding
import com.evmerel.anemometeruvindex.datalayers.model.Root
import com.evmerel.anemometeruvindex.datalayers.retrofit.ApiInterface
import com.evmerel.anemometeruvindex.datalayers.retrofit.RetrofitProvider
import listeners.AppSettingView
import app.ui.listener.CompletionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wind.utils.DialogUtils
import wind.utils.getSavedOrCurrentLocation
import wind.utils.hasInternet

class SearchLocationActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate),
    AppSettingView, View.OnClickListener, CompletionListener {

    /**
     * Assigned in setupRecyclerView during onCreate, so nothing may call fetchCities before init
     * has run.
     */
    private lateinit var adpSearchAdapter: SearchAdapter
    /**
     * Shared with the adapter and indexed by onItemSelected, so row positions must keep matching
     * this list's order.
     */
    private val cityList = ArrayList<Root>()

    /**
     * Rebuilt on every Allow tap and read only within the same requestLocationSettings call.
     */
    private var settingsRequest: LocationSettingsRequest? = null
    private var settingsClient: SettingsClient? = null

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, which the Activity Result API requires.
     */
    private val locationResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onLocationResult(this, result)
        }

    override fun getView(): AppSettingView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The watcher is added last because its callback uses the adapter that setupRecyclerView
     * creates.
     */
    fun init() {
        binding.toolbar.tvHeader.setText(resources.getString(R.string.choose_location))
        setupClickListeners()
        setupRecyclerView()
        setupSearchWatcher()
    }

    private fun setupRecyclerView() {
        adpSearchAdapter = SearchAdapter(this, cityList, this@SearchLocationActivity)
        binding.recyclerView.apply {
            setEmptyView(binding.emptyState.llEmptyViewMain)
            setEmptyData(getString(R.string.no_data_available), R.drawable.ic_no_data_found, false)
            setAdapter(adpSearchAdapter)
        }
    }

    private fun setupSearchWatcher() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, including the clear done by ivSearchClose, with no delay between
            // keystrokes. Overlapping requests are sorted out by the query check in onResponse.
            override fun afterTextChanged(editable: Editable?) {
                fetchCities()
            }
        })
    }

    private fun fetchCities() {
        // The list is cleared before every query. The adapter was built on this same list and is
        // told of it, so stale rows disappear even when the request fails.
        adpSearchAdapter.clearList()
        // Captured before the request so that onResponse can compare it with whatever the field
        // holds when the answer arrives.
        val query = binding.etSearch.text.toString()
        if (hasInternet(this)) {
            // The call object is built on IO and enqueued on Main. Retrofit on Android delivers
            // the callbacks on the main thread, which matters because they touch views.
            CoroutineScope(Dispatchers.IO).launch {
                // If getInstance yields null, call stays null, nothing is enqueued and the list
                // stays cleared.
                val call = RetrofitProvider.getInstance()?.create(ApiInterface::class.java)
                    ?.getCityNameList(
                        query,
                        15,
                        resources.getString(R.string.appid_for_api)
                    )

                withContext(Dispatchers.Main) {
                    call?.enqueue(object : Callback<List<Root>> {
                        override fun onResponse(call: Call<List<Root>>, response: Response<List<Root>>) {
                            // An answer to an older query is dropped; the list holds one answer.
                            if (query != binding.etSearch.text.toString()) return
                            cityList.clear()
                            // A null body, as with an error status, leaves cityList empty.
                            response.body()?.let { cityList.addAll(it) }

                            // For example, the user types and then deletes every character: the
                            // icon reverts to search and the rows are dropped even if results came
                            // back.
                            if (binding.etSearch.text.toString().isBlank()) {
                                binding.ivSearchClose.setImageDrawable(
                                    ContextCompat.getDrawable(this@SearchLocationActivity, R.drawable.ic_search)
                                )
                                adpSearchAdapter.clearList()
                            } else {
                                binding.ivSearchClose.setImageDrawable(
                                    ContextCompat.getDrawable(this@SearchLocationActivity, R.drawable.ic_close)
                                )
                                adpSearchAdapter.updateList(cityList)
                            }
                        }

                        // The same no-internet message is shown whatever the cause of the failure.
                        override fun onFailure(call: Call<List<Root>>, t: Throwable) {
                            showMessage(getString(R.string.no_internet_msg), false, 0, Gravity.BOTTOM)
                            binding.recyclerView.setEmptyView(binding.emptyState.llEmptyViewMain)
                        }
                    })
                }
            }
        } else {
            DialogUtils.showNoInternetDialog(this)
        }
    }

    /**
     * Backdates the stored refresh time by 3,600,000 ms, so a selection at 10:00 records 09:00.
     * The same write happens on the current-location path.
     */
    override fun onItemSelected(position: Int) {
        AppPref.getInstance().setValue(
            "API_REFRESH_LAST_MILL",
            System.currentTimeMillis() - 60 * 60 * 1000 // 1 hour
        )
        // The chosen city's values are stored as strings.
        AppPref.getInstance()
            .setValue("LOCATION_CITY_NAME", cityList[position].name.toString())
        AppPref.getInstance()
            .setValue("LOCATION_LAT", cityList[position].lat.toString())
        AppPref.getInstance()
            .setValue("LOCATION_LONG", cityList[position].lon.toString())
        finish()
    }

    private fun setupClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.tvCurrentLocation.setOnClickListener(this)
        binding.ivSearchClose.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Routed through the dispatcher so that any registered back callbacks still run.
            R.id.ivBack -> onBackPressedDispatcher.onBackPressed()
            R.id.tvCurrentLocation -> {
                val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // Only the GPS provider is checked; the state of other providers does not affect
                // this branch.
                if (!gpsEnabled) {
                    DialogUtils.showGpsDialog(this, this)
                } else {
                    AppPref.getInstance().setValue(
                        "API_REFRESH_LAST_MILL",
                        System.currentTimeMillis() - 60 * 60 * 1000 // 1 hour
                    )
                    // The screen closes right after this call returns.
                    getSavedOrCurrentLocation(this, true)
                    finish()
                }
            }

            R.id.ivSearchClose -> {
                // Clearing the text fires afterTextChanged, so fetchCities runs and empties the
                // adapter as well.
                binding.etSearch.text?.clear()
                binding.ivSearchClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_search))
            }

            // tvAllow is not wired in setupClickListeners. It reaches this handler because this
            // activity is passed as the listener to showGpsDialog.
            R.id.tvAllow -> requestLocationSettings()
        }
    }

    private fun requestLocationSettings() {
        // This request is only used to ask the settings client whether high-accuracy location is
        // possible. setAlwaysShow(true) asks for the dialog to be shown in every case.
        val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder().apply {
            addLocationRequest(locationRequest)
            setAlwaysShow(true)
        }

        settingsRequest = builder.build()
        settingsClient = LocationServices.getSettingsClient(this)

        // settingsRequest was assigned a few lines above, so the non-null assertion holds here.
        settingsClient?.checkLocationSettings(settingsRequest!!)
            ?.addOnSuccessListener { response -> onLocationSettingsSuccess(response) }
            ?.addOnFailureListener { e -> onLocationSettingsFailure(this, e) }
    }

    override fun onComplete() {}

    companion object {

        private fun onLocationSettingsSuccess(response: LocationSettingsResponse) {

        }

        private fun onLocationSettingsFailure(activity: SearchLocationActivity, e: Exception) {
            // Only RESOLUTION_REQUIRED leads to a prompt. Any other status code ends the flow with
            // no message, and the screen stays open.
            if ((e as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    val resolvable = e as ResolvableApiException
                    // The resolution PendingIntent is wrapped so the StartIntentSenderForResult
                    // contract can launch it. The reply arrives in onLocationResult.
                    val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution).build()
                    activity.locationResultLauncher.launch(intentSenderRequest)
                } catch (ignored: IntentSender.SendIntentException) {}
            }
        }

        private fun onLocationResult(activity: SearchLocationActivity, result: ActivityResult) {
            // A cancel or any other result code does nothing, so the user can try again or search
            // by name.
            if (result.resultCode == Activity.RESULT_OK) {
                val loadingDialog = DialogUtils.showLoadingDialog(activity)
                // Give the location provider time to deliver a fix before closing
                Handler(Looper.getMainLooper()).postDelayed({
                    // The activity may be destroyed during the seven-second wait. In that case the
                    // location read and the finish are skipped.
                    if (activity.isDestroyed) return@postDelayed
                    getSavedOrCurrentLocation(activity, true)
                    loadingDialog.dismiss()
                    activity.finish()
                }, 7000)
            }
        }
    }
}
