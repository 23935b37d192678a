/*
 * Fetches dynamic content from a backend chosen by the constructor's source type and returns it
 * through a new LiveData that the base class's fetchRefreshing fills.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.ContentSource
import app.resource.Resource
import com.velsazo.mijnstucommapp.models.content.DynamicContent

class DynamicContentRepository(private val sourceType: ContentSource?) : BaseRepository() {

    /**
     * A null source behaves like EXPLORER. Only TERRA uses the survey service, which receives "0"
     * in place of a null segment.
     */
    private fun createContentCall(urlSegment: String?) = when (sourceType) {
        ContentSource.EXPLORER -> studentApi.getDynamicContent(urlSegment)
        ContentSource.TERRA -> getSurveyService().getDynamicContent(urlSegment ?: "0")
        null -> studentApi.getDynamicContent(urlSegment)
    }

    fun getDynamicContent(urlSegment: String?, refreshing: Boolean): MutableLiveData<Resource<List<DynamicContent>>> {
        val liveData = MutableLiveData<Resource<List<DynamicContent>>>()
        fetchRefreshing(createContentCall(urlSegment), liveData, refreshing)
        return liveData
    }
}
