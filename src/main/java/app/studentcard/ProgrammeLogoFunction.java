/*
 * Gives the student card screen the logo of the programme at a given index by delegating to
 * StudentCardViewModel.getProgrammeLogo with the cards and that index.
 */
package app.studentcard;

import com.velsazo.mijnstucommapp.models.user.Cards;
import com.velsazo.mijnstucommapp.models.user.StudentCardLogo;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import java9.util.function.BiFunction;

/**
 * The logo of the selected programme.
 */
public class ProgrammeLogoFunction implements BiFunction<Cards, Integer, StudentCardLogo>
{
	/**
	 * A single shared instance is enough because the function holds no state.
	 */
	public static final ProgrammeLogoFunction INSTANCE = new ProgrammeLogoFunction();

	private ProgrammeLogoFunction()
	{
	}

	@Override
	public StudentCardLogo apply(Cards cards, Integer index)
	{
		return StudentCardViewModel.getProgrammeLogo(cards, index);
	}
}
