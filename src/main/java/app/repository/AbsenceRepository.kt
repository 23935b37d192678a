/*
 * Fetches the student's absence reports for the current UTC day and submits a fixed absence
 * description. Each call is wrapped in MutableLiveData of Resource through studentApi and helpers
 * that come from BaseRepository.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.absence.AbsenceReport
import com.velsazo.stucommdemo.R
import app.util.ResourceUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class AbsenceRepository : BaseRepository() {

    fun getAbsenceReport(): MutableLiveData<Resource<List<AbsenceReport>>> {
        // The date is formatted in UTC as yyyy-MM-dd, so it can differ from the local date: at
        // 01:00 local time in UTC+2 it is 23:00 UTC, and the request uses the previous day.
        val date = DateTimeFormat
            .forPattern("yyyy-MM-dd")
            .print(
                DateTime.now(
                    DateTimeZone.UTC
                )
            )
        return createLiveData(studentApi.getAbsenceReports(date))
    }

    fun submitAbsenceDescription(): MutableLiveData<Resource<Void>> {
        val body: JsonObject = JsonObject()
        // The text comes from a string resource and not from a caller, so every submission sends
        // the same description.
        body.addProperty("description", ResourceUtils.getString(R.string.absence_api_description))

        val result: MutableLiveData<Resource<Void>> = MutableLiveData()
        fetch(studentApi.reportAbsence(body), result)
        return result
    }

}
