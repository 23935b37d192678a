/*
 * Shows one survey question at a time and builds the answer view that matches it. onCreate starts
 * the view model with the survey_id extra, or with the open survey when no id is passed. It then
 * collects currentQuestion. Each non-null question replaces the question text and swaps the answer
 * container's content for a view group chosen by question type, all wired to the same view model.
 * Back presses and screen-view logging are handed to the view model.
 */
package com.velsazo.mijnstucommapp.ui.screens.survey.questions

import android.os.Bundle
import com.velsazo.mijnstucommapp.models.feedback.QuestionTypes
import com.velsazo.mijnstucommapp.models.feedback.getQuestionType
import com.velsazo.stucommdemo.R
import app.ui.BaseActivity
import app.ui.FlowCollectors
import app.state.RadioButtonQuestionsViewGroup
import app.state.CheckBoxQuestionsViewGroup
import app.questions.StarsQuestionsViewGroup
import app.state.OpenQuestionsViewGroup
import app.util.ViewUtils
import app.util.Logger
import app.databinding.SurveyQuestionBaseBinding

class SurveyActivity: BaseActivity<SurveyQuestionBaseBinding, SurveyViewModel>() {

    override fun getLayoutId(): Int = R.layout.survey_activity

    override fun onBackPressed() {
        // Back is routed only to clearPendingDialog; super.onBackPressed is not called, so this
        // method does not finish the activity by itself.
        viewModel.clearPendingDialog()
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenView(this.localClassName, "SurveyDetail")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras or a missing key both give null, which selects initOpenSurvey below.
        val surveyId = intent.extras?.getString("survey_id")

        surveyId?.let {
            viewModel.initWithSurveyId(surveyId)
        } ?: viewModel.initOpenSurvey()

        // Sets up touches on the container to hide the soft keyboard.
        ViewUtils.setupHideKeyboardOnTouch(binding.container, this)

        // Question
        FlowCollectors.collectFlow(this, viewModel.currentQuestion) { question ->
            question?.let {
                // Null questions are ignored, leaving the previous question and answers on screen.
                with(binding) {
                    questionText.text = it.questionText

                    // Clear the answers container before adding the new view
                    answersContainer.removeAllViews()

                    // Create the answers view that fits the question type
                    val answersLayout = when (it.getQuestionType()) {
                        QuestionTypes.RADIO_BUTTONS -> RadioButtonQuestionsViewGroup(this@SurveyActivity, question = it, viewModel = viewModel)
                        QuestionTypes.CHECKBOX -> CheckBoxQuestionsViewGroup(this@SurveyActivity, question = it, viewModel = viewModel)
                        QuestionTypes.OPEN_QUESTION -> OpenQuestionsViewGroup(this@SurveyActivity, question = it, viewModel = viewModel)
                        QuestionTypes.STARS -> StarsQuestionsViewGroup(this@SurveyActivity, question = it, viewModel = viewModel)
                        // Logs an IllegalStateException without throwing it, and yields null so
                        // nothing is added to the container that was just emptied.
                        QuestionTypes.UNDEFINED_TYPE -> {
                            val exceptionMessage = "Unable to figure out what question type to create. This should never happen! Type=${it.questionType}"
                            Logger.logError(exceptionMessage, IllegalStateException(exceptionMessage))
                            null
                        }
                    }

                    // Add the new layout to the container if it was successfully created
                    answersLayout?.let {
                        answersContainer.addView(it)
                    }
                }
            }
        }
    }

    companion object {

    }
}
