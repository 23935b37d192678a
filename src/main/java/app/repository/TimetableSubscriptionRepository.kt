/*
 * Manages timetable subscriptions on studentApi: listing, searching, creating with options,
 * toggling children, and wizard and option lookups. Most calls return a new LiveData filled by
 * fetch or createLiveData; getSubscriptions posts directly and fetchSubscription reports through a
 * callback. Display settings and the subscriptions hash live in the SharedPreferencesLocalStorage
 * singleton, which TimetableRepository also reads by default, so a value written by one class is
 * visible to the other. This class keeps no fields of its own.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType
import com.velsazo.mijnstucommapp.models.timetable.SearchResult
import com.velsazo.mijnstucommapp.models.timetable.Subscription
import com.velsazo.mijnstucommapp.models.timetable.TimetableOption
import com.velsazo.mijnstucommapp.models.timetable.TimetableWizardItem

class TimetableSubscriptionRepository : BaseRepository() {

    /**
     * Wraps the finished response with Resource.fromResponse and uses postValue, so this can run
     * off the main thread.
     */
    private fun postResult(data: MutableLiveData<Resource<ArrayList<Subscription>>>, networkResponse: NetworkResponse<ArrayList<Subscription>>) {
        data.postValue(Resource.fromResponse(networkResponse))
    }

    fun getSubscriptions(): MutableLiveData<Resource<ArrayList<Subscription>>> {
        val data = MutableLiveData<Resource<ArrayList<Subscription>>>()
        // Loading is posted before the call is enqueued. LiveData delivers only the latest pending
        // post, so an observer may skip loading if the response is posted first.
        data.postValue(Resource.loading())

        studentApi.getTimetableSubscriptions().enqueue { networkResponse ->
            postResult(data, networkResponse)
        }

        return data
    }

    fun getTimetableOptions(timetableSubscriptionId: String): MutableLiveData<Resource<ArrayList<TimetableOption>>> {

        val data = MutableLiveData<Resource<ArrayList<TimetableOption>>>()

        val params = JsonObject()
        params.addProperty("timetable_id", timetableSubscriptionId)

        // The option lookup is keyed by {"timetable_id": id} in a JSON object.
        fetch(studentApi.getTimetableOptions(params), data)

        return data
    }

    fun fetchSubscription(subscription: Subscription, callback: ResponseCallback<Void>) {
        // Enqueues deleteTimetableSubscription with the subscription's id and hands the raw
        // response to the callback, with no Resource wrapping.
        studentApi.deleteTimetableSubscription(subscription.id).enqueue { networkResponse -> invokeCallback(callback, networkResponse) }
    }

    fun getWizardItems(selectedWizardOption: String): MutableLiveData<Resource<ArrayList<TimetableWizardItem>>> {

        val data = MutableLiveData<Resource<ArrayList<TimetableWizardItem>>>()

        val params = JsonObject()
        params.addProperty("query", selectedWizardOption)

        fetch(studentApi.getTimetableWizardSteps(params), data)

        return data
    }

    fun searchTimetables(type: String, searchQuery: String, searchLimit: Int): MutableLiveData<Resource<ArrayList<SearchResult>>> {

        return createLiveData(studentApi.searchTimetable(type, searchQuery, searchLimit))
    }

    fun saveSearchResult(searchResult: SearchResult, options: List<TimetableOption>?): MutableLiveData<Resource<Void>> {

        val data = MutableLiveData<Resource<Void>>()

        val requestBody = JsonObject()
        // Example: result id "7" with options whose first components are "a" and "b" gives
        // {"timetable_id":"7","timetable_options":["a","b"]}.
        requestBody.addProperty("timetable_id", searchResult.id)

        // Null omits timetable_options, while an empty list still sends an empty array.
        if (options != null) {
            val jsonArray = JsonArray()

            for ((id) in options) {
                jsonArray.add(id)
            }

            requestBody.add("timetable_options", jsonArray)
        }

        fetch(studentApi.createTimetableSubscription(requestBody), data)

        return data
    }

    fun updateSubscriptionEnabled(childSubscription: Subscription, parentSubscription: Subscription, isChecked: Boolean): MutableLiveData<Resource<Void>> {
        // The child toggle is sent as 1 or 0 against the parent's id.
        val enabled = if (isChecked) 1 else 0

        return createLiveData(studentApi.updateTimetableChild(parentSubscription.id, childSubscription.id, enabled))
    }

    fun updateEnabledOptions(childSubscription: Subscription, parentSubscription: Subscription, isChecked: Boolean): MutableLiveData<Resource<Void>> {

        val enabledOptions: List<TimetableOption>

        // The parent's add or remove method returns the list to send; the whole resulting set goes
        // through createTimetableSubscription, the same call saveSearchResult uses.
        if (isChecked) {
            enabledOptions = parentSubscription.addEnabledTimetableOption(TimetableOption(childSubscription.id, childSubscription.name))
        } else {
            enabledOptions = parentSubscription.removeEnabledTimetableOption(TimetableOption(childSubscription.id, childSubscription.name))
        }

        val body = JsonObject()
        body.addProperty("timetable_id", parentSubscription.id)

        val jsonArray = JsonArray()

        for ((id) in enabledOptions) {
            jsonArray.add(id)
        }

        body.add("timetable_options", jsonArray)

        return createLiveData(studentApi.createTimetableSubscription(body))
    }

    fun resetTimetable() {
        // Only the refresh call is made, because this class has no throttle state to reset.
        studentApi.getTimetable("", "").refresh()
    }

    /**
     * Reads the same stored value as TimetableRepository but typed nullable. Setting it here does
     * not touch TimetableRepository's forceRefresh flag.
     */
    fun getCalendarDisplayType(): CalendarDisplayType? {
        return SharedPreferencesLocalStorage.getInstance().calendarDisplayType
    }

    fun hasSubscriptionsChanged(newHash: Int): Boolean {
        // Stays true until setSubscriptionsHashcode stores the new hash.
        return newHash != SharedPreferencesLocalStorage.getInstance().timetableSubscriptionsHashcode
    }

    fun setSubscriptionsHashcode(hashcode: Int) {
        SharedPreferencesLocalStorage.getInstance().setTimetableSubscriptionsHashcode(hashcode)
    }

    fun setCalendarDisplayType(calendarDisplayType: CalendarDisplayType?) {
        SharedPreferencesLocalStorage.getInstance().calendarDisplayType = calendarDisplayType
    }

    private fun invokeCallback(callback: ResponseCallback<Void>, networkResponse: NetworkResponse<Void>) {
        // Forwards the response unchanged to the caller's callback.
        callback.onResponse(networkResponse)
    }

    fun setShouldShowFreeDays(shouldShowFreeDays: Boolean) {
        SharedPreferencesLocalStorage.getInstance().setTimetableShouldShowScheduleFreeDays(shouldShowFreeDays)
    }

    fun shouldShowFreeDays(): Boolean {
        return SharedPreferencesLocalStorage.getInstance().shouldScheduleShowFreeDays()
    }
}
