/*
 * Shows a single-choice survey question as a RadioGroup with one data-bound button per answer
 * option. Each button's checked state is driven by its own collector on
 * viewModel.isRadioButtonSelected. The group's change listener reports the checked button's id to
 * the view model as the answer text.
 */
package app.state

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import app.databinding.RadioButtonAnswerItemBinding
import app.util.viewScope
import com.velsazo.mijnstucommapp.models.feedback.AnswerOption
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.mijnstucommapp.ui.screens.survey.questions.SurveyViewModel
import com.velsazo.stucommdemo.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class RadioButtonQuestionsViewGroup(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val question: FeedbackQuestion,
    val viewModel: SurveyViewModel
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var radioButtonGroup: RadioGroup
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        initView()
    }

    private fun createRadioButtonAnswerView(answer: AnswerOption): RadioButton {
        val binding: RadioButtonAnswerItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.radio_button_answer_item, this, false)

        // The view id doubles as the option id, so checkedId in the group listener maps straight
        // back to the chosen option.
        binding.radioButton.id = answer.id
        binding.viewModel = viewModel
        binding.answerOption = answer
        binding.question = question
        viewScope(this).launch {
            viewModel.isRadioButtonSelected(question, answer).collectLatest {
                binding.radioButton.isChecked = it
            }
        }
        // The layout's root must be a RadioButton, or this cast throws.
        return binding.root as RadioButton
    }

    private fun initView() {
        val container = inflater.inflate(R.layout.feedback_questions_radio_buttons_container, null, false)
        radioButtonGroup = container.findViewById<RadioGroup>(R.id.radio_button_group)!!
        // Fires for user taps and also when a collector checks a button, so a state-driven check
        // re-sends the same id.
        radioButtonGroup.setOnCheckedChangeListener { _, checkedId ->
            viewModel.updateAnswer(question, checkedId.toString())
        }
        // A null options list leaves the group empty.
        question.options?.forEach { option ->
            radioButtonGroup.addView(createRadioButtonAnswerView(option))
        }
        addView(container)
    }
}
