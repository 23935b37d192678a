/*
 * Holds one study-progress card binding and fills it from a StudyProgress item. The view model
 * decides which charts apply, and string fields are parsed to floats before they are handed to the
 * chart views.
 */
package app.studyprogress

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StudyProgressProgramCardBinding
import app.util.parseFloatOrNull
import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel

class StudyProgressViewHolder(
    val binding: StudyProgressProgramCardBinding,
    private val viewModel: StudyProgressOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel
    }

    fun bind(item: StudyProgress) {
        binding.progress = item

        // Both point charts are fed only when the view model reports points data and both strings
        // parse. If a parse fails, the charts keep whatever values they held before.
        if (viewModel.hasPointsData(item)) {
            val earned = parseFloatOrNull(item.points)
            val required = parseFloatOrNull(item.minimumPoints)
            if (earned != null && required != null) {
                binding.firstChart.setPointsProgress(earned, required)
                binding.thirdChart.setPercentageProgress(earned, required)
            }
        }

        if (viewModel.shouldShowAverageChart(item)) {
            parseFloatOrNull(item.averageResult)?.let {
                binding.secondChart.setStudyProgressAverage(it)
            }
        }
        // Setting the lifecycle owner lets LiveData-bound expressions observe it.
        // executePendingBindings then applies the bindings immediately rather than on the next
        // frame.
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }
}
