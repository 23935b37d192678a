/*
 * Runs the login screen. It keeps the form inputs, login type and user type as LiveData, sends
 * credential, token and demo logins through LoginRepository, and turns each result into an error
 * dialog, a fullscreen overlay or a navigation. Requests are attached as sources of the mediators
 * loginError or overlayState, and init observes both forever, so their callbacks fire and every
 * value they set is rendered. Config loading on start stores the config, then checks the device
 * SDK against it to pick an overlay. A successful login saves the login data, fetches user info
 * and then navigates to the walkthrough or main screen.
 */
package com.velsazo.mijnstucommapp.ui.screens.login

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.velsazo.mijnstucommapp.data.config.ConfigHandler
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAppVersion
import com.velsazo.mijnstucommapp.data.config.ConfigProviderExternalAccess
import com.velsazo.mijnstucommapp.models.VelsazoDemoUserProfile
import com.velsazo.mijnstucommapp.models.authentication.BackendVersion
import com.velsazo.mijnstucommapp.models.authentication.Credentials
import com.velsazo.mijnstucommapp.models.authentication.Login
import com.velsazo.mijnstucommapp.models.authentication.TestingCredentials
import com.velsazo.mijnstucommapp.models.authentication.UserInfo
import com.velsazo.mijnstucommapp.models.config.Config
import com.velsazo.mijnstucommapp.models.config.Module
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.fields.DemoAppUserProfileFields
import com.velsazo.mijnstucommapp.models.fields.DemoAppUserProfileValidField
import com.velsazo.mijnstucommapp.models.messaging.StatusMessage
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder as ModalDialog
import app.overlay.FullscreenOverlayStateBinding as FullscreenOverlay
import java.net.HttpURLConnection
import login.LoginError
import app.login.LoginType
import app.model.UserType
import notifications.Badge
import app.overlay.OverlayType
import app.repository.ConfigRepository
import app.repository.LoginRepository
import app.repository.StatusMessageRepository
import app.resource.Resource
import app.util.ApplicationContextHolder
import app.util.DemoCredentials
import app.util.EnvironmentUtils
import app.util.IntentUtils
import app.util.NumberFormatter
import app.util.VersionUtils

class LoginViewModel : BaseViewModel() {

	/**
	 * Holds the error to show and also hosts the request sources; any non-null value set here
	 * opens a modal dialog through the observer registered in init.
	 */
	@JvmField
	val loginError = MediatorLiveData<LoginError?>()

	/**
	 * Hosts the config-load sources; exposed read-only as overlay, whose observer turns each value
	 * into a fullscreen overlay or a dismissal.
	 */
	private val overlayState = MediatorLiveData<OverlayType?>()
	/**
	 * Set while a login error dialog is open and cleared by that dialog's positive button.
	 */
	var isModalShown = false
		private set
	@JvmField
	val overlay: LiveData<OverlayType?> = overlayState

	@JvmField
	val loginUserName = MutableLiveData<String>()
	@JvmField
	val loginPassword = MutableLiveData<String>()
	@JvmField
	val loginType = MutableLiveData<LoginType>()
	@JvmField
	val userType = MutableLiveData(UserType.STUDENT)
	val environment = MutableLiveData<Int>()
	/**
	 * Recomputed by validateDemoProfile after each demo profile field change.
	 */
	val profileComplete = MutableLiveData(false)

	@JvmField
	val clearLoginEvent = SingleEventLiveData<Any>()
	@JvmField
	val studentLoginEvent = SingleEventLiveData<Any>()
	@JvmField
	val msalErrorEvent = SingleEventLiveData<Any>()
	@JvmField
	val loginScreenEvent = SingleEventLiveData<Any>()

	/**
	 * Filled by setOptIn and onDemoProfileFieldChanged and sent as a whole by startExternalLogin.
	 */
	private var demoProfile = VelsazoDemoUserProfile()
	private var fullscreenOverlay: FullscreenOverlay? = null
	val configHandler: ConfigHandler? = ConfigHandler.getInstance()
	private val configRepository = ConfigRepository()
	private val loginRepository = LoginRepository()
	private val statusMessages = StatusMessageRepository()
	private val externalAccessConfig = ConfigProviderExternalAccess()

