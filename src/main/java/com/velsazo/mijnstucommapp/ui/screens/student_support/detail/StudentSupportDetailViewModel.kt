/*
 * Holds the issue shown on the detail screen and turns its status strings and timestamps into
 * display values. The fragment writes the issue into issue, and a permanent observer registered in
 * init sets hasPendingResult on each change until onCleared removes it. All status lookups go
 * through ConfigProviderStudentSupport, and openFirstAttachment navigates to a fullscreen image of
 * the first attachment.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.BaseViewModel
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.ErrorLogger
import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudentSupport
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.stucommdemo.R

class StudentSupportDetailViewModel : BaseViewModel() {

    private val issueLiveData = MutableLiveData<Issue>()
    private val configProvider = ConfigProviderStudentSupport()

    val issue: MutableLiveData<Issue>
        get() = issueLiveData

    private val issueObserver = Observer<Issue> { issue -> onIssueChanged(issue) }

    init {
        // observeForever has no lifecycle owner, so only the removeObserver call in onCleared
        // detaches this observer.
        issueLiveData.observeForever(issueObserver)
    }

    private fun onIssueChanged(issue: Issue) {
        hasPendingResult.value = true
    }

    override fun onCleared() {
        super.onCleared()
        issueLiveData.removeObserver(issueObserver)
    }

    fun getStatusCode(statusCode: String?): Int {
        return configProvider.getStudentSupportStatusForString(statusCode).code
    }

    fun getStatusColor(statusCode: String?): Int {
        val status = configProvider.getStudentSupportStatusForString(statusCode)
        return configProvider.getStudentSupportIndicatorColor(status)
    }

    fun getStatusSortOrder(statusCode: String?): Int{
        return configProvider.getStudentSupportStatusForString(statusCode).sortOrder
    }

    fun getLowercaseText(text: String?): String {
        // Parses the raw timestamp, formats it as a date-at-time string and lowercases the whole
        // result.
        return DateTimeStringUtils.getDateAtTimeString(DateTimeUtils.parseDateTime(text)).lowercase()
    }

    fun openFirstAttachment() {
        if (issue.value == null) {
            ErrorLogger.logError("$className" + "_onIssueImageClick() - issue.getValue == null", NullPointerException())
            return
        }

        val imageUrls = issue.value?.attachments

        // An issue with a null or empty attachment list navigates nowhere; only the first URL is
        // passed on, under "image_url".
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            navigateToScreenWithArgs(
                R.id.action_StudentSupportDetail_to_FullscreenImage,
                false,
                "image_url",
                imageUrls[0]
            )
        }
    }
}
