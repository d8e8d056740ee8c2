/*
 * Keeps a home-screen weather widget showing wind speed, UV index, temperature, date, city and an
 * icon for the current forecast. The system's update pass and the widget's own taps both end in
 * updateWidget, which builds one RemoteViews, wires its click broadcasts back to this provider and
 * pushes it at once. When location permission, a network connection and an elapsed refresh
 * interval allow, it also starts a forecast request; that request's callback fills the same
 * RemoteViews and pushes it again. Shared preferences hold the last widget id and the time of the
 * last successful fetch, which later calls read back.
 */
package com.evmerel.anemometeruvindex.utils

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.activities.SplashActivity
import com.evmerel.anemometeruvindex.datalayers.model.forecast
import com.evmerel.anemometeruvindex.datalayers.retrofit.ApiInterface
import com.evmerel.anemometeruvindex.datalayers.retrofit.RetrofitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.isGranted
import wind.utils.RefreshSettings
import wind.utils.formatWindSpeed
import wind.utils.getCityName
import wind.utils.getSavedOrCurrentLocation
import wind.utils.hasInternet
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class WeatherWidget : AppWidgetProvider() {

    /**
     * Action set on the refresh icon's broadcast; onReceive matches it ignoring case and answers
     * with a partial redraw that may fetch new data.
     */
    private val refreshAction = "keyRefrashClick"
    /**
     * Action set on the main area's broadcast; onReceive answers it by rebinding that area to open
     * SplashActivity.
     */
    private val mainClickAction = "keyMainClick"
    /**
     * Used only for the activity PendingIntent, which gets a fresh immutable intent each time it
     * is built.
     */
    private val pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * super runs first so that standard widget broadcasts still reach onUpdate; only the two
     * custom actions are handled below, and any other action causes no extra work here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Click broadcasts carry the tapped widget's id. Without one they act on the id saved by
        // the most recent updateWidget call, which is 0 if nothing has been saved yet.
        val savedWidgetID = AppPref.getInstance().sharedPreferences.getInt("APP_WIDGET_ID", 0)
        val appWidgetID: Int = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, savedWidgetID) ?: savedWidgetID

        // A tap changes only what it redraws; the shown weather stays.
        if (refreshAction.equals(intent?.action, ignoreCase = true)) {
            context?.let { updateWidget(it, appWidgetManager, appWidgetID, false, false) }
        } else if (mainClickAction.equals(intent?.action, ignoreCase = true)) {
            context?.let {
                updateWidget(context, appWidgetManager, appWidgetID, true, false)
            }
        }
    }

    /**
     * Passes isFull as true by default, so the system's update pass replaces each widget's whole
     * view and never switches the main area to open the activity.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for (widgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId, false)
        }
    }

    override fun onEnabled(context: Context) {}
    override fun onDisabled(context: Context) {}

    /**
     * Builds the broadcast that a tap sends back to this provider, carrying the action and the
     * widget id that onReceive reads.
     */
    private fun createBroadcastIntent(context: Context, action: String, appWidgetID: Int): PendingIntent {
        val i = Intent(context, WeatherWidget::class.java)
        i.action = action
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetID)
        // Both actions share the widget's id as request code. Their different action strings keep
        // them as separate PendingIntents rather than one overwriting the other.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context,
                appWidgetID,
                i,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                appWidgetID,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * isMain only rebinds the main area and skips any fetch. isFull picks a full or a partial
     * push; onReceive always passes false, while onUpdate keeps the default of true.
     */
    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetID: Int, isMain: Boolean, isFull: Boolean = true) {
        // Saved here so a later click that carries no widget id can find which widget to redraw.
        // When onUpdate loops over several ids, the last one processed is what stays stored.
        AppPref.getInstance().setValue("APP_WIDGET_ID", appWidgetID)
        val remoteViews = RemoteViews(context.packageName, R.layout.appwidget_provider_layout)
        remoteViews.apply {
            // Both click broadcasts are set on every call. When isMain is true, the main area's
            // binding is then replaced, so its next tap opens SplashActivity rather than sending a
            // broadcast.
            setOnClickPendingIntent(R.id.ivUpdateApi, createBroadcastIntent(context, refreshAction, appWidgetID))
            setOnClickPendingIntent(R.id.llMainView, createBroadcastIntent(context, mainClickAction, appWidgetID))
            if (isMain) {
                val intent = Intent(context, SplashActivity::class.java)
                setOnClickPendingIntent(
                    R.id.llMainView,
                    PendingIntent.getActivity(context, appWidgetID, intent, pendingFlags)
                )
            } else if (isGranted(context, locationPermissions)) {
                if (hasInternet(context)) {
                    val timeInMillis = System.currentTimeMillis()
                    val sharedPreferences = AppPref.getInstance().sharedPreferences
                    val lastAPICallTime = sharedPreferences.getLong("API_REFRESH_LAST_MILL", 0)
                    // Seconds since the last stored fetch. With nothing stored the default 0 makes
                    // this about the whole epoch time, so the first fetch always goes ahead; for
                    // example, 1,000,000 ms stored and 1,600,000 ms now give 600 s.
                    val interval = TimeUnit.MILLISECONDS.toSeconds(timeInMillis - lastAPICallTime)
                    // Only call the API once the refresh interval has passed
                    if (interval > RefreshSettings.getRefreshIntervalSeconds()) {
                        // Looking up the location and building the call run on the IO dispatcher,
                        // away from the broadcast's thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            val location = getSavedOrCurrentLocation(context, false)
                            // If RetrofitProvider returns no instance, call stays null and the
                            // enqueue below does nothing.
                            val call = RetrofitProvider.getInstance()?.create(ApiInterface::class.java)
                                ?.getForecastWeatherList(
                                    location.latitude,
                                    location.longitude,
                                    context.resources.getString(R.string.metric),
                                    context.resources.getString(R.string.appid_for_api)
                                )
                            // Only the enqueue happens on the main dispatcher; Retrofit runs the
                            // request on its own threads.
                            withContext(Dispatchers.Main) {
                                call?.enqueue(object : Callback<forecast> {
                                    // A failure leaves the widget as it is and stores no fetch
                                    // time, so the next allowed refresh tries again.
                                    override fun onFailure(call: Call<forecast>, t: Throwable) {
                                        t.message
                                    }

                                    override fun onResponse(
                                        call: Call<forecast>,
                                        response: Response<forecast>
                                    ) {
                                        // A null body, such as from an error response, also skips
                                        // the redraw and the time stamp.
                                        val forecast = response.body()
                                        forecast?.let {
                                            // Fall back to the saved city when no name could be resolved
                                            val city = if (getCityName(
                                                    context,
                                                    it.lat.toString(),
                                                    it.lon.toString()
                                                ).toString().equals("null", true)
                                            ) {
                                                sharedPreferences.getString(
                                                    "LOCATION_CITY_NAME",
                                                    "Ahmedabad"
                                                ) as String
                                            } else getCityName(
                                                context,
                                                it.lat.toString(),
                                                it.lon.toString()
                                            )
                                            remoteViews.setTextViewText(R.id.ivWidgetCityName, city)
                                            // These texts go into the same RemoteViews that
                                            // already holds the click bindings, so the full push
                                            // below keeps them.
                                            remoteViews.apply {
                                                // Without a current block nothing is redrawn, yet
                                                // the fetch time is still stored below, which delays
                                                // the next fetch.
                                                it.current?.let { current ->
                                                    setTextViewText(R.id.tvWidgetWindSpeedApiData,  formatWindSpeed(current.wind_speed, context))
                                                    setTextViewText(R.id.tvWidgetUVIndexApiData, current.uvi.toString())
                                                    setTextViewText(R.id.tvWidgetWeatherDetail, "${current.temp}${context.resources.getString(R.string.celcius)}  ${current.weather?.get(0)?.main}")
                                                    setTextViewText(
                                                        R.id.ivWidgetDate,
                                                        SimpleDateFormat("dd MMM yyyy").format(current.dt.toLong() * 1000)
                                                    )
                                                    setImageViewResource(
                                                        R.id.ivSun, mapWeatherToIcon(
                                                            current.weather?.get(0)?.description,
                                                            context
                                                        )
                                                    )
                                                    // Pushed as a full update whatever isFull was, from
                                                    // inside the callback after updateWidget has already
                                                    // returned.
                                                    appWidgetManager.updateAppWidget(
                                                        appWidgetID,
                                                        remoteViews
                                                    )
                                                }
                                                // Stored only after a parsed body arrives, so the
                                                // interval check above is measured from the last
                                                // successful fetch.
                                                AppPref.getInstance().setValue(
                                                    "API_REFRESH_LAST_MILL",
                                                    System.currentTimeMillis()
                                                )
                                            }
                                        }
                                    }

                                })
                            }
                        }
                    }
                }
            } else {
                // Without location permission no fetch is attempted and the data fields show
                // dashes; the city name is left as it was.
                setTextViewText(R.id.tvWidgetWindSpeedApiData, context.getString(R.string.dash))
                setTextViewText(R.id.tvWidgetUVIndexApiData, context.getString(R.string.dash))
                setTextViewText(R.id.tvWidgetWeatherDetail, context.getString(R.string.dash))
                setTextViewText(R.id.ivWidgetDate, context.getString(R.string.dash))
            }
        }
        // This push happens before any forecast arrives, so the click handlers and the dash texts
        // take effect at once. The fetched values are pushed later from onResponse. A partial
        // update keeps the texts that it does not set.
        if (isFull) {
            appWidgetManager.updateAppWidget(appWidgetID, remoteViews)
        } else {
            appWidgetManager.partiallyUpdateAppWidget(appWidgetID, remoteViews)
        }
    }

    /**
     * Picks an icon by comparing the trimmed description with string resources, ignoring case. The
     * first match wins, and a null or unmatched description falls through to ic_full_sun, the same
     * icon as clear sky.
     */
    private fun mapWeatherToIcon(weatherCondition: String?, context: Context): Int {
        val condition = weatherCondition?.trim()
        val clearSkyString = context.resources.getString(R.string.clear_sky)
        val overcastCloudsString = context.resources.getString(R.string.overcast_clouds)
        val fewCloudsString = context.resources.getString(R.string.few_clouds)
        val scatteredCloudsString = context.resources.getString(R.string.scattered_clouds)
        val brokenCloudsString = context.resources.getString(R.string.broken_clouds)
        val showerRainString = context.resources.getString(R.string.rain)
        val lightRainString = context.resources.getString(R.string.light_rain)
        val moderateRainString = context.resources.getString(R.string.moderate_rain)
        val cloudsString = context.resources.getString(R.string.clouds)
        val cloudyString = context.resources.getString(R.string.cloudy)
        val mostlyCloudyString = context.resources.getString(R.string.mostly_cloudy)
        val smokeString = context.resources.getString(R.string.smoke)
        val snowString = context.resources.getString(R.string.snow)

        // Because condition is nullable, a null description equals none of the resource strings,
        // since getString returns a non-null value.
        fun equalsIgnoreCase(resourceString: String?): Boolean {
            return condition.equals(resourceString, ignoreCase = true)
        }

        return when {
            equalsIgnoreCase(cloudsString) -> R.drawable.ic_cloudy
            equalsIgnoreCase(lightRainString) -> R.drawable.ic_light_rain
            equalsIgnoreCase(clearSkyString) -> R.drawable.ic_full_sun
            equalsIgnoreCase(brokenCloudsString) -> R.drawable.ic_scattered_clouds
            equalsIgnoreCase(overcastCloudsString) -> R.drawable.ic_thunderstorm
            // Few and scattered clouds share ic_scattered_clouds with broken clouds, which is
            // checked above.
            equalsIgnoreCase(fewCloudsString) || equalsIgnoreCase(scatteredCloudsString) -> R.drawable.ic_scattered_clouds
            equalsIgnoreCase(moderateRainString) || equalsIgnoreCase(showerRainString) -> R.drawable.ic_shower_rain
            // These reach the same ic_cloudy icon as the plain clouds match in the first branch.
            equalsIgnoreCase(cloudyString) || equalsIgnoreCase(mostlyCloudyString) -> R.drawable.ic_cloudy
            equalsIgnoreCase(smokeString) -> R.drawable.ic_mist
            equalsIgnoreCase(snowString) -> R.drawable.ic_snow
            else -> R.drawable.ic_full_sun
        }
    }
}
