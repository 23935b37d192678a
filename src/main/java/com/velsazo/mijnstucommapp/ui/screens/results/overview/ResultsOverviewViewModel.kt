/*
 * Keeps results per result type in resultsByType, keyed by each configured type, or by "" when the
 * config has none. loadResults swaps the repository source feeding that map, and onResultsLoaded
 * stores each successful response under the type it was requested for. tabResults picks the
 * selected tab's list; groupedResults filters it with the current search predicate and groups it
 * by month; the placeholder and empty-state values are built on top of these. The derived
 * properties build a new LiveData on each read, so observers must keep the instance they got. The
 * init block sets tab 0 and an accept-all filter before the first load, and a forever observer on
 * one cached tabResults keeps hasPendingResult current until onCleared removes it.
 */
package com.velsazo.mijnstucommapp.ui.screens.results.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.repository.ResultRepository
import app.resource.Resource
import app.results.ResultInfoProperty
import app.text.ResultTextProvider
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.TabSelectionCallback
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.ErrorLogger
import com.velsazo.mijnstucommapp.data.config.ConfigProviderResults
import com.velsazo.mijnstucommapp.data.config.ResultInfoType
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.stucommdemo.R
import java9.util.function.Function
import java9.util.function.Predicate
import java9.util.stream.Collectors
import java9.util.stream.StreamSupport
import org.joda.time.DateTime