	/**
	 * Rebuilt from configHandler after each config load; the FORCED_UPDATE overlay reads its
	 * update text from here.
	 */
	private var appVersionConfig = ConfigProviderAppVersion()


	/**
	 * The observers are registered before loadBackendVersion adds its source, so the mediator is
	 * already active and the backend version callback actually runs.
	 */
	init {
		environment.value = EnvironmentUtils.getStoredEnvironment()
		loginError.observeForever { showLoginErrorDialog(it) }
		overlay.observeForever { showOverlay(it) }
		// A true status clears the overlay, while false or null shows NO_INTERNET.
		networkAvailable.observeForever { onConnectivityChanged(it) }
		loadBackendVersion()
	}


	override fun onStart() {
		loadConfig()
	}

	/**
	 * Each read of these getters builds a new LiveData, so a caller should read them once and keep
	 * the result.
	 */
	val studentLoginVisible: LiveData<Boolean> get() =
		LiveDataCombiner.combine(loginType, userType, ::isStudentLogin)
	val externalUserLoginVisible: LiveData<Boolean> get() =
		LiveDataCombiner.combine(loginType, userType, ::isExternalUserLogin)
	/**
	 * A null login type maps to false.
	 */
	val isWebLogin: LiveData<Boolean> get() =
		Transformations.map(loginType) { type: LoginType? ->
			type == LoginType.MSAL || type == LoginType.SURFCONEXT || type == LoginType.OAUTH
		}


	private fun loadBackendVersion() {
		loginError.addSource(loginRepository.fetchBackendVersion()) { onBackendVersionResult(it) }
	}

	/**
	 * Only success and error are handled; loading emissions are ignored. Routed through
	 * loginError, but nothing here sets an error value.
	 */
	private fun onBackendVersionResult(call: Resource<BackendVersion>) {
		if (call.isSuccess) {
			loginRepository.saveBackendVersion(call.data!!)
		}
		else if (call.isError) {
			logger.logError(
				className + "_getBackendVersion() - error retrieving the BackendVersion",
				Throwable(call.error?.message)
			)
		}
	}

	/**
	 * loginWithSelectedType calls this for LoginType.MSAL. It only marks loading and emits
	 * studentLoginEvent.
	 */
	fun startDemoLogin() {
		connectionStatus.value = true
		studentLoginEvent.emitEmpty()
	}

	/**
	 * Sends the demo profile first; onCredentialsResult then logs in with the demo credentials
	 * once the update reports loaded.
	 */
	fun startExternalLogin() {
		connectionStatus.value = true
		loginError.addSource(loginRepository.updateUserProfile(demoProfile)) { onCredentialsResult(it) }
	}

	fun startSurfConextLogin() {
		connectionStatus.value = true
		navigateToScreenWithArgs(R.id.SSOActivity, false, "login_type", LoginType.SURFCONEXT)
	}

	private fun startOAuthLogin() {
		connectionStatus.value = true
		navigateToScreenWithArgs(R.id.SSOActivity, false, "login_type", LoginType.OAUTH)
	}

	/**
	 * Only SURFCONEXT and OAUTH retry. They clear loading and log in again only when an access
	 * token is stored; handleLoginResult clears that token after a failed login of these types.
	 */
	fun retryLoadConfig() {
		when (loginType.value) {
			LoginType.SURFCONEXT, LoginType.OAUTH -> {
				val isLoading = false
				connectionStatus.value = isLoading
				// Log in again with the stored access token
				if (loginRepository.hasAccessToken())
					loginWithAccessToken(loginRepository.getAccessToken())
			}
			else -> {
				// nothing to retry
			}
		}
	}

