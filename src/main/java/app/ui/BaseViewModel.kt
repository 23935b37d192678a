/*
 * Base ViewModel that screens extend for connectivity tracking, themed colors, navigation and
 * notification routing. On construction it attaches forever-observers to the helper's connectivity
 * LiveData and to connectionStatus, and onCleared detaches both. Connectivity changes drive
 * isLoading and can trigger onStart. UI actions reach views as one-shot SingleEventLiveData events
 * carrying bundles, pairs or Runnables. Companion flags repeat the boolean rules of the combined
 * LiveData getters so they can be evaluated directly.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.di.ServiceLocator
import app.login.LoginType
import app.network.InternetAvailabilityHelper
import app.util.AnalyticsTracker
import app.util.Logger
import app.util.ResourceUtils
import app.util.ThemeUtils
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.data.config.ConfigHandler
import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDarkMode
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLogin
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings
import com.velsazo.mijnstucommapp.data.services.MessagingService
import com.velsazo.stucommdemo.R
import java.io.Serializable
import kotlin.Pair
import notifications.BadgeProvider
import notifications.NotificationType

/**
 * The defaults take singleton helpers and force-unwrap getInstance(), so construction throws if
 * either returns null.
 */
open class BaseViewModel(
  @JvmField var logger: Logger = Logger,
  @JvmField var analytics: AnalyticsTracker = AnalyticsTracker.default,
  private val internetAvailabilityHelper: InternetAvailabilityHelper = InternetAvailabilityHelper.getInstance()!!,
  configHandlerMock: ConfigHandler = ConfigHandler.getInstance()!!
) : ViewModel() {

  @JvmField protected val className: String = javaClass.simpleName

  @JvmField val notificationNavigationEvent = SingleEventLiveData<Pair<Int, Bundle>>()
  @JvmField val connectionStatus = MutableLiveData(false)
  @JvmField val offlineBannerVisible = MutableLiveData<Boolean>()
  @JvmField val pendingState = MutableLiveData<Boolean>()
  @JvmField val isLoading = MutableLiveData(true)
  @JvmField val hasPendingResult = MutableLiveData<Boolean>()

  /**
   * An observer registered with observe gets each of these events only once per set, so a rotation
   * does not replay it; emitEmpty signals with null.
   */
  @JvmField val tabSelectedEvent = SingleEventLiveData<Int>()
  @JvmField val navigationBundleEvent = SingleEventLiveData<Bundle>()
  @JvmField val postEvent = SingleEventLiveData<Runnable>()
  @JvmField val dismissDialogEvent = SingleEventLiveData<Any>()
  @JvmField val splashCompleteEvent = SingleEventLiveData<Any>()
  @JvmField val refreshEvent = SingleEventLiveData<Any>()
  @JvmField val sessionExpiredEvent = SingleEventLiveData<Any>()
  @JvmField val scrollToTopEvent = SingleEventLiveData<Any>()
  @JvmField val hideDialogEvent = SingleEventLiveData<Any>()
  @JvmField val navigateUpEvent = SingleEventLiveData<Pair<Int, Bundle>>()

  /**
   * Built once from the constructor's logger and configHandlerMock; subclasses read these
   * providers directly.
   */
  @JvmField protected val loginConfig: ConfigProviderLogin = ConfigProviderLogin(logger, configHandlerMock)
  @JvmField protected val colorsConfig: ConfigProviderColors = ConfigProviderColors(ConfigProviderSettings(configHandlerMock))
  @JvmField protected val darkModeConfig: ConfigProviderDarkMode = ConfigProviderDarkMode(configHandlerMock)

  /**
   * Mirrors connectivity into isLoading. onStart runs only on a step from false to true: with
   * isLoading false and true arriving, it calls onStart, then isLoading becomes true. The initial
   * isLoading of true, or a null value, skips it.
   */
  private val internetObserver = Observer<Boolean> {
    if (isLoading.value != null && !isLoading.value!! && it) {
      onStart()
    }
    isLoading.value = it
  }

  @JvmField val coreServices: ServiceLocator = ServiceLocator.getInstance()

  /** Follows the device's connectivity: true while a network is available. */
  @JvmField val networkAvailable: LiveData<Boolean> = internetAvailabilityHelper.getInternetAvailability()

  /** True unless the last connectivity value says a network is available. */
  fun isOffline(): Boolean = networkAvailable.value != true

  fun getBadgeProvider(): BadgeProvider = BadgeProvider

  fun getScaledFloatSize(id: Int): Float = getScaledSize(id).toFloat()

  fun getScaledSizeWithInset(id: Int): Int =
    ResourceUtils.getDimensionPixelSize(id) + ViewUtils.getNavigationBarHeight()

  fun getScaledSize(id: Int): Int =
    ResourceUtils.getDimensionPixelSize(id) + ViewUtils.getStatusBarHeight()

  fun getBadgeColor(): Int = colorsConfig.getBadgeColor()

  /**
   * Like the other color getters, this picks the dark-mode or regular provider on every call, so
   * results follow a theme switch without recreating the ViewModel.
   */
  fun getBottomNavIconColor(): Int = if (isDarkModeEnabled)
    darkModeConfig.getBottomNavigationItemIconColor() else colorsConfig.getIconColor()

  /**
   * In dark mode the header uses fixed black instead of a configured color.
   */
  fun getHeaderBackgroundColor(): Int =
    if (isDarkModeEnabled) Color.BLACK else colorsConfig.getCustomHeaderBackgroundColor()

  fun getIconColor(): Int =
    if (isDarkModeEnabled) darkModeConfig.getIconColor() else colorsConfig.getIconColor()

  fun getPageIndexIndicatorColor(): Int = if (isDarkModeEnabled)
    darkModeConfig.getPageIndexIndicatorColor() else colorsConfig.getPageIndexIndicatorColor()

  fun getSwipeToRefreshColor(): Int = if (isDarkModeEnabled)
    darkModeConfig.getSwipeToRefreshColor() else colorsConfig.getSwipeToRefreshIndicatorColor()

  fun getTabIndexIndicatorColor(): Int = if (isDarkModeEnabled)
    darkModeConfig.getTabIndexIndicatorColor() else colorsConfig.getTabIndexIndicatorColor()

  open fun getToolbarTextColor(): Int = if (isDarkModeEnabled)
    darkModeConfig.getCustomHeaderTextColor() else colorsConfig.getToolbarTextColor()

  fun isDemoLogin(): Boolean = loginConfig.getLoginType() == LoginType.DEMO

  /**
   * A null isLoading counts as not loading.
   */
  protected fun isNotLoading(): Boolean = isLoading.value == null || !isLoading.value!!

  @JvmOverloads
  fun navigateToScreenWithArgs(
    id: Int,
    navigatedViaBottomBar: Boolean = false,
    key: String? = null,
    args: Serializable? = null
  ) {
    val bundle = createNavigationBundle(id, navigatedViaBottomBar, key, args)

    navigationBundleEvent.value = bundle
  }

  fun navigateUpToRootAndOpenScreen(screen: Int, key: String? = null, value: Serializable? = null) {
    val bundle = Bundle()
    bundle.putSerializable(key, value)
    navigateUpEvent.value = screen to bundle
  }

  open fun clearPendingDialog() {
    dismissDialogEvent.emitEmpty()
  }

  fun logScreenView(localClassName: String, screenName: String) {
    analytics.logScreenView(localClassName, screenName)
  }

  fun <B, V> logScreen(screenName: String) {
    logger.log(screenName)
  }

  /**
   * Always returns true after asking observers to refresh.
   */
  fun consumePendingEvent(): Boolean {
    refreshEvent.emitEmpty()
    return true
  }

  /**
   * The view runs this Runnable from postEvent; it navigates to the splash screen first, then
   * emits splashCompleteEvent.
   */
  protected fun postSplashNavigation() {
    postEvent.value = Runnable {
      navigateToScreenWithArgs(R.id.Splashscreen)
      splashCompleteEvent.emitEmpty()
    }
  }

  open fun onStart() {}

  /**
   * The dialog is hidden only when pendingState is exactly false, and null leaves it.
   * Scroll-to-top is always emitted.
   */
  open fun onStartInternal() {
    if (pendingState.value == false) hideDialogEvent.emitEmpty()
    scrollToTopEvent.emitEmpty()
  }


  /**
   * Uses the same keys as handleNotification, so receivers read the target screen and bottom-bar
   * flag the same way on both paths.
   */
  private fun createNavigationBundle(
    screen: Int,
    navigatedViaBottomBar: Boolean,
    key: String?,
    value: Serializable?
  ): Bundle {
    val bundle = Bundle()
    bundle.putBoolean("navigatedViaBottomBar", navigatedViaBottomBar)
    bundle.putSerializable(key, value)
    bundle.putInt("navigation_screen", screen)
    return bundle
  }

  companion object {
    @JvmStatic
    fun isNotShownFlag(currPendingState: Boolean?, prevPendingState: Boolean?): Boolean =
      false == currPendingState && true == prevPendingState

    /**
     * Same rule as getConnectionState's combiner. A false wasDataRefreshed always gives false,
     * while (true, false, null) gives true.
     */
    @JvmStatic
    fun shouldShowBannerFlag(wasDataRefreshed: Boolean, prevConnState: Boolean?, currPendingState: Boolean?): Boolean =
      (prevConnState == false && wasDataRefreshed) || (currPendingState == true && wasDataRefreshed)

    /**
     * Same rule as getEmptyState's combiner. A non-null wasDataRefreshed counts as empty only when
     * it is an empty Map.
     */
    @JvmStatic
    fun isEmptyOrLoadedFlag(wasDataRefreshed: Any?, loadResult: Boolean?, hasPending: Boolean?): Boolean =
      loadResult == true && hasPending == false &&
        (wasDataRefreshed == null || (wasDataRefreshed is Map<*, *> && wasDataRefreshed.isEmpty()))
  }

  /**
   * Builds its result on each access. True only when networkAvailable is false and
   * hasPendingResult is true; null in either gives false.
   */
  open val combinedState: LiveData<Boolean>
    get() = LiveDataCombiner.combine(networkAvailable, hasPendingResult) { currPendingState, prevPendingState ->
      false == currPendingState && true == prevPendingState
    }

  /**
   * Hides the banner whenever connectionStatus turns false, including for its initial false when
   * init registers this observer.
   */
  private val offlineObserver = Observer<Boolean> {
    if (it == false) {
      offlineBannerVisible.value = false
    }
  }

  /**
   * Sits after both observer properties: initializers run in declaration order, so the observers
   * would still be null any earlier. observeForever keeps them active without a lifecycle owner
   * until onCleared.
   */
  init {
    internetAvailabilityHelper.getInternetAvailability().observeForever(internetObserver)
    connectionStatus.observeForever(offlineObserver)
  }

  open fun hideConnectionBanner() {
    offlineBannerVisible.value = false
  }

  open fun getConnectionState(wasDataRefreshed: Boolean): LiveData<Boolean> {
    return LiveDataCombiner.combine(
      connectionStatus,
      offlineBannerVisible
    ) { prevConnState, currPendingState ->
      (prevConnState == false && wasDataRefreshed) ||
        (currPendingState == true && wasDataRefreshed)
    }
  }

  open fun getEmptyState(wasDataRefreshed: Any?): LiveData<Boolean> {
    return LiveDataCombiner.combine(
      connectionStatus,
      offlineBannerVisible
    ) { loadResult, hasPending ->
      loadResult == true && hasPending == false &&
        (wasDataRefreshed == null || (wasDataRefreshed is Map<*, *> && wasDataRefreshed.isEmpty()))
    }
  }

  /**
   * Detaches the forever-observers; otherwise the helper's LiveData would keep this ViewModel
   * referenced after clearing.
   */
  override fun onCleared() {
    super.onCleared()
    internetAvailabilityHelper.getInternetAvailability().removeObserver(internetObserver)
    connectionStatus.removeObserver(offlineObserver)
  }

  /**
   * A missing type string reads as code 0, and a non-numeric one makes toInt throw. A destination
   * inside the More menu is stored in the bundle under navigation_screen. The event then targets
   * R.id.More instead and is flagged as reached via the bottom bar.
   */
  fun handleNotification(bundle: Bundle) {
      val type = (bundle.getString("notification_type") ?: "0").toInt()
      var screen = NotificationType.fromCode(type)
        .let { MessagingService.resolveNavTarget(ConfigProviderMenuItems(), it) }
    if (ConfigProviderMenuItems().isNavDestinationInMoreMenu(screen)) {
      bundle.putInt("navigation_screen", screen)
      bundle.putBoolean("navigatedViaBottomBar", true)
      screen = R.id.More
    }
    notificationNavigationEvent.value = screen to bundle
  }

  val isDarkModeEnabled: Boolean get() = ThemeUtils.isDarkThemeActive()
}
