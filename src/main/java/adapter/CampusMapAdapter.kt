/*
 * Builds one row per building in a fixed list and fills each row's details container with one
 * floor row per floor of that building. Each building binding gets the lifecycle owner and view
 * model once, when its holder is created. On each bind the binding gets the building and a click
 * action, and its floor rows are rebuilt from scratch.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampusMapBinding
import app.databinding.CampusMapFloorBaseBinding
import com.velsazo.mijnstucommapp.models.campus_map.Building
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel
import com.velsazo.stucommdemo.R

/**
 * The campus buildings, each with its floors below it. A click on a building opens its first
 * floor, a click on a floor opens that floor.
 */
class CampusMapAdapter(
    private val buildings: List<Building>,
    private val viewModel: CampusMapViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<CampusMapAdapter.BuildingViewHolder>() {

    override fun getItemCount() = buildings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        val binding: CampusMapBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.campus_map_overview_list_item, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        binding.setViewModel(viewModel)
        return BuildingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val building = buildings[position]
        val binding = holder.binding
        binding.setBuilding(building)
        // firstOrNull gives null when the floor list is null or empty, so openBuilding is then
        // called with no floor.
        binding.setClickAction(Runnable { viewModel.openBuilding(building, building.floors?.firstOrNull()) })

        val inflater = LayoutInflater.from(binding.root.context)
        // A reused holder still holds the floor rows of the building it showed before. Without
        // this clear, the new floors would be added below the old ones.
        binding.details.removeAllViews()
        building.floors?.forEach { floor ->
            val floorBinding: CampusMapFloorBaseBinding = DataBindingUtil.inflate(
                inflater, R.layout.campus_map_overview_sub_list_item, binding.details, true
            )
            // The floor layout's binding class is not named here, so the variables are set by
            // their ids.
            floorBinding.setVariable(com.velsazo.stucommdemo.BR.building, building)
            floorBinding.setVariable(com.velsazo.stucommdemo.BR.floor, floor)
            floorBinding.setVariable(com.velsazo.stucommdemo.BR.viewModel, viewModel)
            // Set last: with a started owner the binding runs at once, and needs the floor and view model.
            floorBinding.lifecycleOwner = lifecycleOwner
        }
        // Applies the building and click action before the row is shown, so a reused row does not
        // keep the previous building's values until the next frame.
        binding.executePendingBindings()
    }

    class BuildingViewHolder(val binding: CampusMapBinding) : RecyclerView.ViewHolder(binding.root)
}