	private fun loadConfig() {
		connectionStatus.value = true
		overlayState.addSource(configRepository.addEnvironmentAndLoadModules()) { onConfigLoaded(it) }
	}

	private fun isNetworkError(call: Resource<Map<String, Module>>): Boolean {
		return call.isError && !call.isSuccess
	}

	private fun isConfigLoaded(call: Resource<Map<String, Module>>): Boolean {
		return call.isSuccess && call.isLoaded
	}

	/**
	 * Loading stays true only while the status is LOADING. A success with null data changes
	 * nothing. An error with status code -200 and no data selects NO_INTERNET, and any other error
	 * selects NO_CONFIG.
	 */
	private fun onConfigLoaded(content: Resource<Map<String, Module>>) {
		connectionStatus.value = (content.status ==
			Status.LOADING)

		if (content.isSuccess) {
			if (content.data != null) {
				// The config must be stored before ConfigProviderAppVersion is rebuilt from
				// configHandler, so checkAppVersion reads the new values.
				configHandler?.storeNewConfig(Config(content.data!!))
				appVersionConfig = ConfigProviderAppVersion(configHandler)
				checkAppVersion(appVersionConfig)
			}
		}
		else if (isNetworkError(content)) {
			overlayState.value = when {

				content.error!!.statusCode == -200 && content.data == null
				-> OverlayType.NO_INTERNET

				else -> OverlayType.NO_CONFIG
			}
		}
	}


	/**
	 * Used by selectEnvironment. It needs both success and loaded before it stores the config,
	 * reloads modules and returns to the splash screen. A plain RESPONSE status that is neither
	 * success nor error also selects NO_CONFIG.
	 */
	private fun onConfigResult(call: Resource<Map<String, Module>>) {
		if (isConfigLoaded(call)) {
			val config = Config(call.data!!)
			configHandler?.storeNewConfig(config)
			configRepository.loadModules()
			splashCompleteEvent.emitEmpty()
			navigateToScreenWithArgs(R.id.Splashscreen)
		}
		else if (isNetworkError(call)) {
			overlayState.value = when {

				call.error?.statusCode == -200 && call.data == null -> OverlayType.NO_INTERNET

				else -> OverlayType.NO_CONFIG
			}
		}
		else if (call.status == Status.RESPONSE) {
			overlayState.value = OverlayType.NO_CONFIG
		}
	}


	/**
	 * The checks run in order and each overlay assignment returns: OBSOLETE first, then
	 * DEPRECATED, then FORCED_UPDATE. Only one overlay type is set, and app start is logged only
	 * when none of them applies.
	 */
	private fun checkAppVersion(mapRes: ConfigProviderAppVersion) {

		val minVersion = NumberFormatter.parseIntOrZero(mapRes.minSDKVersion())
		val sdkVersion = Build.VERSION.SDK_INT

		if (VersionUtils.isBelowMinimum(minVersion, sdkVersion)) {
			overlayState.value = OverlayType.OBSOLETE
			return
		}

		val supportedVersion = NumberFormatter.parseIntOrZero(mapRes.supportedSDKVersion())

		if (VersionUtils.isInRange(minVersion, supportedVersion, sdkVersion) &&
			loginRepository.shouldShowDeprecatedOverlay()) {
			overlayState.value = OverlayType.DEPRECATED
			return
		}

		if (VersionUtils.isUpdateRequired(mapRes) &&
			!VersionUtils.isInRange(minVersion, supportedVersion, sdkVersion)) {
			overlayState.value = OverlayType.FORCED_UPDATE
			return
		}

		// A null overlay dismisses any overlay already built, for example an earlier NO_INTERNET
		// one.
		overlayState.value = null

		if (configRepository.needsRemoteConfig()) {
			configRepository.markRemoteConfigLoaded()
		}

		analytics.logAppStart()
	}


	/**
	 * Bound to the DEPRECATED overlay's button. It records the overlay as shown with the
	 * repository before the null value dismisses it.
	 */
	private fun clearOverlayState() {
		loginRepository.markDeprecatedOverlayShown()
		overlayState.value = null
	}


