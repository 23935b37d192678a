/*
 * Builds the job filter screen from two view model flows: one sets the location label, the other
 * rebuilds the filter list, with each category shown as a separator, a header and one checkbox or
 * slider view per filter. A location can come from the device through LocationService or from
 * JobsLocationActivity started for a result, and both paths end in viewModel.onUserLocationFound.
 * Moving the slider sends the distance to the view model. The close button finishes with RESULT_OK
 * and an empty Intent. locationService is created in onCreate, before any click or permission
 * result can reach it.
 */
package com.velsazo.mijnstucommapp.ui.screens.jobs.filter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.slider.Slider
import app.databinding.JobsFilterBinding
import geolocation.LocationCallback
import geolocation.LocationService
import com.velsazo.mijnstucommapp.models.jobs.filter.JobQueryFilters
import com.velsazo.mijnstucommapp.models.jobs.filter.SelectedLocation
import com.velsazo.mijnstucommapp.models.jobs.filter.SliderConfiguration
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilter
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterCategory
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterOption
import com.velsazo.mijnstucommapp.models.jobs.filter.VacancyFilterTypes
import com.velsazo.mijnstucommapp.models.jobs.filter.getIconResId
import app.ui.BaseActivity
import app.ui.collectFlow
import com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationActivity
import app.util.getColorFromRes
import app.util.setLoaderColor
import app.util.setupHideKeyboardOnTouch
import app.jobs.filter.VacancyFilterCheckboxViewGroup
import app.jobs.filter.VacancyFilterSliderViewGroup
import com.velsazo.stucommdemo.R

class JobsFilterActivity : BaseActivity<JobsFilterBinding, JobsFilterViewModel>() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the reply from the location
         * picker.
         */
        private const val RESULT_MAP_PICKLOCATION = 122
    }

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationService: LocationService

    override fun getLayoutId(): Int = R.layout.jobs_filter_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationService = LocationService(this)

        binding.progressBar.setLoaderColor(viewModel.getIconColor())
        binding.container.setupHideKeyboardOnTouch(this)

        binding.section.setOnClickListener(::onUseLocationClick)
        binding.row.setOnClickListener(::onPickLocationClick)
        binding.button.setOnClickListener(::onCloseClick)

        binding.slider.addOnChangeListener(::onSliderChanged)

        collectFilters()
        collectCategories()
    }

    private fun collectFilters() {
        collectFlow(viewModel.filtersFlow) { filters: JobQueryFilters ->
            val locationTitle = filters.locationName ?: getString(R.string.job_filter_location)
            binding.label.text = locationTitle
            binding.label.setTextColor(
                getColorFromRes(
                    if (locationTitle == getString(R.string.job_filter_location)) R.color.gray_text_color
                    else R.color.black
                )
            )
        }
    }

    private fun collectCategories() {
        collectFlow(viewModel.categories) { categories ->
            populateFilters(categories)
        }
    }

    private fun populateFilters(categories: List<VacancyFilterCategory>) {
        // Clearing first makes each emission replace the list, so repeated emissions do not stack
        // duplicate rows.
        binding.filterLayout.removeAllViews()

        categories.forEach { category ->
            val seperatorView = createSeparatorView()
            binding.filterLayout.addView(seperatorView)

            val categoryHeaderView = createCategoryHeader(category)
            binding.filterLayout.addView(categoryHeaderView)

            category.filters.forEach { filter: VacancyFilter ->
                val filterView = createFilterView(filter)
                // Skips only this filter and goes on with the rest of the category. An unknown
                // type or missing data leaves a header with fewer rows.
                filterView ?: return@forEach
                binding.filterLayout.addView(filterView)
            }
        }

    }

    /**
     * Picks the view by comparing the typeDefinition string with each enum's type. Any other value
     * is logged as an error and gives null, which populateFilters skips.
     */
    private fun createFilterView(filter: VacancyFilter): View? {
        return if (filter.typeDefinition == VacancyFilterTypes.CHECKBOX.type)
            createCheckboxFilter(
                title = filter.title,
                options = filter.options
            )
        else if (filter.typeDefinition == VacancyFilterTypes.SLIDER.type)
            createSliderFilter(
                title = filter.title,
                configuration = filter.sliderConfiguration
            )
        else {
            val msg = "Vacancy filter type could not be determined. Inspection required! VacancyFilter=$filter"
            viewModel.logger.logError(msg, IllegalStateException(msg))
            null
        }
    }

    private fun createCategoryHeader(category: VacancyFilterCategory): View {
        val view = layoutInflater.inflate(R.layout.filter_category_header, null)

        // The !! throws if filter_category_header has no view with id category_icon.
        val imageView = view.findViewById<ImageView>(R.id.category_icon)!!
        imageView.setImageResource(category.getIconResId())
        imageView.setColorFilter(viewModel.getIconColor())

        return view
    }

    private fun createSeparatorView(): View {
        return layoutInflater.inflate(R.layout.filter_category_separator, null)
    }

    private fun createSliderFilter(title: String, configuration: SliderConfiguration?): View? {
        // The also block logs before null is returned. A slider filter without a configuration is
        // left out instead of being drawn with no bounds.
        configuration ?: return null.also {
            val msg = "Slider configuration not defined. Inspection required!"
            viewModel.logger.logError(msg, IllegalStateException(msg))
        }

        return VacancyFilterSliderViewGroup(
            context = this,
            sectionTitle = title,
            configuration = configuration,
            viewModel = viewModel
        )
    }

    private fun createCheckboxFilter(title: String, options: List<VacancyFilterOption>?): ViewGroup? {
        // run with a non-local return leaves the method after logging, so the view group is never
        // built with null options.
        options ?: run {
            val msg = "Checkbox options not defined. Inspection required!"
            viewModel.logger.logError(msg, IllegalStateException(msg))
            return null
        }

        return VacancyFilterCheckboxViewGroup(
            context = this,
            sectionTitle = title,
            options = options,
            viewModel = viewModel
        )
    }

    private fun closeWithResult() {
        // The Intent carries no extras, so the caller learns only that the screen closed with
        // RESULT_OK.
        setResult(RESULT_OK, Intent())
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUseLocationClick(view: View) {
        useCurrentLocation()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPickLocationClick(view: View) {
        openLocationPicker()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        closeWithResult()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // The value is cut to an Int, so 12.7 becomes 12. fromUser is ignored, so changes made in
        // code also reach setDistance.
        viewModel.setDistance(value.toInt())
    }

    private fun openLocationPicker() {
        val intent = Intent(this, JobsLocationActivity::class.java)
        startActivityForResult(intent, RESULT_MAP_PICKLOCATION)
    }

    private fun useCurrentLocation() {
        // A found location goes to the same view model handler that the picker result uses.
        locationService.requestLocation(object: LocationCallback {
            override fun onLocationResult(latLng: LatLng, address: String?) {
                viewModel.onUserLocationFound(SelectedLocation(latLng, address))
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled picker and any other request code are ignored.
        if (resultCode == RESULT_OK && requestCode == RESULT_MAP_PICKLOCATION) {
            // Returns early when there are no extras or no "selectedLocation" entry. The nullable
            // cast throws ClassCastException if that entry holds another type.
            val selectedLocation = data?.extras?.get("selectedLocation") as SelectedLocation? ?: return
            viewModel.onUserLocationFound(selectedLocation)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passes the answer from the permission dialog to locationService, the object that issues
        // location requests on this screen.
        locationService.onPermissionResult(requestCode, permissions, grantResults)
    }
}
