/*
 * Decides on each resume of the start screen whether to skip the Talent wizard, and builds the
 * error text and submitted flag. Both mapped LiveData read isOffline and the repository's
 * getEnrollmentProgress, and networkAvailable only triggers them because its value is ignored.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.velsazo.stucommdemo.R
import app.repository.TalentRepository
import app.ui.BaseViewModel

/** Decides whether to start the Talent wizard or go straight to the Talent screen. */
class TalentStartViewModel : BaseViewModel() {

    private val internetChecker = TalentRepository()

    val errorMessage: LiveData<Int>
        get() = Transformations.map(networkAvailable, ::mapToErrorMessage)

    private fun mapToErrorMessage(submitted: Boolean?): Int {
        // Offline with no progress gives no_internet_available, and every other case gives
        // error_occurred.
        return if (!isOffline() || internetChecker.getEnrollmentProgress()) R.string.error_occurred else R.string.no_internet_available
    }

    val submittedState: LiveData<Boolean>
        get() = Transformations.map(networkAvailable, ::isOfflineAndSubmitted)

    private fun isOfflineAndSubmitted(submitted: Boolean?): Boolean {
        return isOffline() && !internetChecker.getEnrollmentProgress()
    }

    fun onNextClicked() {
        // A demo login with a pending state skips the wizard and passes that state to Talent.
        if (isDemoLogin() && pendingState.value != null) {
            navigateToScreenWithArgs(R.id.Talent, pendingState.value!!)
            return
        }

        connectionStatus.value = true
        navigateToScreenWithArgs(R.id.action_TalentStart_to_TalentWizard)
    }

    fun checkAndNavigate() {
        connectionStatus.value = false

        // Only non-demo users whose progress is true go straight on. connectionStatus is reset
        // above in every case.
        if (!internetChecker.getEnrollmentProgress() || isDemoLogin()) return

        // A null pendingState counts as not submitted, and that case also dismisses the dialog.
        val submitted = pendingState.value ?: false
        if (!submitted) dismissDialogEvent.emitEmpty()
        navigateToScreenWithArgs(R.id.Talent, submitted)
    }
}