	/**
	 * The loading flag mirrors the LOADING status. It stays true after a good login, because
	 * loadUserInfo follows and only its error path clears it.
	 */
	fun handleLoginResult(content: Resource<Login>) {

		connectionStatus.value = content.status ==
			Status.LOADING

		if (content.isSuccess) {
			val login = content.response?.body()
			// A success with no body or an empty access token is treated as a failure.
			// mapLoginError(null) never yields the 5xx error, so the message depends on the user
			// type.
			if (login != null && login.accessToken.isNotEmpty()) {
				// If the user type is null, the login data is not saved, but user info is still
				// fetched.
				userType.value?.let {
					loginRepository.saveLoginData(login, it)
				}
				loadUserInfo()
			}
			else {
				connectionStatus.value = false
				loginError.value = mapLoginError(null)
				clearLoginEvent.emitEmpty()
			}
		}

		if (content.isError) {
			connectionStatus.value = false

			val error = content.error
			val errorType = mapLoginError(error?.statusCode)

			loginError.value = errorType
			clearLoginEvent.emitEmpty()

			// On failure, MSAL emits msalErrorEvent, while SURFCONEXT and OAUTH drop the stored
			// token so retryLoadConfig will not reuse it.
			if (loginType.value == LoginType.MSAL) {
				msalErrorEvent.emitEmpty()
			}
			else if (loginType.value == LoginType.SURFCONEXT ||
				loginType.value == LoginType.OAUTH) {
				loginRepository.clearAccessToken()
			}
		}
	}


	private fun onLoginResult(content: Resource<Login>) {
		handleLoginResult(content)
	}

	/**
	 * Sets the login type from loginConfig, emits loginScreenEvent and starts watching status
	 * messages.
	 */
	fun initLoginType() {
		loginType.value = loginConfig.loginType
		loginScreenEvent.emitEmpty()
		observeStatusMessages()
	}

	private fun onConnectivityChanged(status: Boolean?) {
		overlayState.value = if (true == status) {
			null
		}
		else {
			OverlayType.NO_INTERNET
		}
	}

	/**
	 * Returns silently when a field is null, shorter than needed or the user type is unset. For
	 * example, a two-character password sends no request and shows no error.
	 */
	fun loginWithCredentials() {
		val username: String = loginUserName.value
			?: return
		val rawPassword: String = loginPassword.value
			?: return

		if (username.length >= 1 && rawPassword.length >= 3 &&
			userType.value != null)
		{
			connectionStatus.value = true
			val credentials = loginRepository.loginWithCredentials(
				username,
				rawPassword,
			)
			loginError.addSource(credentials) { onLoginResult(it) }
		}
	}

	/**
	 * Choosing the stored environment only refills the testing credentials. Any other term updates
	 * environment, shows the config_reload message and reloads modules for that term through
	 * onConfigResult.
	 */
	fun selectEnvironment(term: Int) {

		if (term == EnvironmentUtils.getStoredEnvironment()) {
			fillTestingCredentials()
			return
		}

		environment.value = term

		// The user has selected a new environment
		fillTestingCredentials()

		tabSelectedEvent.value = R.string.config_reload
		overlayState.addSource(configRepository.loadModulesForTerm(term)) { onConfigResult(it) }
	}

	private fun loginWithTestingCredentials(credentials: TestingCredentials) {
		// A null isLoginNeeded counts as needed. Only an explicit false stores the given access
		// token, and only if it is non-null; no login request is made here.
		val login = credentials.isLoginNeeded != false

		if (!login) {
			credentials.accesstoken?.run {
				loginRepository.saveAccessToken(this)
			}
		}
	}

	/**
	 * An empty help URL shows the login_faq error message through tabSelectedEvent instead.
	 */
	fun openLoginHelp() {
		if (externalAccessConfig.loginHelpUrl.isNotEmpty())
			IntentUtils.openUrl(externalAccessConfig.loginHelpUrl)
		else
			tabSelectedEvent.value = R.string.login_faq_button_toast_error
	}

