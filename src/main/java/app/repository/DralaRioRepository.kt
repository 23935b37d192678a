/*
 * Wraps the exam-registration calls on explorerService: flat and grouped lists filtered by
 * DralaRioType, register and unregister by id, and a background refresh. Each getter or mutator
 * builds a fresh MutableLiveData, hands it with the chosen call to fetch or fetchRefreshing from
 * BaseRepository, and returns it at once. The two private selectors turn the enum into a server
 * filter string. No state is kept between calls, so the methods can be called in any order.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkCall
import app.network.NetworkResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.models.dralario.DralaRioGroup

class DralaRioRepository : BaseRepository() {

    /**
     * Enqueues the ALL call, which uses the "my_reg" filter, and discards the response through
     * ignoreResponse, so the caller gets no result or error back.
     */
    fun refreshExamRegistrations() {
        selectExamRegistrations(DralaRioType.ALL).enqueue { this.ignoreResponse(it) }
    }

    /**
     * Each call gets its own LiveData, which fetchRefreshing fills from the selected call;
     * isManualRefresh is only forwarded.
     */
    fun getExamRegistrations(type: DralaRioType, isManualRefresh: Boolean): MutableLiveData<Resource<List<DralaRio>>> {
        val live = MutableLiveData<Resource<List<DralaRio>>>()

        fetchRefreshing(selectExamRegistrations(type), live, isManualRefresh)

        return live
    }

    fun getDralaRioGroups(type: DralaRioType, isManualRefresh: Boolean): MutableLiveData<Resource<List<DralaRioGroup>>> {
        val live = MutableLiveData<Resource<List<DralaRioGroup>>>()

        fetchRefreshing(selectDralaRioGroups(type), live, isManualRefresh)

        return live
    }

    /**
     * Sends a body holding only the item's id to createDralaRio. unregisterFromExam sends the same
     * body shape to deleteDralaRio.
     */
    fun registerForExam(dralaRio: DralaRio): MutableLiveData<Resource<Void>> {
        val live = MutableLiveData<Resource<Void>>()

        val requestBody = buildIdRequestBody(dralaRio.id)

        fetch(explorerService.createDralaRio(requestBody), live)

        return live
    }

    fun unregisterFromExam(dralaRio: DralaRio): MutableLiveData<Resource<Void>> {
        val live = MutableLiveData<Resource<Void>>()

        val requestBody = buildIdRequestBody(dralaRio.id)

        fetch(explorerService.deleteDralaRio(requestBody), live)

        return live
    }

    private fun selectExamRegistrations(type: DralaRioType): NetworkCall<List<DralaRio>> {
        // ALL and REGISTERED share the "my_reg" filter, and only NOT_REGISTERED asks for
        // "within_registration_period". The when has no else, so a new enum value must be mapped
        // here and in selectDralaRioGroups before the code compiles.
        return when (type) {
            DralaRioType.ALL, DralaRioType.REGISTERED -> explorerService.getExamRegistrations("my_reg")

            DralaRioType.NOT_REGISTERED -> explorerService.getExamRegistrations(
                "within_registration_period"
            )
        }
    }

    /**
     * Uses the same type-to-filter mapping as selectExamRegistrations, so for one type the flat
     * call and the grouped call carry the same filter.
     */
    private fun selectDralaRioGroups(type: DralaRioType): NetworkCall<List<DralaRioGroup>> {
        return when (type) {
            DralaRioType.ALL, DralaRioType.REGISTERED -> explorerService.getGroupedExamRegistrations("my_reg")

            DralaRioType.NOT_REGISTERED -> explorerService.getGroupedExamRegistrations(
                "within_registration_period"
            )
        }
    }

    /**
     * Wraps the id in a one-element array, e.g. id "42" gives [{"id":"42"}].
     */
    private fun buildIdRequestBody(id: String): JsonArray {
        val idJson = JsonObject()
        idJson.addProperty("id", id)

        val jsonArray = JsonArray()
        jsonArray.add(idJson)

        return jsonArray
    }

    private fun ignoreResponse(networkResponse: NetworkResponse<*>) {
        // Do nothing
    }

    /**
     * Within this class ALL and REGISTERED produce identical calls.
     */
    enum class DralaRioType {
        ALL,
        REGISTERED,
        NOT_REGISTERED
    }
}
