/*
 * Loads enrollment progress from the repository into a mediator list and tracks loading through
 * connectionStatus. It keeps a selected progress that survives reloads. It also exposes
 * placeholder text and type, status colours and labels, and an index event that opens the
 * selection dialog. Loading starts in init and again in onStart from the repository's cache path;
 * hideConnectionBanner forces a remote fetch. An observer that runs for the whole lifetime sets
 * hasPendingResult from the list and is removed in onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgressItem
import com.velsazo.stucommdemo.R
import app.repository.EnrollmentProgressRepository

class RegistrationViewModel : BaseViewModel() {

    private val mutableProgressList = MediatorLiveData<List<EnrollmentProgress>>()
    val progressList: LiveData<List<EnrollmentProgress>> = mutableProgressList
    private val mutableSelected = MutableLiveData<EnrollmentProgress>()
    private val selected: LiveData<EnrollmentProgress> = mutableSelected
    val selectedProgress: LiveData<EnrollmentProgress>
        get() = selected
    /**
     * This value changes only through selectProgress, so the fallback to the first item in
     * loadProgress does not overwrite it.
     */
    private var currentProgress: EnrollmentProgress? = null
    val selectedIndexEvent = SingleEventLiveData<Int>()

    private val repository: EnrollmentProgressRepository = EnrollmentProgressRepository()

    /**
     * The current repository source is kept so the next load can detach it from the mediator
     * before attaching a new one.
     */
    private var progressSource: LiveData<*>? = null

    private fun loadProgress(forceRemote: Boolean) {
        // Loading is flagged before the source emits, so observers see the loading state at once.
        connectionStatus.setValue(true)
        // Each call replaces the previous source, so only the latest fetch updates the list.
        progressSource?.let { mutableProgressList.removeSource(it) }
        val source = repository.getEnrollmentProgress(forceRemote)
        progressSource = source
        mutableProgressList.addSource(source) { resource ->
            connectionStatus.value = resource.status == Status.LOADING
            // Only successful resources change the list and the selection. A failed fetch leaves
            // the previous list in place, and an empty list leaves the selection as it was.
            if (resource.isSuccess()) {
                mutableProgressList.setValue(resource.data)
                val progressList = resource.data
                if (progressList?.isNotEmpty()!!) {
                    // keep the previous selection if it is still present, otherwise select the first item
                    val index: Int? =
                        if (progressList?.contains(currentProgress)!!)
                            // The index is looked up in the mediator's value, which was just set
                            // to this same data, so it matches progressList.
                            mutableProgressList.value?.indexOf(currentProgress)
                        else 0
                    mutableSelected.value = index?.let { progressList?.get(it) }
                }
            }
        }
    }

    /**
     * hasPendingResult becomes true whenever the loaded list has at least one entry.
     */
    private val progressListObserver: Observer<List<EnrollmentProgress>> =
        Observer<List<EnrollmentProgress>> { content -> hasPendingResult.value = !content.isEmpty() }

    override fun onStart() {
        loadProgress(false)
    }


    override fun hideConnectionBanner() {
        loadProgress(true)
    }

    /**
     * The result is the no-internet text only when the device is offline and the list is null or
     * empty. Every other case gives the no-data text.
     */
    private fun computePlaceholderText(list: List<EnrollmentProgress>?, loading: Boolean?): Int {
        if (isOffline()) {
            if (list == null || list.isEmpty()) {
                return R.string.fragment_enrollment_progress_placeholder_no_internet
            }
        } else {
            return R.string.fragment_enrollment_progress_placeholder_no_data_found
        }
        return R.string.fragment_enrollment_progress_placeholder_no_data_found
    }

    /**
     * The text is recomputed whenever the list or isLoading changes, and isOffline is read at that
     * moment.
     */
    val placeholderTextId: LiveData<Int?>
        get() = LiveDataCombiner.combine(mutableProgressList, isLoading) { list, loading ->
            computePlaceholderText(list, loading)
        }

    /**
     * The type is also re-evaluated on selection changes, but only the list and the offline state
     * decide it. Offline with an empty list gives NO_INTERNET, online with an empty list gives
     * NO_DATA, and otherwise DONT_SHOW.
     */
    val placeholderType: LiveData<PlaceholderType?>
        get() = LiveDataCombiner.combine3(
            mutableProgressList,
            mutableSelected,
            isLoading
        ) { list, _, _ ->
            if (isOffline() && list.isNullOrEmpty()) PlaceholderType.NO_INTERNET
            else if (list.isNullOrEmpty()) PlaceholderType.NO_DATA
            else PlaceholderType.DONT_SHOW
        }

    /**
     * Maps each of the four item statuses to a colour resource. The when has no else branch, so a
     * new status value must be added here.
     */
    fun getStatusColor(status: EnrollmentProgressItem.Status): Int {
        return when (status) {
            EnrollmentProgressItem.Status.UNKNOWN -> R.color.grayb9
            EnrollmentProgressItem.Status.ACTION_REQUIRED -> R.color.result_red
            EnrollmentProgressItem.Status.PENDING -> R.color.result_orange
            EnrollmentProgressItem.Status.COMPLETED -> R.color.default_green
        }
    }

    /**
     * Maps the same four statuses to their label strings, in the same order as getStatusColor.
     */
    fun getStatusText(status: EnrollmentProgressItem.Status): Int {
        return when (status) {
            EnrollmentProgressItem.Status.UNKNOWN -> R.string.enrollment_progress_status_unknown
            EnrollmentProgressItem.Status.ACTION_REQUIRED -> R.string.enrollment_progress_status_action
            EnrollmentProgressItem.Status.PENDING -> R.string.enrollment_progress_status_warning
            EnrollmentProgressItem.Status.COMPLETED -> R.string.enrollment_progress_status_ok
        }
    }

    fun onProgressSelected(enrollmentProgress: EnrollmentProgress) {
        selectProgress(enrollmentProgress)
    }

    fun postSelectedIndex(enrollmentProgress: EnrollmentProgress) {
        // indexOf gives -1 when the progress is not in the list, and the result is null when no
        // list has been loaded yet.
        selectedIndexEvent.value = mutableProgressList.value?.indexOf(enrollmentProgress)
    }

    fun runSafely(runnable: Runnable?) {
        runnable?.run()
    }

    /**
     * Recording currentProgress lets loadProgress find this choice again after a reload.
     */
    fun selectProgress(enrollmentProgress: EnrollmentProgress) {
        currentProgress = enrollmentProgress
        mutableSelected.value = enrollmentProgress
    }

    /**
     * The result is null while the list has no value, true for an empty list and false otherwise.
     */
    val emptyState: LiveData<Boolean?>
        get() = Transformations.map(mutableProgressList) { items: List<EnrollmentProgress>? -> items?.isEmpty() }

    override fun onCleared() {
        super.onCleared()
        // progressList is the same object as mutableProgressList, so this removes the observer
        // that init attached.
        mutableProgressList.removeObserver(progressListObserver)
    }

    /**
     * The init block comes after all property initializers, which run in declaration order, so
     * progressListObserver and repository are already set when it runs.
     */
    init {
        loadProgress(false)
        progressList.observeForever(progressListObserver)
    }
}
