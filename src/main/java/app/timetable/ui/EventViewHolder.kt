package app.timetable.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableNewDayHeaderBinding as TimetableHeaderBinding
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent

class EventViewHolder(
    private val binding: TimetableHeaderBinding,
    lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Highlighting is switched on only for the no-events marker and the "previous item is
     * timetable event" marker. Every other event sets it back to false.
     */
    fun bindEvent(timetableEvent: TimetableEvent) {
        binding.event = timetableEvent
        val description = timetableEvent.description
        if (!description.isNullOrEmpty() &&
            (description == "TT_EVENT_NO_EVENTS" ||
                    description == "TT_EVENT_PREVIOUS_ITEM_IS_TIMETABLE_EVENT")
        ) {
            binding.isHighlighted = true
        } else {
            binding.isHighlighted = false
        }
        binding.executePendingBindings()
    }
}
