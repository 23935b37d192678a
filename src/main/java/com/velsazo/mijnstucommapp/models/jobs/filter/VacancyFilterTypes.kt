package com.velsazo.mijnstucommapp.models.jobs.filter

/**
 * The type_definition values of a VacancyFilter that the filter screen can show.
 */
enum class VacancyFilterTypes(val type: String) {
    CHECKBOX("checkbox"),
    SLIDER("slider"),
}
