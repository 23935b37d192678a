/*
 * Adapts StudentCardViewModel.getTabDetails to a two-argument function, so the detail rows come
 * from the cards and the selected tab position.
 */
package app.studentcard;

import app.ui.ListItem;
import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java.util.List;
import java9.util.function.BiFunction;

/**
 * The detail rows of the selected tab.
 */
public class TabDetailsFunction implements BiFunction<Cards, Integer, List<ListItem>>
{
	/**
	 * Passed to the static getTabDetails on every call.
	 */
	private final StudentCardViewModel viewModel;

	public TabDetailsFunction(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
	}

	@Override
	public List<ListItem> apply(Cards cards, Integer position)
	{
		return StudentCardViewModel.getTabDetails(viewModel, cards, position);
	}
}
