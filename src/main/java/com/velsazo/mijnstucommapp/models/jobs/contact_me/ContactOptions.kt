package com.velsazo.mijnstucommapp.models.jobs.contact_me

/**
 * How a student asks to be contacted about a vacancy; id is the id of the vacancy's contact option.
 * Only ids 1 to 3 are offered in the contact form.
 */
enum class ContactOptions(val id: Int) {
    NO_CONTACT_OPTION_SELECTED(0),
    TELEPHONE(1),
    EMAIL(2),
    WHATS_APP(3),
    WEB_APPLY_LINK(4),
}
