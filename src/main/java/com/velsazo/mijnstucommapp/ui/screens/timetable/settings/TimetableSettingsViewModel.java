/*
 * Loads the user's timetable subscriptions and the options of a selected subscription, then
 * toggles, removes and configures them. Each repository request is a LiveData added as a source to
 * the subscriptions or selectedSubscription mediator. Its callback mirrors the resource status
 * into connectionStatus and publishes the data once it is loaded. Toggling a child option picks
 * one of two repository updates, depending on whether the parent has enabled options. Success
 * updates the child in place and refreshes the explorer caches. Removal goes through a
 * confirmation dialog and then reloads the list.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable;
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType;
import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.models.timetable.TimetableOption;
import com.velsazo.stucommdemo.R;

import app.api.StudentApi;

import app.repository.TimetableSubscriptionRepository;

import java.util.ArrayList;
import java.util.List;

import java9.util.stream.StreamSupport;

import app.network.NetworkResponse;

import mapping.OptionMatcher;
import mapping.PlaceholderMapper;
import mapping.SubscriptionPlaceholderSource;

import app.util.ResourceUtils;

import app.ui.LiveDataCombiner;
import app.ui.BaseViewModel;

import app.di.ServiceLocator;

import app.dialog.ModalDialogBuilder;

import app.resource.Resource;

/**
 * The view model of the subscription overview
 */
public class TimetableSettingsViewModel extends BaseViewModel
{
    /**
     * Decides whether the free-days switch and the search icon are shown, and whether search opens
     * the wizard.
     */
    private final ConfigProviderTimetable configProvider = new ConfigProviderTimetable();
    /**
     * Filled by loadSubscriptions. The forever observer registered in the constructor mirrors its
     * emptiness into hasPendingResult.
     */
    public final MediatorLiveData<List<Subscription>> subscriptions = new MediatorLiveData<>();
    /**
     * Holds the subscription whose detail is open. It also mediates option loads and enabled
     * updates, whose callbacks write the subscription back.
     */
    public final MediatorLiveData<Subscription> selectedSubscription = new MediatorLiveData<>();
    public final MutableLiveData<CalendarDisplayType> displayType = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showFreeDays = new MutableLiveData<>();
    private final TimetableSubscriptionRepository repository = new TimetableSubscriptionRepository();
    /**
     * Kept in a field so onCleared removes the exact instance that observeForever registered. A
     * forever observer is not tied to any lifecycle.
     */
    private final Observer<List<Subscription>> subscriptionsObserver;

    public TimetableSettingsViewModel()
    {
        subscriptionsObserver = this::onSubscriptionsChanged;
        // The display type and free-days flag start from the values stored in the repository.
        displayType.setValue(repository.getCalendarDisplayType());
        showFreeDays.setValue(repository.shouldShowFreeDays());
        loadSubscriptions();
        // observeForever makes the mediator active. Only then does it subscribe to the request
        // source added just above.
        subscriptions.observeForever(subscriptionsObserver);
    }

    public static boolean matchesOption(TimetableOption option, TimetableOption timetableOption)
    {
        // Same id comparison as isSameOption. A null id on the second argument throws a
        // NullPointerException.
        return isSameOption(option, timetableOption);
    }

    /**
     * Loads the timetable options of the given subscription
     */
    private void loadOptionsFor(Subscription subscription)
    {
        // Marks a request as running; onOptionsLoaded resets this from the resource status.
        connectionStatus.setValue(true);
        LiveData<Resource<ArrayList<TimetableOption>>> request = repository.getTimetableOptions(subscription.getId());
        // The lambda captures the subscription, so every emission builds children for that same
        // object.
        selectedSubscription.addSource(request, values -> onOptionsLoaded(subscription, values));
    }

    private void loadSubscriptions()
    {
        connectionStatus.setValue(true);
        LiveData<Resource<ArrayList<Subscription>>> request = repository.getSubscriptions();
        subscriptions.addSource(request, this::onSubscriptionsLoaded);
    }

