/*
 * Reports whether the device currently has a usable network. From Android M onward, the active
 * network must expose a wifi or cellular transport, so other transports count as offline. Older
 * versions accept any active NetworkInfo.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils : AppContextBase() {
    private fun hasActiveNetworkInfo(connectivityManager: ConnectivityManager?): Boolean {
        return connectivityManager?.activeNetworkInfo != null
    }

    /**
     * Returns whether the active network uses a wifi or cellular transport.
     * @return true if the device has an active wifi or cellular connection.
     */
    private fun hasNetworkTransport(connectivityManager: ConnectivityManager): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        // Null capabilities, as when there is no active network, give false.
        return (networkCapabilities != null && networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_WIFI
        )) ||
                (networkCapabilities != null && networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
    }

    @JvmStatic
    fun isOnline(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkAvailable = false
        // A NullPointerException from the connectivity lookup is swallowed, and the method then
        // reports offline.
        try {
            // activeNetwork needs API 23, hence the version split.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                networkAvailable = hasNetworkTransport(connectivityManager)
            } else {
                networkAvailable = hasActiveNetworkInfo(connectivityManager)
            }
        } catch (e: NullPointerException) {
        }

        return networkAvailable
    }
}
