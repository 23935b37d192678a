package app.studentcard;

import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java9.util.function.BiFunction;

/**
 * Whether the programme choice shows: the student card tab with two or more programmes.
 */
public class CardsLoadingFunction implements BiFunction<Cards, Integer, Boolean>
{
	private final StudentCardViewModel viewModel;

	public CardsLoadingFunction(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public Boolean apply(Cards cards, Integer selectedTab)
	{
		return StudentCardViewModel.isProgrammeTabVisibleFor(viewModel, cards, selectedTab);
	}
}
