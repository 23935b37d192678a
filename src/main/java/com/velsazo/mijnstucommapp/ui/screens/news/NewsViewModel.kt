/*
 * Holds the paged news list for the news screens and turns user actions into navigation. Each load
 * removes the previous repository source from the newsList mediator and adds a new one. Each
 * result is sorted newest first, then either replaces the list or is added to its end, and a
 * permanent observer copies into hasPendingResult whether the list has items. The loading and
 * endReached flags make loadMore run only one append at a time and stop it after a short page,
 * while hideConnectionBanner clears endReached and forces a refresh.
 */
package com.velsazo.mijnstucommapp.ui.screens.news

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import com.velsazo.mijnstucommapp.data.config.ConfigProviderNews
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.stucommdemo.R
import app.news.NewsConfig as NewsFeatures
import app.resource.Resource
import app.repository.NewsRepository
import app.util.DateTimeStringUtils
import app.util.DateTimeUtils
import app.util.ResourceUtils

/**
 * Loads the news list and handles navigation to the news detail and image screens.
 */
class NewsViewModel(
    private val dateTimeUtils: DateTimeUtils = DateTimeUtils,
    private val dateTimeStringUtils: DateTimeStringUtils = DateTimeStringUtils,
    private val resourceUtils: ResourceUtils = ResourceUtils
) : BaseViewModel(), NewsFeatures {

    /**
     * Written both through the mediator source callbacks and directly in appendNews, and read by
     * findNewsById and getPlaceholderType.
     */
    val newsList: MediatorLiveData<List<News>> = MediatorLiveData()
    val openNewsEvent: SingleEventLiveData<News> = SingleEventLiveData()

    private val newsRepository = NewsRepository()

    /**
     * Set by loadMore and cleared when a page is stored or a RESPONSE status arrives; while it is
     * true, further loadMore calls do nothing.
     */
    private var loading = false
    /**
     * Set once a page returns fewer than 10 items, and cleared only by hideConnectionBanner.
     */
    private var endReached = false
    /**
     * Kept so the next load can remove it; otherwise older sources would keep feeding results into
     * newsList.
     */
    private var newsSource: LiveData<Resource<List<News>>>? = null

    val configProvider = ConfigProviderNews()

    /**
     * Kept in a field so onCleared can remove this same instance, because observeForever is not
     * bound to any lifecycle.
     */
    private val newsObserver = Observer<List<News>> { newsList -> updateHasData(newsList) }

    init {
        newsList.observeForever(newsObserver)
        // The list loads once here, and onStart loads it again with a full replace.
        loadNews()
    }

    private fun loadNews(append: Boolean = false, refresh: Boolean = false) {
        connectionStatus.value = true

        // Each load replaces the previous source on the mediator, and the append flag is captured per call
        // so each result merges the way it was requested.
        newsSource?.let { newsList.removeSource(it) }
        val source = newsRepository.getNews(append, refresh)
        newsSource = source
        // Each callback captures this call's append flag, so a result merges the way its own
        // request asked.
        newsList.addSource(source) { handleCallResult(append, it) }
    }

    private fun handleCallResult(append: Boolean, call: Resource<List<News>>) {
        connectionStatus.value = call.status == Status.LOADING
        if (call.isSuccess) {
            call.data?.let { appendNews(append, it) }
        }
        // Clears loading even when the call failed or had no data, so later loadMore calls are not
        // blocked.
        if (call.status == Status.RESPONSE) {
            loading = false
        }
    }

    private fun updateHasData(newsList: List<News>?) {
        hasPendingResult.value = newsList.isNullOrEmpty().not()
    }

    private fun appendNews(append: Boolean, newNewsList: List<News>) {
        // For example, a full page of 10 leaves this false, so the next loadMore requests again,
        // and an empty page of 0 then sets it.
        if (newNewsList.size < 10) endReached = true
        // Only the new page is sorted, so on append the whole list stays newest first only if
        // every new item is older than the items already shown.
        val sortedNews = newNewsList.sortedWith(NewsDateComparator()).toMutableList()
        // An append while the list is still null falls through and replaces it.
        if (this@NewsViewModel.newsList.value != null && append) {
            val finalNewsList = mutableListOf<News>()
            this@NewsViewModel.newsList.value?.let { finalNewsList.addAll(it.toList()) }
            finalNewsList.addAll(sortedNews)
            this@NewsViewModel.newsList.value = finalNewsList
        } else {
            this@NewsViewModel.newsList.value = sortedNews
        }
        loading = false
    }

    // Orders news by descending publication date
    private class NewsDateComparator : Comparator<News> {
        override fun compare(news1: News, news2: News): Int {
            // The arguments are swapped to get descending order, and compareValues puts null
            // first, so items with a null date sort to the end.
            return compareValues(news2.datePublished, news1.datePublished)
        }
    }

    fun onNewsSelected(pendingOpenPdf: Boolean, newsId: Int?) {
        // Navigates only when both a pending open is flagged and an id is given, and only if that
        // id is already in the loaded list.
        if (!pendingOpenPdf || newsId == null) return

        navigateToNewsDetail(newsId)
    }

    fun loadMore() {
        if (endReached) {
            return
        }

        if (!loading) {
            loading = true
            loadNews(append = true)
        }
    }

    fun onImageClicked(news: News) {
        if (news.imageUrl.isNullOrEmpty()) {
            return
        } else {
            navigateToScreenWithArgs(R.id.action_NewsDetail_to_FullscreenImage, false, "image_url", news.imageUrl)
        }
    }

    fun onNewsItemClicked(newsItem: News) {
        navigateToNewsDetail(newsItem.id)
    }

    /**
     * The detail fragment observes this event and shares the item it receives.
     */
    fun postOpenNews(news: News?) {
        news?.let { openNewsEvent.value = news }
    }

    private fun navigateToNewsDetail(newsId: Int) {
        findNewsById(newsId)?.let { news ->
            navigateToScreenWithArgs(R.id.action_News_to_NewsDetail, false, "news", news)
        }
    }

    private fun findNewsById(newsId: Int): News? {
        // Linear scan that returns the first match, so with duplicate ids the earliest loaded item
        // wins.
        newsList.value?.forEach { if (it.id == newsId) return it }
        return null
    }

    fun getPlaceholderType(): LiveData<PlaceholderType> {
        // The isLoading value is not used in the lambda; it is only a second input to the
        // combiner.
        return LiveDataCombiner.combineNonNull(newsList, isLoading) { news, _ ->
            if (isOffline() && news.isNullOrEmpty()) {
                PlaceholderType.NO_INTERNET
            } else if (!news.isNullOrEmpty()) {
                PlaceholderType.DONT_SHOW
            } else {
                PlaceholderType.NO_DATA
            }
        }
    }

    override fun onStart() {
        loadNews()
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        // Clears endReached so paging can resume after the refreshed first page.
        endReached = false
        loadNews(false, true)
    }

    override fun onCleared() {
        super.onCleared()
        newsList.removeObserver(newsObserver)
    }
    fun formatDateText(news: News): String {
        val isoDateUtc = news.datePublished
        val isoModifiedDateUtc = news.dateUpdated
        val dateTimeFormatted = dateTimeUtils.parseDateTimeUtc(isoDateUtc)
        val modifiedDateTime = dateTimeUtils.parseDateTimeUtc(isoModifiedDateUtc)
        // When a modification date is present and passes the date check, append the update time
        val createdText = dateTimeStringUtils.getDateAtTimeString(dateTimeFormatted)
        // For example, published Monday 10:00 and updated Tuesday 11:00 gives Monday 11:00 after
        // the one-day subtraction, which is after 10:00, so the suffix is added; an update on
        // Tuesday at 09:00 would not add it.
        return if (modifiedDateTime != null && modifiedDateTime.minusDays(1)
                .isAfter(dateTimeFormatted)
        ) {
            val timeDifference = dateTimeStringUtils.getTimeAgoString(modifiedDateTime)
            "$createdText " + resourceUtils.getString(R.string.news_mutation_date) + " $timeDifference"
        } else {
            createdText
        }
    }

    fun formatPublishedDate(news: News): String {
        val publishedOnString: String
        val isoDateUtc = news.datePublished
        val dateTimeFormatted = dateTimeUtils.parseDateTimeUtc(isoDateUtc)
        // Today shows only a time indication; any other day reuses formatDateText, which may add
        // the update suffix.
        publishedOnString = if (dateTimeUtils.isToday(dateTimeFormatted)) {
            resourceUtils.getString(R.string.news_published_today_at) + dateTimeStringUtils.getTimeIndication(
                dateTimeFormatted
            )
        } else {
            val date = formatDateText(news)
            resourceUtils.getString(R.string.news_published_on) + date
        }
        return publishedOnString
    }

    fun getToolbarTextColorRes(): Int {
        // Dark mode takes priority over the configured toolbar color, and any color other than
        // white maps to black.
        return if (isDarkModeEnabled) {
            R.color.grayb9
        } else if (colorsConfig.toolbarTextColor == Color.WHITE) {
            R.color.white
        } else {
            R.color.black
        }
    }

    companion object
}
