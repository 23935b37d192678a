/*
 * Serves study progress data as LiveData of Resource, each call building a new LiveData that the
 * inherited fetchRefreshing fills, with the refresh flag passed through.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgramWrapper
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import app.resource.Resource

class StudyProgressRepository : ContentRepository() {
    fun getContent(refresh: Boolean): MutableLiveData<Resource<Content>> {
        // The disclaimer text is loaded by the inherited loadContent under
        // studyProgressDisclaimerTypeId.
        return loadContent(studyProgressDisclaimerTypeId, refresh)
    }

    fun getStudyProgresses(refresh: Boolean): MutableLiveData<Resource<List<StudyProgress>>> {
        val liveData = MutableLiveData<Resource<List<StudyProgress>>>()
        fetchRefreshing(studentApi.getStudyProgress(), liveData, refresh)
        return liveData
    }

    fun getStudyProgramWrapper(studyProgress: StudyProgress, refresh: Boolean): MutableLiveData<Resource<StudyProgramWrapper>> {
        val liveData = MutableLiveData<Resource<StudyProgramWrapper>>()
        // The program is requested by the given progress's examProgram, so one progress maps to
        // one program request.
        fetchRefreshing(studentApi.getStudyProgram(studyProgress.examProgram), liveData, refresh)
        return liveData
    }
}
