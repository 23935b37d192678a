/*
 * Registers and deregisters presence through explorerService and reads from local storage whether
 * a presence event is recorded. Requests return a new LiveData filled by fetch, and the class
 * keeps no state of its own.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.presenceregistration.BeaconId
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage

class PresenceRegistrationRepository : BaseRepository() {

    /**
     * True only when the stored event id is non-null and non-empty.
     */
    val hasRegisteredPresenceEvent: Boolean
        get() {
            val eventId = SharedPreferencesLocalStorage.getInstance().registeredPresenceRegistrationEvent
            return eventId != null && eventId.isNotEmpty()
        }

    fun fetchBeaconId(presenceRegistrationId: String, isEvent: Boolean): MutableLiveData<Resource<BeaconId>> {
        val live = MutableLiveData<Resource<BeaconId>>()

        val requestBody = JsonObject()
        requestBody.addProperty("object_id", presenceRegistrationId)
        // Example: id "A1" with isEvent false gives {"object_id":"A1","type":"room"}; anything
        // that is not an event is sent as a room.
        requestBody.addProperty("type", if (isEvent) "event" else "room")

        fetch(explorerService.createPresence(requestBody), live)

        return live
    }

    /**
     * Deletes by id only; the stored event id read by hasRegisteredPresenceEvent is not touched
     * here.
     */
    fun deregisterPresence(presenceRegistrationId: String): MutableLiveData<Resource<Void>> {
        val live = MutableLiveData<Resource<Void>>()

        fetch(explorerService.deletePresence(presenceRegistrationId), live)

        return live
    }
}
