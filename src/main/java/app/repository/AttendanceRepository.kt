/*
 * Loads attendance data and its disclaimer content for observers through MutableLiveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.velsazo.mijnstucommapp.models.attendance.Attendance
import com.velsazo.mijnstucommapp.models.content.Content

/**
 * This extends ContentRepository rather than BaseRepository, which is where loadContent comes from.
 */
class AttendanceRepository : ContentRepository() {

    fun getAttendance(fromRefresh: Boolean): MutableLiveData<Resource<Attendance>> {
        val result: MutableLiveData<Resource<Attendance>> = MutableLiveData()
        // fromRefresh is passed unchanged to fetchRefreshing, which decides how a refresh differs
        // from a first load.
        fetchRefreshing(studentApi.getAttendance(), result, fromRefresh)
        return result
    }

    fun getContent(fromRefresh: Boolean): MutableLiveData<Resource<Content>> {
        // The disclaimer is chosen by attendanceDisclaimerTypeId.
        return loadContent(attendanceDisclaimerTypeId, fromRefresh)
    }

}
