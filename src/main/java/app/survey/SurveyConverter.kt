package app.survey

import com.velsazo.mijnstucommapp.models.survey.Survey

/**
 * Maps a survey to the value it is known by, such as its id.
 */
fun interface SurveyConverter {
    fun convert(survey: Survey): String?
}
