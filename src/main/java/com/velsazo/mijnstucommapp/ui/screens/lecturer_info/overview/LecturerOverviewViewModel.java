package com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview;

import app.lecturers.LecturerTab;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.repository.StaffMembersRepository;
import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;
import app.ui.TabSelectionCallback;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderLecturerInfo;
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember;
import com.velsazo.stucommdemo.R;

import app.resource.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import java9.util.function.Predicate;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import app.lecturerlist.LecturerListConfig;
import app.lecturerlist.LecturerListDefaults;

/**
 * Loads the members of the selected tab into staffMembers. Sections, empty messages, placeholders
 * and visibility flags are all derived from staffMembers combined with searchFilter.
 */
public class LecturerOverviewViewModel extends BaseViewModel implements LecturerListConfig, TabSelectionCallback {

    private final MediatorLiveData<List<StaffMember>> staffMembers = new MediatorLiveData<>();
    /**
     * Holds the predicate used by grouping, empty-message and no-match checks. It is replaced on
     * every search and starts as a filter that accepts everything.
     */
    private final MutableLiveData<Predicate<StaffMember>> searchFilter = new MediatorLiveData<>();
    private final StaffMembersRepository lecturerRepository = new StaffMembersRepository();
    private final Observer<List<StaffMember>> membersObserver = this::onMembersChanged;
    private final ConfigProviderLecturerInfo configProvider = new ConfigProviderLecturerInfo();
    /**
     * Field initializers run in textual order, and getActiveTabIds reads configProvider, so
     * configProvider must stay declared above this field.
     */
    private final List<Integer> activeTabIds = getActiveTabIds();

    /**
     * Index of the tab we need to display.
     */
    public final MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

    /**
     * Current text the user has entered in the search field.
     */
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();

    /**
     * Initializes a new instance of {@link LecturerOverviewViewModel}.
     */
    public LecturerOverviewViewModel() {
        //start at the very first tab
        selectedTab.setValue(0);
        // The initial filter accepts every member, so the full list shows before any search is
        // entered.
        searchFilter.setValue(LecturerOverviewViewModel::alwaysTrue);

        //if selected tab has changes, load the new tab into the repository
        if (selectedTab.getValue() != null) {
            // The tab index is wired in as a source of staffMembers, so each emitted index starts
            // a load for that tab.
            staffMembers.addSource(selectedTab, this::onTabSelected);
        } else {
            connectionStatus.setValue(false);
            tabSelectedEvent.setValue(R.string.staff_member_error_placeholder_message);
        }
        // The same observer instance is removed in onCleared, so it must stay a field rather than
        // become a new lambda here.
        staffMembers.observeForever(membersObserver); //keep the members flag up to date while the view model lives
    }

//    region private methods

    /**
     * Chooses and returns the correct tab data source.
     *
     * @param selection    User tab selection.
     * @param forceRefresh True to force reloading from the API.
     * @return The data source for the {@link LecturerTab} returned by {@link ConfigProviderLecturerInfo#getSelectedLecturerTab(int)}
     */
    private MutableLiveData<Resource<List<StaffMember>>> getTabSource(int selection, boolean forceRefresh) {
        // Only the ABSENT tab reads the full staff list. Every other tab reads department staff.
        if (configProvider.getSelectedLecturerTab(selection) == LecturerTab.ABSENT) {
            return lecturerRepository.getStaffMembers(forceRefresh);
        }

        return lecturerRepository.getDepartmentStaff(forceRefresh);
    }

    /**
     * Determines the section header key for the specified {@link StaffMember}.
     *
     * @param member Staff member object to determine the key for.
     * @return The first upper-case letter of the member's {@link StaffMember#getLastName()} or '-' if it is missing or empty.
     */
    private Character getSectionKey(StaffMember member) {
        // A null member, or a null or empty last name, goes into the '-' section. For example
        // "Jansen" gives 'J' and "" gives '-'.
        if (member == null || member.getLastName() == null) {
            return '-';
        }

        return member.getLastName().isEmpty() ? '-' : member.getLastName().toUpperCase().charAt(0);
    }

    /**
     * Loads a tab.
     *
     * @param tabIndex     Index of the tab to load.
     * @param forceRefresh True to forcefully reload from the API.
     */
    private void loadTab(int tabIndex, boolean forceRefresh) {
        final MutableLiveData<Resource<List<StaffMember>>> tabSource = getTabSource(tabIndex, forceRefresh);
        // A source is added on every load, and handleTabResult removes it once the result is IDLE.
        staffMembers.addSource(tabSource, r -> handleTabResult(tabSource, r));
    }

