/*
 * Runs a survey screen that shows one question at a time. A single MutableStateFlow of ErrorState
 * holds the questions, answers, current index and errorType. Every flow the UI reads is mapped
 * from it and kept current in viewModelScope. initWithSurveyId or initOpenSurvey stores surveyId
 * and fetches the questions from SurveyRepository, and a successful load seeds one empty
 * FeedbackAnswer per question. Navigation moves the index forward until the last question, where
 * goToNextQuestion submits the answers. Any errorType other than DONT_SHOW puts the screen in
 * message mode, where both buttons clear the dialog instead of navigating.
 */
package com.velsazo.mijnstucommapp.ui.screens.survey.questions

import androidx.lifecycle.viewModelScope
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.feedback.AnswerOption
import com.velsazo.mijnstucommapp.models.feedback.FeedbackAnswer
import com.velsazo.mijnstucommapp.models.feedback.FeedbackQuestion
import com.velsazo.stucommdemo.R
import app.state.ErrorState
import app.state.ErrorState.ErrorType.DONT_SHOW
import app.state.ErrorState.ErrorType.NO_INTERNET
import app.state.ErrorState.ErrorType.SEND_ERROR
import app.state.ErrorState.ErrorType.SEND_SUCCESSFUL
import app.state.ErrorState.ErrorType.UNABLE_TO_RETRIEVE_QUESTIONS
import app.repository.SurveyManager
import app.repository.SurveyRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.resource.Resource
import t9.ListHelper
import app.util.ResourceUtils
import app.ui.BaseViewModel

