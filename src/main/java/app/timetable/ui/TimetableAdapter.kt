/*
 * Shows one list of timetable events as RecyclerView rows. setEvents replaces the whole content
 * with a copy sorted by start date and redraws every row, and getItemViewType then classes each
 * row as a day header, a no-events header or an event. Both header kinds share the header layout
 * and EventViewHolder, told apart by isNoEvents, while events use StatusViewHolder. Every binding
 * gets the same view model and lifecycle owner.
 */
package app.timetable.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableOverviewEventNewBinding as TimetableEventBinding
import app.databinding.TimetableNewDayHeaderBinding as TimetableHeaderBinding
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel

class TimetableAdapter(
    private val viewModel: TimetableOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val events = mutableListOf<TimetableEvent>()

    /**
     * component8 decides whether the row is a day header. Only headers are further split by
     * component5, the long name: "TT_EVENT_NO_EVENTS" there marks a day without events and
     * selects the no-events row (component7 only marks highlighting).
     */
    override fun getItemViewType(position: Int): Int {
        val item = events[position]
        val noEventsMarker = item.component5()
        return when {
            item.component8() != "TT_EVENT_DAY_HEADER" -> TYPE_EVENT
            noEventsMarker == "TT_EVENT_NO_EVENTS" -> TYPE_NO_EVENTS
            else -> TYPE_HEADER
        }
    }

    fun setEvents(events: List<TimetableEvent>) {
        // compareValues puts null start dates first, and the sort is stable, so events with equal
        // start dates keep their incoming order.
        val sorted = events.sortedWith(StartDateComparator())
        this.events.clear()
        this.events.addAll(sorted)
        // notifyDataSetChanged rebinds every row, since no diff against the previous list is made.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER, TYPE_NO_EVENTS -> {
                val binding = TimetableHeaderBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                // isNoEvents is set once at creation; it stays correct because RecyclerView only
                // reuses a holder for rows of the same view type.
                binding.isNoEvents = viewType == TYPE_NO_EVENTS
                EventViewHolder(binding, lifecycleOwner)
            }
            else -> {
                val binding = TimetableEventBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                StatusViewHolder(binding, lifecycleOwner)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is computed again here to choose the cast; it must match what
        // onCreateViewHolder built for this position, or the cast throws ClassCastException.
        when (getItemViewType(position)) {
            TYPE_HEADER, TYPE_NO_EVENTS -> (holder as EventViewHolder).bindEvent(events[position])
            else -> (holder as StatusViewHolder).bindEvent(events[position])
        }
    }

    private class StartDateComparator : Comparator<TimetableEvent> {
        override fun compare(firstEvent: TimetableEvent, secondEvent: TimetableEvent): Int =
            compareValues(firstEvent.startDate, secondEvent.startDate)
    }

    companion object {
        /**
         * Any value other than the two header types falls to the event layout in
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val TYPE_HEADER = 1
        private const val TYPE_NO_EVENTS = 2
        private const val TYPE_EVENT = 3
    }
}
