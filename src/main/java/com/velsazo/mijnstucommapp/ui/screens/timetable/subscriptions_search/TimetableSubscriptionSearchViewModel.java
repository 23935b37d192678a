package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.dropdown.DropdownLine;
import app.dropdown.DropdownSection;
import app.dropdown.LineType;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable;
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.stucommdemo.R;

import app.resource.Resource;

import app.dialog.ModalDialogBuilder;

import app.di.ServiceLocator;

import app.repository.TimetableSubscriptionRepository;

import java.util.ArrayList;
import java.util.List;

import app.util.ResourceUtils;

import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;
import app.ui.SingleEventLiveData;

/**
 * ViewModel providing search functionality for timetable subscriptions.
 */
public class TimetableSubscriptionSearchViewModel extends BaseViewModel {

    /**
     * Exposes search and subscribe state to the layout. The type lists are loaded once in the
     * constructor and are not refreshed afterwards.
     */
    private final TimetableSubscriptionRepository searchRepository;
    private final ConfigProviderTimetable configProvider;
    public final MediatorLiveData<ArrayList<SearchResult>> searchResults = new MediatorLiveData<>();
    public final MediatorLiveData<String> toastMessage = new MediatorLiveData<>();
    public final MutableLiveData<Integer> selectedTypeIndex = new MediatorLiveData<>();
    public final SingleEventLiveData<Integer> selectionEvent = new SingleEventLiveData<>();
    private final SingleEventLiveData<String> query = new SingleEventLiveData<>();
    private List<String> typeNames = new ArrayList<>();
    private List<String> searchTypes = new ArrayList<>();
    private LiveData<?> searchSource;

    /**
     * Returns the currently selected search type based on the current selection index.
     *
     * @return The selected search type or empty string.
     */
    private String getSelectedSearchType() {
        // Falls back to "" when the index is unset or past the end of searchTypes. For example,
        // with 3 types and index 3 the search runs with "".
        return selectedTypeIndex.getValue() != null &&
                searchTypes != null && searchTypes.size() > selectedTypeIndex.getValue()
                ? searchTypes.get(selectedTypeIndex.getValue())
                : "";
    }

    /**
     * Constructor for the viewModel.
     */
    public TimetableSubscriptionSearchViewModel() {
        searchRepository = new TimetableSubscriptionRepository();
        configProvider = new ConfigProviderTimetable();
        // Index 0 makes the first configured type the default before any dropdown choice.
        selectedTypeIndex.setValue(0);
        loadSearchTypes();
    }

    private void loadSearchTypes() {
        searchTypes = configProvider.getSearchTypes();
        typeNames = configProvider.getSearchTypeNames();
    }

    /**
     * A LOADING status keeps connectionStatus true. Only success and error change anything else.
     */
    private void handleSubscribeResult(Resource result) {
        if (result == null) return;

        connectionStatus.setValue(result.status == Status.LOADING);

        if (result.isSuccess()) {
            // If successful, load subscriptions in the background.
            ServiceLocator.getInstance().getExplorerService().getTimetableSubscriptions().refresh();
            ServiceLocator.getInstance().getExplorerService().getTimetableGroupedByDay(null, null).refresh();
            tabSelectedEvent.setValue(R.string.subscription_successfully_added);
            dismissDialogEvent.emitEmpty();
        } else if (result.isError()) {
            tabSelectedEvent.setValue(R.string.error_occurred);
        }
    }

    /**
     * True if the results list are empty.
     */
    public LiveData<Boolean> isResultsEmpty() {
        // A null list counts as empty.
        return Transformations.map(searchResults, results -> isListEmpty(results));
    }

    /**
     * Builds a list of dropdown items based on the type names.
     *
     * @param connectionStatus Whether an internet connection is available or not.
     * @return The list of items (one item per type).
     */
    private List buildTypeItems(Boolean connectionStatus) {
        List<DropdownSection> dropdownSections = new ArrayList<>();

        if (typeNames != null && !typeNames.isEmpty()) {
            for (String type :
                    typeNames) {
                List<DropdownLine> line = new ArrayList<>();
                // A null flag is treated like false, so the items render grey until the flag is
                // known to be true.
                if (connectionStatus != null && connectionStatus) {
                    line.add(new DropdownLine(type, LineType.TITLE_SMALL_SINGLE_LINE));
                } else {
                    line.add(new DropdownLine(type, LineType.TITLE_SMALL_SINGLE_LINE_GREY));
                }

                dropdownSections.add(new DropdownSection(line));
            }
        }
        return dropdownSections;
    }

