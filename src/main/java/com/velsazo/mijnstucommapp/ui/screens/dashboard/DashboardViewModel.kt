/*
 * Runs the student dashboard's data side: it starts loads for timetable events, enrollment
 * progress, news, results and timetable subscriptions through the repositories and pours each
 * successful result into its own MediatorLiveData. The UI reads those feeds directly or through
 * derived LiveData that pairs a feed with networkAvailable to pick card visibility and placeholder
 * string resources. Each fetch first detaches the previous source and then attaches the new one,
 * so init, onStart and hideConnectionBanner can all reload without earlier loads still writing
 * into the feeds. Navigation calls hand a destination id plus an argument key and value to
 * navigateToScreenWithArgs, and onCleared detaches the permanent observers that init attached.
 */
package com.velsazo.mijnstucommapp.ui.screens.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.data.config.ConfigProviderAppVersion
import com.velsazo.mijnstucommapp.data.config.ConfigProviderCheckIn
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDashboard
import com.velsazo.mijnstucommapp.data.config.ConfigProviderNews
import com.velsazo.mijnstucommapp.data.config.ConfigProviderResults
import com.velsazo.mijnstucommapp.data.config.ConfigProviderTimetable
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.models.timetable.Subscription
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.stucommdemo.R
import app.dashboard.DashboardItemType
import app.resource.Resource
import app.news.NewsConfigProvider
import registration.EnrollmentProgressFormatter
import app.repository.DashboardRepository
import app.repository.TimetableSubscriptionRepository
import app.text.ResultTextProvider
import app.timetable.ui.TimetableAccessibility
import app.timetable.ui.TimetableEventChecks
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.util.IntentUtils

/**
 * Dashboard state: four data feeds, each a MediatorLiveData kept active for the ViewModel's
 * lifetime, combined with networkAvailable to derive card visibility and placeholder texts. With the
 * default argument, construction throws NullPointerException if DashboardRepository.getInstance()
 * returns null.
 */
