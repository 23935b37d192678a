package app.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfile
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfileRequest
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import app.network.NetworkCallback
import app.network.NetworkResponse
import app.resource.Resource
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Repository class for Buddy related API operations.
 *
 */
class BuddyRepository: BaseRepository2() {

    /**
     * Send buddy request to backend.
     *
     * @param buddyProfileRequest [BuddyProfileRequest] object encapsulating properties required for request.
     * @param isProfileUpdate [Boolean] to indicate that request to be sent is for updating existing Buddy profile.
     * @param callback [ResponseCallback] to inform caller for success and failure in profile creation or updation.
     */
    fun updateBuddyProfile(buddyProfileRequest: BuddyProfileRequest, isProfileUpdate: Boolean, callback: ResponseCallback<BuddyProfile>) {
        // Both literals are valid media types, so toMediaTypeOrNull yields non-null here.
        val plainTextType = "text/plain".toMediaTypeOrNull()
        val multiPartFormType = "multipart/form-data".toMediaTypeOrNull()

        // Each text field is sent as its own plain-text multipart part.
        val nameRequestBody = buddyProfileRequest.name.toRequestBody(plainTextType)
        val emailRequestBody = buddyProfileRequest.email.toRequestBody(plainTextType)
        val phoneRequestBody = buddyProfileRequest.telephone.toRequestBody(plainTextType)
        val educationRequestBody = buddyProfileRequest.education.toRequestBody(plainTextType)
        val hobbiesRequestBody = buddyProfileRequest.hobbies.toRequestBody(plainTextType)
        val tipsRequestBody = buddyProfileRequest.comments.toRequestBody(plainTextType)
        // A null imageUrl gives a null part, so that field is left out of the update request.
        val imageUrlRequestBody = buddyProfileRequest.imageUrl?.toRequestBody(plainTextType)

        // Required when sending image/file to backend
        val imageRequestPart =
            buddyProfileRequest.attachment?.let { path ->
                if (path.isNotBlank()) {
                    // Reached only for a non-blank path; the file is not checked here, and
                    // asRequestBody reads it only when the request body is written.
                    val file = File(path)
                    val requestFile = file.asRequestBody(multiPartFormType)
                    // The part is sent under the form field "image" with the file's last path
                    // segment as its filename.
                    MultipartBody.Part.createFormData("image", file.name, requestFile)
                } else null
            }


        // An update also sends imageUrl; creation sends only the optional uploaded image.
        val networkCall = if (isProfileUpdate) {
            explorerService.updateBuddyProfile(nameRequestBody,
                emailRequestBody,
                phoneRequestBody,
                educationRequestBody,
                hobbiesRequestBody,
                tipsRequestBody,
                imageUrlRequestBody,
                imageRequestPart)
        }
        else {
            // A null imageRequestPart means no image is uploaded with the new profile.
            explorerService.createBuddyProfile(nameRequestBody,
                emailRequestBody,
                phoneRequestBody,
                educationRequestBody,
                hobbiesRequestBody,
                tipsRequestBody,
                imageRequestPart)
        }

        // Launch network call
        networkCall.enqueue { response ->
            handleBuddyProfileResponse(callback, response)
        }
    }

    /**
     * Handle response from the network call of create/update buddy profile
     */
    private fun handleBuddyProfileResponse(callback: ResponseCallback<BuddyProfile>, response: NetworkResponse<BuddyProfile>) {
        // The response is passed on unchanged, so the callback handles both success and error.
        callback.onResponse(response)
    }


    /**
     * Sends a connect request for the Buddy with the given ID.
     *
     * @param buddyId [Int] Buddy ID.
     * @return [LiveData] [Resource] [Void] type to track the state of the request.
     */
    fun getBuddyById(buddyId: Int): LiveData<Resource<Void>> {
        // Body is {"id": buddyId}; it is sent to the connect endpoint, and the result carries no
        // body.
        val requestBody = JsonObject().apply {
            addProperty("id", buddyId)
        }
        val call = explorerService.connectBuddy(requestBody)
        return enqueueNetworkCallLiveData(call)
    }

    /**
     * Fetch all Buddy profiles in the API.
     *
     * @param isRefresh [Boolean] Indicate if the action origins from a refresh on the [Buddy] profiles.
     * @return [LiveData] [Resource] type to track the state of the request.
     */
    fun getBuddies(isRefresh: Boolean): LiveData<Resource<List<Buddy>>> {
        // The refresh flag is forwarded, and a success state is dispatched after the response.
        val call = explorerService.getBuddies()
        return enqueueNetworkCallLiveDataWithRefresh(call, isRefresh)
    }

    /**
     * Get buddy profile from API.
     */
    fun fetchMyBuddyProfile(callback: NetworkCallback<BuddyProfile>) {
        // The caller's callback gets the raw response; no loading state is emitted.
        explorerService.getBuddyProfile().enqueue(callback)
    }

    /**
     * Get current buddy for current student.
     */
    fun getMyBuddy(): LiveData<Resource<Buddy>> {
        val call = explorerService.getBuddyMe()
        return enqueueNetworkCallLiveData(call)
    }

    /**
     * Fetch buddy profile for logged student from API.
     */
    suspend fun fetchBuddyProfileFlow(): Flow<Resource<BuddyProfile>> {
        // Uses the default isManualRefresh of true; the call is enqueued only when the flow is
        // collected.
        return enqueueNetworkCallFlow(explorerService.getBuddyProfile())
    }

    /**
     * Check whether buddy profile was already sent to API
     */
    fun isBuddyProfileSentToApi(): Boolean {
        // Reads only the local flag; the backend is not asked.
        val localStorage = SharedPreferencesLocalStorage.getInstance()
        return localStorage.isBuddyProfileSendToApi
    }

    /**
     * Remove the local flag for creating buddy profile
     */
    fun getBuddyProfile() {
        // Only clears the local sent-to-API flag; nothing is fetched.
        val localStorage = SharedPreferencesLocalStorage.getInstance()
        localStorage.removeBuddyProfileSendToApi()
    }

    /**
     * Reports a buddy.
     *
     * @param buddyId Unique buddy ID. This comes from the API.
     * @param description Reason why the buddy has been reported.
     * @return [LiveData] [Resource] type to track the state of the request.
     */
    fun reportBuddy(buddyId: Int, description: String): LiveData<Resource<Void>> {
        // Body is {"id": buddyId, "description": description}.
        val requestBody = JsonObject().apply {
            addProperty("id", buddyId)
            addProperty("description", description)
        }
        val call = explorerService.reportBuddy(requestBody)
        return enqueueNetworkCallLiveData(call)
    }

    /**
     * Update that buddy profile already sent to API
     */
    fun markBuddyProfileSentToApi() {
        val localStorage = SharedPreferencesLocalStorage.getInstance()
        // Sets the local flag read by isBuddyProfileSentToApi.
        localStorage.setBuddyProfileSendToApi()
    }

    companion object {
    }

}