    /**
     * Provides the dropdown items for the search types.
     *
     * @return The dropdown sections, greyed out when offline.
     */
    public LiveData<List<DropdownSection>> getTypeItems() {
        return Transformations.map(isLoading, isConnected -> buildTypeItems(isConnected));
    }

    /**
     * Provides text for the Placeholder when no data is available.
     *
     * @return The string resource ID.
     */
    public LiveData<Integer> getPlaceholderText() {
        return LiveDataCombiner.combine3(searchResults, isLoading, query,
                (results, isLoading, query) -> {
                    // Offline with no results takes precedence. "Not found" needs at least 3
                    // characters. For example, "ab" with an empty list still shows the default
                    // search text.
                    if (isOffline() && (results == null || results.isEmpty())) {
                        return R.string.no_internet_available;
                    } else if (results != null && results.isEmpty() &&
                            query != null && query.length() > 2) {
                        return R.string.placeholder_subscriptions_not_found;
                    }

                    return R.string.placeholder_subscription_search_timetables;
                });
    }

    /**
     * Provides a search hint for the search view.
     *
     * @return The search hint text.
     */
    public LiveData<String> getSearchHint() {
        return Transformations.map(selectedTypeIndex,
                index -> String.format(ResourceUtils.getString(R.string.timetable_subscribe_search_hint_text),
                        typeNames.get(index).toLowerCase()));
    }

    /**
     * Provides a list of types that can be searched for.
     *
     * @return The type names.
     */
    public List<String> getTypeNames() {
        return typeNames;
    }

    /**
     * Provides an icon (drawable ID) for the detail screen button based on
     * result item.
     *
     * @return The drawable resource ID.
     */
    public Integer getResultIcon(SearchResult searchResult) {
        return searchResult != null && Boolean.TRUE.equals(searchResult.getHasTimetableOptions())
                ? R.drawable.ic_chevron_right : R.drawable.ic_plus;
    }

    /**
     * True if the query is not empty.
     */
    public LiveData<Boolean> getQueryValid() {
        return Transformations.map(query, query -> query != null && !query.isEmpty());
    }

    /**
     * Handles the search result and updates the UI accordingly.
     *
     * @param result Resource returned by the search.
     */
    private void handleSearchResult(Resource result) {
        if (result == null) return;

        // A success without data leaves the previous results in place.
        connectionStatus.setValue(result.status == Status.LOADING);

        if (result.isSuccess() && result.hasData()) {
            // The repository data must be an ArrayList, because it is cast before being stored.
            searchResults.setValue((ArrayList<SearchResult>) result.getData());
        } else if (result.isError()) {
            tabSelectedEvent.setValue(R.string.error_occurred);
        }
    }

    /**
     * Called from the view to request the display of the dropdown.
     */
    public void requestDropdownShow() {
        // The dropdown only opens while isLoading is true. That is the same flag that renders
        // items non-grey in buildTypeItems.
        if (selectedTypeIndex.getValue() != null && isLoading.getValue() != null && isLoading.getValue()) {
            selectionEvent.setValue(selectedTypeIndex.getValue());
        }
    }

    /**
     * Called when the user selects a search type from the dropdown by the view.
     * Updates the currently selected type and triggers a new search if a valid query exists.
     *
     * @param selectedSearchType The selected search type.
     */
    public void selectSearchType(String selectedSearchType) {
        if (typeNames == null || typeNames.isEmpty() ||
                (selectedTypeIndex.getValue() != null && selectedTypeIndex.getValue() >= typeNames.size())) return;

        // The search is repeated for the new type only when a query of at least 2 characters is
        // already stored.
        selectedTypeIndex.setValue(typeNames.indexOf(selectedSearchType));
        if (query.getValue() != null && query.getValue().length() >= 2) {
            performSearch();
        }
    }

    /**
     * Updates the query text and triggers a new search if the query is valid.
     *
     * @param s Query.
     */
    public void onQueryChanged(CharSequence s) {
        // s must not be null. Input shorter than 2 characters does not update query, so query
        // keeps the last longer value.
        if (s.length() >= 2) {
            query.setValue(String.valueOf(s));
            performSearch();
        } else {
            // If the entered query is too short, clear the previous results.
            if (searchResults.getValue() != null) {
                // The same list instance is cleared and set again, so observers are notified of
                // the now-empty results.
                ArrayList<SearchResult> list = searchResults.getValue();
                list.clear();
                searchResults.setValue(list);
            }
        }
    }

    /**
     * Performs the network search based on selected type and query.
     */
    private void performSearch() {
        // connectionStatus is set before the request starts. handleSearchResult updates it from
        // the result status.
        connectionStatus.setValue(true);
        replaceSearchSource(
                searchRepository.searchTimetables(getSelectedSearchType(), query.getValue(), 30));
    }