	/**
	 * The repository's isExternalUser decides. If it is false, no request is made and
	 * LOGIN_AS_EXTERNAL_USER_NOT_ALLOWED is shown.
	 */
	fun loginAsExternal() {
		if (loginRepository.isExternalUser)
			loginWithCredentials()
		else
			loginError.value = LoginError.LOGIN_AS_EXTERNAL_USER_NOT_ALLOWED
	}

	/**
	 * A null type is logged and ignored. DEMO goes through the profile update first, and LDAP or
	 * any unlisted type uses the typed credentials.
	 */
	fun loginWithSelectedType() {

		if (loginType.value == null) {
			logger.logError(className + "_onLoginClicked() - loginType.getValue() == null", NullPointerException())
			return
		}

		when (loginType.value) {
			LoginType.SURFCONEXT -> startSurfConextLogin()
			LoginType.OAUTH      -> startOAuthLogin()
			LoginType.MSAL       -> startDemoLogin()
			LoginType.DEMO       -> startExternalLogin()
			LoginType.LDAP       -> loginWithCredentials()
			else                 -> loginWithCredentials()
		}
	}

	/**
	 * Copies the environment's testing username and password into the form, then may store their
	 * access token.
	 */
	private fun fillTestingCredentials() {
		EnvironmentUtils.getTestingCredentials().run {
			loginUserName.value = username
			loginPassword.value = password
			loginWithTestingCredentials(this)
		}
	}

	/**
	 * Shared by retryLoadConfig and MSAL success; the result goes through the same
	 * handleLoginResult as a credential login.
	 */
	private fun loginWithAccessToken(accessToken: String) {
		connectionStatus.value = true

		val request = loginRepository.loginWithToken(accessToken)

		loginError.addSource(request) { onAccessTokenLoginResult(it) }
	}

	private fun onAccessTokenLoginResult(content: Resource<Login>) {
		handleLoginResult(content)
	}

	/**
	 * Loading is cleared on every emission, including loading ones. A loaded update starts the
	 * demo credential login, and an error shows GENERAL_ERROR.
	 */
	private fun onCredentialsResult(content: Resource<*>) {
		connectionStatus.value = false

		if (content.isLoaded) {
			val credentials: Credentials = DemoCredentials.getDemoCredentials()
			loginError.addSource(
				loginRepository.loginWithCredentials(credentials.username, credentials.password)
			) { onLoginResult(it) }
		}

		if (content.isError) {
			loginError.value = LoginError.GENERAL_ERROR
		}
	}

	/**
	 * External users go through the loginAsExternal permission check, and the login event is reset
	 * after each click whichever path ran.
	 */
	fun onLoginClicked() {
		when (userType.value) {
			UserType.EXTERNAL_USER -> loginAsExternal()
			else -> loginWithSelectedType()
		}
		resetLoginEvent()
	}

	fun loadUserInfo() {
		loginError.addSource(loginRepository.fetchUserInfo()) { onUserInfoResult(it) }
	}

	/**
	 * On success it logs the role analytics, saves the user info, sets the notification center
	 * badge to the unread count, then navigates. On error it clears loading and postEvent and
	 * shows GENERAL_ERROR.
	 */
	private fun onUserInfoResult(content: Resource<UserInfo>) {
		if (content.isSuccess) {
			val userInfo = content.data
			logUserInfo(userInfo)
			loginRepository.saveUserInfo(userInfo!!)
			getBadgeProvider().setBadge(
				Badge("notification_center", userInfo.notificationsUnread)
			)
			navigateAfterLogin()
		}
		if (content.isError) {
			connectionStatus.value = false
			postEvent.value = null
			loginError.value = LoginError.GENERAL_ERROR
		}
	}

