package app.studentcard;

import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java9.util.function.BiFunction;

/**
 * Whether the selected tab is the student card tab with at least one programme.
 */
public class EmptyStateFunction implements BiFunction<Cards, Integer, Boolean>
{
	private final StudentCardViewModel viewModel;

	public EmptyStateFunction(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Cards cards, Integer position)
	{
		return StudentCardViewModel.isProgrammesTab(viewModel, position, cards);
	}
}
