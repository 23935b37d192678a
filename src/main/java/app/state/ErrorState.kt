package app.state

import com.velsazo.mijnstucommapp.models.feedback.FeedbackAnswer
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion

/**
 * The state of a survey being answered: its questions, one answer per question in the same order,
 * the index of the question on screen, and which error or result screen (if any) replaces it.
 *
 * Not a data class: answers are edited in place, so each copy must count as a new value for the
 * StateFlow that holds it, or an edited answer would never be emitted.
 */
class ErrorState(
    val questions: List<FeedbackQuestion>,
    val answers: List<FeedbackAnswer>,
    val index: Int = 0,
    val errorType: ErrorType = ErrorType.DONT_SHOW
) {

    fun copy(
        questions: List<FeedbackQuestion> = this.questions,
        answers: List<FeedbackAnswer> = this.answers,
        index: Int = this.index,
        errorType: ErrorType = this.errorType
    ) = ErrorState(questions, answers, index, errorType)

    enum class ErrorType {
        NO_INTERNET,
        UNABLE_TO_RETRIEVE_QUESTIONS,
        SEND_SUCCESSFUL,
        SEND_ERROR,
        DONT_SHOW
    }
}
