package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderTalent;
import com.velsazo.mijnstucommapp.models.talent.Answer;
import com.velsazo.mijnstucommapp.models.talent.Step;
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel;

import java.util.ArrayList;
import java.util.List;

import java9.util.function.Predicate;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;

/**
 * Holds one multiple choice step. Selection is stored on the step's own Answer objects, and the
 * same Step is set again after each change so that every observer derived from currentStep runs
 * again.
 */
public class TalentWizardStepMultipleChoiceViewModel extends BaseViewModel
{
	private TalentWizardViewModel wizardViewModel;
	/**
	 * Kept in LiveData so that a new search query re-emits the filtered answers and the empty
	 * state.
	 */
	private final MutableLiveData<Predicate<Answer>> answerFilter = new MutableLiveData<>();
	private final MutableLiveData<Step> currentStep = new MutableLiveData<>();
	public final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);

	private final ConfigProviderTalent configProvider = new ConfigProviderTalent();


	public TalentWizardStepMultipleChoiceViewModel()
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
		// Case-insensitive substring match: "des" matches "Design". An answer with a null title is
		// hidden by any query, even an empty one.
		answerFilter.setValue(answer -> titleContains(searchText, answer));
	}


	private static boolean titleContains(CharSequence searchText, Answer a)
	{
		return a.getTitle() != null && a.getTitle().toLowerCase().contains(searchText.toString().toLowerCase());
	}


	public void setStep(Step step)
	{
		currentStep.setValue(step);
	}

	public LiveData<Boolean> observeEmptyState()
	{
		// True when the step has no answer list or when no answer passes the current filter.
		return LiveDataCombiner.combineNonNull(currentStep, answerFilter, TalentWizardStepMultipleChoiceViewModel::hasNoMatchingAnswers);
	}

	@Override
	public void clearPendingDialog()
	{
		// Clears the wizard's dialog first, then the answers from this step onward. The second
		// part is skipped when the step has no id.
		wizardViewModel.clearPendingDialog();
		if (currentStep.getValue() != null && currentStep.getValue().getCurrentStepId() != null)
		{
			wizardViewModel.clearAnswersFrom(currentStep.getValue().getCurrentStepId());
		}
	}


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
	 * Checks if at least one answer on the current step is selected.
	 *
	 * @return true if the current step contains at least one selected answer, otherwise false.
	 */
	public LiveData<Boolean> observeHasSelection()
	{
		// This is recomputed on each currentStep emission, which is why the click handlers set the
		// step again after they change it.
		return Transformations.map(currentStep, this::hasSelectedAnswer);
	}

	/**
	 * Checks whether at least one of the given step's possible answers is selected.
	 *
	 * @param step the step whose answers should be checked
	 * @return true if one or more answers are selected, otherwise false
	 */
	private Boolean hasSelectedAnswer(Step step)
	{
		List<Answer> givenAnswers = step.getPossibleAnswers();
		if (givenAnswers != null)
		{
			for (Answer answer : givenAnswers)
			{
				if (isAnswerSelected(answer))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks whether a given answer is currently selected.
	 *
	 * @param answer the answer to check
	 * @return true if the answer is selected, otherwise false
	 */
	private boolean isAnswerSelected(Answer answer)
	{
		return answer != null && answer.getSelected();
	}


	/**
	 * Emits the answers for the current step after applying the current answer filter.
	 */
	public LiveData<List<Answer>> observeAnswers()
	{
		return LiveDataCombiner.combineNonNull(currentStep, answerFilter, TalentWizardStepMultipleChoiceViewModel::getFilteredAnswers);
	}


	/**
	 * Called when the user toggles an answer. If the answer was already selected, the selection is removed.
	 * If the answer was not selected, it is added in the current selection. (Multiple select mode)
	 *
	 * @param answer an answer from a multiple choice question that was clicked by the user.
	 */
	public void onAnswerClicked(Answer answer)
	{
		Step step = currentStep.getValue();
		if (step == null)
		{
			String msgErrorCase = className + "_onAnswerClicked(); answer == null";
			logger.logError(msgErrorCase, new NullPointerException(msgErrorCase));
			return;
		}

		List<Answer> givenAnswers = step.getPossibleAnswers();
		// Stays 0 when there is no answer list. With a null list the branches below change
		// nothing, and the step is only set again.
		int position = 0;

		if (givenAnswers != null && !givenAnswers.isEmpty())
		{
			// Gives -1 when the clicked answer is not in this step's list. In that case the click
			// is logged and nothing changes.
			position = givenAnswers.indexOf(answer);
		}

		if (position == -1)
		{
			String message = className + "_onAnswerClicked() - MultipleChoiceVM. index == -1.";
			logger.logError(message, new IndexOutOfBoundsException(message));
		}
		else
		{
			//the answer is already selected
			if (givenAnswers != null && givenAnswers.get(position).getSelected())
			{
				updateAnswer(answer, position, givenAnswers, false);
				// Once any answer is deselected, not all of them are selected, so the select-all
				// toggle goes back to false.
				allSelected.setValue(false);
			}
			else if (givenAnswers != null)
			{
				updateAnswer(answer, position, givenAnswers, true);
				// Once every answer is selected, the select-all toggle goes to true.
				if (StreamSupport.stream(givenAnswers).allMatch(this::isAnswerSelected))
				{
					allSelected.setValue(true);
				}
			}
			step.setPossibleAnswers(givenAnswers);
			// The same instance is set again only to notify observers of the changed selection.
			currentStep.setValue(step);
		}
	}

	/**
	 * Updates the selected state of a given answer in the available answers and copies the current step's
	 * answer type and category onto it.
	 *
	 * @param currentAnswer the answer to update
	 * @param position      the index of the answer
	 * @param possibleAnswers   the answers
	 * @param isAnswered    tells if the user selected the answer or deselected the answer
	 */
	private void updateAnswer(Answer currentAnswer,
							  int position,
							  List<Answer> possibleAnswers,
							  boolean isAnswered)
	{
		// The step's answer type and category are copied onto the answer, so it carries them when
		// it is sent to the wizard.
		currentAnswer.setSelected(isAnswered);
		possibleAnswers.set(position, currentAnswer);
		if (currentStep.getValue() != null)
		{
			currentAnswer.setAnswerType(currentStep.getValue().getAnswerType());
			currentAnswer.setCategory(currentStep.getValue().getCategoryName());
		}
	}


	/**
	 * Triggered when the user confirms the selected answers for a multiple choice step.
	 *
	 * This method validates the current step and collects all answers that are marked as selected.
	 * If there is at least one selected answer, it sends the first selected answer, the step id and the remaining
	 * selected answers to the wizard view model for further handling.
	 */
	public void onAllAnswersSelected()
	{
		Step step = currentStep.getValue();

		if (!isStepAnswered(step))
		{
			return;
		}
		List<Answer> allAnswers = step.getPossibleAnswers();
		List<Answer> selectedAnswers = new ArrayList<>();

		if (allAnswers != null)
		{
			for (Answer answer : allAnswers)
			{
				if (isAnswerSelected(answer))
				{
					selectedAnswers.add(answer);
				}
			}
		}
		// isStepAnswered already required a selection, so this branch only logs.
		if (selectedAnswers.isEmpty())
		{
			String msgErrorCase = className + "_onAllAnswersSelected(); givenAnswers.size() == 0.... This may not happen!";
			logger.logError(msgErrorCase, new IllegalStateException(msgErrorCase));
		}
		else
		{
			// The first selected answer is sent on its own and the rest as a list. For example, A,
			// B and C selected gives A and [B, C]. Nothing is sent when the step has no id.
			Answer firstAnswer = selectedAnswers.remove(0);
			if (step.getCurrentStepId() != null)
			{
				wizardViewModel.selectAnswer(firstAnswer, step.getCurrentStepId(), selectedAnswers);
			}
		}
	}

	/**
	 * Checks whether the given step contains at least one selected answer.
	 *
	 * @param step the step to check
	 * @return true if the step is not null and has at least one selected answer, otherwise false
	 */
	private boolean isStepAnswered(Step step)
	{
		return step != null && hasSelectedAnswer(step);
	}

	/**
	 * Selects or deselects all answers at once.
	 *
	 * This causes the selection of all answers on the current step. If all are already selected.
	 * This causes the deselection of all answers on that question.
	 */
	private void toggleAllAnswers()
	{
		Step step = currentStep.getValue();
		// This is the toggle's own flag and is not read from the answers. Each call flips it. From
		// false, every answer is selected and the flag becomes true.
		Boolean allAnswersSelected = allSelected.getValue();
		if (step == null || allAnswersSelected == null)
		{
			String msgErrorCase = className + "changeSelectionForAllAnswers(); currentStep or allSelected == null";
			logger.logError(msgErrorCase, new NullPointerException(msgErrorCase));
		}
		else
		{
			List<Answer> allAnswers = step.getPossibleAnswers();
			if (allAnswers != null)
			{
				for (Answer a : allAnswers)
				{
					a.setAnswerType(step.getAnswerType());
					a.setCategory(step.getCategoryName());
					a.setSelected(!allAnswersSelected);
				}
			}
			step.setPossibleAnswers(allAnswers);
			allSelected.setValue(!allAnswersSelected);
			currentStep.setValue(step);
		}
	}

	/**
	 * Called when the user clicks the "select all" / "deselect all" button.
	 */
	public void onToggleAllClicked()
	{
		toggleAllAnswers();
	}

	/**
	 * Triggered when the user clicks the back button in the UI; goes back one step (from the first
	 * step the wizard closes) through clearPendingDialog.
	 */
	public void onBackClicked()
	{
		clearPendingDialog();
	}


	/**
	 * Returns the step's answers that pass the filter, or null if the step has no answers.
	 *
	 * @param step the step whose answers are filtered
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