	/**
	 * A walkthrough goes to Walkthrough instead of Main; splashCompleteEvent follows the
	 * navigation in both cases.
	 */
	fun navigateAfterLogin() {
		val walkthroughRequired = externalAccessConfig.shouldShowWalkthrough()
		val fragmentId = when (walkthroughRequired) {
			true -> R.id.Walkthrough
			else -> R.id.Main
		}
		navigateToScreenWithArgs(fragmentId)
		splashCompleteEvent.emitEmpty()
	}

	fun isExternalAccessEnabled() = externalAccessConfig.isEnabled

	private fun showOverlay(overlayType: OverlayType?) {

		// A null type with no overlay built is a no-op. A null type otherwise emits a dismiss
		// event and drops the built overlay.
		if (overlayType == null
			&& fullscreenOverlay == null) {
			return
		}

		if (overlayType == null) {
			dismissDialogEvent.emitEmpty()
			fullscreenOverlay = null
			return
		}

		// Only the first non-null type builds an overlay. A later type is ignored until a null
		// value clears it, so NO_INTERNET followed by NO_CONFIG keeps the NO_INTERNET layout.
		val alreadyShowing = fullscreenOverlay != null

		if (alreadyShowing) {
			return
		}

		fullscreenOverlay = FullscreenOverlay()

		when (overlayType) {
			// NO_CONFIG shows a loading state bound to connectionStatus, and its button reloads
			// the config.
			OverlayType.NO_CONFIG -> {
				fullscreenOverlay?.layout(R.layout.no_config_overlay)
				fullscreenOverlay?.setLoading(connectionStatus)
				fullscreenOverlay?.onRetry {
					loadConfig()
				}
			}
			// The update text comes from appVersionConfig, so it reflects the most recent config
			// load.
			OverlayType.FORCED_UPDATE -> {
				fullscreenOverlay?.layout(R.layout.forced_update_overlay)
				fullscreenOverlay?.setText(appVersionConfig.updateText())
				fullscreenOverlay?.onRetry {
					IntentUtils.openPlayStore()
				}
			}
			OverlayType.DEPRECATED -> {
				fullscreenOverlay?.layout(R.layout.deprecated_overlay)
				fullscreenOverlay?.onRetry {
					clearOverlayState()
				}
			}
			// OBSOLETE and NO_INTERNET get no button handler; NO_INTERNET leaves only when
			// connectivity returns or an overlay check clears it.
			OverlayType.OBSOLETE -> {
				fullscreenOverlay?.layout(R.layout.obsolete_overlay)
			}
			OverlayType.NO_INTERNET -> {
				fullscreenOverlay?.layout(R.layout.no_internet_overlay)
			}

			else -> {
				fullscreenOverlay?.layout(R.layout.no_internet_overlay)
			}
		}

		// The built overlay object itself is passed as the fullscreen_overlay argument.
		navigateToScreenWithArgs(
			R.id.FullscreenOverlay,
			false,
			"fullscreen_overlay",
			fullscreenOverlay,
		)
	}

	fun logUserInfo(info: UserInfo?) {

		// A null info or an empty role is logged and no events are sent. For example, a role of
		// "AB" sends two events named "A" and "B".
		if (info?.role.isNullOrEmpty()) {
			logger.logError(className + "_logUserInfoVisibilityTypes() - userInfo: " + info,
				NullPointerException())
			return
		}

		// One analytics event per visibility type character of the role
		info?.role?.forEach {
			Bundle().run {
				putString("name", it.toString())
				analytics.logEvent("login_type", this)
			}
		}
	}

	/**
	 * Back-press cancel is off but a touch outside dismisses it. The negative button stores a
	 * cooldown of 1 for this message.
	 */
	private fun showStatusMessage(message: StatusMessage) {
		val dialog = ModalDialog()
		dialog.title = message.title
		dialog.message = message.description
		dialog.positiveButtonRes = R.string.dialog_ok
		dialog.onPositive = { onStatusMessageDismiss() }
		dialog.negativeButtonRes = R.string.status_message_dont_show_again_button
		dialog.onNegative = { onStatusMessageDontShowAgain(message) }
		dialog.cancelable = false
		dialog.dismissOnTouch = true
		navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", dialog)
	}

