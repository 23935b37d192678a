package mapping;

import com.velsazo.mijnstucommapp.models.timetable.TimetableOption;

import java9.util.function.Predicate;

/**
 * Matches the timetable options that have the same id as the given one.
 */
public class OptionMatcher implements Predicate<TimetableOption>
{
	private final TimetableOption option;

	public OptionMatcher(TimetableOption option)
	{
		this.option = option;
	}

	@Override
	public boolean test(TimetableOption other)
	{
		return other != null && option != null && option.getId().equals(other.getId());
	}
}