    /**
     * @return true if a subscription is selected
     */
    private boolean hasSelectedSubscription()
    {
        return selectedSubscription.getValue() != null;
    }

    private static boolean isSameOption(TimetableOption option, TimetableOption timetableOption)
    {
        return timetableOption.getId().equals(option.getId());
    }

    private static String buildAccessibilityText(CalendarDisplayType displayTypeTab, CalendarDisplayType selected)
    {
        // Builds the text as: an optional selected prefix, the day or week label, the button word,
        // then the tab position. For DAY while DAY is selected: selected text + day label + ", " +
        // button + "." + tab + "1" + of + "2".
        String accessibilityString = "";

        // if this is the selected icon
        if(selected == displayTypeTab)
        {
            accessibilityString += ResourceUtils.getString(R.string.timetable_tab_selected);
        }

        accessibilityString += (displayTypeTab == CalendarDisplayType.DAY)
                ? ResourceUtils.getString(R.string.access_content_description_timetable_calendar_type_selection_dialog_button_day)
                : ResourceUtils.getString(R.string.access_content_description_timetable_calendar_type_selection_dialog_button_week);

        accessibilityString += ", " + ResourceUtils.getString(R.string.accessibility_button) + ".";

        accessibilityString += ResourceUtils.getString(R.string.accessibility_tab);

        // DAY is tab 1. Every other type counts as tab 2, and the total is fixed at 2.
        accessibilityString += (displayTypeTab == CalendarDisplayType.DAY ? "1" : "2");

        accessibilityString += ResourceUtils.getString(R.string.accessibility_of);

        accessibilityString += "2";

        return accessibilityString;
    }

    private static PlaceholderType computePlaceholder(Subscription options, Boolean isLoading)
    {
        // Example: null options and isLoading false gives NO_INTERNET. Null options and isLoading
        // true gives NO_DATA. Children present but the resource flag false gives NO_DATA.
        // Otherwise DONT_SHOW.
        if ((isLoading == null || !isLoading) && (options == null || options.getChildSubscriptions().isEmpty()))
        {
            return PlaceholderType.NO_INTERNET;
        }

        if (options == null || options.getChildSubscriptions().isEmpty() || !ResourceUtils.getBoolean(R.bool.timetable_subscription_has_options))
        {
            return PlaceholderType.NO_DATA;
        }

        return PlaceholderType.DONT_SHOW;
    }

    /**
     * Removes the observer of subscriptions when this viewmodel gets cleared
     */
    @Override
    public void onCleared()
    {
        super.onCleared();
        subscriptions.removeObserver(subscriptionsObserver);
    }

    /**
     * Builds the child subscriptions of the subscription from the loaded options
     */
    private void onOptionsLoaded(Subscription subscription, Resource<ArrayList<TimetableOption>> value)
    {

        if (value != null)
        {
            // Only a LOADING status keeps connectionStatus true; any other status clears it.
            connectionStatus.setValue(value.status == Status.LOADING);
            if (value.isLoaded())
            {
                ArrayList<Subscription> options = new ArrayList<>();

                for (TimetableOption option : value.getData())
                {
                    // An option counts as enabled if any of the parent's enabled options matches
                    // it via OptionMatcher. Example: enabled [A], loaded [A, B] gives child A
                    // enabled and child B disabled.
                    boolean optionIsEnabled = StreamSupport.stream(subscription.getEnabledTimetableOptions())
                            .anyMatch(new OptionMatcher(option));

                    options.add(new Subscription(
                            option.getId(),
                            option.getName(),
                            optionIsEnabled
                    ));
                }
                // The children are replaced as a whole. setValue then republishes the same
                // subscription object so observers redraw.
                subscription.setChildSubscriptions(options);
                selectedSubscription.setValue(subscription);
            }
        }
    }

