package com.velsazo.mijnstucommapp.models.jobs.contact_me

/**
 * Outcome of a contact request, passed back from the contact screen.
 */
enum class ContactRequestResult {
    NOT_SEND,
    SUCCESS,
    ERROR,
}
