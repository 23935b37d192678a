package com.velsazo.mijnstucommapp.models.feedback

/**
 * The kinds of survey question, by the type definition that the backend sends with each question.
 */
enum class QuestionTypes(val type: String) {
    RADIO_BUTTONS("radio_buttons"),
    CHECKBOX("checkbox"),
    OPEN_QUESTION("open_question"),
    STARS("stars"),
    UNDEFINED_TYPE("undefined")
}
