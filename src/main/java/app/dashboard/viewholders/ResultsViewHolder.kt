package app.dashboard.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardResultsCardBinding
import app.ui.BindingListAdapter
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel
import com.velsazo.stucommdemo.R

/**
 * The dashboard's results card: the latest results, or a placeholder when there are none.
 */
class ResultsViewHolder(
    private val binding: DashboardResultsCardBinding,
    viewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = BindingListAdapter<Result>(R.layout.dashboard_results_card_list_item).apply {
        // 63 is the binding variable id the view model is bound to in the item layout
        setExtraVariable(63, viewModel)
    }

    init {
        binding.resultsRecycler.adapter = adapter
        binding.resultsRecycler.isNestedScrollingEnabled = false
        binding.title.setOnClickListener { viewModel.navigateToResults() }
        viewModel.resultsLiveData.observe(lifecycleOwner) { adapter.setItems(it) }
        viewModel.observeResultsVisibility().observe(lifecycleOwner) {
            showPlaceholder(binding.resultsRecycler, binding.footer.root, it)
        }
        viewModel.observeResultsPlaceholder().observe(lifecycleOwner) { binding.footer.setPlaceholderText(it) }
    }
}
