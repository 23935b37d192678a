package mapping;

import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel;

import java.util.List;

import java9.util.function.BiFunction;

/**
 * The placeholder of the subscriptions list of a settings screen, from the list and the loading
 * state.
 */
public class SubscriptionPlaceholderSource implements BiFunction<List<Subscription>, Boolean, PlaceholderType>
{
	private final TimetableSettingsViewModel model;

	public SubscriptionPlaceholderSource(TimetableSettingsViewModel model)
	{
		this.model = model;
	}

	@Override
	public PlaceholderType apply(List<Subscription> subscriptions, Boolean isLoading)
	{
		return TimetableSettingsViewModel.computeEmptyPlaceholderFor(model, subscriptions, isLoading);
	}
}
