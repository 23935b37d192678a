/*
 * Pairs a slider section title with a float minimum and maximum.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

data class SliderFilterOption(
    val sectionTitle: String,
    val minValue: Float,
    val maxValue: Float
)