class SurveyViewModel @JvmOverloads constructor(
    private val surveyRepository: SurveyRepository = SurveyRepository()
) : BaseViewModel() {

    /**
     * submitAnswers reads this without checking, so an init method must run first;
     * showUnableToRetrieveQuestions and onStart check isInitialized before using it.
     */
    private lateinit var surveyId: String

    /**
     * Each change replaces the value with a copy of the current state rather than setting fields,
     * so every derived flow maps the whole new state.
     */
    private val _state = MutableStateFlow(
        ErrorState(emptyList(), emptyList())
    )
    val state: StateFlow<ErrorState> = _state

    // ========================
    // Derived UI state
    // ========================

    val currentQuestion: StateFlow<FeedbackQuestion?> = state
        .map { if (it.questions.isEmpty()) null else it.questions[it.index] }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * In question mode this shows the position, e.g. index 2 of 5 questions gives "3/5"; in
     * message mode it shows the fixed header title.
     */
    val headerTitle: StateFlow<String> = state
        .map {
            if (it.errorType != DONT_SHOW) {
                ResourceUtils.getString(R.string.fragment_survey_header_title)
            } else {
                "${it.index + 1}/${it.questions.size}"
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResourceUtils.getString(R.string.fragment_survey_header_title)
        )

    /**
     * 0 means there is no description; only a successful send has one.
     */
    val resultDescriptionRes: StateFlow<Int> = state
        .map {
            if (it.errorType == SEND_SUCCESSFUL)
                R.string.feedback_provided_thanks_dialog_description
            else 0
        }

        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )

    val errorTitleRes: StateFlow<Int> = state

        .map {
            // The when is an expression over the enum, so it must cover every ErrorType, and a new
            // value needs a branch here.
            when (it.errorType) {
                NO_INTERNET -> R.string.placeholder_survey_activity_no_internet
                UNABLE_TO_RETRIEVE_QUESTIONS -> R.string.placeholder_survey_activity_no_questions
                SEND_SUCCESSFUL -> R.string.feedback_provided_thanks_dialog_title
                SEND_ERROR -> R.string.feedback_no_succes_title
                DONT_SHOW       -> 0
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * In message mode this is always true so Close works. In question mode it needs a non-empty
     * answer at the current index, and getOrNull gives false while answers is still empty.
     */
    val canProceed: StateFlow<Boolean> = state
        .map {
            it.errorType != DONT_SHOW ||
                    it.answers.getOrNull(it.index)?.answer?.isNotEmpty() == true
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        )

    /**
     * With 3 questions, index 1 gives Next and index 2 gives Send, matching what goToNextQuestion
     * does at that index.
     */
    val primaryButtonRes: StateFlow<Int> = state
        .map {
            when {
                it.errorType != DONT_SHOW-> R.string.dialog_close
                it.index < it.questions.size - 1 -> R.string.feedback_action_next
                else -> R.string.feedback_action_send
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            R.string.dialog_close
        )

    val isFirstQuestion: StateFlow<Boolean> = state
        .map { it.index == 0 }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        )

    /**
     * surveyId is set before fetching so the failure and submit paths can use it.
     */
    fun initWithSurveyId(id: String) {
        surveyId = id
        fetchSurveyQuestions(id)
    }

    /**
     * With an id this takes the same path as initWithSurveyId. Without one it logs and shows the
     * no-questions message, and surveyId stays unset so nothing is marked completed.
     */
    fun initOpenSurvey() {
        SurveyManager.getFirstSurveyId()
            .ifPresentOrElse(
                { surveyId -> initWithSurveyId(surveyId) },
                Runnable {
                    val message = String.format(
                        "%s_initWithoutId: Could not find an open survey -- Needs investigation",
                        className
                    )
                    logger.logError(
                        message,
                        IllegalStateException(message)
                    )

                    showUnableToRetrieveQuestions()
                }
            )
    }

    /**
     * When the id is known, the survey is also marked completed on this failure path.
     */
    private fun showUnableToRetrieveQuestions() {
        _state.value =
            _state.value.copy(
                errorType = ErrorState.ErrorType.UNABLE_TO_RETRIEVE_QUESTIONS
            )

        // Without a survey id there is nothing to mark as completed
        if (::surveyId.isInitialized) {
            surveyRepository.completeSurvey(surveyId)
        }
    }

    /**
     * Null or empty data is treated as a failure. Answers are built in the same order as
     * questions, so canProceed can look one up by index.
     */
    private fun handleQuestionsResult(
        questionsResource: Resource<List<FeedbackQuestion>>
    ) {
        val questions = questionsResource.data

        if (!questions.isNullOrEmpty()) {

            // One empty answer per question
            val answers = mutableListOf<FeedbackAnswer>()
            questions.forEach { q ->
                answers.add(FeedbackAnswer(questionId = q.id))
            }

            _state.value =
                _state.value.copy(
                    questions = questions,
                    answers = answers
                )
        } else {
            showUnableToRetrieveQuestions()
        }
    }


    /**
     * Sends the answers held at launch time; emissions that are neither success nor RESPONSE only
     * update isLoading.
     */
    private fun submitAnswers() {
        viewModelScope.launch {
            surveyRepository.submitSurveyAnswers(surveyId, _state.value.answers)
                .collectLatest { resource ->

                    val isLoading = resource.status == Status.LOADING
                    // Qualified because the local isLoading shadows the inherited property.
                    this@SurveyViewModel.isLoading.value = isLoading
                    when {
                        resource.isSuccess() -> {
                            _state.value =
                                _state.value.copy(
                                    errorType = SEND_SUCCESSFUL
                                )
                            surveyRepository.completeSurvey(surveyId)
                        }

                        // Error code -200 is not logged here; the fetch path maps that same code
                        // to NO_INTERNET.
                        resource.status == Status.RESPONSE -> {
                            _state.value =
                                _state.value.copy(
                                    errorType = SEND_ERROR
                                )

                            if (resource.error?.code() != -200) {
                                val message =
                                    "$className" +
                                            "submitAnswers: Issue handing in survey." +
                                            " surveyDataId=$surveyId" +
                                            "  questions.getValue()=${_state.value.questions}"

                                logger.logError(
                                    message,
                                    Exception(message)
                                )
                            }
                        }
                    }
                }
        }
    }

    private fun fetchSurveyQuestions(surveyId: String) {
        // Set before launching so loading shows before the repository's first emission.
        isLoading.value = true
        viewModelScope.launch {
            surveyRepository.fetchQuestionsForSurvey(surveyId)
                .collectLatest { resource ->
                    isLoading.value = resource.status == Status.LOADING
                    if (resource.isSuccess()) {
                        handleQuestionsResult(resource)
                    }
                    // Success and error are checked separately; code -200 becomes NO_INTERNET and
                    // any other error becomes UNABLE_TO_RETRIEVE_QUESTIONS.
                    if (resource.isError()) {
                        _state.value =
                            _state.value.copy(
                                errorType =
                                    if (resource.error?.code() == -200)
                                        NO_INTERNET
                                    else UNABLE_TO_RETRIEVE_QUESTIONS,
                            )
                    }
                }
        }
    }

    /**
     * Each call builds a new flow that stops once it has no collectors. It matches the answer by
     * questionId, not by index, and compares the option id as a string.
     */
    fun isRadioButtonSelected(
        question: FeedbackQuestion,
        answerOption: AnswerOption
    ): StateFlow<Boolean> =
        state
            .map { current ->
                val ans = current.answers.find {
                    it.questionId == question.id
                }
                ans?.answer?.contains(answerOption.id.toString()) == true
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                false
            )

    /**
     * In message mode, or on the first question, the back button dismisses the dialog instead of
     * moving.
     */
    fun goToPreviousQuestion() {
        if (state.value.index > 0 && state.value.errorType == DONT_SHOW) {
            _state.value  = _state.value.copy(
                index = _state.value.index - 1)
        } else {
            clearPendingDialog()
        }
    }

    /**
     * On the last question in question mode, Next becomes the submit action.
     */
    fun goToNextQuestion() {
        if (state.value.errorType != DONT_SHOW) {
            clearPendingDialog()
        } else if (state.value.index < state.value.questions.size - 1) {
            _state.value  = _state.value.copy(
                index = _state.value.index + 1
            )
        } else {
            submitAnswers()
        }
    }

    /**
     * answerValue replaces the whole answer list with that one value and comment overwrites the
     * comment; a null argument leaves that part unchanged. FeedbackAnswer objects are changed in
     * place, and a question with no matching answer is ignored.
     */
    fun updateAnswer(question: FeedbackQuestion, answerValue: String? = null, comment: String? = null) {
        val updated = _state.value.answers

        answerValue?.let {
            updated.find { it.questionId == question.id }?.answer=
                mutableListOf(it)
        }

        comment?.let {
            updated.find { it.questionId == question.id }?.comment = it
        }
        _state.value =
            _state.value.copy(
                answers = updated
            )
    }

    /**
     * Passes the answer's current list and the option id as a string to ListHelper.addValue;
     * nothing is done when no answer matches or its list is null.
     */
    fun addAnswerOption(question: FeedbackQuestion, optionId: Int) {
        val updated = _state.value.answers

        updated.find { it.questionId == question.id }?.
        answer
            ?.let { ListHelper.addValue(it, optionId.toString()) }

        _state.value =
            _state.value.copy(
                answers = updated
            )
    }

    /**
     * Fetches only when surveyId has been set through an init method first.
     */
    override fun onStart() {
        if (::surveyId.isInitialized) {
            // A successful refetch rebuilds answers as empty entries, replacing any answers given
            // before.
            fetchSurveyQuestions(surveyId)
        }
    }
}
