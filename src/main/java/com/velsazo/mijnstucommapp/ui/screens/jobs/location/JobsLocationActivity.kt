/*
 * Lets the user pick a location, either by tapping an autocomplete prediction shown in a
 * RecyclerView or through LocationService, and returns it to the calling screen. onCreate builds
 * the service and adapter, then wires observers. When the view model emits a location request, the
 * service is asked for a location, and its callback hands the coordinates back to the view model.
 * The view model's selected location is then put in the result intent under "selectedLocation" and
 * the activity finishes.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.location

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import app.ui.BindingListAdapter
import app.ui.collect
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.velsazo.mijnstucommapp.models.jobs.filter.SelectedLocation
import com.velsazo.stucommdemo.R
import app.databinding.JobsLocationActivityBinding
import geolocation.LocationCallback
import geolocation.LocationService

class JobsLocationActivity : BaseActivity<JobsLocationActivityBinding, JobsLocationViewModel>() {

    /**
     * It is lateinit because it needs the activity as its constructor argument, so it can only be
     * built in onCreate.
     */
    private lateinit var locationService: LocationService

    private val adapter = BindingListAdapter<AutocompletePrediction>(R.layout.jobs_location_item)

    override fun getLayoutId(): Int = R.layout.jobs_location_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationService = LocationService(this)
        // 63 is the binding variable id under which the items see the view model
        adapter.setExtraVariable(63, viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        setupObservers()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results are passed straight to the location service, which is the only code
        // here that asks for permissions.
        locationService.onPermissionResult(requestCode, permissions, grantResults)
    }

    private fun setupObservers() {
        viewModel.locationRequest.observe(this) {
            requestLocation()
        }
        viewModel.selectedLocation.observe(this) { location ->
            location?.let { selectLocation(it) }
        }
        // Each list emitted by the view model replaces all of the adapter's items.
        collect(viewModel.predictions) {
            adapter.setItems(it)
        }
    }

    private fun requestLocation() {
        locationService.requestLocation(object : LocationCallback {
            override fun onLocationResult(latLng: LatLng, address: String?) {
                viewModel.onLocationPicked(latLng, address)
            }
        })
    }

    private fun selectLocation(location: SelectedLocation) {
        // SelectedLocation has to be Parcelable or Serializable for this putExtra overload to
        // compile.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("selectedLocation", location)
        })
        finish()
    }

    companion object

}
