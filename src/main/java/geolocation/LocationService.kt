/*
 * The activity must pass its permission results to onPermissionResult, since only that call
 * resumes a request that first had to ask for permission. One request waits at a time: asking
 * again before the result replaces the waiting callback. The callback runs only when the
 * last-location lookup succeeds with a location; a denied permission, a failed lookup or a null
 * location leave it uncalled.
 */
package geolocation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/**
 * Finds the device's last known location for an activity. Without the location permission it asks
 * for it first, and finds the location once the activity hands on a granted permission result.
 */
class LocationService(private val activity: Activity) {

    private var pendingCallback: LocationCallback? = null

    fun requestLocation(callback: LocationCallback) {
        // Either fine or coarse permission is enough to look the location up.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            findLocation(callback)
        } else {
            pendingCallback = callback
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
        }
    }

    fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) return
        // A result with no waiting request is ignored; the callback is cleared first so a repeated
        // result cannot run it twice.
        val callback = pendingCallback ?: return
        pendingCallback = null
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            findLocation(callback)
        }
    }

    private fun findLocation(callback: LocationCallback) {
        LocationServices.getFusedLocationProviderClient(activity).lastLocation
            .addOnSuccessListener { location: Location? ->
                location ?: return@addOnSuccessListener
                callback.onLocationResult(LatLng(location.latitude, location.longitude), findAddress(location))
            }
    }

    /**
     * Takes the first address line of the first match; a geocoder failure or no match gives a null
     * address without losing the location.
     */
    private fun findAddress(location: Location): String? = try {
        Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.getAddressLine(0)
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val REQUEST_LOCATION_PERMISSION = 3421
    }
}
