/*
 * Holds the space registration list for the check-in overview in a MediatorLiveData that
 * repository LiveData sources feed. Each fetch swaps the mediator's fetch source. An observer
 * attached forever in init splits every list the mediator takes into approvedRegistrations or
 * otherRegistrations events, one registration at a time, and onCleared removes it. Deregistering
 * adds another source, marks the matching entry EXPIRED in place and republishes the list.
 * connectionStatus tracks whether a repository call is still LOADING, and the placeholder values
 * combine isLoading with the list.
 */
package com.velsazo.mijnstucommapp.ui.screens.check_in.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.repository.SpaceRegistrationRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.models.check_in.RegistrationStatus
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import java.util.Locale

class CheckInOverviewViewModel() : BaseViewModel() {

    private val registrations = MediatorLiveData<List<SpaceRegistration>>()

    val registrationList: LiveData<List<SpaceRegistration>> = registrations

    val approvedRegistrations = SingleEventLiveData<SpaceRegistration>()

    val otherRegistrations = SingleEventLiveData<SpaceRegistration>()

    /**
     * Runs even when no screen observes, so every new list value, including the same list set
     * again, is split into events again.
     */
    private val distributeObserver = Observer<List<SpaceRegistration>?> {
        distributeRegistrations(it)
    }

    /**
     * Current fetch source, kept so the next fetch can detach it from the mediator before adding
     * its replacement.
     */
    private var registrationSource: LiveData<*>? = null

    private val hasRegistrationsObserver = Observer<List<SpaceRegistration>?> {
        // A null list leaves hasPendingResult null rather than false.
        hasPendingResult.value = it?.isNotEmpty()
    }

    private val repository: SpaceRegistrationRepository = SpaceRegistrationRepository()

    /**
     * A getter, so each read calls combine again; its first argument reaches the companion
     * functions under the name connectionStatus.
     */
    val placeholderType get() =
        LiveDataCombiner.combine(isLoading, registrations, ::placeholderTypeFor)
    val placeholderText get() =
        LiveDataCombiner.combine(isLoading, registrations, ::placeholderTextFor)

    init {
        registrationList.observeForever(distributeObserver)

        registrationList.observeForever(hasRegistrationsObserver)
    }

    private fun distributeRegistrations(list: List<SpaceRegistration>?) {
        if (list != null) {
            for (registration in list) {
                // Uppercasing with Locale.ROOT lets "approved" match; any other text, including
                // text matching no enum constant, is sent as an other event.
                when (registration.status.toUpperCase(Locale.ROOT)) {
                    RegistrationStatus.APPROVED.name -> approvedRegistrations.value = registration
                    else -> otherRegistrations.value = registration
                }
            }
        }
    }

    private fun fetchRegistrations(refresh: Boolean) {
        connectionStatus.value = true
        // Each call replaces the previous fetch source of the mediator. Only emissions with a
        // result replace the list, and null data stores a null list.
        registrationSource?.let { registrations.removeSource(it) }
        val source = repository.getSpaceRegistrations(refresh)
        registrationSource = source
        registrations.addSource(source) {
            connectionStatus.value = it.status == Status.LOADING
            if (it.isLoaded()) {
                // toList stores a new list, though its SpaceRegistration elements are the same
                // objects the repository returned.
                registrations.value = it.data?.let { e -> e.toList() }
            }
        }
    }

    private fun deregister(registration: SpaceRegistration) {
        connectionStatus.value = true
        // Unlike the fetch source, this source is not tracked or removed, so it stays attached to
        // the mediator next to the fetch source.
        registrations.addSource(repository.registerSpaceLiveData(registration)) {
            connectionStatus.value = it.status == Status.LOADING
            val registrations = registrations.value

            if (it.isSuccess()) {
                val registrationToUpdate = registrations?.firstOrNull { r -> r.id == registration.id }
                // The matching entry is emitted as an other event before its status becomes
                // EXPIRED; if no id matches, null is emitted.
                otherRegistrations.value = registrationToUpdate
                registrationToUpdate?.status = RegistrationStatus.EXPIRED.name

                // Setting the same mutated list again notifies every observer, so
                // distributeObserver re-emits each registration.
                this.registrations.value = registrations
            } else if (it.status == Status.RESPONSE) {
                // A RESPONSE that is not a success reports the failure string through
                // tabSelectedEvent.
                tabSelectedEvent.value = R.string.check_in_deregister_failed
            }
        }
    }

