/*
 * Default methods that turn an EnrollmentProgress into one status label and an item status into a
 * color resource id. getStatusText checks the dashboard items in priority order: UNKNOWN (with a
 * trailing colon), then ACTION_REQUIRED, then PENDING. After that it checks whether any item in
 * the full enrollmentProgressItems list is COMPLETED, and otherwise falls back to the empty label.
 * Example: dashboard items PENDING and ACTION_REQUIRED yield the action label, because that check
 * comes first.
 */
package registration

import app.util.ResourceUtils
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgressItem
import com.velsazo.stucommdemo.R

interface EnrollmentProgressFormatter {
    fun getStatusText(enrollmentProgress: EnrollmentProgress): String = when {
        enrollmentProgress.dashboardEnrollmentProgressItems.any { it.status == EnrollmentProgressItem.Status.UNKNOWN } ->
            ResourceUtils.getString(R.string.enrollment_progress_status_unknown) + ":"
        enrollmentProgress.dashboardEnrollmentProgressItems.any { it.status == EnrollmentProgressItem.Status.ACTION_REQUIRED } ->
            ResourceUtils.getString(R.string.enrollment_progress_status_action)
        enrollmentProgress.dashboardEnrollmentProgressItems.any { it.status == EnrollmentProgressItem.Status.PENDING } ->
            ResourceUtils.getString(R.string.enrollment_progress_status_warning)
        enrollmentProgress.enrollmentProgressItems.any { it.status == EnrollmentProgressItem.Status.COMPLETED } ->
            ResourceUtils.getString(R.string.enrollment_progress_status_completed)
        else ->
            ResourceUtils.getString(R.string.enrollment_progress_status_empty)
    }

    /**
     * The when has no else, so adding a Status value makes it fail to compile until a color is
     * chosen.
     */
    fun getStatusColor(enrollmentProgressEnrollmentProgressItem: EnrollmentProgressItem): Int =
            when (enrollmentProgressEnrollmentProgressItem.status) {
                EnrollmentProgressItem.Status.UNKNOWN -> R.color.grayb9
                EnrollmentProgressItem.Status.ACTION_REQUIRED -> R.color.result_red
                EnrollmentProgressItem.Status.PENDING -> R.color.result_orange
                EnrollmentProgressItem.Status.COMPLETED -> R.color.default_green
            }
}
