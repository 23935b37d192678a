/*
 * Loads the student's support issues from StudentSupportRepository and exposes them to the
 * overview screen, along with derived empty and placeholder states. Each load adds the
 * repository's LiveData as a source of the mediator issuesLiveData. onIssuesResult copies
 * successful data in, writes null on error and mirrors the loading flag into connectionStatus. A
 * permanent observer on the same mediator sets hasPendingResult whenever the list is null or
 * empty, and onCleared detaches it. Loads start from onStart, refreshIssues and
 * hideConnectionBanner, and only the last one forces a reload. The rest of the class maps status
 * strings and dates for list rows and navigates to the reporting or detail screens.
 */
package com.velsazo.mijnstucommapp.ui.screens.student_support.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.repository.StudentSupportRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import com.velsazo.mijnstucommapp.data.config.ConfigProviderStudentSupport
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.student_support.Issue
import com.velsazo.stucommdemo.R
import app.resource.Resource

class StudentSupportOverviewViewModel : BaseViewModel() {
    private val issuesLiveData = MediatorLiveData<List<Issue>>()
    /**
     * The same mediator viewed as read-only LiveData, so callers of getIssuesLiveData cannot set
     * values on it.
     */
    private val issues = issuesLiveData as LiveData<List<Issue>>
    private val issuesRepository = StudentSupportRepository()
    private val configProvider = ConfigProviderStudentSupport()

    private val issuesObserver = Observer<List<Issue>> { issues -> onIssuesChanged(issues) }

    init {
        issues.observeForever(issuesObserver)
    }

    companion object

    private fun loadIssues(forceReload: Boolean) {
        // Raised before the request; onIssuesResult lowers it once a result arrives whose status
        // is not LOADING.
        connectionStatus.value = true
        val liveData = issuesRepository.getIssues(forceReload)

        issuesLiveData.addSource(liveData) { result ->
            onIssuesResult(result)
        }
    }

    private fun onIssuesResult(result: Resource<List<Issue>>) {
        connectionStatus.value = result.status == Status.LOADING

        if (result.isSuccess) {
            issuesLiveData.value = result.data
        } else if (result.isError) {
            // A result that is neither success nor error leaves the current list untouched.
            issuesLiveData.value = null
        }
    }

    private fun onIssuesChanged(issues: List<Issue>?) {
        hasPendingResult.value =
            issues == null || issues.isEmpty()
    }

    private fun getPlaceholderType(issues: List<Issue>?, isLoading: Boolean?): PlaceholderType {
        // Example: offline with an empty list gives NO_INTERNET, online with a null or empty list
        // gives NO_DATA, and any non-empty list gives DONT_SHOW whatever the connection.
        if (isOffline() && (issues == null || issues.isEmpty())) {
            return PlaceholderType.NO_INTERNET
        } else if (issues == null || issues.isEmpty()) {
            return PlaceholderType.NO_DATA
        }
        return PlaceholderType.DONT_SHOW
    }

    private fun isEmptyList(issues: List<Issue>?): Boolean {
        // Null counts as empty: null?.isNotEmpty() falls back to false, which is negated to true.
        return !(issues?.isNotEmpty() ?: false)
    }

    // region Output
    fun getIssuesLiveData(): LiveData<List<Issue>> {
        return issues
    }

    // endregion

    fun refreshIssues() {
        loadIssues(false)
    }

    // region Click methods
    fun openReportIssue() {
        navigateToScreenWithArgs(R.id.action_StudentSupport_to_StudentSupportReportIssueActivity, false)
    }

    fun openIssueDetail(issue: Issue?) {
        navigateToScreenWithArgs(R.id.action_StudentSupport_to_StudentSupportDetail, false, "student_support_issue_item", issue)
    }
    // endregion

    // region Methods
    fun getPlaceholder(): LiveData<PlaceholderType> {
        return LiveDataCombiner.combine(issuesLiveData, isLoading) { issues, loading ->
            getPlaceholderType(issues, loading)
        }
    }

    // endregion
    override fun onStart() {
        loadIssues(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        loadIssues(true)
    }

    override fun onCleared() {
        super.onCleared()
        issuesLiveData.removeObserver(issuesObserver)
    }

    val isEmptyLiveData: LiveData<Boolean>
        get() = Transformations.map(issuesLiveData) { input -> isEmptyList(input) }

    fun getAddTicketColor(): Int {
        return configProvider.getAddTicketButtonColor()
    }

    fun getStatusIndicatorColor(statusCode: String?): Int {
        val status = configProvider.getStudentSupportStatusForString(statusCode)
        return configProvider.getStudentSupportIndicatorColor(status)
    }

    fun getStatusSortOrder(statusCode: String?): Int{
        return configProvider.getStudentSupportStatusForString(statusCode).sortOrder
    }

    fun getLowercaseText(text: String?): String {
        return DateTimeStringUtils.getDateAtTimeString(DateTimeUtils.parseDateTime(text)).lowercase()
    }
}
