package geolocation

import com.google.android.gms.maps.model.LatLng

/**
 * Receives the device location that LocationService found, with its address when one is known.
 */
interface LocationCallback {
    fun onLocationResult(latLng: LatLng, address: String?)
}
