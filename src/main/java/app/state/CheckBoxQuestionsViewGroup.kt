/*
 * Builds a multiple-choice survey question as a column of checkbox rows, one per answer option,
 * and keeps every row in step with the shared SurveyViewModel state. Construction inflates the
 * container and all rows at once. Each row launches its own collector in the view's scope. On
 * every state emission, that collector re-reads this question's stored answer and sets the row's
 * checked mark and spoken description from it. Taps on a row's container go to the view model, and
 * the row's look follows from the state it emits next.
 */
package app.state

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.viewScope
import com.velsazo.mijnstucommapp.models.feedback.AnswerOption
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel
import com.velsazo.stucommdemo.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class CheckBoxQuestionsViewGroup(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val question: FeedbackQuestion,
    val viewModel: SurveyViewModel
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in addAnswers during init, so it is set before anything else reads it.
     */
    private lateinit var answersViewGroup: LinearLayout
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        // Must follow the inflater assignment, since addAnswers inflates through it.
        addAnswers()
    }

    private fun createCheckBoxAnswerView(option: AnswerOption): View {
        val checkboxAnswerContainer =
            inflater.inflate(R.layout.checkbox_answer, null, false)
        val checkboxContainer = checkboxAnswerContainer.findViewById<RelativeLayout>(R.id.checkbox_container)!!

        val checkbox = checkboxAnswerContainer.findViewById<CheckBox>(R.id.checkbox)!!
        val checkboxTitle = checkboxAnswerContainer.findViewById<TextView>(R.id.checkbox_text)!!

        checkboxTitle.text = option.value

        viewScope(this).launch {
            viewModel.state.collectLatest {
                val currentAnswer = it.answers.find { answer -> answer.questionId == question.id }
                // Answers hold option ids as strings, so option id 3 shows as checked only when
                // the list contains "3". A missing answer for this question leaves the box
                // unchecked.
                checkbox.isChecked = currentAnswer?.answer?.contains(option.id.toString()) ?: false
                if (checkbox.isChecked) {
                    checkboxContainer.contentDescription =
                        resources.getString(R.string.check_box_selected_double_tap_to_deactivate)
                            .format(option.value)
                } else {
                    checkboxContainer.contentDescription =
                        resources.getString(R.string.check_box_unselected_double_tap_to_activate)
                            .format(option.value)
                }
            }
        }
        checkboxContainer.setOnClickListener { viewModel.addAnswerOption(question, option.id) }

        return checkboxAnswerContainer
    }

    private fun addAnswers() {
        val container =
            inflater.inflate(R.layout.feedback_questions_checkbox_container, null, false)
        answersViewGroup = container.findViewById<LinearLayout>(R.id.checkbox_container)!!
        question.options?.forEach { option ->
            answersViewGroup.addView(createCheckBoxAnswerView(option))
        }
        addView(container)
    }
}
