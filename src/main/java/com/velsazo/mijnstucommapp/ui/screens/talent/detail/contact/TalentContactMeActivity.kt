/*
 * Shows a form for asking to be contacted about a talent match. It fills two dropdowns, one with
 * the contact types the match offers and one with appointment preferences. It validates the phone,
 * appointment and email fields when they lose focus. Each validated value is pushed to
 * TalentContactMeViewModel, which builds the contact request. In onCreate the match read from the
 * launch intent is handed to the view model, and contact type selections observed on the view
 * model are fed back to its selectContactType.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.detail.contact

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import app.ui.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.velsazo.mijnstucommapp.models.fields.Fields
import com.velsazo.mijnstucommapp.models.fields.ValidField
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R
import app.databinding.TalentContactMeBinding
import app.util.ViewUtils

class TalentContactMeActivity : BaseActivity<TalentContactMeBinding, TalentContactMeViewModel>() {
    override fun getLayoutId(): Int = R.layout.talent_detail_contact_me_activity

    /**
     * Re-read from the intent extras under the key TALENT_MATCH on every access; null when the
     * intent carries no extras.
     */
    val talentMatch: Match?
        get() = intent?.extras?.let { it.getSerializable("TALENT_MATCH") as Match }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the contact types listed on the match appear, named from configuration; with no
        // match the dropdown is empty.
        val contactTypeAdapter = ArrayAdapter(
            this,
            R.layout.dropdown_list_item,
            viewModel.getContactTypeNames(talentMatch),
        )

        (binding.inputLayout.editText as? AutoCompleteTextView)
            ?.setAdapter(contactTypeAdapter)

        val appointmentAdapter = ArrayAdapter(
            this,
            R.layout.dropdown_list_item,
            viewModel.appointmentPreferences,
        )

        (binding.emailContact.appointmentLayout.editText as? AutoCompleteTextView)
            ?.setAdapter(appointmentAdapter)

        ViewUtils.setupHideKeyboardOnTouch(binding.scrollView, this)

        // submitContact uses the match id, so the match must be handed over before any submit.
        viewModel.setMatch(talentMatch)
        observeContactTypeSelection()
        bindFocusListeners()
    }

    /**
     * A null resource id yields null, and assigning null to a layout's error clears any message
     * shown.
     */
    private fun resolveString(resId: Int?): String? {
        return resId?.let { getString(it) }
    }

    /**
     * Each listener acts only when its field loses focus. It shows the resulting error or clears
     * it, then passes the field to the view model whether or not it was valid, so the view model
     * keeps the last text entered.
     */
    private fun bindFocusListeners() {
        binding.emailContact.phoneInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val valid = ValidField(
                    (view as TextInputEditText).editableText,
                    R.string.talent_detail_contact_telephone_required,
                    R.string.talent_detail_contact_telephone_invalid,
                    Fields.PHONE_NUMBER,
                )

                binding.emailContact.phoneLayout.error = resolveString(valid.validate())
                viewModel.updateContactFromField(valid)
            }
        }

        binding.emailContact.appointmentInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val valid = ValidField(
                    (view as AutoCompleteTextView).editableText,
                    R.string.talent_detail_contact_appointment_preference_required,
                    validator = Fields.APPOINTMENT_PREFERENCE,
                )

                binding.emailContact.appointmentLayout.error = resolveString(valid.validate())
                viewModel.updateContactFromField(valid)
            }
        }

        binding.formContact.secondaryPhoneInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val valid = ValidField(
                    (view as TextInputEditText).editableText,
                    R.string.talent_detail_contact_telephone_required,
                    R.string.talent_detail_contact_telephone_invalid,
                    Fields.PHONE_NUMBER,
                )

                binding.formContact.secondaryPhoneLayout.error = resolveString(valid.validate())
                viewModel.updateContactFromField(valid)
            }
        }

        binding.phoneContact.emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val valid = ValidField(
                    (view as TextInputEditText).editableText,
                    R.string.buddy_profile_email_required,
                    R.string.buddy_profile_email_invalid,
                    Fields.EMAIL,
                )

                binding.phoneContact.emailLayout.error = resolveString(valid.validate())
                viewModel.updateContactFromField(valid)
            }
        }
    }

    private fun observeContactTypeSelection() {
        // Every emitted selection string is mapped back to a contact type index by the view model,
        // which also rebuilds the pending contact.
        viewModel.contactTypeSelection.observe(this) {
            viewModel.selectContactType(it)
        }
    }

    companion object
}
