package app.studentcard;

import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java9.util.function.BiFunction;

/**
 * The title resource of the selected tab, or the error placeholder when its data is missing.
 */
public class TabLiveFunction implements BiFunction<Integer, Cards, Integer>
{
	private final StudentCardViewModel viewModel;

	public TabLiveFunction(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public Integer apply(Integer position, Cards cards)
	{
		return StudentCardViewModel.getTabTitleResFor(viewModel, position, cards);
	}
}
