/*
 * Handles sign-in and device registration against the student API and keeps the resulting session
 * state in shared preferences. The login methods build a Basic or Bearer header and pick an
 * endpoint from the config flag, the stored backend version and the stored parent flag, then
 * return a LiveData that fetch fills. The parent flag written by saveLoginData is what
 * isExternalUser later reads, so it changes which endpoints the next login or device registration
 * chooses. Device registration sends the stored push token, and every response goes to one handler
 * that stores the returned device id, which then steers later registrations.
 */
package app.repository

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.model.UserType
import app.network.NetworkCallback
import app.network.NetworkResponse
import app.util.DateTimeUtils
import app.util.ErrorLogger
import app.util.ResourceUtils
import app.util.VersionUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.data.config.ConfigProviderLogin
import com.velsazo.mijnstucommapp.models.VelsazoDemoUserProfile
import com.velsazo.mijnstucommapp.models.authentication.BackendVersion
import com.velsazo.mijnstucommapp.models.authentication.Login
import com.velsazo.mijnstucommapp.models.authentication.UserInfo
import com.velsazo.mijnstucommapp.models.device.Device
import com.velsazo.mijnstucommapp.models.requestmodels.DeviceRequestModel
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import org.joda.time.Duration
import java.nio.charset.StandardCharsets