    /**
     * Updates the subscriptions list, when they are loaded
     */
    private void onSubscriptionsLoaded(Resource<ArrayList<Subscription>> subscriptionsResource)
    {
        if (subscriptionsResource != null)
        {
            connectionStatus.setValue(subscriptionsResource.status == Status.LOADING);
            // A resource that is not loaded only changes connectionStatus; the list keeps its
            // previous value.
            if (subscriptionsResource.isLoaded())
            {
                subscriptions.setValue(subscriptionsResource.getData());
            }
        }
    }

    /**
     * Marks whether there are any subscriptions
     */
    private void onSubscriptionsChanged(List<Subscription> subscriptions)
    {
        // True only for a non-null, non-empty list.
        hasPendingResult.setValue(subscriptions != null && !subscriptions.isEmpty());
    }

    private void onSubscriptionRemoved(boolean removedFromCalendar, NetworkResponse<Void> networkResponse)
    {
        if (networkResponse != null)
        {
            // Every response ends the busy state, whether it succeeded or failed.
            connectionStatus.setValue(false);
            if (networkResponse.getError() == null)
            {
                // reset the cache
                ServiceLocator.getInstance().getExplorerService().getTimetableSubscriptions().refresh();
                ServiceLocator.getInstance().getExplorerService().getTimetableGroupedByDay(null, null).refresh();

                loadSubscriptions();

                // A removal started from the detail screen also emits the event that dismisses
                // that screen.
                if (removedFromCalendar)
                {
                    dismissDialogEvent.emitEmpty();
                }

                // The outcome message is sent as a string resource id through tabSelectedEvent.
                tabSelectedEvent.setValue(R.string.timetable_subscription_remove_success);
            }
            else
            {
                tabSelectedEvent.setValue(R.string.timetable_subscription_remove_error);
            }
        }
    }

    private PlaceholderType computeEmptyPlaceholder(List<Subscription> subscriptions, Boolean isLoading)
    {
        // compute info banner
        if (isOffline() && (subscriptions == null || subscriptions.isEmpty()))
        {
            return PlaceholderType.NO_INTERNET;
        }

        // no items
        if (subscriptions == null || subscriptions.isEmpty())
        {
            return PlaceholderType.NO_DATA;
        }

        return PlaceholderType.DONT_SHOW;
    }

    private Boolean shouldShowFreeDaysSwitch(CalendarDisplayType calendarDisplayType)
    {
        // Visible only in WEEK display, and only when the config enables the switch.
        return calendarDisplayType == CalendarDisplayType.WEEK && configProvider.shouldDisplayHideScheduleFreeDaysSwitch();
    }

    private void removeSubscription(Subscription subscription, boolean removedFromCalendar)
    {
        removeSubscriptionRequest(subscription, removedFromCalendar);
    }

    /**
     * Applies the new enabled state when the update succeeded
     */
    private void onUpdateEnabledResult(boolean enabled, Subscription options, Subscription selectedSubscription, Resource<Void> value)
    {
        if (value != null)
        {
            connectionStatus.setValue(value.status == Status.LOADING);
            if (value.isSuccess())
            {
                applyEnabledState(enabled, options, selectedSubscription);
            }
            else if (value.isError())
            {
                // On error the user gets a generic message. The enabled flag stays unchanged,
                // because applyEnabledState is skipped.
                tabSelectedEvent.setValue(R.string.error_occurred);
            }
        }
    }

    private void onUpdateWithoutOptionsResult(boolean enabled, Subscription options, Subscription selectedSubscription, Resource<Void> value)
    {
        if (value != null)
        {
            connectionStatus.setValue(value.status == Status.LOADING);
            if (value.isSuccess())
            {
                applyEnabledState(enabled, options, selectedSubscription);
            }
            else if (value.isError() && value.getError().getStatusCode() != -200)
            {
                String errorMsg = className + "_updateTimetableOptionWithoutEnabledTimetableOptions(); failed " + value.getError().getMessage()
                                  + ". With code: " + value.getError().getStatusCode();
                this.logger.logError(errorMsg, new Exception(value.getError().getDetails()));
            }
        }
    }

