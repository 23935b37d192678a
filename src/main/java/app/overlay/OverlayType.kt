package app.overlay

/**
 * The full-screen notices the login screen can show before anyone signs in.
 */
enum class OverlayType {
    NO_INTERNET,
    NO_CONFIG,
    OBSOLETE,
    DEPRECATED,
    FORCED_UPDATE
}
