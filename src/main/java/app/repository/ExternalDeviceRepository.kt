/*
 * Manages external device access for the student: it creates a login under a chosen name, and it
 * lists, renames and deletes devices. Each request method builds a fresh MutableLiveData, hands it
 * with the studentApi call to fetch or fetchRefreshing, and returns it so the caller can observe
 * the outcome.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.external.ExternalDevice
import com.velsazo.mijnstucommapp.models.external.ExternalDeviceLoginDetails

class ExternalDeviceRepository : BaseRepository() {

    fun loginExternalDevice(name: String): MutableLiveData<Resource<ExternalDeviceLoginDetails>> {
        // The body holds only a name property, for example {"name":"Tablet"}. renameExternalDevice
        // sends the same shape.
        val body: JsonObject = JsonObject().apply {
            addProperty("name", name)
        }
        val result: MutableLiveData<Resource<ExternalDeviceLoginDetails>> = MutableLiveData()
        fetch(studentApi.createExternalAccess(body), result)
        return result
    }

    fun deleteExternalDevice(id: Int): MutableLiveData<Resource<Void>> {
        val result: MutableLiveData<Resource<Void>> = MutableLiveData()
        fetch(studentApi.deleteExternalAccess(id), result)
        return result
    }

    fun getExternalDevices(fromRefresh: Boolean): MutableLiveData<Resource<ArrayList<ExternalDevice>>> {
        val result: MutableLiveData<Resource<ArrayList<ExternalDevice>>> = MutableLiveData()
        // fromRefresh goes straight to fetchRefreshing.
        fetchRefreshing(studentApi.getExternalDevices(), result, fromRefresh)
        return result
    }

    fun refreshExternalDevices() {
        // The call object returned by getExternalDevices is refreshed without a result holder, so
        // this method reports no outcome. Observers of an earlier getExternalDevices result are
        // the only way to see new data.
        studentApi.getExternalDevices().refresh()
    }

    fun renameExternalDevice(id: Int, name: String): MutableLiveData<Resource<Void>> {
        val body: JsonObject = JsonObject().apply {
            addProperty("name", name)
        }
        val result: MutableLiveData<Resource<Void>> = MutableLiveData()
        fetch(studentApi.updateExternalAccess(id, body), result)
        return result
    }
}
