/*
 * Contact-me form for a vacancy. It takes the vacancy from the intent and fills the contact-option
 * and appointment-preference dropdowns from the view model. Each input field is validated when it
 * loses focus: the check builds a ValidField, shows the message resource returned by validate() as
 * that field's error, and hands the field to the view model. Ticking the privacy box records the
 * choice and moves focus to the checkbox, so any field being edited loses focus and is validated.
 * When the view model's result flow emits anything other than NOT_SEND, the result goes back to
 * the caller and the activity finishes.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import app.databinding.JobsDetailContactMeActivityBinding as JobsContactMeBinding
import app.ui.BaseActivity
import app.ui.collect
import app.util.ViewUtils
import com.google.android.material.textfield.TextInputEditText
import com.velsazo.mijnstucommapp.models.fields.Fields
import com.velsazo.mijnstucommapp.models.fields.ValidField
import com.velsazo.mijnstucommapp.models.jobs.contact_me.ContactRequestResult
import com.velsazo.mijnstucommapp.models.jobs.vacancy.Vacancy
import com.velsazo.stucommdemo.R

class JobsContactMeActivity : BaseActivity<JobsContactMeBinding, JobsContactMeViewModel>() {

    /**
     * Helpers take the activity explicitly; each validator runs only on focus loss and does
     * nothing when the text is null.
     */
    companion object {
        private fun onContactResult(
            activity: JobsContactMeActivity,
            result: ContactRequestResult
        ) {
            activity.returnResult(result)
        }

        private fun validateTelephone(activity: JobsContactMeActivity, view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                (view as TextInputEditText).text?.let {
                    val field = ValidField(
                        source = it,
                        correctSize = R.string.talent_detail_contact_telephone_required,
                        wrongFormat = R.string.talent_detail_contact_telephone_invalid,
                        validator = Fields.PHONE_NUMBER
                    )
                    // validate() yields a string resource id or null; null becomes no error text,
                    // which clears any earlier message on the layout.
                    activity.binding.contactSection.telephoneLayout.error =
                        activity.getStringOrNull(field.validate())
                    // The view model receives the field even when it failed validation.
                    activity.viewModel.onFieldChanged(field)
                }
            }
        }

        private fun validateAppointmentPreference(
            activity: JobsContactMeActivity,
            view: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                (view as AutoCompleteTextView).text?.let {
                    // Only a required message is given here, with no format message, unlike the
                    // telephone and email fields.
                    val field = ValidField(
                        source = it,
                        correctSize = R.string.talent_detail_contact_appointment_preference_required,
                        validator = Fields.APPOINTMENT_PREFERENCE
                    )
                    activity.binding.contactSection.appointmentLayout.error =
                        activity.getStringOrNull(field.validate())
                    activity.viewModel.onFieldChanged(field)
                }
            }
        }

        private fun validateSecondTelephone(
            activity: JobsContactMeActivity,
            view: View,
            hasFocus: Boolean
        ) {
            if (!hasFocus) {
                (view as TextInputEditText).text?.let {
                    // Uses the same resources and validator as the first telephone field, but the
                    // error is shown on the second telephone layout.
                    val field = ValidField(
                        source = it,
                        correctSize = R.string.talent_detail_contact_telephone_required,
                        wrongFormat = R.string.talent_detail_contact_telephone_invalid,
                        validator = Fields.PHONE_NUMBER
                    )
                    activity.binding.secondTelephoneSection.secondTelephoneLayout.error =
                        activity.getStringOrNull(field.validate())
                    activity.viewModel.onFieldChanged(field)
                }
            }
        }

        private fun validateEmail(activity: JobsContactMeActivity, view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                (view as TextInputEditText).text?.let {
                    val field = ValidField(
                        source = it,
                        correctSize = R.string.buddy_profile_email_required,
                        wrongFormat = R.string.buddy_profile_email_invalid,
                        validator = Fields.EMAIL
                    )
                    activity.binding.emailSection.emailLayout.error =
                        activity.getStringOrNull(field.validate())
                    activity.viewModel.onFieldChanged(field)
                }
            }
        }

        private fun onPrivacyChanged(
            activity: JobsContactMeActivity,
            button: CompoundButton,
            checked: Boolean
        ) {
            // The privacy choice is stored before focus moves, so the validations fired by the
            // focus changes run after it is set.
            activity.viewModel.setPrivacyAccepted(checked)
            activity.binding.contactSection.telephoneEdit.clearFocus()
            activity.binding.contactSection.appointmentLayout.clearFocus()
            activity.binding.secondTelephoneSection.secondTelephoneLayout.clearFocus()
            activity.binding.emailSection.emailLayout.clearFocus()
            // Focus ends on the checkbox, so no input field is left focused.
            activity.binding.privacyCheckBox.requestFocus()
        }
    }

    private fun getStringOrNull(id: Int?): String? {
        return if (id != null) getString(id) else null
    }

    /**
     * The caller receives the result under the key contactRequestResult with RESULT_OK, and then
     * the activity finishes.
     */
    private fun returnResult(result: ContactRequestResult) {
        Intent().apply {
            putExtra(
                "contactRequestResult",
                result
            )
        }.let {
            this.setResult(RESULT_OK, it)
        }
        finish()
    }

    /**
     * The validators cast the view they get, so appointmentEdit must be an AutoCompleteTextView
     * and the other three inputs must be TextInputEditText views.
     */
    private fun setupFocusListeners() {
        binding.contactSection.telephoneEdit.setOnFocusChangeListener { view, hasFocus ->
            validateTelephone(
                this,
                view,
                hasFocus
            )
        }
        binding.contactSection.appointmentEdit.setOnFocusChangeListener { view, hasFocus ->
            validateAppointmentPreference(
                this,
                view,
                hasFocus
            )
        }
        binding.secondTelephoneSection.secondTelephoneEdit.setOnFocusChangeListener { view, hasFocus ->
            validateSecondTelephone(
                this,
                view,
                hasFocus
            )
        }
        binding.emailSection.emailEdit.setOnFocusChangeListener { view, hasFocus ->
            validateEmail(
                this,
                view,
                hasFocus
            )
        }
        binding.privacyCheckBox.setOnCheckedChangeListener { button, checked ->
            onPrivacyChanged(
                this,
                button,
                checked
            )
        }
    }


    private fun observeResults() {
        // NOT_SEND emissions are ignored; any other value is returned with RESULT_OK and closes
        // the screen.
        collect(viewModel.contactRequestResultFlow) {
            if (it != ContactRequestResult.NOT_SEND) {
                onContactResult(this, it)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.jobs_detail_contact_me_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launching intent must carry a Vacancy under vacancyKey; it is given to the view
        // model before the dropdown options are read from it.
        val vacancy = intent.extras?.get("vacancyKey") as Vacancy
        viewModel.setVacancy(vacancy)
        // Contact options depend on the vacancy and are shown only if contactOptionLayout's text
        // field is an AutoCompleteTextView; otherwise no adapter is set.
        ArrayAdapter(this, R.layout.dropdown_list_item, viewModel.getContactOptionNames(vacancy))
            .also {
                val view = binding.contactOptionLayout.editText as? AutoCompleteTextView
                view?.setAdapter(it)
            }

        ArrayAdapter(
            this,
            R.layout.dropdown_list_item,
            viewModel.appointmentPreferences
        )
            .also {
                val view =
                    binding.contactSection.appointmentLayout.editText as? AutoCompleteTextView
                view?.setAdapter(it)
            }

        val scrollView = binding.scrollView
        ViewUtils.setupHideKeyboardOnTouch(scrollView, this)
        // Listeners and the result collector are set up last, after the vacancy is already in the
        // view model.
        setupFocusListeners()
        observeResults()
    }
}