class DashboardViewModel(private val dashboardRepository: DashboardRepository = DashboardRepository.getInstance()!!) :
    BaseViewModel(), ResultTextProvider, TimetableEventChecks, NewsConfigProvider,
    EnrollmentProgressFormatter {

    /**
     * Only written by setSelectedIndex and read back by getSelectedIndex; nothing else in this
     * class uses it.
     */
    private var selectedIndex = 0
    /**
     * Written by setFlag and sent out only when restoreFlag is called.
     */
    private var flag = false

    /**
     * Unlike the other four feeds, this mediator gets no observeForever in init, so its source is
     * observed only while something else observes subscriptions.
     */
    private val subscriptions: MediatorLiveData<List<Subscription>> = MediatorLiveData()
    /**
     * With a permanent observer from init, this mediator stays active, so the repository source
     * added in fetchTimetable is observed even when no screen is watching.
     */
    private val timetableEvents: MediatorLiveData<List<TimetableEvent>> = MediatorLiveData()
    private val news: MediatorLiveData<List<News>> = MediatorLiveData()
    private val results: MediatorLiveData<List<Result>> = MediatorLiveData()
    private val enrollments: MediatorLiveData<List<EnrollmentProgress>> = MediatorLiveData()
    // The sources of the last load of each feed, removed when the feed loads again.
    private var subscriptionsSource: LiveData<*>? = null
    private var timetableSource: LiveData<*>? = null
    private var newsSource: LiveData<*>? = null
    private var resultsSource: LiveData<*>? = null
    private var enrollmentsSource: LiveData<*>? = null
    /**
     * Filled once in init from a new ConfigProviderDashboard instance, not from the
     * dashboardConfig field; nothing here updates it afterwards.
     */
    @JvmField
    val infoBoxes : MutableLiveData<List<DashboardItemType?>> = MutableLiveData()


    /**
     * Has no value of its own here; clearTrigger emits into it and getTriggerLiveData exposes it.
     */
    private val trigger = SingleEventLiveData<Any>()
    private val flagState = SingleEventLiveData<Boolean>()

    /**
     * Supplies the subscriptions LiveData and keeps a hash of the last subscriptions, which
     * onSubscriptionsLoaded uses to decide when the cached timetable must be reset.
     */
    private val cache: TimetableSubscriptionRepository = TimetableSubscriptionRepository()
    private val timetableConfig = ConfigProviderTimetable()
    private val resultsConfig = ConfigProviderResults()
    private val newsConfig = ConfigProviderNews()
    private val dashboardConfig = ConfigProviderDashboard()
    private val checkInConfig = ConfigProviderCheckIn()
    private val appVersionConfig = ConfigProviderAppVersion()

    /**
     * Kept as fields so that onCleared can remove exactly the instances passed to observeForever;
     * each one hands its list to a handler whose body is empty.
     */
    private val newsObserver = Observer<List<News>> { newsItems -> onNewsFirstLoad(newsItems) }
    private val resultsObserver = Observer<List<Result>> { resultItems -> onResultsFirstLoad(resultItems) }
    private val timetableObserver = Observer<List<TimetableEvent>> { events -> onTimetableFirstLoad(events) }
    private val enrollmentsObserver = Observer<List<EnrollmentProgress>> { enrollmentItems -> onEnrollmentFirstLoad(enrollmentItems) }

    /**
     * The observers are attached before refreshAll so the mediators are already active when the
     * fetches add their sources; loadSubscriptions then runs last.
     */
    init {
        infoBoxes.value = ConfigProviderDashboard().getVisibleDashboardInfoBoxes()
        news.observeForever(newsObserver)

        results.observeForever(resultsObserver)

        timetableEvents.observeForever(timetableObserver)

        enrollments.observeForever(enrollmentsObserver)

        refreshAll(false)
        loadSubscriptions()
    }

    private fun getEnrollmentPlaceholder(
        model: DashboardViewModel,
        list: List<*>?,
        b: Boolean?
    ): Int {
        // Offline with a null or empty list gives the no-internet text; in every other case,
        // including offline with items present, it gives the no-data text. The b argument is not
        // read.
        return if (model.isOffline() && (list == null || list.isEmpty())) R.string.dashboard_enrollment_progress_placeholder_no_internet else R.string.dashboard_enrollment_progress_placeholder_no_data
    }

    private fun getNewsPlaceholder(model: DashboardViewModel, list: List<*>?, b: Boolean?): Int {
        return if (model.isOffline() && (list == null || list.isEmpty())) R.string.dashboard_news_placeholder_no_internet else R.string.dashboard_news_placeholder_no_data
    }

    private fun getResultsPlaceholder(
        model: DashboardViewModel,
        list: List<*>?,
        b: Boolean?
    ): Int {
        return if (model.isOffline() && (list == null || list.isEmpty())) R.string.dashboard_results_placeholder_no_internet else R.string.dashboard_results_placeholder_no_data
    }

    private fun getTimetablePlaceholder(
        model: DashboardViewModel,
        list: List<*>?,
        b: Boolean?
    ): Int {
        // Checked in order: offline and empty gives no-internet; online and empty with the
        // timetable subscription module gives no-subscriptions; otherwise the generic no-timetable
        // text. For example, online with an empty list and the module off gives
        // placeholder_no_timetable_found.
        return if (model.isOffline() && (list == null || list.isEmpty())) {
            R.string.dashboard_timetable_placeholder_no_internet
        } else if ((list == null || list.isEmpty()) && model.timetableConfig.hasModuleTimetableSubscription()) {
            R.string.dashboard_timetable_placeholder_no_subscriptions
        } else R.string.placeholder_no_timetable_found
    }

    /**
     * Receives the subscriptions resource; connectionStatus follows the LOADING status, and only a
     * success changes the cache or the subscriptions feed.
     */
    private fun onSubscriptionsLoaded(call: Resource<out ArrayList<Subscription>?>) {
        connectionStatus.value = call.status == Status.LOADING

        if (call.isSuccess()) {
            val data = call.getData()
            // A null list is hashed as 0, so a null result compares against the stored hash like
            // any other value.
            val hashcode = if (data == null) 0 else data.hashCode()
            // Reset the cached timetable when the subscriptions changed
            if (cache.hasSubscriptionsChanged(hashcode)) {
                // The timetable is reset before the new hash is stored; if the data's hash matches
                // the stored one, the cached timetable is kept.
                cache.resetTimetable()
                cache.setSubscriptionsHashcode(hashcode)
            }

            // Loading and error resources never reach this line, so subscriptions keeps its last
            // successful list.
            subscriptions.value = data
        }
    }

    private fun hasMultipleNews(newsItems: List<*>): Boolean {
        // True for two or more news items, so a single item gives false.
        return newsItems.size > 1
    }

    private fun hasMultipleEnrollments(enrollmentList: List<*>): Boolean {
        // True only for three or more entries; a list of two gives false.
        return enrollmentList.size > 2
    }

    /**
     * The z flag is forwarded to the repository unchanged; refreshAll passes false from init,
     * onStart and clearAndReload, and true from hideConnectionBanner.
     */
    private fun fetchEnrollments(z: Boolean) {
        val model = this
        // The previous load's source is removed first, so an earlier refresh no longer writes
        // into enrollments. The same holds for news, results, the timetable and subscriptions.
        enrollmentsSource?.let { enrollments.removeSource(it) }
        enrollments.addSource(
            dashboardRepository.getEnrollmentProgress(
                z
            ).also { enrollmentsSource = it }
        ) { a ->
            onEnrollmentsLoaded(
                model, a
            )
        }
    }

    /**
     * Only a successful resource replaces the feed, so a loading or failed load leaves the
     * previous enrollments in place; the same holds for news, results and timetable events.
     */
    private fun onEnrollmentsLoaded(model: DashboardViewModel, a: Resource<out List<EnrollmentProgress>?>) {
        if (a.isSuccess()) {
            model.enrollments.value = a.getData()
        }
    }

    private fun evaluateEnrollmentVisibility(model: DashboardViewModel, list: List<*>?, b: Boolean?): Boolean {
        // Both halves require the list to be null or empty, so the result is true exactly when
        // there are no entries, whatever isOffline returns; b is not read. The three functions
        // below work the same way.
        return model.isOffline() && (list == null || list.isEmpty()) || !model.isOffline() && (list == null || list.isEmpty())
    }

    private fun evaluateNewsVisibility(model: DashboardViewModel, list: List<*>?, b: Boolean?): Boolean {
        return model.isOffline() && (list == null || list.isEmpty()) || !model.isOffline() && (list == null || list.isEmpty())
    }

    private fun evaluateResultsVisibility(model: DashboardViewModel, list: List<*>?, b: Boolean?): Boolean {
        return model.isOffline() && (list == null || list.isEmpty()) || !model.isOffline() && (list == null || list.isEmpty())
    }

    private fun evaluateTimetableVisibility(model: DashboardViewModel, list: List<*>?, b: Boolean?): Boolean {
        return model.isOffline() && (list == null || list.isEmpty()) || !model.isOffline() && (list == null || list.isEmpty())
    }

    private fun fetchNews(z: Boolean) {
        val model = this
        newsSource?.let { news.removeSource(it) }
        news.addSource(
            dashboardRepository.getNews(
                z
            ).also { newsSource = it }
        ) { a -> onNewsLoaded(model, a) }
    }

    private fun onNewsLoaded(model: DashboardViewModel, a: Resource<out List<News>?>) {
        if (a.isSuccess()) {
            model.news.value = a.getData()
        }
    }

    private fun fetchResults(z: Boolean) {
        val model = this
        resultsSource?.let { results.removeSource(it) }
        results.addSource(
            dashboardRepository.getResults(
                z
            ).also { resultsSource = it }
        ) { a ->
            onResultsLoaded(
                model, a
            )
        }
    }

    private fun onResultsLoaded(model: DashboardViewModel, a: Resource<out List<Result>?>) {
        if (a.isSuccess()) {
            model.results.value = a.getData()
        }
    }

    /**
     * The repository gets the literal 2 along with z.
     */
    private fun fetchTimetable(z: Boolean) {
        val model = this
        timetableSource?.let { timetableEvents.removeSource(it) }
        timetableEvents.addSource(
            dashboardRepository.getTimetable(
                2, z
            ).also { timetableSource = it }
        ) { a ->
            onTimetableLoaded(
                model, a
            )
        }
    }

    private fun onTimetableLoaded(model: DashboardViewModel, a: Resource<out List<TimetableEvent>?>) {
        // Every timetable emission sets connectionStatus, true only while the status is LOADING,
        // so a finished timetable load clears the flag that loadSubscriptions raised.
        connectionStatus.value = a.status === Status.LOADING

        if (a.isSuccess()) {
            model.timetableEvents.value = a.getData()
        }
    }

    private fun loadSubscriptions() {
        // Raised before the subscriptions source emits; onSubscriptionsLoaded lowers it again once
        // that resource is no longer LOADING.
        connectionStatus.value = true
        subscriptionsSource?.let { subscriptions.removeSource(it) }
        subscriptions.addSource(
            cache.getSubscriptions().also { subscriptionsSource = it }
        ) { a -> onSubscriptionsLoaded(a) }
    }

    /**
     * Starts four independent loads in this fixed order; each one only swaps its own mediator's
     * source, so results can arrive in any order.
     */
    private fun refreshAll(z: Boolean) {
        fetchTimetable(z)
        fetchEnrollments(z)
        fetchNews(z)
        fetchResults(z)
    }

    fun navigateToQrCodeScanner() {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_QRCodeScanner,
            navigatedViaBottomBar = false
        )
    }

     /**
      * Tells the repository that the app update card was closed, then reloads the four feeds with
      * z false; subscriptions are not reloaded here.
      */
     fun clearAndReload() {
         dashboardRepository.onAppUpdateCardClosed()
         refreshAll(false)
    }

    /**
     * Only calls IntentUtils.openPlayStore; nothing is recorded in this class.
     */
    fun trackEvent() {
        IntentUtils.openPlayStore()
    }

    fun navigateToEnrollmentProgress() {
        // Sends true under KEY_NAVIGATED_FROM_DASHBOARD; the other overview navigations below pass
        // the same key and value.
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_Enrollment_progress,
            navigatedViaBottomBar = false,
            key = KEY_NAVIGATED_FROM_DASHBOARD,
            args = true
        )
    }

    fun navigateToEnrollmentProgressDetail(enrollmentProgress: EnrollmentProgress) {
        // The selected item is the navigation argument under its own key; the news, result and
        // event detail navigations follow this pattern.
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_Enrollment_progress_Detail,
            navigatedViaBottomBar = false,
            key = ENROLLMENT_PROGRESS,
            args = enrollmentProgress
        )
    }

    fun setSelectedIndex(i: Int) {
        selectedIndex = i
    }

    fun navigateToNews() {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_News,
            navigatedViaBottomBar = false,
            key = KEY_NAVIGATED_FROM_DASHBOARD,
            args = true
        )
    }

    fun navigateToNewsDetail(news: News) {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_NewsDetail,
            navigatedViaBottomBar = false,
            key = NEWS,
            args = news
        )
    }

    fun navigateToResults() {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_Results,
            navigatedViaBottomBar = false,
            key = KEY_NAVIGATED_FROM_DASHBOARD,
            args = true
        )
    }

    fun navigateToResultDetail(result: Result) {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_ResultDetail,
            navigatedViaBottomBar = false,
            key = RESULT,
            args = result
        )
    }

    fun navigateToTimetable() {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_TimetableNew,
            navigatedViaBottomBar = false,
            key = KEY_NAVIGATED_FROM_DASHBOARD,
            args = true
        )
    }

    /**
     * Emits an empty event on trigger for whoever observes getTriggerLiveData.
     */
    fun clearTrigger() {
        trigger.emitEmpty()
    }

    fun restoreFlag() {
        // Emits the value last stored by setFlag, or false if setFlag was never called.
        flagState.setValue(flag)
    }

    fun setFlag(z: Boolean) {
        // Stores z but always emits false; the stored value reaches observers only through
        // restoreFlag.
        flag = z
        flagState.setValue(false)
    }

    /**
     * Negates the dashboard config's first-content-card check for the given card type.
     */
    fun isNotFirstContentCard(infoBox: DashboardItemType): Boolean {
        return !this.dashboardConfig.isFirstContentCard(infoBox)
    }

    fun isCheckInEnabled(): Boolean {
        return checkInConfig.isEnabled
    }

    /**
     * Reads the provider passed in, not the newsConfig field, so callers choose which
     * configuration decides.
     */
    override fun shouldShowNewsImages(newsConfigProvider: ConfigProviderNews): Boolean {
        return newsConfigProvider.shouldShowNewsOverviewImages()
    }

    fun observeHasMultipleNews(): LiveData<Boolean> {
        // Each call builds a new mapped LiveData; it recomputes only while observed and whenever
        // news gets a new value.
        return Transformations.map(news) { items ->
            hasMultipleNews(
                items
            )
        }
    }

    fun getNewsConfigProperty(): ConfigProviderNews {
        return newsConfig
    }

    fun observeHasMultipleEnrollments(): LiveData<Boolean> {
        return Transformations.map(enrollments) { enrollItems ->
            hasMultipleEnrollments(
                enrollItems
            )
        }
    }

    fun getResultsConfigProperty(): ConfigProviderResults {
        return resultsConfig
    }

    fun observeEnrollmentVisibility(): LiveData<Boolean> {
        // Pairs the enrollments feed with networkAvailable; this ViewModel is passed as the model
        // so the helper can call isOffline. The other combine calls below are built the same way.
        return LiveDataCombiner.combine(
            enrollments,
            networkAvailable
        ) { list: List<EnrollmentProgress>?, b: Boolean? ->
            evaluateEnrollmentVisibility(
                this,
                list,
                b
            )
        }
    }

    /**
     * Repeats the full fetch from init each time onStart is invoked; each run replaces the
     * mediators' sources.
     */
    override fun onStart() {
        // Uses false for the repository flag, like init, while hideConnectionBanner uses true.
        refreshAll(false)
        loadSubscriptions()
    }

    val enrollmentsLiveData: MediatorLiveData<List<EnrollmentProgress>>
        get() = enrollments

    fun observeNewsVisibility(): LiveData<Boolean> {
        return LiveDataCombiner.combine(
            news,
            networkAvailable
        ) { newsItems: List<News>?, b: Boolean? ->
            evaluateNewsVisibility(
                this,
                newsItems,
                b
            )
        }
    }

    fun getTriggerLiveData(): SingleEventLiveData<Any> {
        return trigger
    }

    fun observeResultsVisibility(): LiveData<Boolean> {
        return LiveDataCombiner.combine(
            results,
            networkAvailable
        ) { list: List<Result>?, b: Boolean? ->
            evaluateResultsVisibility(
                this,
                list,
                b
            )
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun observeTimetableVisibility(): LiveData<Boolean> {
        return LiveDataCombiner.combine(
            timetableEvents,
            networkAvailable
        ) { list: List<TimetableEvent>?, b: Boolean? ->
            evaluateTimetableVisibility(
                this,
                list,
                b
            )
        }
    }

    override fun hideConnectionBanner() {
        // Hides the offline banner, then reloads all four feeds with z true and reloads the
        // subscriptions.
        offlineBannerVisible.value = false
        refreshAll(true)
        loadSubscriptions()
    }

    val newsLiveData: MediatorLiveData<List<News>>
        get() = news

    /**
     * Opens the event detail screen with the clicked event under the EVENT key.
     */
    override fun onEventClicked(event: TimetableEvent) {
        navigateToScreenWithArgs(
            id = R.id.action_Dashboard_to_TimetableEventDetail,
            navigatedViaBottomBar = false,
            key = EVENT,
            args = event
        )
    }

    /**
     * These overrides pass this ViewModel and the item to TimetableAccessibility and return its
     * result unchanged.
     */
    override fun getDisplayName(timetableItem: TimetableEvent?): String = TimetableAccessibility.describeEvent(this, timetableItem)

    override fun isVisible(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.isVisible(this, timetableItem)

    override fun hasLocation(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.hasLocation(this, timetableItem)

    override fun isConference(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.isConference(this, timetableItem)

    override fun isExam(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.isExam(this, timetableItem)

    override fun hasNotes(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.hasNotes(this, timetableItem)

    override fun isPast(timetableItem: TimetableEvent?): Boolean = TimetableAccessibility.isStartInPast(this, timetableItem)

    override fun formatTime(time: String?): String = TimetableAccessibility.normalizeText(this, time)

    fun observeEnrollmentPlaceholder(): LiveData<Int> {
        return LiveDataCombiner.combine(
            enrollments,
            networkAvailable
        ) { list: List<EnrollmentProgress>?, b: Boolean? ->
            getEnrollmentPlaceholder(
                this,
                list,
                b
            )
        }
    }

    fun observeNewsPlaceholder(): LiveData<Int> {
        return LiveDataCombiner.combine(
            news,
            networkAvailable
        ) { newsItems: List<News>?, b: Boolean? ->
            getNewsPlaceholder(
                this,
                newsItems,
                b
            )
        }
    }

    fun observeResultsPlaceholder(): LiveData<Int> {
        return LiveDataCombiner.combine(
            results,
            networkAvailable
        ) { list: List<Result>?, b: Boolean? ->
            getResultsPlaceholder(
                this,
                list,
                b
            )
        }
    }

    fun observeSubscriptionPlaceholder(): LiveData<Int> {
        // Built from subscriptions rather than timetableEvents, so an empty subscription list
        // chooses the timetable placeholder text.
        return LiveDataCombiner.combine(
            subscriptions,
            networkAvailable
        ) { subscriptionItems: List<Subscription>?, b: Boolean? ->
            getTimetablePlaceholder(
                this,
                subscriptionItems,
                b
            )
        }
    }


    val resultsLiveData: MediatorLiveData<List<Result>>
        get() = results

    /**
     * Detaches the four permanent observers from init so the mediators no longer stay active after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        news.removeObserver(newsObserver)
        results.removeObserver(resultsObserver)
        timetableEvents.removeObserver(timetableObserver)
        enrollments.removeObserver(enrollmentsObserver)
    }

    val flagLiveData: SingleEventLiveData<Boolean>
        get() = flagState

    val timetableLiveData: MediatorLiveData<List<TimetableEvent>>
        get() = timetableEvents

    /**
     * Argument keys for navigateToScreenWithArgs; RESULT and EVENT are public, the other three
     * stay private to this class.
     */
    companion object Defaults {
        private const val KEY_NAVIGATED_FROM_DASHBOARD = "keyNavigatedFromDashboard"
        private const val ENROLLMENT_PROGRESS = "enrollment_progress"

        private const val NEWS = "news"
        const val RESULT = "result"
        const val EVENT = "event"
    }

    fun getUpdateText(): String {
        // Taken from the app version configuration each time it is called; nothing here caches it.
        return this.appVersionConfig.updateText()
    }

    private fun onNewsFirstLoad(newsItems: List<*>?) {}

    private fun onResultsFirstLoad(resultItems: List<*>?) {}

    private fun onTimetableFirstLoad(events: List<*>?) {}

    private fun onEnrollmentFirstLoad(enrollmentItems: List<*>?) {}

    private fun onNewsSubscriptionCleared(newsItems: List<*>?) {}

    private fun onResultsSubscriptionCleared(resultItems: List<*>?) {}

    private fun onTimetableSubscriptionCleared(events: List<*>?) {}

    private fun onEnrollmentSubscriptionCleared(enrollmentItems: List<*>?) {}
}