	private fun onStatusMessageDismiss() {
		// The dialog closes itself (ModalDialogViewModel.handleAction); a dismiss event here would finish Login.
	}

	private fun onStatusMessageDontShowAgain(message: StatusMessage) {
		statusMessages.storeStatusMessageCooldown(message, 1)
	}

	/**
	 * Each message handed to the callback opens its own dialog.
	 */
	private fun observeStatusMessages() {
		statusMessages.checkStatusMessage(1) { onStatusMessageChanged(it) }
	}

	private fun onStatusMessageChanged(statusMessage: StatusMessage) {
		showStatusMessage(statusMessage)
	}

	/**
	 * Null values are ignored. Showing the dialog also resets the login event, and
	 * MODAL_DIALOG_KEY holds the same key string that showStatusMessage passes.
	 */
	private fun showLoginErrorDialog(error: LoginError?) {
		error?.let {

			isModalShown = true

			resetLoginEvent()

			val dialog = ModalDialog()
			dialog.title = it.title
			dialog.message = it.message
			dialog.buttonText = it.action
			dialog.onPositive = { isModalShown = false }
			navigateToScreenWithArgs(R.id.ModalDialog, false, MODAL_DIALOG_KEY, dialog)
		}
	}

	fun setOptIn(isOptingIn: Boolean) {
		demoProfile.optIn = isOptingIn
	}

	/**
	 * Other field kinds change nothing, but profileComplete is still recomputed.
	 */
	fun onDemoProfileFieldChanged(validField: DemoAppUserProfileValidField) {
		when (validField.field) {
			DemoAppUserProfileFields.FULL_NAME -> demoProfile.fullName = validField.textInput.toString()
			DemoAppUserProfileFields.PHONE_NUMBER -> demoProfile.phone = validField.textInput.toString()
			DemoAppUserProfileFields.EMAIL -> demoProfile.email = validField.textInput.toString()
			else -> {
			}
		}
		validateDemoProfile()
	}

	/**
	 * All three fields must be non-blank; for example, an email of only spaces keeps this false.
	 */
	private fun validateDemoProfile() {
		profileComplete.value = !demoProfile.fullName.isNullOrBlank() &&
			!demoProfile.phone.isNullOrBlank() &&
			!demoProfile.email.isNullOrBlank()
	}

	/**
	 * The inputs are cleared so that credentials typed for one user type are not sent as the
	 * other. A null user type stays null.
	 */
	fun toggleUserType() {

		loginUserName.value = ""
		loginPassword.value = ""

		resetLoginEvent()

		when (userType.value) {
			UserType.EXTERNAL_USER -> userType.value = UserType.STUDENT
			UserType.STUDENT -> userType.value = UserType.EXTERNAL_USER
			else -> {
				// pass through
			}
		}
		// Stored, so that loginAsExternal and the login call see the chosen user type.
		SharedPreferencesLocalStorage.getInstance().storeIsParent(userType.value == UserType.EXTERNAL_USER)
	}

	fun resetLoginEvent() {
		clearLoginEvent.emitEmpty()
	}

	/**
	 * Any status of 500 or more maps to HTTP_5XX_ERROR whatever the user type. For example, 503
	 * gives the 5xx error, while 401 or null gives STUDENT for a student.
	 */
	fun mapLoginError(integer: Int?): LoginError {

		val seemsUnrecoverable = integer?.let {
			it >= HttpURLConnection.HTTP_INTERNAL_ERROR
		} ?: false

		if (seemsUnrecoverable) {
			return LoginError.HTTP_5XX_ERROR
		}

		return when (userType.value) {
			UserType.STUDENT -> LoginError.STUDENT
			UserType.EXTERNAL_USER -> LoginError.EXTERNAL_USER
			else -> LoginError.GENERAL_ERROR
		}
	}

