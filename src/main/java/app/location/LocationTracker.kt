/*
 * Reads one last-known fix when the tracker is built and answers both getters from that same fix.
 * No location updates are requested, so a fresher position needs a new tracker.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

/**
 * The device's last known position from the LocationManager: GPS first, then the network
 * provider. Both coordinates read 0.0 when no fix is known or the permission is missing.
 */
class LocationTracker(context: Context) {
    /**
     * Read once in the constructor. Later calls to the getters never query the LocationManager
     * again.
     */
    private val location: Location? = lastKnownLocation(context)

    fun getLatitude(): Double = location?.latitude ?: 0.0

    fun getLongitude(): Double = location?.longitude ?: 0.0

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are tried in this order, and a disabled provider is skipped.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    // The first non-null fix returns at once. A null from an enabled GPS provider
                    // still falls through to the network provider.
                    manager.getLastKnownLocation(provider)?.let { return it }
                }
            } catch (e: SecurityException) {
                // A missing location permission ends the search with null, so both getters then
                // give 0.0.
                return null
            }
        }
        return null
    }
}
