package com.velsazo.mijnstucommapp.models.fields

import androidx.annotation.StringRes
import app.util.isValidEmail
import app.util.isValidPhoneNumber

/**
 * A field of the demo user profile form with the messages to show when it is empty
 * (errorMessageRes) or not in the field's format (regExFailedErrorMessageRes).
 */
class DemoAppUserProfileValidField(
    fieldInput: CharSequence?,
    @StringRes private val errorMessageRes: Int,
    @StringRes private val regExFailedErrorMessageRes: Int? = null,
    val field: DemoAppUserProfileFields
) {
    val textInput: CharSequence? = fieldInput

    /**
     * @return the message to show, or null when the text is valid.
     */
    @StringRes
    fun validate(): Int? {
        val text = textInput?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            return errorMessageRes
        }
        val formatValid = when (field) {
            DemoAppUserProfileFields.EMAIL -> text.isValidEmail()
            DemoAppUserProfileFields.PHONE_NUMBER -> text.isValidPhoneNumber()
            DemoAppUserProfileFields.FULL_NAME -> true
        }
        return if (formatValid) null else regExFailedErrorMessageRes
    }
}
