/*
 * Collects a contact request for one vacancy and sends it through the jobs repository. The screen
 * picks a contact option by name, enters a phone number or email, chooses an appointment
 * preference and accepts the privacy terms. Each change replaces the JobContactInfo LiveData with
 * a copy, and getSubmitEnabled combines it with the privacy flag to decide whether submitting is
 * allowed. setVacancy has to run before setContactOption and sendContactInfo, because both read
 * the stored vacancy. Sending reports loading through connectionStatus and the outcome through
 * contactRequestResultFlow.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.JobsRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.fields.Fields
import com.velsazo.mijnstucommapp.models.fields.ValidField
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactOptions
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactPreference
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactRequestResult
import com.velsazo.mijnstucommapp.models.jobs.contact_me.JobContactInfo
import com.velsazo.mijnstucommapp.models.jobs.vacancy.ContactOptionsItem
import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy
import app.util.Logger as AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class JobsContactMeViewModel(
    private val jobsRepository: JobsRepository = JobsRepository()
) : BaseViewModel() {

    /**
     * Null until setVacancy runs. While it is null, option lookups return null and sendContactInfo
     * logs instead of sending.
     */
    private var vacancy: Vacancy? = null

    val contactInput = MutableLiveData<String>()
    val contactInputError = MutableLiveData<String?>()

    private val privacyAccepted = MutableLiveData(false)

    private val configProvider = ConfigProviderTalent()

    /**
     * Read by position: the entry at index 2 maps to the third ContactPreference constant, so this
     * list's order must follow the enum's declaration order.
     */
    val appointmentPreferences = configProvider.getAppointmentPreferences()

    /**
     * Changes always assign a new copy rather than mutating, so observers such as the submit check
     * are notified.
     */
    private val jobContactInfo =
        MutableLiveData(JobContactInfo())
    private val contactOptionsState =
        MutableStateFlow(ContactOptions.NO_CONTACT_OPTION_SELECTED)
    val contactOptionsFlow: StateFlow<ContactOptions> = contactOptionsState

    private val contactRequestResultState =
        MutableStateFlow(ContactRequestResult.NOT_SEND)
    val contactRequestResultFlow: StateFlow<ContactRequestResult> = contactRequestResultState

    val contactStatus = MutableLiveData<String>()

    /**
     * Checks the input against the option held in contactOptionsState, not against
     * info.contactOption. For telephone, "0612345678" has 10 characters and passes only once a
     * preference other than NO_PREFERENCE is chosen. "061234567" fails at 9 characters. With no
     * option selected the result is always false.
     */
    private fun isContactInfoSubmittable(info: JobContactInfo?, accepted: Boolean?): Boolean {
        val contactInfo = info?.contact ?: return false

        val targetFilled: Boolean = when (contactOptionsState.value) {
            ContactOptions.TELEPHONE -> contactInfo.isNotBlank() && contactInfo.length >= 10 && info.appointmentPreference != ContactPreference.NO_PREFERENCE
            ContactOptions.WHATS_APP -> contactInfo.isNotBlank() && contactInfo.length >= 10
            ContactOptions.EMAIL -> contactInfo.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(
                contactInfo
            ).matches()

            else -> false
        }

        // A null flag counts as not accepted.
        val privacyAccepted = accepted != null && accepted

        return targetFilled && privacyAccepted
    }

    fun getContactOptionNames(vacancy: Vacancy?): List<String> {
        // Only options with ids 1 to 3 are offered. A null vacancy or a null option list gives an
        // empty list.
        return vacancy?.contactOptions?.filter { it.id in 1..3 }?.map { it.name } ?: emptyList()
    }

    private fun findContactOption(name: String): ContactOptions? {
        // The lookup takes two steps. It matches the display name case-insensitively to get the
        // vacancy's option id, then matches that id to the enum. It returns null if there is no
        // vacancy, no name match or no enum constant with that id.
        val contactOptionId = vacancy?.contactOptions?.firstOrNull { it.name.equals(name, ignoreCase = true) }?.id ?: return null
        return ContactOptions.values().firstOrNull { it.id == contactOptionId }
    }

    private fun findAppointmentPreference(name: String): ContactPreference? {
        return if (appointmentPreferences.contains(name))
            ContactPreference.values()[appointmentPreferences.indexOf(name)]
        else
            null
    }

    fun setContactOption(name: CharSequence?) {
        // A cleared or null selection is ignored and keeps the current option.
        if (name.isNullOrEmpty()) return

        val option = findContactOption(name.toString())
        if (option == null) {
            val errorMessage = "$className" +  "Unable to determine the contact option from name: $name. " +
                    "This should never happen. Inspection required!"
            AppLogger.logException(errorMessage, IllegalStateException(errorMessage))
            return
        }

        // The state is set first, so the submit check that the info change runs uses this option.
        contactOptionsState.value = option
        jobContactInfo.value = jobContactInfo.value?.copy(contactOption = option.id.toString())
    }

    fun onFieldChanged(validField: ValidField) {
        // Phone and email share the single contact field, so text entered under one option stays
        // when the user switches to the other. An unknown preference name stores null.
        when(validField.field) {
            Fields.PHONE_NUMBER, Fields.EMAIL -> {
                jobContactInfo.value = jobContactInfo.value?.copy(contact = validField.textInput.toString())
            }
            Fields.APPOINTMENT_PREFERENCE -> {
                val appointmentPreference = findAppointmentPreference(validField.textInput.toString())
                jobContactInfo.value = jobContactInfo.value?.copy(appointmentPreference = appointmentPreference)
            }
          else -> return
        }
    }

    fun sendContactInfo() {
        val vacancy = this.vacancy
        val jobContactInfo = this.jobContactInfo.value

        // Both values are required. A null jobContactInfo can only occur if the LiveData value was
        // never set, since it is created with a default.
        if (vacancy != null && jobContactInfo != null) {
            viewModelScope.launch {
                jobsRepository.sendJobContactInfo(
                    vacancyId = vacancy.id,
                    jobContactInfo = jobContactInfo
                ).collectLatest {
                    // Each emission updates the loading flag. A loading emission leaves the result
                    // state unchanged, so the last SUCCESS or ERROR persists until another outcome
                    // arrives.
                    connectionStatus.value = it.status == Status.LOADING
                    if (it.isSuccess()) {
                        contactRequestResultState.value = ContactRequestResult.SUCCESS
                    }
                    if (it.isError()) {
                        contactRequestResultState.value = ContactRequestResult.ERROR
                    }
                }
            }
        } else {
            val errorMessage = "$className" + "Vacancy: $vacancy or jobContactInfo: $jobContactInfo is null. " +
                    "This should never happen. Inspection required!"
            AppLogger.logException(errorMessage, IllegalStateException(errorMessage))
        }
    }

    fun setPrivacyAccepted(isAccepted: Boolean) {
        this.privacyAccepted.value = isAccepted
    }

    fun setVacancy(vacancy: Vacancy) {
        this.vacancy = vacancy
    }

    /**
     * The combined value is recalculated from the latest info and privacy flag whenever either
     * source changes.
     */
    fun getSubmitEnabled(): LiveData<Boolean?> {
        return LiveDataCombiner.combine(jobContactInfo, privacyAccepted) { info, accepted ->
            isContactInfoSubmittable(info, accepted)
        }
    }
}
