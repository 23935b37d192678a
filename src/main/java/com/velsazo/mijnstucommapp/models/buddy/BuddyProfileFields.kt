package com.velsazo.mijnstucommapp.models.buddy

/**
 * The editable fields of a [BuddyProfile].
 */
enum class BuddyProfileFields {
    NAME,
    EMAIL,
    TELEPHONE,
    EDUCATION,
    HOBBIES,
    COMMENTS,
    ATTACHMENT,
    IMAGE_URL
}
