package app.repository

import androidx.lifecycle.w_2
import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.stucommdemo.R
import resource.Resource

open class ContentViewModel : BaseRepository() {
    fun loadContent(id: Int, force: Boolean): w_2<Resource<Content>> {
        val mediatorLiveData = w_2<Resource<Content>>()
        fetchRefreshing(surveyService.getContent(id), mediatorLiveData, force)
        return mediatorLiveData
    }

    companion object {
        /**
         * These ids are read from integer resources once, when the companion object is first used.
         */
        val disclaimerType = ResourceUtils.getInt(R.integer.terra_type_content_disclaimer)

        val privacyType = ResourceUtils.getInt(R.integer.terra_type_content_privacy)

        @JvmField
        val studyProgressDisclaimerType =
            ResourceUtils.getInt(R.integer.terra_type_content_study_progress_disclaimer)

        @JvmField
        val attendanceDisclaimerType =
            ResourceUtils.getInt(R.integer.terra_type_content_attendance_disclaimer)
    }
}
