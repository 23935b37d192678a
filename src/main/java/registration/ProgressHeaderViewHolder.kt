/*
 * Header row that pushes an EnrollmentProgress and an expanded flag into RegistrationHeaderBinding
 * and trims the margins of the card's first child. EnrollmentProgressAdapter calls all three each
 * time the header is bound.
 */
package registration

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RegistrationHeaderBinding
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress

class ProgressHeaderViewHolder(
    private val binding: RegistrationHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setShowsMultipleEnrollments(showsMultiple: Boolean) {
        binding.expanded = showsMultiple
    }

    fun removeFirstChildTopMargin() {
        // Clear the top and bottom margins of the card's first child
        val behavior = binding.card.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        behavior.setMargins(behavior.marginStart, 0, behavior.marginEnd, 0)
        // Assigning the params back makes the view lay itself out again with the new margins.
        binding.card.getChildAt(0).layoutParams = behavior
    }

    fun bindEnrollmentProgress(enrollmentProgress: EnrollmentProgress) {
        binding.progress = enrollmentProgress
    }
}
