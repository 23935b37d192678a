package com.velsazo.mijnstucommapp.ui.screens.moremenu

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMoreMenu
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettings
import com.velsazo.mijnstucommapp.data.config.ConfigProviderSettingsMenu
import com.velsazo.mijnstucommapp.data.config.ConfigProviderWebMail
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem
import com.velsazo.mijnstucommapp.models.navigation.isDynamicContent
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import app.repository.BuddyRepository
import app.repository.SurveyManager
import notifications.Badge as NavigationBadge
import app.util.AnalyticsTracker
import app.util.EnvironmentUtils
import app.util.IntentUtils
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import app.dialog.ModalDialogBuilder

/**
 * Class that bridges between the interactions with the ConfigProvider and the UI.
 * It requests the menu items that should be shown and coordinates the actions that need to happen when these items are used.
 */
class MoreMenuViewModel(
    private val buddyRepository: BuddyRepository = BuddyRepository()
) : BaseViewModel() {

    private val menuItemsProvider: ConfigProviderMenuItems = ConfigProviderMenuItems()
    private val settingsMenuProvider: ConfigProviderSettingsMenu = ConfigProviderSettingsMenu()
    private val moreMenuProvider: ConfigProviderMoreMenu = ConfigProviderMoreMenu()

    private val permissionRequestEvent = SingleEventLiveData<Any>()

    val sessionKey = EnvironmentUtils.getVersionString()

    /**
     * Starts with the unfiltered list. Survey filtering only happens in refreshMenuItems.
     */
    val menuItems = MutableLiveData<List<NavigationItem>>(menuItemsProvider.getMoreMenuItems())

    private var navigatedFromMenu: Boolean = false

    private fun onLogoutConfirmed() {
        postSplashNavigation()
    }

    /**
     * Always rebuilds the list from the provider and replaces menuItems.value, which notifies
     * observers. The provider's items are new, so the latest badges are applied to them again.
     */
    private fun filterSurveyMenuItems() {
        var filteredMenuItems = menuItemsProvider.getMoreMenuItems()
        if (SurveyManager.getOpenSurveys().isEmpty()) {
            // Matches the module key ignoring case, while onMenuItemClicked compares it exactly.
            filteredMenuItems = filteredMenuItems.filter { !it.moduleKey.equals("survey", ignoreCase = true) }
        }
        menuItems.value = filteredMenuItems
        getBadgeProvider().getBadges().value?.let { applyBadges(it) }
    }

    /**
     * -1 marks the web mail entry, which has no screen of its own.
     */
    private fun hasNoNavId(navigationItem: NavigationItem): Boolean = navigationItem.navId == -1

    fun openWebsite() {
        moreMenuProvider.openWebsite()
    }

    /**
     * Triggers an event to show the user a dialog where he can confirm whether he really wants to logout.
     * When offline, a dialog telling that internet is required is shown instead.
     */
    fun showLogoutDialog() {
        val dialogModel = ModalDialogBuilder()

        // The offline dialog has only an OK button and no listener, so logout can never start
        // while offline.
        if (isOffline()) {
            dialogModel.title(R.string.error_no_internet)
            dialogModel.body(R.string.error_internet_required)
            dialogModel.okButton(R.string.dialog_ok)
        } else {
            dialogModel.title(R.string.dialog_logout_title)
            dialogModel.body(R.string.dialog_logout_message)
            dialogModel.okButton(R.string.dialog_logout_ok)
            dialogModel.listenerOK { this.onLogoutConfirmed() }
            dialogModel.cancelButton(R.string.dialog_cancel)
        }
        navigateToScreenWithArgs(
            R.id.action_More_to_ModalDialog,
            false,
            "modal_dialog",
            dialogModel
        )
    }

    /**
     * Function that gets called whenever a menu is clicked. It handles the navigation of showing the screen belonging to the menu item.
     * Special cases:
     *   * Talent navigates to its start screen when required
     *   * When the Buddy Profile hasn't been sent to the API before, send the user to the start screen of Buddy
     *   * When there are many surveys available, give the user the option to pick the survey he wants to see
     *   * Navigating to something with dynamiccontent aka a webpage
     *
     * If the menu item has a navId of -1, the web mail URL is opened.
     *
     * @param navigationItem the menuItem that has been clicked.
     */
    fun onMenuItemClicked(navigationItem: NavigationItem) {
        // A positive navId navigates. Exactly -1 opens web mail. Zero or any other negative value
        // is only logged.
        if (navigationItem.navId > 0) {
            // These rewrites change navId on the item itself, not on a copy, so a later click
            // starts from the rewritten id.
            if (shouldShowTalentStart() && navigationItem.navId == R.id.Talent) {
                navigationItem.navId = R.id.TalentStart
            }
            if (navigationItem.navId == R.id.BuddyProfile &&
                !buddyRepository.isBuddyProfileSentToApi()
            ) {
                navigationItem.navId = R.id.BuddyStart
            }

            if (navigationItem.moduleKey == "survey") {
                // Uses the count set by applyBadges. For example, 3 active surveys open the
                // chooser, while 1 or 0 open the single survey screen.
                navigationItem.navId = if (navigationItem.badgeCount > 1) {
                    R.id.SurveyChooser
                } else {
                    R.id.Survey
                }
            }

            // Dynamic content screens need the item's rootPageId under "root_page_id" to know
            // which page to load.
            if (navigationItem.isDynamicContent()) {
                navigateToScreenWithArgs(navigationItem.navId, false, "root_page_id", navigationItem.rootPageId)
            } else {
                navigateToScreenWithArgs(navigationItem.navId, false)
            }
        } else {
            if (hasNoNavId(navigationItem)) {
                IntentUtils.openUrl(ConfigProviderWebMail().webMailUrl())
            } else {
                val error = "$className" + "_onMenuItemClicked(): navigationitem: $navigationItem"
                logger.logError(error, IllegalStateException())
            }
        }
    }

    /**
     * Function that logs the rate_app analytics event and opens the page where the user can rate the app.
     */
    fun rateApp() {
        analytics.logEvent("rate_app")
        IntentUtils.openPlayStore()
    }

    /**
     * Reloads the menu items, leaving out the survey section when there are no active surveys.
     */
    fun refreshMenuItems() {
        filterSurveyMenuItems()
    }

    /**
     * Navigates the beta tester screen in case it is shown.
     */
    fun openBetaTester() {
        navigateToScreenWithArgs(R.id.BetaTester)
    }

    /**
     * Method that navigates to the Settings screen in case it is shown.
     */
    fun openSettings() {
        if (settingsMenuProvider.isEnabled) {
            navigateToScreenWithArgs(R.id.action_More_to_Settings, false)
        }
    }

    /**
     * Method that triggers an event to request the storage permission.
     */
    fun requestStoragePermission() {
        permissionRequestEvent.emitEmpty()
    }

    /**
     * Method that will take the current request of badges as a parameter and override each of the items in the backing field
     * if there were badge counts recorded.
     *
     * @param badges a [List] of [NavigationBadge]s which come from the source
     */
    fun applyBadges(badges: List<NavigationBadge>) {
        // Every item with a matching module key gets that badge's count, and a null count becomes
        // 0. Items with no badge keep their previous count. The list is changed in place and set
        // again, so the shown rows take the new counts.
        badges.forEach { badge ->
            menuItems.value?.filter { it.moduleKey == badge.key }?.forEach {
                it.badgeCount = badge.count ?: 0
            }
        }
        menuItems.value = menuItems.value
    }

    fun setNavigatedFromMenu(navigatedFromMenu: Boolean) {
        this.navigatedFromMenu = navigatedFromMenu
    }

    /**
     * Talent opens its start screen until a talent profile has been sent to the API.
     */
    private fun shouldShowTalentStart(): Boolean = !SharedPreferencesLocalStorage.getInstance().isTalentProfileSendToApi

    fun isMenuEmpty(): Boolean {
        // A list that was never set counts as not empty.
        return menuItems.value != null && menuItems.value!!.isEmpty()
    }

    /**
     * Function you can use to verify if an item needs a badge.
     *
     * @param navigationItem the [NavigationItem] that needs either a badge or not
     *
     * @return a boolean indicating whether a badge is needed of not
     */
    fun hasBadge(navigationItem: NavigationItem): Boolean {
        // Badges are hidden while offline, even when the count is above 0.
        return getBadgeProvider().isEnabled() && navigationItem.badgeCount > 0
    }

    fun shouldShowBetaTester(): Boolean {
        return moreMenuProvider.shouldShowBetaTester()
    }

    fun shouldShowFeedback(): Boolean {
        return moreMenuProvider.shouldShowFeedback()
    }

    fun shouldShowRateApp(): Boolean {
        return moreMenuProvider.shouldShowRateApp()
    }

    fun isSettingsEnabled(): Boolean {
        return settingsMenuProvider.isEnabled
    }

    fun shouldShowShareApp(): Boolean {
        return moreMenuProvider.shouldShowShareApp()
    }

    override fun onStartInternal() {
        refreshEvent.emitEmpty()
    }

    /**
     * FUnction you can use to retrieve the text of a badge tht you want to show.
     */
    fun getBadgeText(navigationItem: NavigationItem): String {
        // The raw count with no cap. For example, 12 gives "12".
        return navigationItem.badgeCount.toString()
    }

    /**
     * Function that sends an event towards the view that a permission request needs to happen.
     * You can listen to these events by observing the permissionRequestEvent
     */
    fun getPermissionRequestEvent(): SingleEventLiveData<Any> {
        return permissionRequestEvent
    }

    fun isNavigatedFromMenu(): Boolean {
        return navigatedFromMenu
    }

    /**
     * Function you ccan use to see if the parts related to the About section need to be shown or not.
     */
    fun isAboutSectionEnabled(): Boolean {
        return moreMenuProvider.isAboutSectionEnabled()
    }

    /**
     * Utility method that shows something to the user whenever he didn't accept the permissions related to writing
     * and reading data, by showing a toast.
     */
    fun showPermissionsRequired() {
        tabSelectedEvent.value = R.string.dialog_permissions_required_message
    }

    /**
     * Function that starts the download.
     */
    fun startDownload() {
        IntentUtils.startDownload()
    }

    /**
     * Launches an intent to send an e-mail message to the Support email.
     */
    fun sendSupportEmail() {
        IntentUtils.openEmail(ConfigProviderSettings().emailSupport())
    }
}
