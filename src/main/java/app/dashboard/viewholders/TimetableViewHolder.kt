package app.dashboard.viewholders

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardTimetableCardBinding
import app.ui.BindingListAdapter
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel
import com.velsazo.stucommdemo.R

/**
 * The dashboard's timetable card: today's events, or a placeholder when there are none.
 */
class TimetableViewHolder(
    private val binding: DashboardTimetableCardBinding,
    viewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = BindingListAdapter<TimetableEvent>(R.layout.timetable_card_event_item_layout).apply {
        // 63 is the binding variable id the view model is bound to in the item layout
        setExtraVariable(63, viewModel)
    }

    init {
        binding.timetableRecycler.adapter = adapter
        binding.timetableRecycler.isNestedScrollingEnabled = false
        binding.title.setOnClickListener { viewModel.navigateToTimetable() }
        viewModel.timetableLiveData.observe(lifecycleOwner) { adapter.setItems(it) }
        viewModel.observeTimetableVisibility().observe(lifecycleOwner) {
            showPlaceholder(binding.timetableRecycler, binding.placeholder.root, it)
        }
        viewModel.observeSubscriptionPlaceholder().observe(lifecycleOwner) { binding.placeholder.setPlaceholderText(it) }
    }
}
