/*
 * setEvents copies the list and redraws every row; setTargetBottom only stores its value, which is
 * used the next time the last row is bound. Binding the last row asks for the next page and
 * schedules the stretch.
 */
package eventadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventsOverviewItemBinding
import com.velsazo.mijnstucommapp.models.event.Event
import com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel

/**
 * Shows the events of the events overview. Reaching the last row asks the view model for the next
 * page, and the last row is stretched so that the list reaches the target bottom.
 */
class EventAdapter(private val viewModel: EventsViewModel) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    private val events = ArrayList<Event>()

    /**
     * Compared with the row's bottom inside the list; at 0 no row is stretched.
     */
    private var targetBottom = 0

    class EventViewHolder(val binding: EventsOverviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    fun setTargetBottom(targetBottom: Int) {
        this.targetBottom = targetBottom
    }

    override fun getItemCount(): Int = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(EventsOverviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.binding.viewModel = viewModel
        holder.binding.event = events[position]
        holder.binding.executePendingBindings()
        // A recycled row may keep a height stretched for an earlier last row, so it is reset
        // first.
        holder.itemView.minimumHeight = 0
        if (position == events.size - 1) {
            stretchToTargetBottom(holder)
            viewModel.loadNextPage()
        }
    }

    private fun stretchToTargetBottom(holder: EventViewHolder) {
        // Posted so the row is laid out first: a target of 1800 with the row ending at 1500 and
        // 200 tall gives a minimum height of 500.
        holder.itemView.post {
            val missing = targetBottom - holder.itemView.bottom
            if (missing > 0) {
                holder.itemView.minimumHeight = holder.itemView.measuredHeight + missing
            }
        }
    }
}
