/*
 * Holds the campus map state that the overview and detail screens share: the chosen building and
 * the index of its current floor. The titles and the floor image combine those two LiveData
 * values, so changing either one updates them. openBuilding sets both values and then navigates to
 * the detail screen, where selectFloor and updateSelectedFloor change the floor or request the
 * picker.
 */
package com.velsazo.mijnstucommapp.ui.screens.campus_map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData
import app.util.GeneralUtils
import com.velsazo.mijnstucommapp.data.config.ConfigProviderCampusMap
import com.velsazo.mijnstucommapp.models.campus_map.Building
import com.velsazo.mijnstucommapp.models.campus_map.Floor
import com.velsazo.stucommdemo.R

class CampusMapViewModel : BaseViewModel() {

    companion object {
        const val BUILDING = "BUILDING"

        /**
         * Get building floor Title Res id
         */
        private fun resolveFloorTitle(viewModel: CampusMapViewModel, building: Building?, index: Int?): Int {
            val floors = building?.floors
            // An index past the end yields the empty string resource; for example, with two
            // floors, index 2 gives R.string.empty.
            return if (floors != null && floors.size > index!!) {
                viewModel.getStringResId(floors[index].title)
            }
            else {
                R.string.empty
            }
        }

        /**
         * Get building floor Image
         */
        private fun getFloorImage(building: Building?, index: Int?): String {
            val floors = building?.floors
            // Uses the same bounds check as the title, and an out-of-range index yields an empty
            // image string.
            return if (floors != null && floors.size > index!!) {
                floors[index].image
            }
            else {
                ""
            }
        }
    }

    private val currentBuilding = MutableLiveData<Building>()
    /**
     * Starts at 0, so the first floor is current before any building is opened.
     */
    val currentFloorIndex = SingleEventLiveData<Int>().apply { this.value = 0 }
    val selectedFloorIndex = SingleEventLiveData<Int>()

    // CampusMap config provider
    private val configProvider = ConfigProviderCampusMap()


    /**
     * Campus Map buildings get config getter
     */
    fun getBuildings(): List<Building> {
        return configProvider.buildings
    }

    /**
     * Get building title String Res id
     */
    val buildingTitleRes: LiveData<Int>
        get() = Transformations.map(currentBuilding) {
            getStringResId(it!!.title)
        }

    /**
     * Current floor Res id
     */
    val currentFloorTitleRes: LiveData<Int>
        get() = LiveDataCombiner.combine(currentBuilding, currentFloorIndex) { building, index -> resolveFloorTitle(this, building, index) }

    val currentFloorImage: LiveData<String>
        get() = LiveDataCombiner.combine(currentBuilding, currentFloorIndex) { building, index -> getFloorImage(building, index) }

    /**
     * String Res resolver
     * key (String) -> string Res id (Int)
     */
    fun getStringResId(key: String?): Int {
        // Resolves the config's text key against the R.string class to get a resource id.
        return GeneralUtils.getResourceId(key!!, R.string::class.java)
    }

    fun runSafely(action: Runnable?) {
        action?.run()
    }

    fun selectFloor(floor: Floor?) {
        // A floor missing from the current building makes indexOf return -1, not 0; the 0 fallback
        // applies only when there is no building or floor list.
        val index = currentBuilding.value?.floors?.indexOf(floor) ?: 0
        currentFloorIndex.value = index
    }

    fun openBuilding(building: Building?, floor: Floor?) {
        if (building != null && building.floors != null) {
            val floorIndex = building.floors.indexOf(floor)
            // This is set before the building, so the last combined update pairs the new building
            // with its own floor index.
            currentFloorIndex.value = floorIndex

            currentBuilding.value = building

            navigateToScreenWithArgs(R.id.action_Campus_to_CampusMapDetail, false, BUILDING, building)
        }
    }

    fun updateSelectedFloor() {
        val floors = currentBuilding.value?.floors
        // Only buildings with two or more floors request the picker, and the event carries the
        // current index so the dialog can preselect it.
        if (floors != null && floors.size > 1) {
            selectedFloorIndex.setValue(currentFloorIndex.value ?: 0)
        }
    }

    /**
     * Has Multiple Floors to select
     */
    fun observeHasMultipleFloors(): LiveData<Boolean> {
        return Transformations.map(currentBuilding) { (it?.floors?.size ?: 0) > 1 }
    }
}
