/*
 * Wires the dashboard's enrollment card to three view model streams, observed while the lifecycle
 * owner is active. The enrollment list rebuilds the footer rows, a visibility flag swaps the
 * footer for the status indicator, and a placeholder stream sets the indicator's text. A click on
 * the label opens the enrollment progress screen.
 */
package app.dashboard.viewholders

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardEnrollmentProgressCardBinding
import app.databinding.DashboardEnrollmentProgressCardItemLayoutBinding
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel

/**
 * The dashboard's enrollment progress card: one row with a progress ring per enrollment, or a
 * placeholder when there are none.
 */
class EnrollmentProgressViewHolder(
    private val binding: DashboardEnrollmentProgressCardBinding,
    private val viewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.label.setOnClickListener { viewModel.navigateToEnrollmentProgress() }
        viewModel.enrollmentsLiveData.observe(lifecycleOwner) { showEnrollments(it) }
        viewModel.observeEnrollmentVisibility().observe(lifecycleOwner) {
            showPlaceholder(binding.footer, binding.statusIndicator.root, it)
        }
        viewModel.observeEnrollmentPlaceholder().observe(lifecycleOwner) { binding.statusIndicator.setPlaceholderText(it) }
    }

    private fun showEnrollments(enrollments: List<EnrollmentProgress>?) {
        // Each new list rebuilds the rows from scratch; without this clear, a second emission
        // would add its rows below the old ones.
        binding.footer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        enrollments?.forEach { enrollment ->
            val item = DashboardEnrollmentProgressCardItemLayoutBinding.inflate(inflater, binding.footer, true)
            item.viewModel = viewModel
            item.enrollmentProgress = enrollment
            item.executePendingBindings()
        }
        // The visibility observer also sets the footer's visibility, so whichever of the two runs
        // last decides it. A null or empty list always hides the footer here.
        binding.footer.visibility = if (enrollments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
