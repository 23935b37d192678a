/*
 * Finds the enum entry whose filterName equals the category name and returns its icon, or 0 when
 * none matches.
 */
@file:JvmName("VacancyFilterCategoryKt")

package com.velsazo.mijnstucommapp.models.jobs.filter

fun VacancyFilterCategory.getIconResId(): Int {
    val filterCategory = VacancyFilterCategories.values().find { it.filterName == name }
    return filterCategory?.iconResId ?: 0
}
