package app.studentcard;

import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java9.util.function.BiFunction;

/**
 * Whether the selected tab is the student card tab and a student card is loaded.
 */
public class StudentCardTabFunction implements BiFunction<Integer, Cards, Boolean>
{
	private final StudentCardViewModel viewModel;

	public StudentCardTabFunction(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Integer selectedTab, Cards cards)
	{
		return StudentCardViewModel.isStudentCardTabVisible(viewModel, cards, selectedTab);
	}
}
