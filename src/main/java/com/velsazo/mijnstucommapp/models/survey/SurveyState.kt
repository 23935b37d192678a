package com.velsazo.mijnstucommapp.models.survey

/**
 * Where the student stands with a survey; kept with the survey in local storage.
 */
enum class SurveyState {
    OPEN,
    SKIPPED,
    COMPLETED,
}
