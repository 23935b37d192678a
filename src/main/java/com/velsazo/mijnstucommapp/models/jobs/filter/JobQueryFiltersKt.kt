@file:JvmName("JobQueryFiltersKt")

package com.velsazo.mijnstucommapp.models.jobs.filter

import com.velsazo.mijnstucommapp.models.jobs.vacancies.post_request.VacancyQuery

/**
 * Returns a copy in which the option id is selected for the section if it was not, and deselected
 * if it was. New lists are built, so the result never equals the receiver.
 */
fun JobQueryFilters.updateMultiSelectFilterOptions(sectionTitle: String, optionId: Int): JobQueryFilters {
    val current = multiSelectFilterOption.firstOrNull { it.sectionTitle == sectionTitle }
    val selected = current?.selectedOptions?.toMutableList() ?: mutableListOf()
    if (!selected.remove(optionId)) {
        selected.add(optionId)
    }
    val others = multiSelectFilterOption.filter { it.sectionTitle != sectionTitle }
    return copy(multiSelectFilterOption = others + MultiSelectFilterOption(sectionTitle, selected))
}

/**
 * Returns a copy that holds the range min..max for the section, replacing any earlier range.
 */
fun JobQueryFilters.updateSliderFilterOptions(sectionTitle: String, min: Float, max: Float): JobQueryFilters {
    val others = sliderFilterOptions.filter { it.sectionTitle != sectionTitle }
    return copy(sliderFilterOptions = others + SliderFilterOption(sectionTitle, min, max))
}

/**
 * The search request body. Location and distance are sent only when a location is known.
 */
fun JobQueryFilters.toVacancyQuery(): VacancyQuery {
    val location = latLng
    return VacancyQuery(
        query = query,
        latitude = location?.latitude,
        longitude = location?.longitude,
        distance = location?.let { distance },
        distanceUnit = location?.let { distanceUnit.name },
        multiSelectFilters = multiSelectFilterOption.filter { it.selectedOptions.isNotEmpty() },
        sliderFilters = sliderFilterOptions,
    )
}
