/*
 * Backs the main screen: it turns menu selections into navigation, handles the
 * press-back-twice-to-exit gesture, and runs the startup work that start() begins (user info,
 * backend version, buddy status, survey badge). Once user info loads, a chain of startup dialogs
 * runs one at a time: open beta, timezone, status message, then surveys. The shared dialogShowing
 * flag keeps a second dialog from opening while one is up. Each dialog's button callback clears
 * that flag and runs the chain again. Feature highlights are fetched alongside the chain and
 * either open the WhatsNew screen or are marked seen.
 */
package com.velsazo.mijnstucommapp.ui

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dialog.ModalDialogBuilder
import notifications.Badge as CountEvent
import app.network.NetworkResponse
import app.repository.BuddyRepository
import app.repository.LoginRepository
import app.repository.StatusMessageRepository
import app.repository.SurveyManager
import app.repository.WhatsNewRepository
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData
import app.util.IntentUtils
import app.util.ResourceUtils
import app.util.ThemeUtils
import app.util.TimeZoneUtils
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.data.config.ConfigProviderWebMail
import com.velsazo.mijnstucommapp.models.authentication.UserInfo
import com.velsazo.mijnstucommapp.models.messaging.StatusMessage
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem
import com.velsazo.mijnstucommapp.models.navigation.isDynamicContent
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.mijnstucommapp.models.survey.SurveyState
import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight
import com.velsazo.stucommdemo.R

class MainViewModel : BaseViewModel() {

    /**
     * True for TOAST_LENGTH_MEDIUM ms after a first back press; a second press inside that window
     * confirms the exit.
     */
    private var exitPending: Boolean = false
    /**
     * Gate that keeps startup dialogs one at a time. The show* methods and a pending status
     * message check set it; button callbacks or the no-message path clear it.
     */
    private var dialogShowing = false
    /**
     * Limits the timezone dialog to once per instance, because checkPendingDialogs runs again
     * after every dialog closes.
     */
    private var timezoneDialogShown = false

    private val backendRepository = LoginRepository()
    private val surveyStore = SurveyManager()
    private val statusMessageStore = StatusMessageRepository()
    private val menuItemsProvider = ConfigProviderMenuItems()
    private val featureHighlightStore = WhatsNewRepository()
    private val buddyStore = BuddyRepository()
    @JvmField
    val featureHighlightsLiveData = MutableLiveData<ArrayList<FeatureHighlight>>()
    /**
     * Maps any non-empty highlight list to hasPendingResult = true; it is registered with
     * observeForever in init, so no lifecycle owner is involved.
     */
    private val featureHighlightObserver = Observer<ArrayList<FeatureHighlight>> { highlights ->
        hasPendingResult.value = highlights.isNotEmpty()
    }
    /**
     * Number of open surveys shown as the total in the subtitle; nextSurveySubtitle re-reads it
     * only when the page index is back at 1.
     */
    private var surveyCount = 0
    /**
     * One-based position of the next survey in the subtitle; it wraps back to 1 after the last
     * survey.
     */
    private var surveyPageIndex = 1

    init {
        featureHighlightsLiveData.observeForever(featureHighlightObserver)
    }

    /**
     * Emits true when the user presses back a second time within the exit window.
     */
    val backPressedLiveData = SingleEventLiveData<Boolean>()
    /**
     * Emits the survey the user chose to postpone.
     */
    val surveyLiveData = SingleEventLiveData<Survey>()