class LoginRepository(private val configProvider: ConfigProviderLogin = ConfigProviderLogin()) :
    BaseRepository() {
    /**
     * Read once at construction. loginWithToken branches on this value alone, while
     * isSessionEndpointSupported rereads the provider and also checks the stored backend version.
     */
    private val useSessionEndpoint = configProvider.loginUseSessionEndpoint
    /**
     * Read from storage on each access, so the user type that the login screen stores counts at
     * once.
     */
    val isExternalUser get() = getUserType() == UserType.EXTERNAL_USER

    /**
     * To support external user login with session endpoint we need backend version 1.49 or newer.
     *
     * To support internal user login with session endpoint we need backend version 1.30 or newer.
     */
    private fun isSessionEndpointSupported(): Boolean {
        // The config flag is checked first, so when it is off the stored version is never read.
        // The version threshold is chosen by the stored parent flag through isExternalUser.
        return configProvider.loginUseSessionEndpoint &&
                if (isExternalUser) VersionUtils.isAtLeast(SharedPreferencesLocalStorage.getInstance().backendVersion, "1.49.0")
                else VersionUtils.isAtLeast(SharedPreferencesLocalStorage.getInstance().backendVersion, "1.30.0")
    }

    /**
     * Sends through updateCurrentDevice and shares deviceCallback with updateDevice, so both
     * requests end in onAddDeviceResponse.
     */
    private fun addDevice(deviceRequestModel: DeviceRequestModel) =
        studentApi.updateCurrentDevice(deviceRequestModel).enqueue(deviceCallback())

    /**
     * Storing the server's device id on success makes later registerDevice calls take the
     * addDevice branch through userHasDeviceId.
     */
    private fun onAddDeviceResponse(response: NetworkResponse<Device>) {
        when {
            response.error == null && response.data != null -> // Store the id of the registered device
                SharedPreferencesLocalStorage.getInstance().storeDeviceId(response.data!!.id)
            // Errors with status code -200 are not logged. Other errors are logged with the
            // request URL and body read from the raw response; the ?. chain gives null text when
            // no response is attached. A response with neither error nor data matches no branch
            // and is ignored.
            response.error != null && response.error?.statusCode != -200 -> {
                val postUrl = response.response?.raw()?.request?.url
                val postBody = response.response?.raw()?.request?.body.toString()
                ErrorLogger.logError("$tag _onFailure: Can't add device  token, with URL: $postUrl, " +
                        "body: $postBody status code: ${response.error?.statusCode}. " +
                        "ResponseString: ${response.error?.details}"
                            + response.error?.message, Exception(response.error?.message))
            }
        }
    }

    private fun updateDevice(deviceRequestModel: DeviceRequestModel) =
        studentApi.registerDevice(deviceRequestModel).enqueue(deviceCallback())

    /**
     * Wraps the push token that DeviceTokenRepository.saveDeviceToken stores.
     */
    private fun createDeviceRequestModel(): DeviceRequestModel {
        return DeviceRequestModel(SharedPreferencesLocalStorage.getInstance().deviceToken)
    }

    /**
     * Example: username "a" and password "b" join to "a:b", whose UTF-8 bytes encode to "YTpi",
     * giving "Basic YTpi". NO_WRAP keeps the Base64 on one line, since a line break would split
     * the header value.
     */
    private fun basicAuthHeader(username: String, password: String): String {
        val credentials = "$username:$password"
        return "Basic " + Base64.encodeToString(credentials.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
    }

    private fun bearerHeader(token: String): String {
        return "Bearer $token"
    }

    /**
     * Every stored state except isNotParent maps to EXTERNAL_USER, and this is the only source of
     * isExternalUser.
     */
    private fun getUserType(): UserType {
        return if (SharedPreferencesLocalStorage.getInstance().isNotParent) UserType.STUDENT else UserType.EXTERNAL_USER
    }

    /**
     * Builds a new callback on each call, and every one of them delegates to onAddDeviceResponse.
     */
    private fun deviceCallback(): NetworkCallback<Device> {
        return NetworkCallback { newResponse ->
            onAddDeviceResponse(
                newResponse
            )
        }
    }

    /**
     * Only checks that some token is stored, not whether the server still accepts it.
     */
    fun hasAccessToken(): Boolean {
        val token = SharedPreferencesLocalStorage.getInstance().accessToken
        return token.isNotEmpty()
    }

    /**
     * True when no logout time is stored. Otherwise it is true only when the whole seconds of the time since
     * logout exceeds the configured cool-down integer.
     */
    fun hasCoolDownPassed(): Boolean {
        val logoutTime = SharedPreferencesLocalStorage.getInstance().studentLogoutTime
        val hasCoolDownPassed: Boolean
        if (logoutTime == null) {
            // there is no account logged-in yet after install -> cool down has already passed
            hasCoolDownPassed = true
        } else {
            // standardSeconds truncates. With a configured 300, a logout 300.9 seconds ago yields
            // 300, which is not greater, so the result stays false until 301 whole seconds have
            // passed.
            val duration = Duration(logoutTime, DateTimeUtils.now())
            hasCoolDownPassed = duration.standardSeconds >
                    ResourceUtils.getInteger(R.integer.login_as_external_after_student_login_cool_down_duration_seconds)
        }
        return hasCoolDownPassed
    }

    /**
     * Picks one of four endpoints. With session support, external users go to
     * createExternalSession and students to createSession, and both also receive the device
     * request model. Without it, loginExternal or login receives only the header. The result
     * arrives later in the returned LiveData.
     */
    fun loginWithCredentials(username: String, password: String): MutableLiveData<Resource<Login>> {
        val authHeader = basicAuthHeader(username, password)
        val liveData = MutableLiveData<Resource<Login>>()
        when {
            isSessionEndpointSupported() -> {
                fetch(if (isExternalUser) studentApi.createExternalSession(authHeader, createDeviceRequestModel())
                else studentApi.createSession(authHeader, createDeviceRequestModel()), liveData)
            }
            else -> fetch(if (isExternalUser) studentApi.loginExternal(authHeader)
            else studentApi.login(authHeader), liveData)
        }
        return liveData
    }

    /**
     * Token login always uses the student endpoints and the flag captured at construction, with no
     * backend version or user type check.
     */
    fun loginWithToken(token: String): MutableLiveData<Resource<Login>> {
        val authHeader = bearerHeader(token)
        val liveData = MutableLiveData<Resource<Login>>()
        when {
            useSessionEndpoint ->  fetch(studentApi.createSession(authHeader, createDeviceRequestModel()), liveData)
            else ->  fetch(studentApi.login(authHeader), liveData)
        }
        return liveData
    }

    fun markAppUsedOnce() {
        SharedPreferencesLocalStorage.getInstance().onAppIsUsedOnce()
    }

    fun clearAccessToken() {
        SharedPreferencesLocalStorage.getInstance().removeAccessToken()
    }

    fun saveAccessToken(accessToken: String) {
        SharedPreferencesLocalStorage.getInstance().storeAccessToken(accessToken)
    }

    fun saveBackendVersion(backendVersion: BackendVersion) {
        SharedPreferencesLocalStorage.getInstance().storeBackendVersion(backendVersion.version)
    }

    /**
     * Only ever sets the parent flag to true. A student login does not reset an earlier true
     * value.
     */
    fun saveLoginData(loginData: Login, loginType: UserType) {
        SharedPreferencesLocalStorage.getInstance().storeAccessToken(loginData.accessToken)
        if (loginType == UserType.EXTERNAL_USER) {
            SharedPreferencesLocalStorage.getInstance().storeIsParent(true)
        }
    }

    /**
     * Flattens role, visibility entries and tags, in that order, into one stored list. A tag of
     * type "level" with values ["x","y"] adds "level=x" and "level=y", and null tags add nothing.
     * A null student number stays null after the trim.
     */
    fun saveUserInfo(userInfo: UserInfo) {
        val visibilityList = userInfo.currentVisibility
        val tagsToAdd = mutableListOf<String>()
        userInfo.tags?.forEach { userTag ->
            tagsToAdd.addAll(userTag.values.map { "${userTag.type}=$it" })
        }
        val merge = emptyList<String>() + userInfo.role + visibilityList + tagsToAdd
        SharedPreferencesLocalStorage.getInstance().storeCurrentVisibility(merge)
        // Remove leading and trailing whitespace from the student number
        val sanitizedStudentNumber = userInfo.studentNumber?.trim()
        SharedPreferencesLocalStorage.getInstance().storeStudentNumber(sanitizedStudentNumber)
        SharedPreferencesLocalStorage.getInstance().storeUsername(userInfo.username)
        SharedPreferencesLocalStorage.getInstance().storeIdToken(userInfo.idToken)
    }

    fun markDeprecatedOverlayShown() {
        SharedPreferencesLocalStorage.getInstance().setHasShownDeprecatedOverlay()
    }

    /**
     * With session support the request always goes to updateCurrentDevice. Otherwise a stored
     * device id chooses updateCurrentDevice and its absence chooses registerDevice. In every
     * branch the returned id is stored by onAddDeviceResponse.
     */
    fun registerDevice() {
        val deviceRequestModel = createDeviceRequestModel()
        when {
            isSessionEndpointSupported() -> addDevice(deviceRequestModel)
            SharedPreferencesLocalStorage.getInstance().userHasDeviceId() -> addDevice(createDeviceRequestModel())
            else -> updateDevice(createDeviceRequestModel())
        }
    }

    /**
     * Builds {"properties":[{"property":..,"value":..},...]} with five entries in fixed order:
     * firstname (filled from fullName), phone, email, source and optIn. The body is posted through
     * the card service.
     */
    fun updateUserProfile(userProfile: VelsazoDemoUserProfile): LiveData<Resource<Void>> {
        val jsonBody = JsonObject()
        val jsonArray = JsonArray()
        val property1 = JsonObject()
        property1.addProperty("property", "firstname")
        property1.addProperty("value", userProfile.fullName)
        jsonArray.add(property1)
        val property2 = JsonObject()
        property2.addProperty("property", "phone")
        property2.addProperty("value", userProfile.phone)
        jsonArray.add(property2)
        val property3 = JsonObject()
        property3.addProperty("property", "email")
        property3.addProperty("value", userProfile.email)
        jsonArray.add(property3)
        val property4 = JsonObject()
        property4.addProperty("property", "source")
        property4.addProperty("value", userProfile.source)
        jsonArray.add(property4)
        val property5 = JsonObject()
        property5.addProperty("property", "optIn")
        property5.addProperty("value", userProfile.optIn)
        jsonArray.add(property5)
        jsonBody.add("properties", jsonArray)
        val liveData = MutableLiveData<Resource<Void>>()
        fetch(cardService.submitToHubspot(jsonBody), liveData)
        return liveData
    }

    fun getAccessToken(): String {
        return SharedPreferencesLocalStorage.getInstance().accessToken
    }

    /**
     * The fetch variants deliver into a new LiveData. The request variants below hand the same
     * call to a NetworkCallback supplied by the caller.
     */
    fun fetchBackendVersion(): MutableLiveData<Resource<BackendVersion>> {
        val liveData = MutableLiveData<Resource<BackendVersion>>()
        fetch(studentApi.getBackendVersion(), liveData)
        return liveData
    }

    fun requestBackendVersion(callback: NetworkCallback<BackendVersion>) {
        studentApi.getBackendVersion().enqueue(callback)
    }

    fun fetchUserInfo(): MutableLiveData<Resource<UserInfo>> {
        val liveData = MutableLiveData<Resource<UserInfo>>()
        fetch(studentApi.getUserInfo(), liveData)
        return liveData
    }

    fun requestUserInfo(callback: NetworkCallback<UserInfo>) {
        studentApi.getUserInfo().enqueue(callback)
    }

    fun shouldShowDeprecatedOverlay(): Boolean {
        return SharedPreferencesLocalStorage.getInstance().hasNotShownDeprecatedOverlay()
    }
}