    private <T extends Resource> void replaceSearchSource(LiveData<T> source) {
        if (searchSource != null) {
            searchResults.removeSource(searchSource);
        }
        searchSource = source;
        searchResults.addSource(source, this::handleSearchResult);
    }

    /**
     * Called from the view when a search result item is clicked.
     * Asks to confirm the subscription when online, otherwise shows a no-internet dialog.
     * @param searchResult The clicked search result item.
     */
    public void onResultClicked(SearchResult searchResult) {
        if (searchResult == null) return;

        // Uses the same flag as requestDropdownShow to choose between the confirmation dialog and
        // the no-internet dialog.
        if (isLoading.getValue() != null && isLoading.getValue()) {
            // If internet is available, ask to confirm the subscription.
            showAddSubscriptionDialog(searchResult);
        } else {
            // If no internet is available.
            showNoInternetDialog();
        }
    }

    /**
     * Shows a dialog asking the user to confirm adding a subscription.
     *
     * @param searchResult the search result which should be adopted
     *
     */
    private void showAddSubscriptionDialog(SearchResult searchResult) {
        // Falls back to a generic label so the message never formats a null name.
        String name = searchResult.getName() != null
                ? searchResult.getName()
                : ResourceUtils.getString(R.string.subscription_detail);

        ModalDialogBuilder dialog = new ModalDialogBuilder();
        dialog.setTitle(R.string.dialog_add_subscription_title);
        dialog.setMessage(String.format(ResourceUtils
                .getString(R.string.dialog_add_subscription_message), name));
        dialog.setPositiveButton(R.string.dialog_ok);
        // The subscription is only saved when the user confirms. Cancel does nothing.
        dialog.setPositiveAction(() -> subscribe(searchResult));
        dialog.setNegativeButton(R.string.dialog_cancel);
        // Both dialogs go through the same navigation action and the "modal_dialog" argument key.
        navigateToScreenWithArgs(
                R.id.action_TimetableSubscriptionSearch_to_ModalDialog,
                false,
                "modal_dialog",
                dialog
        );
    }

    /**
     * Displays a modal dialog informing the user that an internet connection is required.
     * After creating the dialog, it navigates to the modal dialog screen with the dialog arguments.
     */
    private void showNoInternetDialog() {
        ModalDialogBuilder dialog = new ModalDialogBuilder();
        dialog.setTitle(R.string.error_no_internet);
        dialog.setMessageRes(R.string.timetable_subscription_search_no_internet_message);
        dialog.setPositiveButton(R.string.dialog_ok);
        navigateToScreenWithArgs(
                R.id.action_TimetableSubscriptionSearch_to_ModalDialog,
                false,
                "modal_dialog",
                dialog
        );
    }

    /**
     * Called when the subscription is confirmed by the user.
     */
    private void subscribe(SearchResult searchResult) {
        addSubscription(searchResult);
    }

    /**
     * Adds the subscription to the repository and handles the result.
     * @param searchResult The search result item to subscribe to.
     */
    private void addSubscription(SearchResult searchResult) {
        connectionStatus.setValue(true);
        toastMessage.addSource(
                searchRepository.saveSearchResult(searchResult, null),
                this::handleSubscribeResult);
    }

    /**
     * Determines which placeholder is shown for the current results and connectivity.
     */
    public LiveData<PlaceholderType> getPlaceholderType() {
        // A non-empty list hides the placeholder even while offline. NO_INTERNET only applies when
        // the list is also empty.
        return LiveDataCombiner.combine(searchResults, isLoading,
                (list, isSearching) -> placeholderTypeOf(list, isSearching));
    }

    private PlaceholderType placeholderTypeOf(ArrayList<SearchResult> list, Boolean isSearching) {
        if (isOffline() && (list == null || list.isEmpty())) {
            return PlaceholderType.NO_INTERNET;
        } else if (list != null && !(list.isEmpty())) {
            return PlaceholderType.DONT_SHOW;
        }

        return PlaceholderType.NO_DATA;
    }

    /**
     * Checks if the provided list of search results is empty.
     *
     * @param results The list of search results to check.
     * @return True if the list is null or empty, false otherwise.
     */
    private static Boolean isListEmpty(ArrayList<SearchResult> results) {
        return results == null || results.isEmpty();
    }

    /**
     * True if there are multiple types to select from.
     */
    public boolean hasMultipleTypes() {
        // With zero or one type there is nothing to choose.
        return typeNames != null && typeNames.size() > 1;
    }
}