    /**
     * Id 0 items are treated as web mail only when their title matches the web mail string;
     * otherwise they are ignored. The buddy item goes to BuddyStart until a profile has been sent
     * to the API. Dynamic modules open their root page, and everything else navigates to the
     * resolved id.
     */
    fun onMenuItemSelected(item: MenuItem, isBottomNavItem: Boolean) {
        val webMailProvider = ConfigProviderWebMail()
        val id = when (item.itemId) {
            // Items without an id open the web mail.
            0 -> {
                if (item.title == ResourceUtils.getString(R.string.menu_web_mail)) {
                    IntentUtils.openUrl(webMailProvider.webMailUrl())
                }
                return
            }

            R.id.BuddyProfile -> {
                if (buddyStore.isBuddyProfileSentToApi()) {
                    R.id.BuddyProfile
                } else {
                    R.id.BuddyStart
                }
            }
            else -> item.itemId
        }
        // Matched by title here, while isDynamicMenuItem matches by navId.
        val navItem = getBottomNavItems().find { it.title == item.title }
        val isDynamicModule = navItem != null && navItem.isDynamicContent()
        if (isDynamicModule) {
            navigateToScreenWithArgs(navItem!!.navId, true, "root_page_id", navItem.rootPageId)
            // Items outside the bottom navigation are marked checked by hand.
            if (!isBottomNavItem) {
                item.isChecked = true
            }
            return
        }
        if (!isDynamicModule) {
            navigateToScreenWithArgs(id, isBottomNavItem)
        }
    }

    fun isDynamicMenuItem(item: MenuItem): Boolean {
        val navItem = getBottomNavItems().find { it.navId == item.itemId }
        return navItem != null && navItem.isDynamicContent()
    }

