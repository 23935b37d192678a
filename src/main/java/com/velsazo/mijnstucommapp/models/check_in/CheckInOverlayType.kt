package com.velsazo.mijnstucommapp.models.check_in

/**
 * The outcome of a check-in by QR code that the overlay shows.
 */
enum class CheckInOverlayType {
    CHECK_IN_SUCCESS,
    CHECK_IN_TOO_CROWDED,
    CHECK_IN_FAILED
}
