package com.velsazo.mijnstucommapp.models.registration

import com.google.gson.annotations.SerializedName

/**
 * The progress of one enrollment: its steps, and the steps that the dashboard card sums up.
 */
data class EnrollmentProgress(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("items")
    val enrollmentProgressItems: List<EnrollmentProgressItem> = emptyList(),
    @SerializedName("dashboard_items")
    val dashboardEnrollmentProgressItems: List<EnrollmentProgressItem> = emptyList()
) : java.io.Serializable {
    /**
     * How many of the steps are completed.
     */
    val amountItemsCompleted: Int
        get() = enrollmentProgressItems.count { it.status == EnrollmentProgressItem.Status.COMPLETED }
}