    /**
     * Publishes the loaded members of a tab and stops listening to the source once it is idle.
     *
     * @param tabSource Source the result came from.
     * @param result    Loading result of the tab.
     */
    private void handleTabResult(MutableLiveData<Resource<List<StaffMember>>> tabSource, Resource<List<StaffMember>> result) {
        if (result != null) {
            // connectionStatus is true only while the result is LOADING.
            connectionStatus.setValue(result.status == Status.LOADING);
            if (result.hasData()) {
                // Once data is present it is published and the loading flag is forced off, even if
                // the status is still LOADING.
                staffMembers.setValue(result.getData());
                connectionStatus.setValue(false);
            }
            // The source is only detached at IDLE, so updates in any other status keep arriving.
            if (result.status == Status.IDLE) {
                staffMembers.removeSource(tabSource);
            }
        }
    }

    /**
     * Maps the active tabs to their ids
     */
    private List<Integer> getActiveTabIds() {
        // Keeps the order of configProvider.getActiveTabs().
        List<Integer> ids = new ArrayList<>();
        for (LecturerTab tab : configProvider.getActiveTabs()) {
            ids.add(tab.getId());
        }
        return ids;
    }

    //region predicates

    private static Boolean isMapEmpty(final Map map) {
        // A null map counts as empty.
        return map == null || map.isEmpty();
    }

    private static Boolean isNotEmptyList(final List<StaffMember> list) {
        return (list != null && !list.isEmpty());
    }

    private static Boolean isNotBlank(final String value) {
        return value != null && !value.isEmpty();
    }

    //endregion predicates

    //region mappers

    private static boolean alwaysTrue(StaffMember member) {
        return true;
    }

    /**
     * Determines the string resource of the message for the supplied parameters.
     *
     * @param searchResults The loaded staff members.
     * @param filter        Active used search filter.
     * @return String resource id of the message.
     */
    private Integer getEmptyMessageRes(final List<StaffMember> searchResults, final Predicate<StaffMember> filter) {
        if (isOffline()) {
            return R.string.staffmembers_placeholder_no_internet;
        }

        if (searchResults == null || searchResults.isEmpty()) {
            // With nothing loaded, the message is the selected tab's title resource, or the
            // generic error message when no tab is selected.
            return selectedTab.getValue() == null ? R.string.staff_member_error_placeholder_message : configProvider.getSelectedLecturerTab(selectedTab.getValue()).getTitleRes();
        }

        // Counts the members that pass the active filter. Zero means the search removed everything
        // that was loaded.
        final long totalFilteredRecords = StreamSupport.stream(searchResults).filter(filter).count();

        if (totalFilteredRecords == 0) {
            return R.string.staffmembers_search_no_results_found_placeholder;
        }

        // Members remain after filtering, so only the generic message applies.
        return R.string.staff_member_error_placeholder_message;
    }

    /**
     * Transforms the {@link StaffMember}'s for display on the fragment.
     */
    private Map groupMembers(final List<StaffMember> members, final Predicate<StaffMember> query) {
        // A null or empty list gives null, not an empty map. A filter that matches nothing gives
        // an empty map. For example Bakker, Boer and Claes give {B=[Bakker, Boer], C=[Claes]}.
        return members == null || members.isEmpty() ? null : StreamSupport.stream(members).filter(query).collect(Collectors.groupingBy((t) -> getSectionKey((StaffMember) t)));
    }

