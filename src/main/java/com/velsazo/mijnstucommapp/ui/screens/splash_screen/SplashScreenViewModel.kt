/*
 * Drives app start-up: it loads the module config, stores it, and compares the device SDK level
 * with the configured limits, then either opens the first screen or shows a fullscreen overlay.
 * splashStatus is a mediator fed by the config load and observed for the whole lifetime of the
 * view model. Every status it takes goes to showOverlayFor, where null means no overlay and moving
 * on to the start screen. The config loads on creation and again in onStart, and startScreenOpened
 * keeps the start screen from opening twice.
 */
package com.velsazo.mijnstucommapp.ui.screens.splash_screen

import android.os.Build
import androidx.lifecycle.MediatorLiveData
import app.resource.Resource
import app.overlay.FullscreenOverlayStateBinding
import app.repository.ConfigRepository
import app.repository.DeviceTokenRepository
import app.repository.TimetableRepository
import app.overlay.OverlayType as SplashStatus
import app.ui.BaseViewModel
import app.util.Analytics
import app.util.DateTimeUtils
import app.util.ForceUpdateHelper
import app.util.IntentUtils
import app.util.NavigationUtils
import app.util.NumberFormatter
import app.util.PackageInfoUtils
import app.util.PasscodeUtils
import app.util.ThemeUtils
import com.velsazo.mijnstucommapp.data.config.ConfigHandler
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAppVersion
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable
import com.velsazo.mijnstucommapp.models.config.Config
import com.velsazo.mijnstucommapp.models.config.Module
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R

class SplashScreenViewModel : BaseViewModel() {
    private val splashStatus = MediatorLiveData<SplashStatus>()
    /**
     * Each lazy is first read through its getter property, so a repository or provider is built
     * only when a step needs it.
     */
    private val configRepositoryLazy = lazy { ConfigRepository() }
    private val navigationHelperLazy = lazy { TimetableRepository() }
    private val appVersionProviderLazy = lazy { ConfigProviderAppVersion() }
    private val timetableProviderLazy = lazy { ConfigProviderTimetable() }
    private val scheduleProviderLazy = lazy { DeviceTokenRepository() }
    private var overlay: FullscreenOverlayStateBinding? = null
    private var overlayStatus: SplashStatus? = null

    private val navigationHelper get() = navigationHelperLazy.value

    init {
        fetchConfig()
        scheduleProvider.fetchFirebaseToken()
        prefetchIfNeeded()
        // A MediatorLiveData only observes its added sources while it has an active observer, so
        // config results from fetchConfig start arriving once this observer is attached.
        splashStatus.observeForever { onSplashStatusChanged(it) }
        showNavigationIfNeeded()
    }

    private fun fetchConfig() {
        // Marks loading before the result arrives; onConfigResult then sets the flag from each
        // result's status.
        connectionStatus.setValue(true)
        splashStatus.addSource(configRepository.loadModules()) {
            onConfigResult(it)
        }
    }

    private fun onConfigResult(call: Resource<Map<String, Module>>) {
        connectionStatus.setValue(call.status == Status.LOADING)
        if (call.isSuccess()) {
            // A successful result is expected to carry data; null here throws.
            val config = Config(call.data!!)
            ConfigHandler.getInstance().let { it?.storeNewConfig(config) }
            checkVersionRequirements()
        }
        if (call.isError() && !call.isSuccess()) {
            // For example, an error with code -200 and no data shows NO_INTERNET, while the same
            // code with data, or any other code, shows NO_CONFIG.
            if (call.error?.code() == -200 && call.data == null) {
                splashStatus.setValue(SplashStatus.NO_INTERNET)
            } else splashStatus.setValue(SplashStatus.NO_CONFIG)
        }
    }

    // The config loads on creation and again on start; the start screen opens once.
    private var startScreenOpened = false

    private fun navigateToStartScreen() {
        // Later config results and overlay dismissals reach here again and stop at this flag.
        if (startScreenOpened) return
        startScreenOpened = true
        // Login takes precedence, then the passcode lock. Main opens only when no navigation is
        // pending; otherwise nothing is navigated here.
        if (SharedPreferencesLocalStorage.getInstance().doesUserRequireLogin()) navigateToScreenWithArgs(R.id.Login)
        else if (PasscodeUtils.isPasscodeEnabled()) navigateToScreenWithArgs(R.id.Passcode)
        else if (!NavigationUtils.hasPendingNavigation()) navigateToScreenWithArgs(R.id.Main)
    }

    private fun initializeAndNavigate() {
        Analytics.refreshAnalytics()
        ThemeUtils.applySavedTheme()
        navigateToStartScreen()
    }

    private fun dismissDeprecatedOverlay() {
        SharedPreferencesLocalStorage.getInstance().setHasShownDeprecatedOverlay()
        // A null status makes showOverlayFor close the overlay and continue to the start screen.
        splashStatus.setValue(null)
    }

