package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent;
import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.models.talent.Step;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel;

import java.util.List;

import java9.util.function.Predicate;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;

/**
 * Holds one single choice step. A click leaves exactly that answer selected and forwards it to the
 * wizard at once.
 */
public class TalentWizardStepSingleChoiceViewModel extends BaseViewModel
{

	private final MutableLiveData<Predicate<Answer>> answerFilter = new MutableLiveData<>();

	private final MutableLiveData<Step> currentStep = new MutableLiveData<>();
	private TalentWizardViewModel wizardViewModel;
	private final ConfigProviderTalent configProvider = new ConfigProviderTalent();


	public TalentWizardStepSingleChoiceViewModel()
	{
		super();
		// no search query yet: every answer passes
		answerFilter.setValue(answer -> true);
	}

	public String getStepStructure()
	{
		return configProvider.getStepStructure();
	}


	public void setWizardViewModel(TalentWizardViewModel viewModel)
	{
		this.wizardViewModel = viewModel;
	}

	public void setSearchQuery(CharSequence searchText)
	{
		answerFilter.setValue(answer -> titleContains(searchText, answer));
	}


	private static boolean titleContains(CharSequence searchText, Answer a)
	{
		// Case-insensitive substring match: "ART" matches "Smart".
		return a.getTitle().toLowerCase().contains(searchText.toString().toLowerCase());
	}

	public void setStep(Step step)
	{
		currentStep.setValue(step);
	}


	public LiveData<Boolean> observeEmptyState()
	{
		return LiveDataCombiner.combineNonNull(currentStep, answerFilter, TalentWizardStepSingleChoiceViewModel::hasNoMatchingAnswers);
	}

	@Override
	public void clearPendingDialog()
	{
		wizardViewModel.clearPendingDialog();
		if (currentStep.getValue() != null)
		{
			// Clears the wizard answers from this step onward. The step id is passed as it is,
			// even when null.
			wizardViewModel.clearAnswersFrom(currentStep.getValue().getCurrentStepId());
		}
	}

	/**
	 * Determines the position of the current question in the wizard step sequence.
	 *
	 * @return The position by step or 0 if no step has been set yet.
	 */
	public int getStepPosition()
	{
		if (currentStep.getValue() != null)
		{
			return wizardViewModel.getStepPosition(currentStep.getValue());
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Emits the answers for the current step after applying the current answer filter.
	 */
	public LiveData<List<Answer>> observeAnswers()
	{
		return LiveDataCombiner.combineNonNull(currentStep, answerFilter, TalentWizardStepSingleChoiceViewModel::getFilteredAnswers);
	}


	/**
	 * Get the total number of steps.
	 *
	 * @return The amount of steps, or 0 if no step has been set.
	 */
	public int getTotalSteps()
	{
		if (currentStep.getValue() != null)
		{
			return wizardViewModel.getTotalSteps(currentStep.getValue());
		}
		else
		{
			return 0;
		}
	}


	/**
	 * Called when the user clicks on an item in the recyclerView.
	 *
	 * @param answer the selected Answer
	 */
	public void onAnswerClicked(Answer answer)
	{
		Step step = currentStep.getValue();
		if (step == null)
		{
			String msgErrorCase = className + "_onAnswerClicked(); step == null";
			logger.logError(msgErrorCase, new NullPointerException(msgErrorCase));
		}
		else
		{
			// Every earlier selection is cleared first, so at most one answer ends up selected.
			// The same list is changed in place and returned.
			List<Answer> answers = clearSelections(step.getPossibleAnswers());
			int index = answers.indexOf(answer);
			answer.setSelected(true);
			answers.set(index, answer);
			step.setPossibleAnswers(answers);

			// copy the step's answer type and category onto the chosen answer
			answer.setAnswerType(currentStep.getValue().getAnswerType());
			answer.setCategory(currentStep.getValue().getCategoryName());
			// Setting the step again updates the list before the choice is forwarded. The null
			// argument means there are no further answers.
			currentStep.setValue(step);
			wizardViewModel.selectAnswer(answer, step.getCurrentStepId(), null);
		}
	}

	private List<Answer> clearSelections(List<Answer> answers)
	{
		for (Answer previousAnswer : answers)
		{
			if (previousAnswer.getSelected())
			{
				previousAnswer.setSelected(false);
			}
		}
		return answers;
	}


	/**
	 * Called when the user clicks the back button; goes back one step (from the first
	 * step the wizard closes) through clearPendingDialog.
	 */
	public void onBackClicked()
	{
		clearPendingDialog();
	}

	/**
	 * Returns the step's answers that pass the filter, or null if the step has no answers.
	 *
	 * @param step Current step
	 */
	private static List getFilteredAnswers(Step step, Predicate filter)
	{
		// Returns a new list of matches, or null rather than an empty list when the step has no
		// answers.
		return step.getPossibleAnswers() != null
				   ? (List) StreamSupport.stream(step.getPossibleAnswers())
					 .filter(filter)
					 .collect(Collectors.toList())
				   : null;
	}

	private static Boolean hasNoMatchingAnswers(Step step, Predicate filter)
	{
		return step.getPossibleAnswers() == null
				|| StreamSupport.stream(step.getPossibleAnswers()).filter(filter).count() == 0;
	}

}
