/*
 * Exposes the enrollment progress list from studentApi through createLiveDataRefreshing and keeps
 * no state of its own.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress

class EnrollmentProgressRepository : BaseRepository() {

    /**
     * Hands back the LiveData from createLiveDataRefreshing unchanged and forwards isManualRefresh.
     */
    fun getEnrollmentProgress(isManualRefresh: Boolean): MutableLiveData<Resource<List<EnrollmentProgress>>> {
        val live = createLiveDataRefreshing(studentApi.getEnrollmentProgress(), isManualRefresh)
        return live
    }
}