    /** Picks the overlay to show from the configured SDK versions, or continues the start-up. */
    private fun checkVersionRequirements() {
        // If either configured SDK version is empty, the OBSOLETE overlay is shown and nothing
        // else is checked.
        appVersionProvider.let { provider ->
            if (provider.minSDKVersion().isNotEmpty() && provider.supportedSDKVersion().isNotEmpty()) {
                val minSdk = NumberFormatter.parseIntOrZero(provider.minSDKVersion())
                val deviceSdk = Build.VERSION.SDK_INT

                // The checks run in order: OBSOLETE when isGreaterThan(minSdk, deviceSdk) holds,
                // then DEPRECATED when isInRange holds and the overlay was never shown, then
                // FORCED_UPDATE, and only then normal start-up.
                if (ForceUpdateHelper.isGreaterThan(minSdk, deviceSdk)) {
                    splashStatus.setValue(SplashStatus.OBSOLETE)
                } else {
                    val supportedSdk = NumberFormatter.parseIntOrZero(provider.supportedSDKVersion())
                    val shouldShowDeprecated =
                        ForceUpdateHelper.isInRange(minSdk, supportedSdk, deviceSdk) &&
                                SharedPreferencesLocalStorage.getInstance().hasNotShownDeprecatedOverlay()

                    if (shouldShowDeprecated) {
                        splashStatus.setValue(SplashStatus.DEPRECATED)
                    } else {
                        // A forced update is only shown when the config asks for one and the
                        // device fails the isInRange check.
                        val updateRequired = ForceUpdateHelper.isConfigUpdateRequired(provider) &&
                                !ForceUpdateHelper.isInRange(minSdk, supportedSdk, deviceSdk)

                        if (updateRequired) {
                            splashStatus.setValue(SplashStatus.FORCED_UPDATE)
                        } else {
                            if (configRepository.needsRemoteConfig()) configRepository.markRemoteConfigLoaded()
                            initializeAndNavigate()
                        }
                    }
                }
            } else splashStatus.setValue(SplashStatus.OBSOLETE)
        }
    }

    private fun showNavigationIfNeeded() {
        if (configRepository.isLoggedIn())
            // Only for a logged-in user, the week timetable for the current moment is requested
            // during start-up.
            navigationHelper.getWeekTimetable(DateTimeUtils.now())
    }

    private fun showOverlayFor(status: SplashStatus?) {
        // Null with no overlay built is ignored, so a null status before any overlay does not
        // navigate.
        if (status == null && overlay == null) return
        if (status == null) {
            clearPendingDialog()
            navigateToStartScreen()
            return
        }
        // Once an overlay has been built, a repeat of the same status is ignored; a different
        // status closes the open overlay and builds a new one.
        if (overlay != null && status == overlayStatus) return
        if (overlay != null) clearPendingDialog()

        overlayStatus = status
        overlay = FullscreenOverlayStateBinding()
        when (status) {
            SplashStatus.NO_CONFIG -> overlay?.apply {
                setLayoutRes(R.layout.no_config_overlay)
                // Binding connectionStatus lets the overlay show the loading state while
                // retryConfigFetch runs.
                setLoadingState(connectionStatus)
                setButtonAction { retryConfigFetch() }
            }

            SplashStatus.FORCED_UPDATE -> overlay?.apply {
                setLayoutRes(R.layout.forced_update_overlay)
                setMessage(appVersionProvider.updateText())
                setButtonAction { openAppStore() }
            }

            SplashStatus.DEPRECATED -> overlay?.apply {
                setLayoutRes(R.layout.deprecated_overlay)
                setButtonAction { dismissDeprecated() }
            }

            // OBSOLETE gets no button action, so this overlay offers no way forward.
            SplashStatus.OBSOLETE -> overlay?.setLayoutRes(R.layout.obsolete_overlay)
            SplashStatus.NO_INTERNET -> overlay?.apply {
                setLayoutRes(R.layout.no_internet_overlay)
                setButtonAction { retryConfigFetch() }
            }
            else -> overlay?.setLayoutRes(R.layout.no_internet_overlay)
        }

        // The binding built above is handed to the overlay destination together with the
        // "fullscreen_overlay" string.
        navigateToScreenWithArgs(
            R.id.FullscreenOverlay,
            false,
            "fullscreen_overlay",
            overlay
        )
    }

    /**
     * Retrying reruns fetchConfig, which sets loading again and feeds a new config load into
     * splashStatus.
     */
    private fun retryConfigFetch() = fetchConfig()
    private fun openAppStore() = IntentUtils.openPlayStore()
    private fun dismissDeprecated() = dismissDeprecatedOverlay()
    private fun onSplashStatusChanged(status: SplashStatus?) = showOverlayFor(status)

    private val appVersionProvider get() = appVersionProviderLazy.value
    private val configRepository get() = configRepositoryLazy.value
    private val scheduleProvider get() = scheduleProviderLazy.value

    private fun prefetchIfNeeded() {
        if (PackageInfoUtils.isFirstRunAfterUpdate()) {
            // The config cache is reset on the first run after an app update.
            configRepository.resetCache()
        }
    }

    fun getLaunchScreenColor(): Int = colorsConfig.getLaunchScreenColor()

    /**
     * Config and token are fetched again on each start; startScreenOpened keeps a repeated success
     * from navigating again.
     */
    override fun onStart() {
        fetchConfig()
        scheduleProvider.fetchFirebaseToken()
    }
}