    private void removeSubscriptionRequest(Subscription subscription, boolean removedFromCalendar)
    {
        connectionStatus.setValue(true);
        // The response callback passes through onSubscriptionRemoved, which clears the busy state
        // and reloads.
        repository.fetchSubscription(subscription, response -> onSubscriptionRemoved(removedFromCalendar, response));
    }

    public void requestRemove(Subscription subscription, boolean removedFromCalendar)
    {
        // Goes on only when isLoading holds true. Otherwise it shows the no-internet dialog and
        // stops.
        if (isLoading.getValue() == null || !isLoading.getValue())
        {
            showNoInternetDialog();
            return;
        }

        // A null or non-removable subscription only gets a toast message.
        if (subscription == null || !subscription.getRemovable())
        {
            tabSelectedEvent.setValue(R.string.toast_subscription_cannot_remove);
            return;
        }

        showRemoveDialog(subscription, removedFromCalendar);
    }

    /**
     * Asks the user on long click whether they want to remove the subscription.
     */
    public boolean onSubscriptionLongClick(Subscription subscription)
    {
        requestRemove(subscription, false);
        // Returning true marks the long click as consumed.
        return true;
    }

    public LiveData<String> getAccessibilityText(CalendarDisplayType displayTypeTab)
    {
        // Each call returns a new mapped LiveData, one per tab, that rebuilds its text whenever
        // displayType changes.
        return Transformations.map(displayType, displayTypeSelected -> buildAccessibilityText(displayTypeTab, displayTypeSelected));
    }

    public LiveData<PlaceholderType> getPlaceholderType()
    {
        // LiveData that are used to compute the visibility of the placeholder
        return LiveDataCombiner.combine(selectedSubscription, isLoading, PlaceholderMapper.INSTANCE);
    }

    public boolean hasOptions(Subscription subscription)
    {
        // True when the subscription has enabled options or child subscriptions. False for null.
        return (subscription != null && !subscription.getEnabledTimetableOptions().isEmpty())
               || (subscription != null && !subscription.getChildSubscriptions().isEmpty());
    }

    public LiveData<Boolean> observeRemovable()
    {
        return Transformations.map(selectedSubscription, subscription -> subscription != null && subscription.getRemovable());
    }

    public void switchToDay()
    {
        // Acts only when switching away from WEEK. The new type is persisted through the
        // repository, and a null value leaves everything unchanged.
        if (displayType.getValue() != null && displayType.getValue() == CalendarDisplayType.WEEK)
        {
            displayType.setValue(CalendarDisplayType.DAY);
            repository.setCalendarDisplayType(CalendarDisplayType.DAY);
        }
    }

    public void clearSelection()
    {
        // With no selection, onStart and hideConnectionBanner reload the list instead of the
        // options.
        selectedSubscription.setValue(null);
    }

    @Override
    public void onStart()
    {
        // With a selection, its options are reloaded. Otherwise the whole list is reloaded.
        if (hasSelectedSubscription() && selectedSubscription.getValue() != null)
        {
            loadOptionsFor(selectedSubscription.getValue());
        }
        else if (!hasSelectedSubscription())
        {
            loadSubscriptions();
        }
    }

    public void openSearch()
    {
        // The wizard takes precedence when the config enables it; otherwise the search screen
        // opens.
        if (configProvider.shouldShowTimetableSubscriptionWizard())
        {
            navigateToScreenWithArgs(R.id.action_TimetableSettings_to_TimetableSubscriptionWizard);
            return;
        }
        navigateToScreenWithArgs(R.id.action_TimetableSettings_to_TimetableSubscriptionSearch, false);
    }

    public void refreshSubscriptions()
    {
        loadSubscriptions();
    }

    public void setShowFreeDays(boolean showFreeDays)
    {
        // Updates the observable value and persists it, so a new view model starts from it.
        this.showFreeDays.setValue(showFreeDays);
        repository.setShouldShowFreeDays(showFreeDays);
    }

