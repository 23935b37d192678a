package app.questions

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RatingBar
import app.util.viewScope
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Answers a question with a number of stars, from the question's answer type: major is the number
 * of stars (5 when it is not given). The chosen number of stars is stored as the answer.
 */
@SuppressLint("ViewConstructor")
class StarsQuestionsViewGroup(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val question: FeedbackQuestion,
    val viewModel: SurveyViewModel
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ratingBar = RatingBar(context)

    init {
        ratingBar.numStars = question.answerType?.major?.toIntOrNull() ?: DEFAULT_STARS
        ratingBar.stepSize = 1f
        addView(ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The bar follows the answer held by the view model.
        viewScope(this).launch {
            viewModel.state.collectLatest {
                val answer = it.answers.firstOrNull { answer -> answer.questionId == question.id }?.answer
                val stars = answer?.firstOrNull()?.toFloatOrNull() ?: 0f
                if (ratingBar.rating != stars) {
                    ratingBar.rating = stars
                }
            }
        }
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                viewModel.updateAnswer(question, rating.toInt().toString())
            }
        }
    }

    companion object {
        private const val DEFAULT_STARS = 5
    }
}
