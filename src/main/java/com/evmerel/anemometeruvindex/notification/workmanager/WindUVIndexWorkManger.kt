/*
 * Worker that fetches the current forecast for the saved or current location and posts up to two
 * notifications from it, one for wind speed and one for UV index, each only when its own
 * preference flag is true. The Retrofit call is executed synchronously and its result is passed
 * into a Callback object by hand, so onResponse runs inside doWork. Any exception along the way is
 * printed and the worker still returns success, which leaves the periodic schedule in place.
 */
package com.evmerel.anemometeruvindex.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.application.BaseApplication
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import com.evmerel.anemometeruvindex.datalayers.retrofit.ApiInterface
import com.evmerel.anemometeruvindex.datalayers.retrofit.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import wind.utils.createSplashIntent
import wind.utils.getSavedOrCurrentLocation
import wind.utils.showNotification

class WindUVIndexWorkManger(var context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        try {
            // Units and the API key parameter come from string resources; if RetrofitProvider
            // yields null, call stays null and no request is made.
            val currentLatLng = getSavedOrCurrentLocation(context, false)
            val call = RetrofitProvider.getInstance()?.create(ApiInterface::class.java)?.getForecastWeatherList(currentLatLng.latitude, currentLatLng.longitude, context.resources.getString(R.string.metric), context.resources.getString(R.string.appid_for_api))
            // The request runs on the worker's thread, so doWork returns only after the
            // notifications are posted, and the process is kept alive until then.
            val callback = object : Callback<forecast?> {
                override fun onFailure(call: Call<forecast?>, t: Throwable) {
                    t.message
                }

                override fun onResponse(call: Call<forecast?>, response: Response<forecast?>) {
                    val forecast = response.body()
                    // A null body, which Retrofit also gives for a non-2xx response, posts
                    // nothing.
                    if (forecast != null) {
                        val intent = createSplashIntent(context = context)
                        val appName = context.resources.getString(R.string.app_name)

                        // wind notification
                        val prefs = AppPref.getInstance().sharedPreferences
                        // Both flags default to false, so nothing is posted until the user turns
                        // one on.
                        val isWindNotificationEnabled = prefs.getBoolean("APP_WIND_NOTIFICATION", false)

                        // Wind and UV use separate channels and ids (generateId gives one id per second).
                        if(isWindNotificationEnabled){
                            val channelId = context.packageName + "WINDNOTIFICATION"
                            val appDescription = context.resources.getString(R.string.notification_description_wind)
                            // The text is the description with the value appended; if the current
                            // block is missing, the word null is appended instead.
                            showNotification(
                                context = context,
                                channelId = channelId,
                                notification_id = (applicationContext as BaseApplication).generateId(),
                                title = appName,
                                descriptions = appDescription + forecast.current?.wind_speed,
                                intent = intent
                            )
                        }
                        // uv notification
                        val isUVNotificationEnabled = AppPref.getInstance().sharedPreferences.getBoolean("APP_UV_NOTIFICATION", false)

                        if(isUVNotificationEnabled) {
                            val channelId = context.packageName + "UVNOTIFICATION"
                            val appDescription =
                                context.resources.getString(R.string.notification_description_uvindex)
                            // Adding 1 keeps the UV id apart from the wind id if generateId
                            // returns the same value for both calls.
                            showNotification(
                                context = context,
                                channelId = channelId,
                                notification_id = (applicationContext as BaseApplication).generateId() + 1,
                                title = appName,
                                descriptions = appDescription + forecast.current?.uvi,
                                intent = intent
                            )
                        }
                    }
                }
            }
            call?.let {
                try {
                    // execute blocks until the response arrives; an IOException, such as a lost
                    // connection, is routed to onFailure instead.
                    callback.onResponse(it, it.execute())
                } catch (e: IOException) {
                    callback.onFailure(it, e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Success is returned even when the fetch failed, so WorkManager does not retry before the
        // next period.
        return Result.success()
    }
}
