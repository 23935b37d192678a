package com.velsazo.mijnstucommapp.models.talent

/**
 * Ways to contact a company about a match. value is the id in Match.contactTypes and the position
 * of the type's name in the configured contact types.
 */
enum class ContactTypes(val value: Int) {
    UNKNOWN(0),
    PHONE(1),
    EMAIL(2),
    WHATS_APP(3),
    WEB(4),
}
