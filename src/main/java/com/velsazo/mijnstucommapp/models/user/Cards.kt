package com.velsazo.mijnstucommapp.models.user

/**
 * The student card and the library cards loaded together, with the highest error status code of
 * the two requests.
 */
data class Cards(
    var studentCard: StudentCard?,
    var libraryCards: LibraryCards?,
    var statusCode: Int?
)
