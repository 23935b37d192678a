/*
 * Feeds the dashboard cards. Each method builds a student API call and hands it to
 * BaseRepository's refreshing helpers, which fill LiveData with Resource values; the force flag is
 * passed through unchanged. A shared instance is created lazily by getInstance and uses the
 * default ConfigProviderDashboard. Closing the app-update card is recorded in that config
 * provider.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.DateTimeUtils
import com.velsazo.mijnstucommapp.data.config.ConfigProviderDashboard
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import app.resource.Resource

class DashboardRepository(
    private val dashboardConfig: ConfigProviderDashboard = ConfigProviderDashboard()
) : BaseRepository() {
    companion object {
        private var instance: DashboardRepository? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        @JvmStatic
        fun getInstance(): DashboardRepository? {
            if (instance == null) {
                instance = DashboardRepository()
            }
            return instance
        }
    }


    fun getTimetable(daysAhead: Int, force: Boolean): LiveData<Resource<List<TimetableEvent>>> {
        val mediatorLiveData = MediatorLiveData<Resource<List<TimetableEvent>>>()

        val now = DateTimeUtils.now()
        // The end is 23:59:59.999 on the day seven days from now, expressed in epoch seconds. For
        // example, a call at 10:00 on day 1 gives an end of day 8 at 23:59:59.
        val endDate = now.plusDays(7).withTime(23, 59, 59, 999).millis / 1000
        val endDateStr = endDate.toString()

        // daysAhead only sets the limit. The end date always uses the fixed 7 passed to plusDays.
        fetchRefreshing(
            studentApi.getTimetable(endDate = endDateStr, limit = daysAhead, dashboard = true),
            mediatorLiveData,
            force
        )
        return mediatorLiveData
    }

    fun getEnrollmentProgress(force: Boolean): LiveData<Resource<List<EnrollmentProgress>>> =
        createLiveDataRefreshing(studentApi.getEnrollmentProgress(), force)

    fun getNews(force: Boolean): LiveData<Resource<List<News>>> =
        createLiveDataRefreshing(studentApi.getNews(0, 5), force)

    fun getResults(force: Boolean): LiveData<Resource<List<Result>>> =
        createLiveDataRefreshing(studentApi.getStudyResultsLimited(3), force)

    fun onAppUpdateCardClosed() {
        dashboardConfig.registerAppUpdateCardClosed()
    }
}
