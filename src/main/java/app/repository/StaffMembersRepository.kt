/*
 * Exposes staff lists as LiveData of Resource, a new LiveData on each call, filled by the
 * inherited fetchRefreshing with the caller's refresh flag passed through.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import app.resource.Resource

class StaffMembersRepository : BaseRepository() {
    fun refresh() {
        // The absence call gets an empty callback, so its result reaches no LiveData here.
        studentApi?.getStaffAbsence()?.enqueue { }
    }

    fun getStaffMembers(refresh: Boolean): MutableLiveData<Resource<List<StaffMember>>> {
        val liveData = MutableLiveData<Resource<List<StaffMember>>>()
        fetchRefreshing(studentApi.getStaffAbsence(), liveData, refresh)
        return liveData
    }

    fun getDepartmentStaff(refresh: Boolean): MutableLiveData<Resource<List<StaffMember>>> {
        val liveData = MutableLiveData<Resource<List<StaffMember>>>()
        fetchRefreshing(studentApi.getStaffMembers(), liveData, refresh)
        return liveData
    }
}
