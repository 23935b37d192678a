/*
 * Reads the support categories and issues, and sends a new issue as a multipart request. The two
 * reads pass the manual-refresh flag to createLiveDataRefreshing and return its LiveData.
 * submitIssue builds request bodies from the model, enqueues the upload and hands the
 * NetworkResponse to the callback.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.student_support.Category
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.mijnstucommapp.models.student_support.IssueRequestModel
import java.io.File
import app.network.NetworkResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.resource.Resource

class StudentSupportRepository : BaseRepository() {

    fun getCategories(isManualRefresh : Boolean): MutableLiveData<Resource<List<Category>>> {
        return createLiveDataRefreshing(studentApi.getSupportCategories(), isManualRefresh)
    }

    fun getIssues(isManualRefresh : Boolean): MutableLiveData<Resource<List<Issue>>> {
        return createLiveDataRefreshing(studentApi.getSupportIssues(), isManualRefresh)
    }


    /**
     * Title, description and category go as text/plain multipart fields. The outcome reaches the
     * caller only through callback.
     */
    fun submitIssue(issueRequestModel: IssueRequestModel, callback: ResponseCallback<Void>) {
        val tagType = "text/plain".toMediaTypeOrNull()
        // This type is used only for the body of an attached file.
        val formType = "multipart/form-data".toMediaTypeOrNull()
        val name = issueRequestModel.title.toRequestBody(tagType)
        val description = issueRequestModel.description.toRequestBody(tagType)
        val category = issueRequestModel.categoryId.toRequestBody(tagType)
        // Assigned exactly once in each branch below, so it is never null when the call is built.
        val attachment: MultipartBody.Part?
        if (issueRequestModel.attachment.length > 0) {
            // The attachment is a file path, and the part's filename is its last segment; a path
            // ending in photo.png sends photo.png.
            val file = File(issueRequestModel.attachment)
            attachment = MultipartBody.Part.createFormData("attachments", file.name, file.asRequestBody(formType))


        } else {
            // With no attachment path, an empty image/jpeg part is still sent, so the attachments
            // field is always present.
            attachment = MultipartBody.Part.createFormData("attachments", ".jpg", "".toRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        // The method returns nothing itself, so callers learn of success or failure only through
        // the callback.
        studentApi.createSupportIssue(name, description, category, attachment).enqueue { networkResponse: NetworkResponse<Void> -> callback.onResponse(networkResponse) }
    }

    companion object
}