    fun getStatusCodeOf(registration: SpaceRegistration): Int {
        // Unknown statuses fall back to APPROVED
        val registrationStatus: RegistrationStatus = try {
            // For example, "expired" becomes EXPIRED and yields EXPIRED.code(), while text
            // matching no constant makes valueOf throw and is caught below.
            RegistrationStatus.valueOf(registration.status.toUpperCase(Locale.ROOT))
        } catch (ex: IllegalArgumentException) {
            RegistrationStatus.APPROVED
        }

        return registrationStatus.code()
    }

    fun loadRegistrations() {
        fetchRegistrations(false)
    }

    fun openQrCodeScanner() {
        navigateToScreenWithArgs(R.id.action_CheckIn_to_QRCodeScanner, false)
    }

    fun showDeregisterDialog(registration: SpaceRegistration) {
        val builder = ModalDialogBuilder()
        builder.setTitle(R.string.check_in_deregister_dialog_title)
        builder.setMessage(R.string.check_in_deregister_dialog_message)
        builder.setNegativeButton(R.string.dialog_cancel)
        builder.setPositiveButton(R.string.dialog_ok)
        // Deregistration runs only when the positive button is pressed.
        builder.setOnPositiveClick {
            deregister(registration)
        }

        navigateToScreenWithArgs(R.id.action_CheckIn_to_ModalDialog, false, "modal_dialog", builder)
    }

    /**
     * Gives the same result as isApproved: unparseable status text counts as approved here,
     * whereas distributeRegistrations sends it to otherRegistrations.
     */
    fun isApprovedStatus(registration: SpaceRegistration) = try {
        RegistrationStatus.valueOf(registration.status.toUpperCase(Locale.ROOT))
    } catch (ex: IllegalArgumentException) {
        RegistrationStatus.APPROVED
    } == RegistrationStatus.APPROVED

    fun isApproved(registration: SpaceRegistration): Boolean {
        val statusText = registration.status
        val registrationStatus: RegistrationStatus = try {
            RegistrationStatus.valueOf(statusText.toUpperCase(Locale.ROOT))
        } catch (ex: IllegalArgumentException) {
            RegistrationStatus.APPROVED
        }

        return registrationStatus == RegistrationStatus.APPROVED
    }

    override fun onStart() {
        fetchRegistrations(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        // Hiding the offline banner forces a refresh fetch, unlike loadRegistrations and onStart,
        // which pass false.
        fetchRegistrations(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because init used observeForever, which is not bound to any lifecycle.
        registrations.removeObserver(distributeObserver)
        registrations.removeObserver(hasRegistrationsObserver)
    }

    companion object {

        /**
         * Example: (true, empty list) gives NO_DATA; (false or null, any list) gives NO_INTERNET;
         * (true, one entry) gives DONT_SHOW.
         */
        private fun placeholderTypeFor(connectionStatus: Boolean?, registrations: List<SpaceRegistration>?): PlaceholderType {
            return when {
                connectionStatus != true -> PlaceholderType.NO_INTERNET
                registrations.isNullOrEmpty() -> PlaceholderType.NO_DATA
                else -> PlaceholderType.DONT_SHOW
            }
        }

        /**
         * Ignores the list; the text is the no-data string whenever the first argument is true, a
         * case that placeholderType pairs with DONT_SHOW when the list has entries.
         */
        private fun placeholderTextFor(connectionStatus: Boolean?, spaces: List<SpaceRegistration>?): Int {
            return when {
                connectionStatus != true -> R.string.check_in_placholder_no_internet
                else -> R.string.check_in_placholder_no_data
            }
        }
    }
}