    /**
     * Example: a press at 0 ms shows the toast and arms exitPending; a press at 1500 ms emits
     * true; a press at 2500 ms shows the toast again, because the delayed reset has already run.
     */
    fun onBackPressed() {
        if (exitPending) {
            backPressedLiveData.value = true
        } else {
            exitPending = true
            tabSelectedEvent.value = R.string.toast_press_again_to_exit_app
            Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, TOAST_LENGTH_MEDIUM)
        }
    }

    /**
     * Only observeUserInfo leads on to the dialog chain and feature highlights, through
     * onUserInfoLoaded.
     */
    fun start() {
        observeUserInfo()
        observeBackendVersion()
        loadBuddyStatus()
        updateSurveyCount()
    }

    fun getBottomNavItems(): List<NavigationItem> = menuItemsProvider.getBottomNavigationItems()

    fun getMoreMenuItems(): List<NavigationItem> = menuItemsProvider.getMoreMenuItems()

    /**
     * Talent opens its start screen until a talent profile has been sent to the API.
     */
    fun isTalentStartEnabled(): Boolean = !SharedPreferencesLocalStorage.getInstance().isTalentProfileSendToApi

    /**
     * Only marks the app as used once through the repository; this method clears nothing else.
     */
    fun logout() {
        backendRepository.markAppUsedOnce()
    }

    /**
     * Success needs no error and non-null data. A 401 sends the user to the splash screen, and
     * other errors are dropped.
     */
    private fun observeUserInfo() {
        backendRepository.requestUserInfo {
            when {
                it.error() == null && it.data() != null -> onUserInfoLoaded(it)
                // Unauthorized
                it.error()?.code() == 401 -> postSplashNavigation()
            }
        }
    }

    private fun observeBackendVersion() {
        backendRepository.requestBackendVersion {
            if (it.error() == null && it.data() != null) {
                backendRepository.saveBackendVersion(it.data()!!)
            }
        }
    }

    /**
     * A reply with no error and a code other than 204 counts as a stored profile and is marked as
     * sent. A 204 or an error falls back to getBuddyProfile.
     */
    private fun loadBuddyStatus() {
        // Only make API call if the buddy module is active in the app config.
        val hasBuddyModule = menuItemsProvider
            .getVisibleMenuModulesFromConfig()
            .any { it.name == "buddy_profile" }
        if (!hasBuddyModule) return
        buddyStore.fetchMyBuddyProfile { response ->
            if (response.error() == null && response.response().code() != 204) {
                buddyStore.markBuddyProfileSentToApi()
            } else {
                buddyStore.getBuddyProfile()
            }
        }
    }

    /**
     * Each check reads dialogShowing again, because the check before it may have opened a dialog.
     * Example: if the timezone dialog opens, the status message and survey checks wait until its
     * OK callback runs the chain again, and timezoneDialogShown then skips the timezone check.
     */
    private fun checkPendingDialogs() {
        // Only show next dialog when there is no dialog showing.
        if (!dialogShowing) checkOpenBetaDialog()
        if (!dialogShowing) checkTimezone()
        if (!dialogShowing) observeStatusMessages()
        if (!dialogShowing) observeSurveys()
    }

    /**
     * The data was checked non-null by observeUserInfo. The notification badge takes the unread
     * count, and the dialog chain starts only here.
     */
    private fun onUserInfoLoaded(response: NetworkResponse<UserInfo>) {
        val userInfo = response.data()!!
        backendRepository.saveUserInfo(userInfo)
        backendRepository.registerDevice()
        getBadgeProvider().setBadge(
            CountEvent("notification_center", userInfo.notificationsUnread)
        )
        observeFeatureHighlights()
        checkPendingDialogs()
    }

    /**
     * The open beta dialog shows once, recorded in preferences; when the branch is not taken, the
     * stored flag is reset.
     */
    private fun checkOpenBetaDialog() {
        if ("release" == "openbeta") {
            if (!SharedPreferencesLocalStorage.getInstance().isOpenBetaDialogShown()) {
                showOpenBetaDialog()
                SharedPreferencesLocalStorage.getInstance().setOpenBetaDialogIsShown()
            }
        } else {
            SharedPreferencesLocalStorage.getInstance().resetOpenBetaDialogIsShown()
        }
    }

    /**
     * Not cancelable, so the OK callback is the only way to close it and resume the chain.
     */
    private fun showOpenBetaDialog() {
        dialogShowing = true
        val modalDialogBuilder = ModalDialogBuilder()
        modalDialogBuilder.setTitle(
            String.format(
                ResourceUtils.getString(R.string.dialog_open_beta_title),
                ResourceUtils.getString(R.string.app_name)
            )
        )
        modalDialogBuilder.setDescription(
            ResourceUtils.getString(
                R.string.dialog_open_beta_description,
                ResourceUtils.getString(R.string.app_name),
                ResourceUtils.getString(R.string.app_name)
            )
        )
        modalDialogBuilder.setPositiveButtonText(R.string.dialog_ok)
        modalDialogBuilder.setPositiveButtonCallback { resetDialogFlagAndCheck() }
        modalDialogBuilder.setIsCancelable(false)

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", modalDialogBuilder)
    }

    /**
     * Clears the gate before rechecking; otherwise every check in checkPendingDialogs would be
     * skipped.
     */
    private fun resetDialogFlagAndCheck() {
        dialogShowing = false
        checkPendingDialogs()
    }

    /**
     * Needs both timezone flags to show a difference. The survey cache is refreshed when the
     * dialog is shown.
     */
    private fun checkTimezone() {
        if (!timezoneDialogShown && TimeZoneUtils.isTimeZoneDifferent && !TimeZoneUtils.isSameTimeZone) {
            timezoneDialogShown = true
            showTimezoneDialog(TimeZoneUtils.schoolTimeZoneId, TimeZoneUtils.deviceTimeZoneId)
            surveyStore.refreshSurveyCache()
        }
    }

    /**
     * Runs only when feedback is visible; the first available survey goes to onSurveyCallback.
     */
    private fun observeSurveys() {
        if (surveyStore.isFeedbackVisible()) {
            SurveyManager.useFirstAvailableSurvey { survey -> onSurveyCallback(survey) }
        }
    }

    /**
     * The badge is updated before the gate check, so the count stays current even when no dialog
     * is shown. Only OPEN surveys show, as a required or an optional dialog.
     */
    private fun onSurveyCallback(survey: Survey) {
        updateSurveyCount()
        if (dialogShowing) return
        if (survey.state == SurveyState.OPEN) {
            if (survey.isRequired) {
                showRequiredSurveyDialog(survey, nextSurveySubtitle())
            } else {
                showOptionalSurveyDialog(survey, nextSurveySubtitle())
            }
        }
    }

    /**
     * Passes null instead of 0 when there are no open surveys.
     */
    private fun updateSurveyCount() {
        val itemCount = when {
            SurveyManager.getOpenSurveys().size > 0 -> SurveyManager.getOpenSurveys().size
            else -> null
        }
        getBadgeProvider().setBadge(
            CountEvent("survey", itemCount)
        )
    }

    /**
     * Example with 3 open surveys: the index is 1, so the count becomes 3 and the subtitle is
     * formatted with 1 and 3; the next calls use 2 and then 3, after which the index wraps to 1.
     * With 0 or 1 open survey it returns an empty string and leaves the index alone.
     */
    private fun nextSurveySubtitle(): String {
        if (surveyPageIndex == 1) surveyCount = SurveyManager.getOpenSurveys().size
        return if (surveyCount > 1) {
            val subtitle = String.format(
                ResourceUtils.getString(R.string.dialog_feedback_subtitle),
                surveyPageIndex,
                surveyCount
            )
            surveyPageIndex = if (surveyPageIndex < surveyCount) (surveyPageIndex + 1) else 1
            subtitle
        } else ""
    }

    /**
     * The status message loads later; the surveys are checked only once no status message will
     * show, so the two dialogs never show together. The check counts as a showing dialog while
     * it is pending.
     */
    private fun observeStatusMessages() {
        dialogShowing = true
        statusMessageStore.checkStatusMessage(2, { onNoStatusMessage() }) { response ->
            showStatusMessageDialog(response)
        }
    }

    /**
     * Moves straight on to surveys instead of rerunning the whole chain.
     */
    private fun onNoStatusMessage() {
        dialogShowing = false
        observeSurveys()
    }

    /**
     * The result goes to showFeatureHighlights and not into featureHighlightsLiveData.
     */
    private fun observeFeatureHighlights() {
        featureHighlightStore.fetchWhatsNew { showFeatureHighlights(it) }
    }

    /**
     * The message takes the device zone first and the school zone second.
     */
    private fun showTimezoneDialog(schoolTimeZoneId: String, deviceTimeZoneId: String) {
        dialogShowing = true
        val modalDialogBuilder = ModalDialogBuilder()
        modalDialogBuilder.setTitleRes(R.string.dialog_timezone_title)
        modalDialogBuilder.setDescription(
            ResourceUtils.getString(
                R.string.dialog_timezone_message,
                deviceTimeZoneId,
                schoolTimeZoneId
            )
        )
        modalDialogBuilder.setPositiveButtonText(R.string.dialog_ok)
        modalDialogBuilder.setPositiveButtonCallback { resetDialogFlagAndCheck() }
        modalDialogBuilder.setIsCancelable(false)

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", modalDialogBuilder)
    }

    /**
     * Opens the StatusMessage destination. The optional second button only opens the URL; the OK
     * button stores the cooldown and resumes the chain.
     */
    private fun showStatusMessageDialog(statusMessage: StatusMessage) {
        dialogShowing = true
        val modalDialogBuilder = ModalDialogBuilder()
        modalDialogBuilder.setTitle(statusMessage.title)
        modalDialogBuilder.setDescription(statusMessage.description)
        modalDialogBuilder.setIsCancelable(false)
        modalDialogBuilder.setPositiveButtonText(R.string.dialog_ok)

        statusMessage.buttonInfo?.run {
            modalDialogBuilder.setSecondButtonText(description)
            modalDialogBuilder.setSecondButtonCallback { IntentUtils.openUrl(url) }
        }

        modalDialogBuilder.setPositiveButtonCallback { acknowledgeStatusMessage(statusMessage) }

        navigateToScreenWithArgs(R.id.StatusMessage, false, "modal_dialog", modalDialogBuilder)
    }

    /**
     * The cooldown is stored before the chain resumes.
     */
    private fun acknowledgeStatusMessage(statusMessage: StatusMessage) {
        statusMessageStore.storeStatusMessageCooldown(statusMessage, 2)
        resetDialogFlagAndCheck()
    }

    /**
     * An empty list does nothing. When WhatsNew should not show, the ids are marked seen without
     * any UI.
     */
    private fun showFeatureHighlights(featureHighlights: List<FeatureHighlight>) {
        if (featureHighlights.isNotEmpty()) {
            val showWhatsNew = featureHighlightStore.shouldShowWhatsNew()
            if (showWhatsNew) {
                navigateToScreenWithArgs(R.id.WhatsNew, false, "FEATURE_HIGHLIGHTS", ArrayList(featureHighlights))
            } else {
                val ids = featureHighlights.map { "${it.id}" }.toSet()
                featureHighlightStore.markWhatsNewIdsSeen(ids)
            }
        }
    }

    /**
     * Single button: the title is prefixed with the required label, and the only button opens the
     * survey.
     */
    private fun showRequiredSurveyDialog(survey: Survey, subtitle: String) {
        dialogShowing = true
        val modalDialogBuilder = ModalDialogBuilder()
        modalDialogBuilder.setTitle("${ResourceUtils.getString(R.string.dialog_feedback_required)} ${survey.popupTitle}")
        modalDialogBuilder.setSubtitle(subtitle)
        modalDialogBuilder.setDescription(survey.popupDescription)
        modalDialogBuilder.setHeaderBackgroundColor(if (ThemeUtils.isDarkThemeActive()) darkModeConfig.getDialogBackgroundColor() else colorsConfig.getDialogHelperBackgroundColor())
        modalDialogBuilder.setHeaderImageRes(R.drawable.ic_notification_bell)
        modalDialogBuilder.setIsCancelable(false)
        modalDialogBuilder.setSecondButtonTextRes(R.string.dialog_feedback_ok)
        modalDialogBuilder.setSecondButtonCallback { showSurveyThanks(survey) }

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", modalDialogBuilder)
    }

    /**
     * Two buttons: yes opens the survey, and later skips it and resumes the chain.
     */
    private fun showOptionalSurveyDialog(survey: Survey, subtitle: String) {
        dialogShowing = true
        val modalDialogBuilder = ModalDialogBuilder()
        modalDialogBuilder.setTitle(survey.popupTitle)
        modalDialogBuilder.setSubtitle(subtitle)
        modalDialogBuilder.setDescription(survey.popupDescription)
        modalDialogBuilder.setHeaderBackgroundColor(if (ThemeUtils.isDarkThemeActive()) darkModeConfig.getDialogBackgroundColor() else colorsConfig.getDialogHelperBackgroundColor())
        modalDialogBuilder.setHeaderImageRes(R.drawable.ic_notification_bell)
        modalDialogBuilder.setIsCancelable(false)
        modalDialogBuilder.setHasTwoButtons(true)
        modalDialogBuilder.setSecondButtonTextRes(R.string.dialog_feedback_yes)
        modalDialogBuilder.setSecondButtonCallback { showSurveyThanks(survey) }
        modalDialogBuilder.setPositiveButtonText(R.string.dialog_feedback_later)
        modalDialogBuilder.setPositiveButtonCallback { skipSurvey(survey) }

        navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", modalDialogBuilder)
    }

    /**
     * The gate is cleared after the medium animation time and the chain is not rerun, so further
     * dialogs wait for a later check.
     */
    private fun showSurveyThanks(survey: Survey) {
        navigateToScreenWithArgs(R.id.Survey, false, "survey_id", survey.id)
        Handler(Looper.getMainLooper()).postDelayed({ dialogShowing = false }, ResourceUtils.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    }

    /**
     * Emits the survey and marks it SKIPPED before the chain reruns, which may offer the next
     * available survey.
     */
    private fun skipSurvey(survey: Survey) {
        surveyLiveData.value = survey
        SurveyManager.updateSurveyState(survey, SurveyState.SKIPPED)
        resetDialogFlagAndCheck()
    }

    companion object {

        /**
         * Length of the back-press exit window, in milliseconds.
         */
        const val TOAST_LENGTH_MEDIUM = 2000L
    }
}