    /**
     * Determines if the filter leaves no members.
     *
     * @param members Loaded staff members.
     * @param filter  Active used search filter.
     * @return True if no member matches the filter.
     */
    private Boolean hasNoMatches(final List<StaffMember> members, final Predicate<StaffMember> filter) {
        // Matches are counted only when members are loaded. An empty loaded list reports false, so
        // a tab without members is never shown as "no results".
        if (members != null && !members.isEmpty() || selectedTab.getValue() == null) {
            if (members != null) {
                return StreamSupport.stream(members).filter(filter).count() == 0L;
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    private PlaceholderType computePlaceholder(Map groupedMembers, Boolean hasMembers) {
        // Offline takes precedence only when there is nothing to show. Grouped members are still
        // shown while offline.
        if (isOffline() && (groupedMembers == null || groupedMembers.isEmpty())) {
            return PlaceholderType.NO_INTERNET;
        }

        if (groupedMembers != null && !groupedMembers.isEmpty()) {
            return PlaceholderType.DONT_SHOW;
        }

        return PlaceholderType.NO_DATA;
    }

    /**
     * Observes {@link #staffMembers} and publishes whether any members are loaded.
     *
     * @param members List of StaffMembers that is changed.
     */
    private void onMembersChanged(final List<StaffMember> members) {
        // Emits true only for a non-null, non-empty list.
        hasPendingResult.setValue(members != null && !members.isEmpty());
    }

    //endregion mappers

    //region bindings

    /**
     * @see TabSelectionCallback#onTabIndexSelected
     */
    @Override
    public void onTabIndexSelected(final int tabIndex) {
        // The refresh event is raised before the new index is set.
        refreshEvent.emitEmpty();
        selectedTab.setValue(tabIndex);
    }

    /**
     * Observes {@link #selectedTab}. When it changes the members of the selected tab are loaded.
     *
     * @param newTabIndex Index of the newly selected tab.
     */
    private void onTabSelected(final Integer newTabIndex) {
        // Tab changes load from the repository without forcing a refresh.
        loadTab(selectedTab.getValue(), false);
    }

    //region formatters

    /**
     * Checks if the full name, abbreviation or secondary name of the member contains the filter text.
     */
    private boolean matchesQuery(final CharSequence newFilter, final StaffMember member) {
        // Case-insensitive substring match against the full name, then the abbreviation, then the
        // secondary name. A null abbreviation or secondary name is skipped. For example "JAN"
        // matches "Jansen".
        return member.getFullName().toLowerCase().contains(newFilter.toString().toLowerCase()) || (member.getAbbreviation() != null && member.getAbbreviation().toLowerCase().contains(newFilter.toString().toLowerCase())) || (getSecondaryName(member) != null && getSecondaryName(member).toLowerCase().contains(newFilter.toString().toLowerCase()));
    }

    /**
     * Determines if the tab layout should be displayed or not.
     *
     * @param groupedMembers A map of all {@link StaffMember}'s.
     * @return True if the tabs should be displayed or false if they shouldn't.
     */
    private Boolean shouldShowTabs(final Map groupedMembers) {
        // Tabs also stay visible while a non-empty query is set, so a search that empties the list
        // does not hide them.
        return configProvider.areTabsEnabled() || (groupedMembers != null && !groupedMembers.isEmpty()) || (searchQuery.getValue() != null && !searchQuery.getValue().isEmpty());
    }

    //endregion formatters

    //endregion bindings

    //endregion private methods

    //region public methods

    /**
     * Shows the tabs when they are enabled, there are items or there is a search query.
     *
     * @return True to show the tabs, false to hide them.
     */
    public LiveData<Boolean> getShowTabs() {
        // Each call builds a new grouping pipeline, so observers of different getters do not share
        // one.
        return Transformations.map(getGroupedMembers(), this::shouldShowTabs);
    }

    public boolean isTabsEnabled() {
        return configProvider.areTabsEnabled();
    }

    /**
     * Computes the message displayed on the fragment when there is nothing to show.
     *
     * @return String resource id of the message to display.
     */
    public LiveData<Integer> getEmptyMessage() {
        // Recomputed whenever either the loaded members or the filter changes.
        return LiveDataCombiner.combine(staffMembers, searchFilter, this::getEmptyMessageRes);
    }

    /**
     * Observes the {@link #staffMembers} and {@link #searchFilter} properties. When they change the results for display are transformed and grouped.
     */
    public LiveData<Map<Character, List<StaffMember>>> getGroupedMembers() {
        return LiveDataCombiner.combine(staffMembers, searchFilter, this::groupMembers);
    }

    /**
     * @return True if members are loaded, otherwise false.
     */
    public LiveData<Boolean> hasMembers() {
        return Transformations.map(staffMembers, LecturerOverviewViewModel::isNotEmptyList);
    }

    public List<Integer> getActiveTabs() {
        // Returns the view model's own list instance, not a copy.
        return activeTabIds;
    }

    public String getLecturerTitle() {
        return configProvider.getLecturerTitle();
    }

    /**
     * Fired when {@link #searchFilter} or {@link #staffMembers} changes. Evaluates if the search results exist for the current query or not.
     *
     * @return True if no results were found, false if one or more.
     */
    public LiveData<Boolean> hasNoResults() {
        return LiveDataCombiner.combine(staffMembers, searchFilter, this::hasNoMatches);
    }

    /**
     * @return True if {@link #searchQuery} is neither null nor empty, otherwise false
     */
    public LiveData<Boolean> hasQuery() {
        return Transformations.map(searchQuery, LecturerOverviewViewModel::isNotBlank);
    }

    /**
     * Check member list is empty
     *
     * @return True when {@link #getGroupedMembers()} is empty.
     */
    public LiveData<Boolean> isEmptyState() {
        return Transformations.map(getGroupedMembers(), LecturerOverviewViewModel::isMapEmpty);
    }

    /**
     * Loads the members of the selected tab.
     */
    @Override
    public void onStart() {
        // Starting the screen reloads the selected tab without forcing a refresh.
        if (selectedTab.getValue() != null) {
            loadTab(selectedTab.getValue(), false);
        } else {
            connectionStatus.setValue(false);
            tabSelectedEvent.setValue(R.string.staff_member_error_placeholder_message);
        }
    }

    /**
     * Reloads the members of the selected tab, forcing a refresh.
     */
    @Override
    public void hideConnectionBanner() {
        // Unlike onStart, this path forces a reload from the API.
        offlineBannerVisible.setValue(false);

        if (selectedTab.getValue() != null) {
            loadTab(selectedTab.getValue(), true);
        } else {
            connectionStatus.setValue(false);
            tabSelectedEvent.setValue(R.string.staff_member_error_placeholder_message);
        }
    }

    /**
     * When the view model is cleared we stop observing {@link #staffMembers}.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // Detaches the observer that was attached for the view model's lifetime in the
        // constructor.
        staffMembers.removeObserver(membersObserver);
    }


    /**
     * Set value to {@link #searchQuery}
     *
     * @param query User search text.
     */
    public void setSearchQuery(final CharSequence query) {
        // Stores the text as a String. The filter below captures the original CharSequence.
        searchQuery.setValue(query + "");
        // Each call installs a new predicate, which recomputes the grouped members, messages and
        // no-result flags.
        searchFilter.setValue(member -> matchesQuery(query, member));
    }

    /**
     * Get placeholder type for view
     */
    public LiveData<PlaceholderType> getPlaceholderType() {
        // Recomputed on changes to the grouped members and to isLoading.
        return LiveDataCombiner.combine(getGroupedMembers(), isLoading, this::computePlaceholder);
    }

    /**
     * @see LecturerListConfig#isSecondaryNameEnabled()
     */
    @Override
    public boolean isSecondaryNameEnabled() {
        return LecturerListDefaults.isSecondaryNameEnabled(this);
    }

    /**
     * @see LecturerListConfig#getSecondaryName(StaffMember)
     */
    @Override
    public String getSecondaryName(StaffMember member) {
        return LecturerListDefaults.getSecondaryName(this, member);
    }

    /**
     * @see LecturerListConfig#shouldShowAbbreviation()
     */
    @Override
    public boolean shouldShowAbbreviation() {
        return configProvider.shouldShowLecturerAbbreviation();
    }

    /**
     * @see LecturerListConfig#getConfigProvider()
     */
    @Override
    public ConfigProviderLecturerInfo getConfigProvider() {
        return configProvider;
    }

    /**
     * @see LecturerListConfig#isSectionHeaderEnabled()
     */
    @Override
    public boolean isSectionHeaderEnabled() {
        return LecturerListDefaults.isSectionHeaderEnabled(this);
    }

    /**
     * @see LecturerListConfig#getAvatar(StaffMember)
     */
    @Override
    public Drawable getAvatar(final StaffMember member) {
        return LecturerListDefaults.getAvatar(this, member);
    }

    /**
     * @see LecturerListConfig#isAvatarEnabled()
     */
    @Override
    public boolean isAvatarEnabled() {
        return LecturerListDefaults.isAvatarEnabled(this);
    }

    /**
     * @see LecturerListConfig#onStaffMemberClicked(StaffMember)
     */
    @Override
    public void onStaffMemberClicked(StaffMember member) {
        LecturerListDefaults.onStaffMemberClicked(this, member);
    }

    //endregion public methods
}
