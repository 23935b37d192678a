/*
 * Pairs a filter section title with a mutable list of selected integers.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

data class MultiSelectFilterOption(
    var sectionTitle: String,
    var selectedOptions: MutableList<Int> = mutableListOf()
)