	/**
	 * Cancel and error only clear loading, and error also logs; neither shows a login error
	 * dialog. Success logs in with the token only when the account has claims.
	 */
	fun getAuthInteractiveCallback(): AuthenticationCallback =
		object : AuthenticationCallback {

			override fun onCancel() {
				connectionStatus.value = false
			}

			override fun onError(exception: MsalException) {
				connectionStatus.value = false

				val error = className + "_getAuthInteractiveCallback() onError(), authentication failed: " + exception
				logger.logError(error, Throwable(exception))
			}

			override fun onSuccess(authenticationResult: IAuthenticationResult) {
				if (authenticationResult.account.claims != null) {
					loginWithAccessToken(authenticationResult.accessToken)
				}
			}
		}

	/**
	 * A sign-out error is only logged, and a completed sign-out triggers nothing here.
	 */
	fun getSignOutCallback(): ISingleAccountPublicClientApplication.SignOutCallback =
		object : ISingleAccountPublicClientApplication.SignOutCallback {

			override fun onError(exception: MsalException) {
				val error = className + "signOutAzureAccount() onError(), exception: " + exception
				logger.logError(error, Throwable(exception))
			}

			override fun onSignOut() {
			}
		}

	fun getFaqButtonColor(): Int = colorsConfig.colorButtonFaq

	fun isLoginHelpAvailable(): Boolean = externalAccessConfig.loginHelpUrl.length > 0

	fun getAuthConfigResource(): Int {
		// 0 = test, 1 = acceptance, anything else = production
		return when (EnvironmentUtils.getStoredEnvironment()) {
			0 -> R.raw.auth_config_single_account_test
			1 -> R.raw.auth_config_single_account_acc
			else -> R.raw.auth_config_single_account_prod
		}
	}

	fun getDemoLoginCardTitleColor(): Int = colorsConfig.demoLoginCardTitleColor

	/**
	 * A configured color of 0 counts as unset and falls back to a resource color resolved with the
	 * application context.
	 */
	fun getExternalToggleColor(): Int {

		val color = loginConfig.loginAsExternalToggleColor

		return when (color) {
			0 -> ContextCompat.getColor(ApplicationContextHolder.getContext(), R.color.login_parent_button_text_sso)
			else -> color
		}
	}

	/**
	 * A configured color of 0 falls back to the colors config value.
	 */
	fun getLoginButtonColor(): Int {

		val color = loginConfig.loginButtonColor

		return when (color) {
			0 -> colorsConfig.loginButtonFallbackColor
			else -> color
		}
	}

	fun getLoginButtonTextColor(): Int {

		val color = loginConfig.loginButtonTextColor

		return when (color) {
			0 -> colorsConfig.loginButtonTextFallbackColor
			else -> color
		}
	}

	fun getLoginEndpoint(): String = loginConfig.loginEndpoint

	fun getLoginExtraScopesToConsent(): List<String> = loginConfig.loginExtraScopesToConsent

	/**
	 * The single configured scope is wrapped in a one-item list.
	 */
	fun getLoginScopes(): List<String> = listOf(loginConfig.loginScope)

	fun getStudentToggleColor(): Int {

		val color = loginConfig.loginAsStudentToggleColor

		return when (color) {
			0 -> ContextCompat.getColor(ApplicationContextHolder.getContext(), R.color.login_parent_button_text)
			else -> color
		}
	}

	/**
	 * Both visibility tests need LoginType.DEMO, so for every other type both are false. A null
	 * user type counts as student, not external.
	 */
	companion object {

		private const val MODAL_DIALOG_KEY = "modal_dialog"

		@JvmStatic
		private fun isStudentLogin(
			loginType: LoginType?,
			userType: UserType?,
		): Boolean {

			return loginType == LoginType.DEMO &&
				userType != UserType.EXTERNAL_USER
		}

		@JvmStatic
		private fun isExternalUserLogin(
			loginType: LoginType?,
			userType: UserType?,
		): Boolean {

			return userType == UserType.EXTERNAL_USER &&
				loginType == LoginType.DEMO
		}
	}
}
