/*
 * Logs the user out in two layers: cleanup that is not awaited, then a server logout whose
 * response decides whether local data is wiped. logout first unregisters presence, cancels stored
 * space-registration alarms when check-in is enabled, and starts an MSAL sign-out for MSAL logins.
 * It then calls the explorer logout or logoutExternal endpoint depending on isNotParent. Only an
 * accepted response reaches signOut, which clears caches, notifications and storage, stamps the
 * logout time and finally runs the caller's runnable.
 */
package app.util

import android.accounts.NetworkErrorException
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import app.cache.CacheManager
import app.di.ServiceLocator
import app.login.LoginType
import app.repository.SpaceRegistrationRepository
import com.bumptech.glide.Glide
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.velsazo.mijnstucommapp.data.config.ConfigProviderCheckIn
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLogin
import com.velsazo.mijnstucommapp.models.storage.FileLocalStorage
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R

object LogoutHelper {

    @JvmStatic
    fun logout(runnable: Runnable?, context: Context) {
        // The delete request runs asynchronously, so the remaining steps do not wait for it.
        unregisterPresence()

        if (ConfigProviderCheckIn().isEnabled()) {
            cancelRegistrationAlarms(context)
        }

        val loginType = ConfigProviderLogin(Logger).loginType
        if (loginType == LoginType.MSAL) {
            setupMsalSignOut(context)
        }

        if (SharedPreferencesLocalStorage.getInstance().isNotParent()) {
            // If explorerService is null, neither branch sends a request and the runnable never
            // runs.
            signOutIfConnected(runnable, context)
        } else {
            signOutOnResponse(runnable, context)
        }
    }

    private fun setupMsalSignOut(context: Context) =
        try {
            // Creation is asynchronous; SingleAccountListener.onCreated performs the actual
            // sign-out once the client exists.
            PublicClientApplication.createSingleAccountPublicClientApplication(
                context, // Context
                getAuthConfigResId(),
                SingleAccountListener()
            )
        } catch (e: IllegalArgumentException) {
            ErrorLogger.logError("LogoutHelper _setupSingleAccountPublicClientApplicationAndSignOut() - something went wrong: " + e.message, Exception(e))
        }

    // Environment type: 0 is test, 1 is acceptance, anything else is production
    private fun getAuthConfigResId() = when (EnvironmentUtils.getEnvironmentType()) {
        1 -> R.raw.auth_config_single_account_acc
        0 -> R.raw.auth_config_single_account_test
        else -> R.raw.auth_config_single_account_prod
    }

    private fun signOutIfConnected(runnable: Runnable?, context: Context) {
        ServiceLocator.getInstance().explorerService?.logout()
            ?.enqueue { networkResponse ->
                if (networkResponse.error == null ||
                    networkResponse.error?.statusCode == 401
                ) {
                    // A 401 is treated like success, so local sign-out goes ahead even when the
                    // server session is already invalid.
                    signOut(runnable, context)
                } else if (networkResponse.error != null &&
                    networkResponse.error!!.statusCode == -200
                ) {
                    // Status -200 shows the internet-required toast; any other error leaves the
                    // user signed in and skips the runnable.
                    ViewUtils.showToast(
                        context,
                        context.getString(R.string.error_internet_required)
                    )
                }
            }
    }

    private fun signOutOnResponse(runnable: Runnable?, context: Context) {
        ServiceLocator.getInstance().explorerService?.logoutExternal()
            ?.enqueue { networkResponse ->
                if (networkResponse.error == null) {
                    // Unlike signOutIfConnected, any error here, including 401, silently stops the
                    // local sign-out.
                    signOut(runnable, context)
                }
            }
    }

    private fun signOut(runnable: Runnable?, context: Context) {
        // Glide's disk cache must be cleared off the main thread, hence the separate thread; it is
        // not joined, so clearing may still be running after the runnable has run.
        clearCacheAsync(context)
        cancelNotifications(context)

        flushStorage()

        val logoutTime = DateTimeUtils.now()
        // The logout time is stored after flushStorage, so this flush does not remove it.
        SharedPreferencesLocalStorage.getInstance().storeStudentLogoutTime(logoutTime)

        runRunnableIfPassed(runnable)
    }

    private fun runRunnableIfPassed(runnable: Runnable?) {
        runnable?.run()
    }

    private fun clearCacheAsync(context: Context) {
        Thread { clearGlideDiskCache(context) }.start()
    }

    private fun cancelRegistrationAlarms(context: Context) {
        // Each stored registration cancels its own alarms through the shared AlarmManager and is
        // then passed to the repository's registerSpace.
        val registrations = FileLocalStorage.getInstance().spaceRegistrations
        val spaceRegistrationRepository = SpaceRegistrationRepository()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (registration in registrations) {
            registration.cancel(context, alarmManager)
            spaceRegistrationRepository.registerSpace(registration)
        }
    }

    private fun cancelNotifications(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, not only logout-related ones.
        notificationManager.cancelAll()
    }

    private fun flushStorage() {
        SharedPreferencesLocalStorage.getInstance().flush()
        FileLocalStorage.getInstance().flush()
        CacheManager.getInstance().clear()
    }

    private fun clearGlideDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    class SingleAccountListener : IPublicClientApplication.ISingleAccountApplicationCreatedListener {
        override fun onCreated(application: ISingleAccountPublicClientApplication) {
            // SignOutCallback ignores a successful sign-out; only failures are logged.
            application.signOut(SignOutCallback())
        }

        override fun onError(e: MsalException) {
            ErrorLogger.logError("LogoutHelper _setupSingleAccountApp() onError(), exception: $e", Throwable(e))
        }

        class SignOutCallback : ISingleAccountPublicClientApplication.SignOutCallback {
            override fun onSignOut() {
                // nop
            }

            override fun onError(e: MsalException) {
                ErrorLogger.logError("LogoutHelper _signOutAzureAccount() onError(), exception: $e", Throwable(e))
            }
        }
    }

    private fun unregisterPresence() {
        val eventId = SharedPreferencesLocalStorage.getInstance().getRegisteredPresenceRegistrationEvent()
        // An empty id means no presence registration is stored, so no request is made.
        if (eventId.isNotEmpty()) {
            ServiceLocator.getInstance().explorerService?.deletePresence(eventId)
                ?.enqueue { networkResponse ->
                    if (networkResponse.error == null) {
                        // The stored event and beacon are cleared only after the server confirms
                        // deletion; on failure both stay stored.
                        SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationEvent()
                        SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationBeacon()
                    } else if (networkResponse.error != null) {
                        ErrorLogger.logError(
                            "LogoutHelper _unregisterForPresenceRegistration() - something went wrong, networkResponse: ${networkResponse.error?.method} ${networkResponse.error?.url} with code: ${networkResponse.error?.statusCode}",
                            NetworkErrorException(networkResponse.error?.message)
                        )
                    }
                }
        }
    }
}
