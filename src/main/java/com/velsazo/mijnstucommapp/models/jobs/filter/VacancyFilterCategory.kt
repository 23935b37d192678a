/*
 * Groups filters under a category name; the list defaults to empty.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

data class VacancyFilterCategory(
    val name: String,
    val filters: List<VacancyFilter> = listOf(),
)
