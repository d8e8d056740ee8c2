package wind.utils

import com.common.module.storage.AppPref

/**
 * Refresh and unit settings of the weather screens.
 */
object RefreshSettings {
    /** Seconds that must pass after a successful fetch before the forecast is fetched again. */
    fun getRefreshIntervalSeconds(): Long = 30 * 60

    /** m/s to km/h. */
    fun getKmhFactor(): Double = 3.6

    /** m/s to knots. */
    fun getKnotsFactor(): Double = 1.943844

    /** m/s to mph. */
    fun getMphFactor(): Double = 2.236936

    /** Extra that marks a launch of the splash screen as a restart. */
    fun getRestartExtraKey(): String = "isRestart"

    /** Ads show until the user has removed them. */
    fun isShowAds(): Boolean =
        !AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
}

/**
 * Latitude and longitude as the strings stored in preferences and sent to the weather API.
 */
data class LocationCoordinates(val latitude: String, val longitude: String)
