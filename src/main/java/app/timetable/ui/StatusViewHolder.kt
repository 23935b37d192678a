/*
 * Binds one timetable event into its row layout, tied to the given lifecycle owner so bound data
 * can update. When shouldShowStatusMessage holds for the event, the status text is set from the
 * string resource that getStatusMessageResId picks.
 */
package app.timetable.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableOverviewEventNewBinding as TimetableEventBinding
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.mijnstucommapp.models.timetable.getStatusMessageResId
import com.velsazo.mijnstucommapp.models.timetable.shouldShowStatusMessage

class StatusViewHolder(
    private val binding: TimetableEventBinding,
    lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.lifecycleOwner = lifecycleOwner
    }

    fun bindEvent(event: TimetableEvent) {
        binding.event = event
        if (shouldShowStatusMessage(event)) {
            binding.statusText.text = binding.root.resources.getString(getStatusMessageResId(event))
        }
        // executePendingBindings applies the new event at once rather than on the next frame, so
        // the row is complete before RecyclerView measures it.
        binding.executePendingBindings()
    }
}
