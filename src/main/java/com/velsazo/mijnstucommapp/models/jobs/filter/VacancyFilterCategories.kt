/*
 * Maps each category name string to a drawable icon, which getIconResId looks up.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

import com.velsazo.stucommdemo.R

enum class VacancyFilterCategories(val filterName: String, val iconResId: Int) {
    VACANCY("vacancy_filters", R.drawable.ic_jobs),
    EDUCATIONAL("education_filters", R.drawable.ic_classes),
}
