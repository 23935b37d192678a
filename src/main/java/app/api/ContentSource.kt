package app.api

/**
 * The backend that serves a module's dynamic content: the explorer (StudentApi) or the terra
 * service (JobsAndSurveysApi).
 */
enum class ContentSource {
    EXPLORER,
    TERRA
}
