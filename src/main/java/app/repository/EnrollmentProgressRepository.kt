package app.repository

import androidx.lifecycle.MutableLiveData
import app.data.Resource
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress

class EnrollmentProgressRepository : BaseRepository() {

    /**
     * Hands back the LiveData from enqueueNetworkCall unchanged and forwards isManualRefresh.
     */
    fun getEnrollmentProgress(isManualRefresh: Boolean): MutableLiveData<Resource<List<EnrollmentProgress>>> {
        val live = enqueueNetworkCall(explorerService.enrollmentProgress, isManualRefresh)
        return live
    }
}
