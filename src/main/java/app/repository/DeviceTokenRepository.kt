/*
 * Asks Firebase Messaging for the push token asynchronously and, on success, stores it in shared
 * preferences. LoginRepository's device request model later reads it from there, and
 * saveDeviceToken can also store a token directly.
 */
package app.repository

import com.google.firebase.messaging.FirebaseMessaging
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

class DeviceTokenRepository : BaseRepository() {

    private fun onTokenReceived(token: String) {
        saveDeviceToken(token)
    }

    fun fetchFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            onTokenReceived(
                token
            )
        }
    }

    fun saveDeviceToken(deviceToken: String) {
        SharedPreferencesLocalStorage.getInstance().storeDeviceToken(deviceToken)
    }
}
