/*
 * Keeps the interests step's state: the current Step, one mutable list of picked answers, and a
 * search predicate with its raw query. Step and predicate are combined into LiveData for the
 * filtered options, for whether more answers can be added, and for whether search hits remain, so
 * a new step or query recomputes them all. addAnswer and removeAnswer edit the list in place,
 * re-set it, then signal the fragment through refreshEvent or scrollEvent. setWizardViewModel must
 * run before a step is set.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R
import java9.util.function.Predicate
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData

class TalentWizardStepInterestsViewModel : BaseViewModel() {

    /**
     * This is null until setWizardViewModel runs. stepProgress, stepPosition and saveAnswers use
     * it with !!.
     */
    private var wizardViewModel: TalentWizardViewModel? = null

    /**
     * Raw text of the last setSearchQuery, and null before the first one. isSearchActive and
     * hasUnselectedMatching read this rather than the predicate.
     */
    private var searchQuery: String? = null

    private val searchPredicate = MutableLiveData<Predicate<Answer>>()
    private val currentStep = MutableLiveData<Step>()
    val selectedAnswers = MutableLiveData<MutableList<Answer>>()

    private val scrollEvent = SingleEventLiveData<Int>()

    private val configProvider = ConfigProviderTalent()

    /**
     * Each call builds a new combined LiveData. For example, options Art, Music and Dance with
     * Music picked and query "A" give Art and Dance.
     */
    fun getFilteredAnswers(): LiveData<List<Answer>?> =
        LiveDataCombiner.combine(currentStep, searchPredicate) { step, predicate ->
            getUnselectedAnswers(this, step, predicate)
        }

    init {
        searchPredicate.value = Predicate<Answer> { answer -> isAlwaysTrue(answer) }
        selectedAnswers.value = ArrayList()
    }

    val stepStructure: String
        get() = configProvider.stepStructure

    val isSearchActive: LiveData<Boolean>
        get() = Transformations.map(searchPredicate) { predicate ->
            isSearchActiveFilter(this, predicate)
        }

    val stepProgress: Int
        get() = if (currentStep.value != null) wizardViewModel!!.getTotalSteps(currentStep.value!!) else 0

    val stepPosition: Int
        get() = if (currentStep.value != null) wizardViewModel!!.getStepPosition(currentStep.value!!) else 0

    /**
     * False when the step or selection is missing, and true while any option is unpicked. The
     * search predicate does not change it.
     */
    val canAddAnswers: LiveData<Boolean>
        get() = LiveDataCombiner.combine(currentStep, searchPredicate) { step, predicate ->
            !allAnswersSelected(this, step, predicate)
        }

    val hasUnselectedAnswers: LiveData<Boolean>
        get() = LiveDataCombiner.combineNonNull(currentStep, searchPredicate) { step, predicate ->
            hasUnselectedMatching(this, step, predicate)
        }

    fun getScrollEvent(): SingleEventLiveData<Int> {
        return scrollEvent
    }

    fun getRefreshEvent(): SingleEventLiveData<Any> {
        return refreshEvent
    }

    fun setStep(step: Step?) {
        currentStep.value = step
    }

    fun saveAnswers() {
        val answers = selectedAnswers.value
        if (answers != null && answers.isNotEmpty() && currentStep.value != null) {
            val answer = answers[0]
            val step = currentStep.value
            // Only the first picked answer gets the step's answerType and category, but the whole
            // list is passed on.
            answer.answerType = step?.answerType
            answer.category = step?.categoryName
            wizardViewModel!!.selectAnswer(answer, step?.currentStepId!!, selectedAnswers.value)
        } else {
            // An empty selection or a missing step sends the error_occurred string id through
            // tabSelectedEvent instead of saving.
            tabSelectedEvent.setValue(R.string.error_occurred)
        }
    }

    fun resetConfig() {
        splashCompleteEvent.emitEmpty()
    }

    fun setSearchQuery(searchString: CharSequence) {
        searchQuery = searchString.toString()
        // Replacing the predicate recomputes every combined LiveData. An empty query matches all
        // names, since any string contains the empty one.
        searchPredicate.setValue(Predicate<Answer> { answer -> matchesSearch(searchString, answer) })
    }

    fun addAnswer(newAnswer: Answer) {
        val answers = selectedAnswers.value
        if (answers != null && !answers.contains(newAnswer)) {
            answers.add(newAnswer)
        }

        // setValue dispatches even for the same list instance, which is how observers learn of the
        // in-place edit; a duplicate is skipped but still dispatched.
        selectedAnswers.value = answers
        refreshEvent.emitEmpty()
    }

    fun removeAnswer(answer: Answer) {
        val answers = selectedAnswers.value ?: return

        // The index is read before removal so the fragment can notify that exact position. It is
        // -1 when the answer was not picked.
        val index = answers.indexOf(answer)
        answers.remove(answer)
        selectedAnswers.value = answers
        scrollEvent.value = index
    }

    fun setWizardViewModel(wizardViewModel: TalentWizardViewModel?) {
        this.wizardViewModel = wizardViewModel
    }

    override fun clearPendingDialog() {
        if (wizardViewModel != null) wizardViewModel!!.clearPendingDialog()

        // With a step set, this asks the wizard view model to clear answers from this step's id. A
        // null currentStepId throws here.
        if (currentStep.value != null) wizardViewModel?.clearAnswersFrom(currentStep.value?.currentStepId!!)
    }

    companion object {
        private fun matchesSearch(searchString: CharSequence, answer: Answer): Boolean {
            // Case-insensitive substring match on the answer's first component, which must not be
            // null.
            val name = answer.component1()!!.lowercase()
            val query = searchString.toString().lowercase()
            return name.contains(query)
        }

        private fun allAnswersSelected(
            vm: TalentWizardStepInterestsViewModel,
            step: Step?,
            predicate: Predicate<Answer>?
        ): Boolean {
            val options = step?.possibleAnswers ?: return true
            val selection = vm.selectedAnswers.value ?: return true
            // True when every option is already picked, for example when all three of three
            // options are chosen, which makes canAddAnswers false.
            return options.none { !selection.contains(it) }
        }

        private fun isAlwaysTrue(answer: Answer): Boolean = true

        private fun getUnselectedAnswers(
            vm: TalentWizardStepInterestsViewModel,
            step: Step?,
            predicate: Predicate<Answer>?
        ): List<Answer>? {
            val selection = vm.selectedAnswers.value ?: return null
            val options = step?.possibleAnswers ?: return null
            return options.filter { !selection.contains(it) && predicate?.test(it) != false }
        }

        private fun hasUnselectedMatching(
            vm: TalentWizardStepInterestsViewModel,
            step: Step?,
            predicate: Predicate<Answer>?
        ): Boolean {
            // This is false with no query, an empty query or no selection, and true when the step
            // is missing. Otherwise it is true if any option is still unselected and matches the
            // predicate.
            val query = vm.searchQuery ?: return false
            val selection = vm.selectedAnswers.value ?: return false
            if (query.isEmpty()) return false
            val options = step?.possibleAnswers ?: return true
            return options.any { !selection.contains(it) && predicate?.test(it) != false }
        }

        /**
         * Depends only on searchQuery, so clearing the search field to "" makes it false.
         */
        private fun isSearchActiveFilter(vm: TalentWizardStepInterestsViewModel, predicate: Predicate<Answer>?): Boolean =
            !vm.searchQuery.isNullOrEmpty()
    }
}
