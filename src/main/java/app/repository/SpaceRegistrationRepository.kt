package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import app.network.NetworkResponse
import app.resource.Resource
import app.util.ConfigUrls
import app.util.ErrorLogger
import app.util.HashUtils
import app.util.VersionUtils
import java.security.NoSuchAlgorithmException

/**
 * Repository class for Registration related API operations.
 * Uses new API operations if backendVersion is >= 1.41.0, otherwise, the old ones.
 *
 */
class SpaceRegistrationRepository: BaseRepository() {

    /**
     * A stored version at or above 1.41.0 selects the endpoints without an explicit user id; lower
     * versions pass getXUserId().
     */
    private fun isNewBackend(): Boolean {
        val localStorage = SharedPreferencesLocalStorage.getInstance()
        val backendVersion = localStorage.backendVersion

        return VersionUtils.isAtLeast(backendVersion, "1.41.0")
    }

    /**
     * SHA-512 of studentNumber followed by the token; swapping the order gives a different id.
     */
    private fun getXUserId(): String {
        val localStorage = SharedPreferencesLocalStorage.getInstance()
        val studentNumber = localStorage.studentNumber
        val token = ConfigUrls.getTerraToken()
        return try {
            HashUtils.sha512(studentNumber + token)
        } catch (e: NoSuchAlgorithmException) {
            // The missing-algorithm case is logged and an empty string is returned, so the request
            // is still sent.
            ErrorLogger.logError("${tag}_getXUserId() studentNumber: $studentNumber", NoSuchAlgorithmException(e))
            ""
        }
    }

    /**
     * Register for a space
     *
     */
    fun registerSpace(spaceRegistration: SpaceRegistration) {
        // The numeric space id is sent as a string path value.
        val spaceId = spaceRegistration.space.id.toString()

        if (isNewBackend()) {
            // Fire-and-forget: both response handlers below are empty, so the result and any error
            // are discarded.
            api.registerSpace(spaceId)
                .enqueue { response -> ignoreRegisterResponse(response) }
        } else {
            api.registerSpaceForUser(getXUserId(), spaceId)
                .enqueue { response -> ignoreRegisterResponseError(response) }
        }
    }

    /**
     * Register for a space
     *
     * @return [MutableLiveData] [Resource] [Void] type to track the state of the request.
     */
    fun registerSpaceLiveData(spaceRegistration: SpaceRegistration): MutableLiveData<Resource<Void>> {
        val spaceId = spaceRegistration.space.id.toString()
        val networkCall = if (isNewBackend()) api.registerSpace(spaceId) else api.registerSpaceForUser(getXUserId(), spaceId)
        return createLiveData(networkCall)
    }

    /**
     * Fetch space registrations from the API.
     *
     * @param isManualRefresh Indicate if the action origins from a refresh on the [SpaceRegistration]s.
     * @return [MutableLiveData] [Resource] type to track the state of the request.
     */
    fun getSpaceRegistrations(isManualRefresh: Boolean): MutableLiveData<Resource<List<SpaceRegistration>>> {
        // The manual-refresh flag is forwarded to the base request handling.
        val call = if (isNewBackend()) api.getMySpaceRegistrations() else api.getSpaceRegistrations(getXUserId())
        return createLiveDataRefreshing(call, isManualRefresh)
    }

    /**
     * Get space registration by url.
     *
     * @param url [String]
     * @return [MutableLiveData] [Resource] type to track the state of the request.
     */
    fun getSpaceRegistrationByUrl(url: String): MutableLiveData<Resource<SpaceRegistration>> {
        // Space id is the text after the last '/': ".../spaces/42" gives "42". A URL with no slash
        // is used whole, and a trailing slash gives "".
        val slashPosition = url.lastIndexOf('/')
        val spaceId = url.substring(slashPosition + 1)

        val postRequestBody = JsonObject().apply {
            addProperty("space_id", spaceId)
        }

        // The POST body is {"space_id": spaceId}, with the id kept as a string.
        val networkCall = if (isNewBackend()) api.createSpaceRegistration(postRequestBody)
       else api.createSpaceRegistrationForUser(getXUserId(), postRequestBody)

       return createLiveData(networkCall)
    }

    /**
     * Delete space registration by url.
     *
     * @param url [String]
     * @return [MutableLiveData] [Resource] type to track the state of the request.
     */
    fun deleteSpaceRegistrationByUrl(url: String): MutableLiveData<Resource<Void>> {
        // Same id extraction as getSpaceRegistrationByUrl.
        val slashPosition = url.lastIndexOf('/')
        val spaceId = url.substring(slashPosition + 1)
        val networkCall = if (isNewBackend()) api.registerSpace(spaceId) else api.registerSpaceForUser(getXUserId(), spaceId)
        return createLiveData(networkCall)
    }

    /**
     * Deliberately empty; callers of registerSpace get no result.
     */
    private fun ignoreRegisterResponse(response: NetworkResponse<*>) {
    }

    private fun ignoreRegisterResponseError(response: NetworkResponse<*>) {
    }

}
