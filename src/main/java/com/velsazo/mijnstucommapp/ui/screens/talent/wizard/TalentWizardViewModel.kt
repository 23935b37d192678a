package com.velsazo.mijnstucommapp.ui.screens.talent.wizard

import android.util.SparseArray
import app.repository.TalentRepository
import app.ui.BaseViewModel
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Profile
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.preferences.TalentWizardStepPreferencesFragment
import com.velsazo.stucommdemo.R

/**
 * Runs the talent wizard for TalentWizardActivity; its step fragments share it through the
 * activity. The steps come one at a time from the backend in the order of the config's step
 * structure (e.g. "1,2,3,4"); the answer chosen on a step picks the variant of the next one. Each
 * step opens in its own fragment with the step under "CURRENT_STEP". After the last step the
 * summary shows the answers, and continuing from there sends the profile.
 */
class TalentWizardViewModel @JvmOverloads constructor(
    private val talentRepository: TalentRepository = TalentRepository()
) : BaseViewModel() {

    private val stepStructure: List<Int> = ConfigProviderTalent().stepStructure
        .split(",")
        .mapNotNull { it.trim().toIntOrNull() }

    /** The chosen answers of each answered step, keyed by step id. */
    private val answers = SparseArray<List<Answer>>()

    /** The ids of the steps on screen, first step first. */
    private val openedSteps = ArrayList<Int>()

    init {
        loadStep(stepStructure.firstOrNull() ?: 1, null)
    }

    /**
     * The place of the step in the step structure, counting from 1; 0 when the structure does not
     * hold it.
     */
    fun getStepPosition(step: Step): Int = stepStructure.indexOf(step.currentStepId) + 1

    fun getTotalSteps(step: Step): Int = stepStructure.size

    /**
     * Stores the answer with the step's other chosen answers and opens the next step, or the summary
     * after the last one.
     */
    fun selectAnswer(answer: Answer, stepId: Int, otherAnswers: List<Answer>?) {
        answers.put(stepId, (listOf(answer) + (otherAnswers ?: emptyList())).distinct())

        val index = stepStructure.indexOf(stepId)
        if (index >= 0 && index < stepStructure.size - 1) {
            loadStep(stepStructure[index + 1], answer.id)
        } else {
            openedSteps.add(SUMMARY)
            navigateToScreenWithArgs(
                R.id.TalentWizardStepPreferences, false,
                TalentWizardStepPreferencesFragment.ARG_PREFERENCES,
                Profile(talentRepository.getTalentHash(), answers.clone())
            )
        }
    }

    /**
     * Forgets the answers of this step and of every step after it, as when the user goes back to
     * it.
     */
    fun clearAnswersFrom(stepId: Int) {
        val index = stepStructure.indexOf(stepId)
        if (index < 0) {
            answers.remove(stepId)
            return
        }
        for (id in stepStructure.subList(index, stepStructure.size)) {
            answers.remove(id)
        }
    }

    /**
     * Sends the profile from the summary. Once it is stored the wizard closes; a failure shows a
     * message and keeps the summary open.
     */
    fun nextStep() {
        val hash = talentRepository.getTalentHash()
        talentRepository.sendTalentProfile(hash, answers.clone()) { response ->
            if (response.error == null) {
                talentRepository.markTalentProfileSent()
                splashCompleteEvent.emitEmpty()
            } else {
                tabSelectedEvent.value = R.string.error_occurred
            }
        }
    }

    /**
     * Goes back one step; on the first step the wizard closes.
     */
    override fun clearPendingDialog() {
        if (openedSteps.size <= 1) {
            splashCompleteEvent.emitEmpty()
        } else {
            openedSteps.removeAt(openedSteps.size - 1)
            super.clearPendingDialog()
        }
    }

    private fun loadStep(stepId: Int, answerId: Int?) {
        talentRepository.fetchStep(stepId, answerId) { response ->
            val step = response.data
            if (step == null) {
                logger.logError("${className}_loadStep: no step $stepId", IllegalStateException(response.error?.message))
                tabSelectedEvent.value = R.string.error_occurred
                return@fetchStep
            }
            openedSteps.add(stepId)
            navigateToScreenWithArgs(destinationFor(step), false, "CURRENT_STEP", step)
        }
    }

    private fun destinationFor(step: Step): Int = when (step.answerType) {
        "single_choice" -> R.id.TalentWizardStepSingleChoice
        "multiple_choice" -> R.id.TalentWizardStepMultipleChoice
        "interests" -> R.id.TalentWizardStepInterests
        // the step on the map: a place and a radius
        else -> R.id.TalentWizardStepLocation
    }

    companion object {
        private const val SUMMARY = -1
    }
}
