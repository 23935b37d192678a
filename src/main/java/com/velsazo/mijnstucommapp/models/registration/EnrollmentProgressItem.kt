/*
 * Gson maps each lowercase status string from the server to a Status constant through its
 * SerializedName, and only COMPLETED steps count toward EnrollmentProgress.amountItemsCompleted.
 */
package com.velsazo.mijnstucommapp.models.registration

import com.google.gson.annotations.SerializedName

/**
 * One step of an [EnrollmentProgress] with its state.
 */
data class EnrollmentProgressItem(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("status")
    val status: Status = Status.UNKNOWN
) : java.io.Serializable {
    /**
     * Every constructor parameter has a default, so when the JSON has no status the step keeps
     * UNKNOWN.
     */
    enum class Status {
        @SerializedName("unknown")
        UNKNOWN,
        @SerializedName("action_required")
        ACTION_REQUIRED,
        @SerializedName("pending")
        PENDING,
        @SerializedName("completed")
        COMPLETED
    }
}
