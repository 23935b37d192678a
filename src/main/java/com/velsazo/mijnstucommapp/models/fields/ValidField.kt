package com.velsazo.mijnstucommapp.models.fields

import android.text.Editable
import androidx.annotation.StringRes
import app.util.isValidEmail
import app.util.isValidPhoneNumber

/**
 * The text of a form field with the messages to show when it is empty (correctSize) or not in the
 * field's format (wrongFormat).
 */
class ValidField(
    source: Editable?,
    @StringRes private val correctSize: Int,
    @StringRes private val wrongFormat: Int? = null,
    validator: Fields
) {
    val textInput: Editable? = source
    val field: Fields = validator

    /**
     * @return the message to show, or null when the text is valid.
     */
    @StringRes
    fun validate(): Int? {
        val text = textInput?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            return correctSize
        }
        val formatValid = when (field) {
            Fields.EMAIL -> text.isValidEmail()
            Fields.PHONE_NUMBER -> text.isValidPhoneNumber()
            else -> true
        }
        return if (formatValid) null else wrongFormat
    }
}
