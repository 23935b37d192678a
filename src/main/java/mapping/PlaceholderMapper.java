/*
 * Holds no state and passes each subscription and loading flag straight to the settings view
 * model's static computePlaceholderFor, so one shared instance serves wherever a BiFunction is
 * needed.
 */
package mapping;

import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel;

import java9.util.function.BiFunction;

/**
 * The placeholder of a subscription's options list, from the subscription and the loading state.
 */
public final class PlaceholderMapper implements BiFunction<Subscription, Boolean, PlaceholderType>
{
	public static final PlaceholderMapper INSTANCE = new PlaceholderMapper();

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private PlaceholderMapper()
	{
	}

	@Override
	public PlaceholderType apply(Subscription subscription, Boolean isLoading)
	{
		return TimetableSettingsViewModel.computePlaceholderFor(subscription, isLoading);
	}
}
