/*
 * Holds the state of a contact-me request for a talent match and sends it. One VacancyContact
 * lives in LiveData, starting with an UNKNOWN type. selectContactType swaps in a phone, email or
 * WhatsApp contact by its position in the configured type list. updateContactFromField patches the
 * contact's data or appointment preference as fields are validated. isSubmittable checks that
 * contact against rules chosen by the current type index, plus the optional share-data opt-in.
 * setMatch has to be called before submitContact, which posts the request and shows a confirmation
 * dialog on success.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent
import com.velsazo.mijnstucommapp.models.fields.Fields
import com.velsazo.mijnstucommapp.models.fields.ValidField
import com.velsazo.mijnstucommapp.models.talent.AppointmentPreference
import com.velsazo.mijnstucommapp.models.talent.Contact
import com.velsazo.mijnstucommapp.models.talent.ContactTypes
import com.velsazo.mijnstucommapp.models.talent.IDName
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.mijnstucommapp.models.talent.VacancyContact
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import app.repository.TalentRepository

class TalentContactMeViewModel : BaseViewModel() {
    private val repo = TalentRepository()
    private val configProvider = ConfigProviderTalent()

    val appointmentPreferences = configProvider.appointmentPreferences

    /**
     * Set by setMatch; submitContact dereferences it and its id with !!, so it must be set first.
     */
    private var match: Match? = null

    /**
     * Starts with the UNKNOWN type and no data, so isSubmittable yields false until a type is
     * selected and data is entered.
     */
    private val vacancyContact = MutableLiveData<VacancyContact?>(
        VacancyContact(
            contact =
            Contact(
                type =
                IDName(
                    id = ContactTypes.UNKNOWN.value,
                    name = ContactTypes.UNKNOWN.name,
                ),
            ),
            appointmentPreference = null,
        ),
    )

    @JvmField
    val phoneInput: MutableLiveData<String?> = MutableLiveData()
    @JvmField
    val emailInput: MutableLiveData<String?> = MutableLiveData()
    /**
     * -1 means no usable type is selected. 1, 2 and 3 are the phone, email and WhatsApp positions
     * in configProvider.contactTypes, as set by selectContactType.
     */
    val contactTypeIndex: MutableLiveData<Int?> = MutableLiveData(-1)
    val contactTypeSelection: MutableLiveData<String?> = MutableLiveData()
    val appointmentPreferenceSelection: MutableLiveData<String?> = MutableLiveData()
    @JvmField
    val optInShareData: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * A new combined LiveData is built on every access. contactTypeIndex is read when the lambda
     * runs rather than being one of the combined sources. Example: type 1 with data 0612345678 (10
     * characters) and an appointment preference passes, while 9 characters fails. Type 2 needs
     * text matching Patterns.EMAIL_ADDRESS. Type 3 only needs 10 or more non-blank characters.
     */
    val isSubmittable: LiveData<Boolean>
        get() =
            LiveDataCombiner.combine(vacancyContact, optInShareData) { contact, optInShare ->
                val isShareDataReady =
                    if (configProvider.shouldShowToggleOptInShareData()) true == optInShare else true

                val isContactReady =
                    contact?.contact?.let {
                        when (contactTypeIndex.value) {
                            1 -> it.data?.isNotBlank() == true && it.data!!.length >= 10 && contact?.appointmentPreference != null
                            2 -> it.data?.isNotBlank() == true && Patterns.EMAIL_ADDRESS.matcher(it.data!!).matches()
                            3 -> it.data?.isNotBlank() == true && it.data!!.length >= 10
                            else -> false
                        }
                    } ?: false

                isShareDataReady && isContactReady
            }

    fun setMatch(match: Match?) {
        this.match = match
    }

    fun shouldShowOptInShareData(): Boolean {
        return configProvider.shouldShowToggleOptInShareData()
    }

    /**
     * Maps each contact type id on the match to the configured name at that position; ids past the
     * end of the list become empty strings and are dropped. Example: with 4 configured names and
     * match ids 1 and 7, only the name at index 1 is returned. A null match or a null type list
     * gives an empty list.
     */
    fun getContactTypeNames(match: Match?): List<String> {
        val contactTypeNames = configProvider.contactTypes

        return match?.contactTypes?.map { contactType ->
            if (contactType.id < contactTypeNames.size) {
                contactTypeNames[contactType.id]
            } else {
                ""
            }
        }?.filter { it.isNotEmpty() } ?: emptyList()
    }

    fun setOptInShareData(isOptIn: Boolean) {
        optInShareData.value = isOptIn
    }

    /**
     * Appointment text becomes its index in the configured preferences, or -1 when not listed, and
     * is stored via getTalentIDNameById. Email and phone text both overwrite contact.data
     * regardless of the current contact type, so the last field to lose focus wins.
     */
    fun updateContactFromField(validField: ValidField) {
        when (validField.field) {
            Fields.APPOINTMENT_PREFERENCE -> {
                val appointmentPreferenceIndex = configProvider.appointmentPreferences.indexOf(validField.textInput.toString())

                vacancyContact.value =
                    vacancyContact.value?.copy(
                        appointmentPreference =
                        AppointmentPreference.getTalentIDNameById(
                            appointmentPreferenceIndex,
                        ),
                    )
            }
            Fields.EMAIL, Fields.PHONE_NUMBER -> {
                vacancyContact.value =
                    vacancyContact.value?.copy(
                        contact =
                        vacancyContact.value!!.contact.copy(
                            data = validField.textInput.toString(),
                        ),
                    )
            }
            else -> {}
        }
    }

    /**
     * The dropdown string is looked up in configProvider.contactTypes. An unlisted string gives
     * -1, and index 0 has no branch, so both fall into the else branch with the index set to -1.
     */
    fun selectContactType(type: String?) {
        val contactTypeIndex = configProvider.contactTypes.indexOf(type)
        this.contactTypeIndex.value = contactTypeIndex

        when (contactTypeIndex) {
            // The contact is rebuilt from scratch, taking the text already in phoneInput and the
            // appointment selection at this moment; later edits arrive through
            // updateContactFromField.
            1 -> {
                vacancyContact.value =
                    vacancyContact.value?.copy(
                        contact =
                        Contact(
                            type =
                            IDName(
                                id = ContactTypes.PHONE.value,
                                name = ContactTypes.PHONE.name,
                            ),
                            data = phoneInput.value,
                        ),
                        appointmentPreference =
                        AppointmentPreference.getTalentIDNameById(
                            appointmentPreferences.indexOf(appointmentPreferenceSelection.value),
                        ),
                    )
            }

            // Unlike the phone branch, copy keeps any previously stored appointment preference;
            // submitContact drops it before sending.
            2 -> {
                vacancyContact.value =
                    vacancyContact.value?.copy(
                        contact =
                        Contact(
                            type =
                            IDName(
                                id = ContactTypes.EMAIL.value,
                                name = ContactTypes.EMAIL.name,
                            ),
                            data = emailInput.value,
                        ),
                    )
            }

            3 -> {
                vacancyContact.value =
                    vacancyContact.value?.copy(
                        contact =
                        Contact(
                            type =
                            IDName(
                                id = ContactTypes.WHATS_APP.value,
                                name = ContactTypes.WHATS_APP.name,
                            ),
                            data = phoneInput.value,
                        ),
                    )
            }

            else -> {
                this.contactTypeIndex.value = -1
            }
        }
    }

    fun submitContact() {
        // Marks the request as pending until the callback reports success or an error.
        connectionStatus.value = true

        // Only a PHONE contact sends its appointment preference; every other type is sent with it
        // set to null.
        val contactData =
            if (vacancyContact.value!!.contact.type?.id == ContactTypes.PHONE.value) {
                vacancyContact.value!!.copy()
            } else {
                vacancyContact.value!!.copy(appointmentPreference = null)
            }

        // The request carries the talent hash from the repository and the match id. Success shows
        // the confirmation dialog and an error posts error_occurred through tabSelectedEvent, both
        // clearing the pending state. A null response leaves everything unchanged.
        repo.submitVacancyContactAsync(repo.getTalentHash(), match!!.id!!, contactData) { response ->
            response?.let {
                if (it.response()?.isSuccessful == true) {
                    showCallMeDialog()
                    connectionStatus.value = false
                } else if (it.error != null) {
                    tabSelectedEvent.value = R.string.error_occurred
                    connectionStatus.value = false
                } else {
                    connectionStatus.value = true
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled; its OK button clears the pending dialog, and the configured
     * builder itself is passed as the navigation argument under modal_dialog.
     */
    private fun showCallMeDialog() {
        ModalDialogBuilder()
            .apply {
                setTitle(R.string.talent_detail_call_me_pop_up_title)
                setMessage(R.string.talent_detail_call_me_pop_up_text)
                setPositiveButtonText(R.string.dialog_ok)
                setOnPositiveClick {
                    clearPendingDialog()
                }
                setCancelable(false)
            }
            .run {
                navigateToScreenWithArgs(R.id.ModalDialog, false, "modal_dialog", this)
            }
    }

    companion object
}
