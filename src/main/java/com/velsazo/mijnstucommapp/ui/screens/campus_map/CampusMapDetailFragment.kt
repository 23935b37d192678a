/*
 * Shows one building's floor map with a floor picker, sharing its view model with the activity so
 * the floor state set on the overview screen carries over. The building is read from the fragment
 * arguments and supplies the picker's items. Three observers then let the view model drive the
 * screen: a selected-index event opens the picker, a current-index change closes it, and a new
 * floor image URL reloads the map.
 */
package com.velsazo.mijnstucommapp.ui.screens.campus_map

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.CampusMapDetailFragmentBinding
import app.ui.BaseBindingFragment
import app.util.ThemeUtils
import com.velsazo.mijnstucommapp.models.campus_map.Building
import com.velsazo.mijnstucommapp.models.campus_map.Floor
import com.velsazo.stucommdemo.R
import app.dialog.SelectionDialog

class CampusMapDetailFragment : BaseBindingFragment<CampusMapDetailFragmentBinding, CampusMapViewModel>() {

    companion object

    private var floorDialog: SelectionDialog<Floor>? = null
    private var building: Building? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the dialog is built, because the dialog's items come from building;
        // a missing argument leaves that list null.
        loadBuilding()

        floorDialog = SelectionDialog<Floor>(context).apply {
            setItems(
                building?.floors,
                R.layout.campus_map_floors_dropdown_dialog_list_item,
                viewModel
            )
        }

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the map view's image when the fragment is destroyed.
        binding.mapView.recycle()
    }

    /**
     * Load building model (passed via Bundle argument)
     */
    private fun loadBuilding() {
        building = arguments?.getSerializable(CampusMapViewModel.BUILDING) as Building?
    }

    /**
     * Show Selection Dialog
     */
    private fun showFloorDialog(selectedIndex: Int?) {
        if (selectedIndex != null) {
            floorDialog?.setSelectedIndex(selectedIndex)
            floorDialog?.show()
        }
    }

    /**
     * Load map
     */
    private fun loadMap(url: String?) {
        if (url != null) {
            // Clears the previous floor's image before the new one loads.
            binding.mapView.recycle()
            binding.mapView.maxZoom = 10f // Maximum zoom level

            binding.mapView
                .setImage(url)
                .setDarkMode(ThemeUtils.isDarkThemeActive())
                .start()
        }
    }

    /**
     * Observe ViewModel
     */
    private fun observeViewModel() {
        viewModel.selectedFloorIndex.observe(viewLifecycleOwner, ::showFloorDialog)
        viewModel.currentFloorIndex.observe(viewLifecycleOwner) { floorDialog?.dismiss() }
        viewModel.currentFloorImage.observe(viewLifecycleOwner, ::loadMap)
    }

    override fun getLayoutId(): Int {
        return R.layout.campus_map_detail_fragment
    }

    override fun createViewModelFactory(): ViewModelProvider {
        // Scoped to the activity so this screen and the overview use one CampusMapViewModel
        // instance.
        return activity?.let { ViewModelProvider(it) }!!
    }
}