class ResultsOverviewViewModel : BaseViewModel(),
        ResultTextProvider,
        TabSelectionCallback {

    private val resultsRepository: ResultRepository? = ResultRepository()
    private val searchFilter: MutableLiveData<Predicate<Result>> = MediatorLiveData() // Current search filter.
    val selectedTabPosition = MutableLiveData<Int>()
    /**
     * Type key to that type's result list; the "" key holds everything when no result types are
     * configured.
     */
    val resultsByType = MediatorLiveData<HashMap<String, List<Result>>>()
    private val searchString = MutableLiveData<String?>()
    val config = ConfigProviderResults()
    private var tabNames: List<String> = mutableListOf()

    /**
     * Sets hasPendingResult from every list emitted by observedTabResults.
     */
    private val contentObserver = Observer<List<Result>> { content: List<Result> -> onContentChanged(this@ResultsOverviewViewModel, content) }

    private var resultTypes: List<String> = emptyList()

    /**
     * Remembered so the next loadResults can detach it; otherwise an older request could still
     * write into resultsByType.
     */
    private var currentResultsSource: LiveData<Resource<List<Result>>>? = null

    /**
     * One cached instance, because each read of tabResults creates a new LiveData and the same one
     * must be observed in init and removed in onCleared.
     */
    private val observedTabResults: LiveData<List<Result>> = tabResults

    init {
        initialize(config)
        observedTabResults.observeForever(contentObserver)
    }

    private fun initialize(config: ConfigProviderResults) {
        this.tabNames = config.tabNames
        // Set initial selected tab.
        selectedTabPosition.value = 0
        // Accept all results until a search query is set.
        searchFilter.value = Predicate { result -> acceptAllResults(result) }
        // The map must exist, with one empty list per type, before loading, so tabResults has a
        // key to select.
        resetResultsMap()
        // Load the results of the current tab.
        loadResults(currentTabType, false)
    }

    /**
     * Reuses the existing map instance if there is one, clears it and refills it with empty lists;
     * for types ["A", "B"] it becomes {"A": [], "B": []}.
     */
    private fun resetResultsMap() {
        resultTypes = config.resultTypes

        // Keep results for every resultType as separate lists.
        val resultsMap: HashMap<String, List<Result>> = (if (resultsByType.value == null) {
            HashMap()
        } else {
            resultsByType.value!!
        }).apply {
            clear()
            if (resultTypes.isEmpty()) {
                put("", mutableListOf())
            } else {
                resultTypes.forEach { put(it, mutableListOf()) }
            }
        }

        // Setting the value again notifies observers even when the same map instance was only
        // changed in place.
        resultsByType.value = resultsMap
    }

    /**
     * The month key is taken from mutationDate first, then testDate; a result with neither falls
     * into the current month, as day 1 at 00:00.
     */
    private fun parseResultDate(result: Result) = if (!result.mutationDate.isNullOrEmpty()) {
        DateTimeUtils.parseMonth(result.mutationDate)
    } else if (!result.testDate.isNullOrEmpty()) {
        DateTimeUtils.parseMonth(result.testDate)
    } else {
        DateTimeUtils.now().withDayOfMonth(1).withTimeAtStartOfDay()
    }

    /**
     * Case-insensitive substring test that is false when either side is null; "math" matches
     * "Mathematics". An empty query matches any non-null text.
     */
    private fun matchesText(text: String?, query: CharSequence?): Boolean =
        query != null && text != null && text.contains(query, ignoreCase = true)

    /**
     * True when no result of the selected tab passes the search filter, or no grouping exists yet.
     */
    val resultsEmpty: LiveData<Boolean>
        get() = Transformations.map(groupedResults) { resultsList -> isEmptyMap(resultsList) }

    val placeholderMessage: LiveData<Int>
        get() = LiveDataCombiner.combine3(tabResults, hasSearchText, isLoading) { results, searchTextGiven, isLoading -> getEmptyMessageRes(results, searchTextGiven, isLoading) }

    /**
     * Regrouped whenever the selected tab's list or the search predicate changes.
     */
    val groupedResults: LiveData<Map<DateTime, List<Result>>>
        get() = LiveDataCombiner.combine(tabResults, searchFilter) { results, filter -> groupByDate(this, results, filter) }

    fun formatResultInfo(result: Result, type: ResultInfoType): String = config.getStringForResultInfoType(result, type)

    // An empty string is used when there are no result types.
    val currentTabType: String
        get() = if (resultTypes.isNotEmpty()) resultTypes[selectedTabPosition.value!!] else ""

    /**
     * The unchecked cast is needed because selectTabResults returns a nullable list.
     */
    val tabResults: LiveData<List<Result>> // Results of the tab currently selected.
        @Suppress("UNCHECKED_CAST")
        get() = LiveDataCombiner.combine(resultsByType, selectedTabPosition) { resultsMap, tabPosition -> selectTabResults(this, resultsMap, tabPosition) } as LiveData<List<Result>>

    val isCurrentTabEmpty: LiveData<Boolean>
        get() = LiveDataCombiner.combine(selectedTabPosition,
                resultsByType) { tabPosition, resultsMap -> isTabEmpty(this, tabPosition, resultsMap) }

    fun formatDate(time: DateTime?): String {
        return DateTimeStringUtils.getCapitalizedMonthAndYear(time)
    }

    fun getTabNames() = tabNames

    /**
     * With no types read yet, the config is read again and the map rebuilt before the current tab
     * is loaded.
     */
    override fun onStart() {
        if (resultTypes.isEmpty()) {
            resetResultsMap()
        }
        loadResults(currentTabType, false)
    }

    val hasSearchText: LiveData<Boolean>
        get() = Transformations.map(searchString) { searchTerm -> hasText(searchTerm) }

    /**
     * connectionStatus is set true before the request; onResultsLoaded later keeps it true only
     * while the response is LOADING.
     */
    fun loadResults(type: String, isRefreshing: Boolean) {
        resultsRepository?.let { repository ->
            connectionStatus.value = true
            // Only one repository source feeds the map at a time, so switching tabs drops the
            // previous tab's updates.
            currentResultsSource?.let { resultsByType.removeSource(it) }
            val source: LiveData<Resource<List<Result>>> = repository.getResults(type, isRefreshing)
            currentResultsSource = source
            // The type is captured from the call, so data lands under the requested key even if
            // the tab changes later.
            resultsByType.addSource(source) { res ->
                onResultsLoaded(this, type, res)
            }
        }
    }

    /**
     * Hides the offline banner and reloads the current tab with isRefreshing set.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.setValue(false)
        loadResults(currentTabType, true) // Reloads current tab
    }

    fun navigateToDetail(result: Result?) {
        // The refresh event is emitted before navigating; the result goes to the detail screen
        // under the "result" key.
        refreshEvent.emitEmpty()
        navigateToScreenWithArgs(R.id.action_Results_to_ResultDetail, false, "result", result)
    }

    // Search, filtering and grouping

    fun setSearchQuery(query: CharSequence) {
        // searchString drives hasSearchText, and the new predicate keeps the query it was built
        // with for groupedResults.
        searchString.value = query.toString()
        searchFilter.value = Predicate { result -> matchesQuery(this, query, result) }
    }

    val hasResults: LiveData<Boolean>
        get() = Transformations.map(resultsByType) { resultsMap -> hasAnyResults(this, resultsMap) }

    /**
     * Reads the current map value directly instead of observing it; it applies the same rules as
     * hasAnyResults, so with two or more types it is always true.
     */
    val contentShownForCurrentTab: Boolean
        get() {
            if (resultsByType.value == null) return false
            // With no or a single result type, only show content if that type has results.
            return when {
                resultTypes.isEmpty() -> !resultsByType.value!![""].isNullOrEmpty()
                resultTypes.size == 1 -> !resultsByType.value!![resultTypes[0]].isNullOrEmpty()
                else -> true
            }
        }

    val shouldShowMonthHeaders: Boolean
        get() = config.shouldShowMonthHeaders()

    val placeholderState: LiveData<PlaceholderType>
        get() = LiveDataCombiner.combine(groupedResults, isLoading) { results, isLoading -> computePlaceholder(results, isLoading) }

    override fun onCleared() {
        super.onCleared()
        observedTabResults.removeObserver(contentObserver)
    }

    override fun onTabIndexSelected(newTabIndex: Int) {
        refreshEvent.emitEmpty()
        selectedTabPosition.value = newTabIndex
        if (resultTypes.isNotEmpty()) {
            loadResults(resultTypes[newTabIndex], false)
        } else {
            val errorMsg = className + "_onTabClicked() - resultTypes == null or empty"
            ErrorLogger.logError(errorMsg, IndexOutOfBoundsException())
        }
    }

    companion object {

        /**
         * Loading with no groups gives NO_DATA, any groups give DONT_SHOW, and not loading with no
         * groups gives NO_INTERNET; a null isLoading counts as not loading.
         */
        private fun computePlaceholder(results: Map<*,*>?, isLoading: Boolean?) = if (isLoading == true || !results.isNullOrEmpty()) {
            if (results.isNullOrEmpty()) PlaceholderType.NO_DATA else PlaceholderType.DONT_SHOW
        } else PlaceholderType.NO_INTERNET

        /**
         * With no types the "" list decides, with one type that type's list decides, and with two
         * or more types the answer is true without looking at the lists.
         */
        private fun hasAnyResults(model: ResultsOverviewViewModel, resultsMap: HashMap<String, List<Result>>?): Boolean {
            if (resultsMap == null) return false
            return when {
                model.resultTypes.isEmpty() -> !resultsMap[""].isNullOrEmpty()
                model.resultTypes.size == 1 -> !resultsMap[model.resultTypes[0]].isNullOrEmpty()
                else -> true
            }
        }

        /**
         * Only an explicit isLoading of false with no results gives the no-internet text;
         * otherwise the text depends on whether results exist and whether a search is active.
         */
        private fun getEmptyMessageRes(results: List<Result>?, hasSearchText: Boolean?, isLoading: Boolean?) = if (isLoading == false && results.isNullOrEmpty()) {
            R.string.fragment_results_no_internet
        } else if (results.isNullOrEmpty()) {
            if (hasSearchText == true) {
                R.string.placeholder_result_no_results_found_for_search
            } else {
                R.string.placeholder_results_no_latest_results_found
            }
        } else {
            if (hasSearchText == true) {
                R.string.placeholder_result_no_results_found_for_search
            } else {
                R.string.placeholder_results_no_upcoming_results_found
            }
        }

        /**
         * With types configured, both map and position must be non-null and the position must be
         * within resultTypes; a type absent from the map yields null.
         */
        private fun selectTabResults(
            model: ResultsOverviewViewModel,
            resultsMap: HashMap<String, List<Result>>?,
            tabPosition: Int?
        ): List<Result>? = if (model.resultTypes.isNotEmpty()) {
            resultsMap!![model.resultTypes[tabPosition!!]]
        } else if (resultsMap != null) {
            resultsMap[""]
        } else {
            mutableListOf()
        }

        private fun isTabEmpty(model: ResultsOverviewViewModel, tabPosition: Int?, resultsMap: HashMap<String, List<Result>>?): Boolean =
            if(model.resultTypes.isEmpty() && resultsMap != null){
                !resultsMap[""].isNullOrEmpty()
            } else if(resultsMap!=null){
                !resultsMap[model.resultTypes[tabPosition!!]].isNullOrEmpty()
            }else{
                false
            }

        private fun hasText(searchTerm: String?): Boolean = searchTerm != null && searchTerm.isNotEmpty()

        private fun isEmptyMap(res: Map<*, *>?) = res == null || res.isEmpty()

        /**
         * Only successful responses change the map; other statuses just update connectionStatus
         * and leave earlier lists in place.
         */
        private fun onResultsLoaded(
            model: ResultsOverviewViewModel,
            type: String,
            res: Resource<List<Result>>
        ) {
            model.connectionStatus.value = res.status === Status.LOADING
            if(res.isSuccess){
                if (model.resultsByType.value == null) {
                    model.resultsByType.value = HashMap()
                }
                val results = model.resultsByType.value
                // A successful response is expected to carry data; a null data here throws.
                results?.put(type, res.data!!)
                // Reassigning the value notifies tabResults and the other derived values of the
                // in-place change.
                model.resultsByType.value = results
            }
        }

        private fun onContentChanged(
            model: ResultsOverviewViewModel,
            content: List<Result>
        ) {
            model.hasPendingResult.value = content.isNotEmpty()
        }

        /**
         * longName and mark are always searched; short name, course code, mutation date and type
         * are searched only when the config shows that property, the date by its displayed text.
         */
        private fun matchesQuery(model: ResultsOverviewViewModel, query: CharSequence, result: Result) = when {
            model.matchesText(result.longName, query) -> true
            model.matchesText(result.mark, query) -> true
            model.config.isResultItemShowingProperty(ResultInfoProperty.SHORT_NAME) && model.matchesText(result.shortName, query) -> true
            model.config.isResultItemShowingProperty(ResultInfoProperty.COURSE_CODE) && model.matchesText(result.courseCode, query) -> true
            model.config.isResultItemShowingProperty(ResultInfoProperty.MUTATION_DATE)
                    && model.matchesText(model.config.getStringForShowingMutationDate(result.mutationDate), query) -> true
            model.config.isResultItemShowingProperty(ResultInfoProperty.TYPE) && model.matchesText(result.type, query) -> true
            else -> false
        }

        /**
         * Keeps the results that pass the filter and groups them by month key; groupingBy with no
         * map factory promises no key order.
         */
        private fun groupByDate(model: ResultsOverviewViewModel, groupResults: List<Result>, searchFilter: Predicate<in Result>): Map<DateTime, List<Result>> {
            return StreamSupport.stream(groupResults)
                    .filter(searchFilter)
                    .collect(Collectors.groupingBy(
                            Function<Result, DateTime> { resultDate(model, it) }))
        }

        private fun resultDate(model: ResultsOverviewViewModel, result: Result) = model.parseResultDate(result)

        /**
         * The initial filter, so every result passes until setSearchQuery replaces it.
         */
        private fun acceptAllResults(result: Result) = true
    }
}
