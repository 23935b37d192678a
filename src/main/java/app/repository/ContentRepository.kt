/*
 * Loads content items by id and holds the content type ids that callers pass as that id.
 * loadContent creates an empty MutableLiveData, hands it with the content call and force to
 * fetchRefreshing, and returns it at once, so values reach observers later.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.stucommdemo.R
import app.resource.Resource

open class ContentRepository : BaseRepository() {
    fun loadContent(id: Int, force: Boolean): MutableLiveData<Resource<Content>> {
        val mediatorLiveData = MutableLiveData<Resource<Content>>()
        fetchRefreshing(surveyService.getContent(id), mediatorLiveData, force)
        return mediatorLiveData
    }

    companion object {
        /**
         * These ids are read from integer resources once, when the companion object is first used.
         */
        val disclaimerTypeId = ResourceUtils.getInteger(R.integer.terra_type_content_disclaimer)

        val privacyType = ResourceUtils.getInteger(R.integer.terra_type_content_privacy)

        @JvmField
        val studyProgressDisclaimerTypeId =
            ResourceUtils.getInteger(R.integer.terra_type_content_study_progress_disclaimer)

        @JvmField
        val attendanceDisclaimerTypeId =
            ResourceUtils.getInteger(R.integer.terra_type_content_attendance_disclaimer)
    }
}
