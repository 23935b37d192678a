/*
 * Reports whether Google Play services can be used on this device, checking the application
 * context for a result of 0, which is ConnectionResult.SUCCESS.
 */
package app.util

import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesUtils : AppContextBase() {

    @JvmStatic
    val isPlayServicesAvailable: Boolean
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
}
