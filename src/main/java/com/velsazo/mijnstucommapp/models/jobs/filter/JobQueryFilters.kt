package com.velsazo.mijnstucommapp.models.jobs.filter

import app.jobs.filter.DistanceUnit
import com.google.android.gms.maps.model.LatLng

/**
 * The user's vacancy search: text, location with distance, and the chosen filter options. Stored
 * as JSON in the shared preferences; every field has a default, so Gson can build it from a partial
 * JSON and JobQueryFilters() is the reset state.
 */
data class JobQueryFilters(
    val query: String = "",
    val distance: Int = 25,
    val distanceUnit: DistanceUnit = DistanceUnit.KILOMETER,
    val latLng: LatLng? = null,
    val locationName: String? = null,
    val categories: List<VacancyFilterCategory> = emptyList(),
    val multiSelectFilterOption: List<MultiSelectFilterOption> = emptyList(),
    val sliderFilterOptions: List<SliderFilterOption> = emptyList(),
)
