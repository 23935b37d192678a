package com.velsazo.mijnstucommapp.models.check_in

/**
 * The state of a study space registration; the api sends the name in lower case.
 */
enum class RegistrationStatus(private val code: Int) {
    APPROVED(1),
    EXPIRED(2),
    REJECTED(3);

    fun code() = code
}
