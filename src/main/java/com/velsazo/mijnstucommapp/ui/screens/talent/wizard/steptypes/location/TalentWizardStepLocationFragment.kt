/*
 * Drives a wizard step in which the user picks a search radius around their position on a Google
 * map. The fragment passes user and system events (search focus, permission results, GPS state,
 * location fixes) to its view model, and it draws whatever the view model's LiveData emits. The
 * location flow runs as follows: permissionRequestEvent leads to checkLocationPermission, then
 * locationRequestEvent leads to requestCurrentLocation, and updateCurrentLocation feeds
 * currentLocation back to plotCurrentLocation. That method also redraws the chosen radius, because
 * clearing the map erases the radius circle. The map arrives asynchronously, so every drawing call
 * goes through the nullable map field and does nothing until the map exists.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.TalentLocationRadiusCircleBinding
import app.databinding.TalentWizardStepLocationBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.util.Logger as AppLogger
import app.util.DeviceStatus
import app.util.StringUtils
import app.util.ViewUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.velsazo.mijnstucommapp.models.talent.Answer
import com.velsazo.mijnstucommapp.models.talent.Step
import com.velsazo.mijnstucommapp.ui.screens.talent.wizard.TalentWizardViewModel
import com.velsazo.stucommdemo.R
import java.io.IOException

class TalentWizardStepLocationFragment : BaseBindingFragment<TalentWizardStepLocationBinding, TalentWizardStepLocationViewModel>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.talent_wizard_step_fragment_location

    /**
     * Stays null until the getMapAsync callback in initMap delivers the map, so early map?. calls
     * are silently skipped.
     */
    private var map: GoogleMap? = null
    /**
     * Holds the single radius circle on screen so plotAnswerRadius can remove it before drawing
     * the next one.
     */
    private var circle: Circle? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null

    /**
     * Places, the location client and the map SDK are set up only when a context is attached;
     * otherwise locationClient stays null and requestCurrentLocation does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            Places.initialize(it, getString(R.string.google_maps_api_key))
            locationClient = LocationServices.getFusedLocationProviderClient(it)
            MapsInitializer.initialize(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The code 123 must match the one passed to requestPermissions in checkLocationPermission;
        // results for other codes are ignored.
        if (requestCode == 123) {
            // Only the first entry is examined, because checkLocationPermission requests
            // ACCESS_FINE_LOCATION alone.
            if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.onPermissionGranted()
            } else {
                viewModel.onPermissionDenied()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.let { v ->
            viewModel.setWizardViewModel(activity?.let { ViewModelProvider(it).get(TalentWizardViewModel::class.java) })
            // The request and the callback must exist before observers start, because a
            // locationRequestEvent can reach requestCurrentLocation, which passes both to
            // requestLocationUpdates.
            createLocationRequest()
            createLocationCallback()
            initMap()
            setupOptionsList()
            // Runs before observeViewModel, but LiveData replays its latest value when observed,
            // so the step's answers are still rendered.
            loadCurrentStep()
            observeViewModel()
            binding.rlTalentWizardStepLocationContainer.let {
                ViewUtils.setupHideKeyboardOnTouch(it, activity)
            }
            setupFocusListener()

            viewModel.setPlacesClient(context?.let { Places.createClient(it) })
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.clearFocusEvent.observe(viewLifecycleOwner) {
            binding.etAnswer.clearFocus()
        }
        viewModel.permissionRequestEvent.observe(viewLifecycleOwner) {
            checkLocationPermission()
        }
        viewModel.currentStep.observe(viewLifecycleOwner) {
            renderStepAnswers(it)
        }
        viewModel.locationRequestEvent.observe(viewLifecycleOwner) {
            requestCurrentLocation()
        }
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            plotCurrentLocation(it)
        }
        viewModel.answerRadius.observe(viewLifecycleOwner) {
            plotAnswerRadius(it)
        }
        viewModel.selectedAnswer.observe(viewLifecycleOwner) {
            showAnswerTitle(it)
        }
        viewModel.keyboardRequest.observe(viewLifecycleOwner) {
            showKeyboard(it)
        }
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Once a non-null fix arrives, updates are removed, which turns the continuous
                // request into a one-shot fix; a batch with several locations still reports each
                // of them.
                locationResult.locations.forEach { location ->
                    location?.let {
                        viewModel.updateCurrentLocation(LatLng(it.latitude, it.longitude))
                        locationClient?.removeLocationUpdates(locationCallback)
                    }
                }
            }
        }
    }

    private fun createLocationRequest() {
        // Asks for high-accuracy fixes every 1000 ms, with the fastest interval set to the same
        // value so no update comes sooner.
        locationRequest = LocationRequest.create()?.apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000L
            fastestInterval = 1000L
        }
    }

    private fun setupFocusListener() {
        // Only gaining focus is reported; losing focus triggers nothing.
        binding.etAnswer.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onSearchFocused()
            }
        }
    }

    private fun loadCurrentStep() {
        // If the argument is missing, the step is null; it is passed on as null and also bound
        // directly to the layout.
        val step: Step? = arguments?.getSerializable("CURRENT_STEP") as Step?
        viewModel.setCurrentStep(step)
        binding.step = step
    }

    private fun renderStepAnswers(step: Step?) {
        // Clearing first keeps a repeated currentStep emission from adding duplicate radius
        // options.
        binding.llRadiusOptions.removeAllViews()
        step?.possibleAnswers?.let { answers ->
            answers.forEach { answer ->
                TalentLocationRadiusCircleBinding.inflate(layoutInflater, binding.llRadiusOptions, false).apply {
                    this.answer = answer
                    viewModel = this@TalentWizardStepLocationFragment.viewModel
                    executePendingBindings()
                    binding.llRadiusOptions.addView(this.root)
                }
            }
        }
    }

    private fun showKeyboard(show: Boolean?) {
        // A null or false request does nothing. Focus is requested first because showSoftInput
        // targets the view that should receive input.
        if ((show != null) && (show) && activity != null) {
            binding.etAnswer.requestFocus()

            activity?.let {
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.etAnswer, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    private fun setupOptionsList() {
        // The layout animation is scheduled once here, so items animate in the first time the list
        // lays out.
        val animation: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(binding.rvOptions.context, R.anim.layout_animation_from_bottom)
        binding.rvOptions.adapter = BindingListAdapter<Any>(R.layout.talent_wizard_list_item_step_location).apply {
            // 63 is the data binding variable id the view model is bound to
            setExtraVariable(63, viewModel)
        }
        binding.rvOptions.isNestedScrollingEnabled = false
        binding.rvOptions.layoutAnimation = animation
        binding.rvOptions.scheduleLayoutAnimation()
    }

    private fun initMap() {
        // Skips asking for the map again once a map has been delivered to this fragment instance.
        if (map == null) {
            (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync { googleMap ->
                map = googleMap?.apply {
                    mapType = GoogleMap.MAP_TYPE_NORMAL
                    uiSettings.isCompassEnabled = false
                    uiSettings.isMyLocationButtonEnabled = false
                    uiSettings.isMapToolbarEnabled = false
                    uiSettings.isIndoorLevelPickerEnabled = false
                    uiSettings.isZoomControlsEnabled = false
                }
                // The zoom runs inside the callback because it animates the map that was only just
                // assigned.
                zoomToNetherlands()
            }
        }
    }

    private fun zoomToNetherlands() {
        try {
            // Geocodes the country name to a single result and centres on it at zoom 6; with no
            // result the camera stays as it is, and an IOException is only logged.
            Geocoder(requireContext()).getFromLocationName("Netherlands", 1)?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    val address: Address = addresses[0]
                    val latLng = LatLng(address.latitude, address.longitude)
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 6.0F)
                    map?.animateCamera(cameraUpdate)
                }
            }
        } catch (ex: IOException) {
            viewModel.logger.logError("${className}_doDefaultZoomIn() - Unable to do the first zoom in.", IOException(ex))
        }
    }

    override fun onDestroyView() {
        // Stops any pending updates so the callback cannot push a location into the view model
        // after the view is gone.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        super.onDestroyView()
    }

    private fun requestCurrentLocation() {
        // With GPS off, the view model is told instead. Otherwise the client, fine permission and
        // coarse permission are all required, and if any one is missing nothing happens.
        if (DeviceStatus.isGpsEnabled()) {
            context?.let { context ->
                if (locationClient != null && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The last known location is used when available; when it is null, for example
                    // on a device with no recent fix, live updates are requested and the callback
                    // delivers the first fix.
                    locationClient?.lastLocation?.let {
                        it.addOnSuccessListener { location: Location? ->
                            if (location != null) {
                                viewModel.updateCurrentLocation(LatLng(location.latitude, location.longitude))
                            } else {
                                locationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
                            }
                        }
                    }
                }
            }
        } else {
            viewModel.onGpsDisabled()
        }
    }

    private fun plotCurrentLocation(location: LatLng?) {
        location?.let {
            // clear() also erases the radius circle, which is why the radius is drawn again at the
            // end of this method.
            map?.clear()
            try {
                val markerOptions: MarkerOptions = MarkerOptions().position(it).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_blue))
                map?.addMarker(markerOptions)
            } catch (ex: NullPointerException) {
                AppLogger.logError("${className} _plotCurrentUserLocationOnMap still throws NPE - presumably IBitmapDescriptionFactory $ex.", Exception(ex))
            }
            // Zoom 8 centres on the user; if a radius is already chosen, plotAnswerRadius then
            // animates to the circle's bounds and replaces this animation.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(it, 8.0F)
            map?.animateCamera(cameraUpdate)

            if (viewModel.answerRadius.value != null) {
                plotAnswerRadius(viewModel.answerRadius.value)
            }
        }
    }

    private fun checkLocationPermission() {
        // A null context gives null, which fails the == true test, so the code falls through to
        // requesting the permission.
        if (context?.let {
                    ContextCompat.checkSelfPermission(it,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                } == true) {
            viewModel.onPermissionGranted()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 123)
        }
    }

    private fun showAnswerTitle(answer: Answer?) {
        // A null or empty title clears the field instead of leaving the previous answer's text.
        if (answer?.title != null && answer.title!!.isNotEmpty()) {
            binding.etAnswer.setText(answer.title)
        } else {
            binding.etAnswer.setText("")
        }
    }

    private fun plotAnswerRadius(answer: Answer?) {
        // The previous circle is removed first, so at most one radius is shown; a non-numeric
        // title leaves the map without a circle.
        circle?.remove()
        if (answer != null && viewModel.currentLocation.value != null) {
            answer.title!!.let {
                // The title is read as kilometres; for example, a title of "5" gives a radius of 5
                // × 1000 = 5000 metres.
                if (StringUtils.isDouble(it)) {
                    viewModel.currentLocation.value?.let { currentLocation ->
                        val radius = it.toDouble() * 1000

                        context?.let {
                            circle = map?.addCircle(CircleOptions()
                                    .center(currentLocation)
                                    .radius(radius)
                                    .strokeWidth(2F)
                                    .strokeColor(ContextCompat.getColor(it, R.color.default_blue))
                                    .fillColor(ContextCompat.getColor(it, R.color.talent_wizard_step_location_circle_color))
                                    .clickable(false))
                            // Frames the circle's bounds, computed by the view model from the
                            // radius and centre, with 30 pixels of padding.
                            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(viewModel.calculateBounds(radius, currentLocation), 30)
                            map?.animateCamera(cameraUpdate)
                        }
                    }
                }
            }
        }
    }
}
