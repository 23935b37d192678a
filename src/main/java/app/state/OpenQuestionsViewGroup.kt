/*
 * Shows a free-text survey question as one text field kept two-way linked to the SurveyViewModel.
 * A collector launched in the view's scope copies this question's first stored answer into the
 * field on every state emission. A text watcher sends every edit back through updateAnswer. The
 * two paths feed each other, so the field is rewritten only when its text differs from the state.
 */
package app.state

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.viewScope
import com.google.android.material.textfield.TextInputEditText
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel
import com.velsazo.stucommdemo.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class OpenQuestionsViewGroup (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val question: FeedbackQuestion,
    val viewModel: SurveyViewModel
)  : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        initView()
    }

    private fun initView() {
        val view: View = inflater.inflate(R.layout.feedback_open_question, null, false)
        val inputFields = view.findViewById<TextInputEditText>(R.id.open_question_answer)!!
        viewScope(this).launch {
            viewModel.state.collectLatest {
                // Requires the state to hold an entry for this question, or first throws. An empty
                // answer list shows as an empty field.
                val initialAnswer = it.answers.first { answer -> answer.questionId == question.id }.answer
                val initialText = if (initialAnswer.isNotEmpty()) initialAnswer.get(0) else ""
                // Skips setText when the text already matches, since setText fires the watcher
                // below and would send the same answer back again.
                if (inputFields.text.toString() != initialText) {
                    inputFields.setText(initialText)
                }
            }
        }
        inputFields.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateAnswer(question, p0.toString())
            }
        })
        addView(view)
    }
}
