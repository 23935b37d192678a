/*
 * Pages the student news feed in blocks of NEWS_PAGING_LIMIT and keeps the current offset as
 * per-instance state. getNews moves the offset before each request, while prefetchNews requests
 * the current page without moving it.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkResponse
import com.velsazo.mijnstucommapp.models.news.News

class NewsRepository : BaseRepository() {

    private var pageOffset = 0

    fun prefetchNews() {
        studentApi.getNews(pageOffset, NEWS_PAGING_LIMIT).enqueue { onNewsPrefetched(it) }
    }

    /**
     * Example: calling getNews(false) and then getNews(true) twice requests offsets 0, 10 and 20.
     * Any call without fetchMore resets the offset to 0.
     */
    fun getNews(fetchMore: Boolean, refreshing: Boolean): MutableLiveData<Resource<List<News>>> {
        if (fetchMore) {
            pageOffset += NEWS_PAGING_LIMIT
        } else {
            pageOffset = 0
        }

        val newsLiveData = MutableLiveData<Resource<List<News>>>()
        fetchRefreshing(studentApi.getNews(pageOffset, NEWS_PAGING_LIMIT), newsLiveData, refreshing)
        return newsLiveData
    }

    private fun onNewsPrefetched(response: NetworkResponse<List<News>>) {

    }

    companion object {
        const val NEWS_PAGING_LIMIT = 10
    }
}
