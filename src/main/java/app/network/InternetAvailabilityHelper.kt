/*
 * Keeps one process-wide LiveData of whether NetworkUtils reports the device online. The value is
 * read when the helper is built and read again whenever any network appears or goes away.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.ApplicationContextHolder
import app.util.NetworkUtils

/**
 * Follows the device's connectivity: true while a wifi or cellular network is available.
 */
class InternetAvailabilityHelper private constructor(context: Context) {
  private val availability = MutableLiveData(NetworkUtils.isOnline())

  init {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The request has no filters, so events come for every network; each event reads the device's
    // overall state, so losing one network while another stays up still posts true.
    connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
      // postValue, because connectivity callbacks arrive off the main thread.
      override fun onAvailable(network: Network) = availability.postValue(NetworkUtils.isOnline())
      override fun onLost(network: Network) = availability.postValue(NetworkUtils.isOnline())
    })
  }

  fun getInternetAvailability(): LiveData<Boolean> = availability

  companion object {
    private var instance: InternetAvailabilityHelper? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): InternetAvailabilityHelper? {
      // Built on the first call with the application context, so the registration lasts as long as
      // the process; Synchronized keeps two threads from building two helpers.
      if (instance == null) instance = InternetAvailabilityHelper(ApplicationContextHolder.getContext())
      return instance
    }
  }
}
