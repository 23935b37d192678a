/*
 * Shows one timetable page made of a nested events list, an empty view and a loading view, and
 * bindEvents decides which of them is visible. Each holder creates its own TimetableAdapter once,
 * in init, and keeps it across binds. Each bind filters the events through the view model, picks
 * the content or the empty state, then hands the filtered list to that adapter.
 */
package app.timetable.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableRowViewBinding as TimetableDayBinding
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel

class TimetableDayViewHolder(
    private val binding: TimetableDayBinding,
    lifecycleOwner: LifecycleOwner?,
    private val viewModel: TimetableOverviewViewModel
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter: TimetableAdapter

    init {
        binding.lifecycleOwner = lifecycleOwner
        // The lifecycle owner must be non-null here: a null one throws at construction even though
        // the parameter type allows it.
        adapter = TimetableAdapter(viewModel, lifecycleOwner!!)
        binding.eventsList.adapter = adapter
        binding.eventsList.isNestedScrollingEnabled = false
    }

    fun bindEvents(position: Int, events: List<TimetableEvent>?) {
        binding.pivotPosition = position
        // Loading is shown first, but both branches below hide it again before the bind returns.
        binding.timetableContent.visibility = View.GONE
        binding.stateLayout.loadingView.visibility = View.VISIBLE
        val filtered = viewModel.filterEmptyEvents(events)
        if (shouldShowList(filtered)) {
            showContent()
        } else {
            binding.timetableContent.visibility = View.GONE
            binding.stateLayout.emptyView.visibility = View.VISIBLE
            binding.stateLayout.loadingView.visibility = View.GONE
        }
        // The adapter gets the filtered list even when the empty state is shown; a null list
        // leaves it holding the events of whatever page this holder showed before.
        filtered?.let { adapter.setEvents(it) }
        binding.executePendingBindings()
    }

    private fun shouldShowList(filteredEvents: List<TimetableEvent>?): Boolean =
        if (viewModel.isWeekView) {
            // Parsed as (size ?: 0) > 7: a null list counts as zero, and exactly seven events in
            // week view still shows the empty view.
            filteredEvents?.size ?: 0 > 7
        } else {
            !filteredEvents.isNullOrEmpty()
        }

    private fun showContent() {
        binding.timetableContent.visibility = View.VISIBLE
        binding.stateLayout.emptyView.visibility = View.GONE
        // The page has its events: the loading indicator gives way to them.
        binding.stateLayout.loadingView.visibility = View.GONE
        binding.timetableContent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.timetableContent.requestLayout()
        // The same MATCH_PARENT height is applied to the day container, and the params are
        // assigned back so the change takes effect.
        val layoutParams = binding.dayContainer.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.dayContainer.layoutParams = layoutParams
        binding.dayContainer.requestLayout()
    }
}