    public void onSubscriptionClick(Subscription subscription)
    {
        // Routing: a subscription with enabled options or children opens its detail. A removable
        // one without them asks for removal. Anything else, including null, is ignored.
        if ((subscription != null && !subscription.getEnabledTimetableOptions().isEmpty())
            || (subscription != null && !subscription.getChildSubscriptions().isEmpty()))
        {
            openSubscriptionDetail(subscription);
        }
        else if (subscription != null && subscription.getRemovable())
        {
            requestRemove(subscription, false);
        }
    }

    public void switchToWeek()
    {
        // Acts only when switching away from DAY, and persists WEEK as the display type.
        if (displayType.getValue() != null && displayType.getValue() == CalendarDisplayType.DAY)
        {
            displayType.setValue(CalendarDisplayType.WEEK);
            repository.setCalendarDisplayType(CalendarDisplayType.WEEK);
        }
    }

    public static PlaceholderType computeEmptyPlaceholderFor(TimetableSettingsViewModel model, List<Subscription> subscriptions, Boolean isLoading)
    {
        return model.computeEmptyPlaceholder(subscriptions, isLoading);
    }

    public static PlaceholderType computePlaceholderFor(Subscription options, Boolean isLoading)
    {
        return computePlaceholder(options, isLoading);
    }

    public LiveData<PlaceholderType> getPlaceholderLiveData()
    {
        return LiveDataCombiner.combine(subscriptions, isLoading, new SubscriptionPlaceholderSource(this));
    }

    @Override
    public void hideConnectionBanner()
    {
        // offlineBannerVisible is set on every refresh, before any reload.
        offlineBannerVisible.setValue(false);
        if (hasSelectedSubscription() && selectedSubscription.getValue() != null)
        {
            loadOptionsFor(selectedSubscription.getValue());
        }
        else if (!hasSelectedSubscription())
        {
            loadSubscriptions();
        }
    }

    public LiveData<Boolean> getFreeDaysSwitchVisible()
    {
        return Transformations.map(displayType, this::shouldShowFreeDaysSwitch);
    }

    public boolean hasAnyContent(Subscription subscription)
    {
        // True if any of the three hold: enabled options, children, or removable. False for null.
        return (subscription != null && !subscription.getEnabledTimetableOptions().isEmpty())
               || (subscription != null && !subscription.getChildSubscriptions().isEmpty()
                   || subscription != null && subscription.getRemovable());
    }

    private void showNoInternetDialog()
    {
        // A non-cancelable dialog whose only button is OK.
        ModalDialogBuilder dialog = new ModalDialogBuilder();
        dialog.setTitle(R.string.error_no_internet);
        dialog.setMessageResource(R.string.no_internet_available);
        dialog.setPositiveButton(R.string.dialog_ok);
        dialog.setCancelable(false);
        navigateToScreenWithArgs(R.id.action_TimetableSettings_to_ModalDialog, false, "modal_dialog", dialog);
    }

    public boolean shouldShowSearchIcon()
    {
        return configProvider.shouldShowSearchTimetableIcon();
    }

    /**
     * Sets the enabled flag on the child, keeping its position in the list
     */
    private static void updateChildEnabledState(boolean enabled, Subscription options, Subscription selectedSubscription)
    {
        ArrayList<Subscription> subscriptions = selectedSubscription.getChildSubscriptions();
        // Removing and reinserting at the same index keeps the row's position. Example: [A, B, C]
        // toggling B finds index 1, removes B, and puts it back at 1. If indexOf finds nothing
        // (-1), the flag is still set but nothing is added.
        final int itemIndex = subscriptions.indexOf(options);
        subscriptions.remove(options);
        options.setEnabled(enabled);
        if (itemIndex >= 0)
        {
            subscriptions.add(itemIndex, options);
        }
        selectedSubscription.setChildSubscriptions(subscriptions);
    }

    private void updateEnabledWithOptions(boolean enabled, Subscription options, Subscription selectedSubscription)
    {
        // Update used when the parent has enabled timetable options.
        LiveData<Resource<Void>> call = repository.updateEnabledOptions(options, selectedSubscription, enabled);
        this.selectedSubscription.addSource(call, resource -> onUpdateEnabledResult(enabled, options, selectedSubscription, resource));
    }

    private void updateEnabledWithoutOptions(boolean enabled, Subscription options, Subscription selectedSubscription)
    {
        // Update used when the parent has no enabled timetable options.
        LiveData<Resource<Void>> call = repository.updateSubscriptionEnabled(options, selectedSubscription, enabled);
        this.selectedSubscription.addSource(call, resource -> onUpdateWithoutOptionsResult(enabled, options, selectedSubscription, resource));
    }

    private void toggleSubscription(boolean next, Subscription options, Subscription selectedSubscription)
    {
        // The busy state is cleared again by whichever result callback receives the response.
        connectionStatus.setValue(true);

        if (selectedSubscription.getEnabledTimetableOptions().isEmpty())
        {
            updateEnabledWithoutOptions(next, options, selectedSubscription);
        }
        else
        {
            updateEnabledWithOptions(next, options, selectedSubscription);
        }
    }

    /**
     * Updates the view with the final enabled state and resets the cache
     */
    private void applyEnabledState(boolean enabled, Subscription options, Subscription selectedSubscription)
    {
        // The child list is updated first, then the parent is republished so the detail screen
        // redraws, then the cached explorer calls are refreshed.
        updateChildEnabledState(enabled, options, selectedSubscription);
        this.selectedSubscription.setValue(selectedSubscription);
        StudentApi api = ServiceLocator.getInstance().getExplorerService();
        api.getTimetableSubscriptions().refresh();
        api.getTimetableGroupedByDay("", "").refresh();
    }

    private void showRemoveDialog(Subscription subscription, boolean removedFromCalendar)
    {
        // Checked again here so the dialog is never built for a subscription that cannot be
        // removed.
        if (subscription == null || !subscription.getRemovable())
        {
            return;
        }

        ModalDialogBuilder dialog = new ModalDialogBuilder();
        dialog.setTitle(R.string.dialog_remove_subscription_title);
        dialog.setMessage(String.format(ResourceUtils.getString(R.string.dialog_remove_subscription_message), subscription.getName()));

        dialog.setPositiveButton(R.string.dialog_yes);
        // Only the positive button starts the removal; cancel just closes the dialog.
        dialog.setPositiveAction(() -> removeSubscription(subscription, removedFromCalendar));
        dialog.setNegativeButton(R.string.dialog_cancel);

        // The navigation action depends on which screen asked for the removal: the detail screen
        // or the settings list.
        if (removedFromCalendar)
        {
            navigateToScreenWithArgs(R.id.action_TimetableSubscriptionDetail_to_ModalDialog, false, "modal_dialog", dialog);
        }
        else
        {
            navigateToScreenWithArgs(R.id.action_TimetableSettings_to_ModalDialog, false, "modal_dialog", dialog);
        }
    }

    private void openSubscriptionDetail(Subscription subscription)
    {
        // The selection is published before navigating, and the option load starts after it.
        selectedSubscription.setValue(subscription);
        navigateToScreenWithArgs(R.id.action_TimetableSettings_to_TimetableSubscriptionDetail, false);
        loadOptionsFor(subscription);
    }

    public void onChildToggled(Subscription option)
    {
        // Does nothing without an option or without a selected parent.
        if (option == null || selectedSubscription.getValue() == null)
        {
            return;
        }
        // The target state is the opposite of the current flag. The flag itself only changes after
        // a successful update, in applyEnabledState.
        boolean next = !option.getEnabled();
        Subscription selectedSubscription = this.selectedSubscription.getValue();

        toggleSubscription(next, option, selectedSubscription);
    }
}
