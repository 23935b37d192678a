/*
 * Positions run as two fixed rows, then the rooms, then at most one placeholder. getItemCount,
 * getItemViewType and onBindViewHolder all use FIXED_ROWS to map a position to a room index.
 * submitList and updatePlaceholder change the state and redraw the whole list with
 * notifyDataSetChanged, and the search card passes every text change to the view model.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlaceholderBinding
import app.databinding.RoomAvailabilityOverviewListItemBinding
import app.databinding.RoomAvailabilitySearchCardBinding
import app.ui.PlaceholderViewHolder
import app.ui.SpacerViewHolder
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.mijnstucommapp.ui.screens.room_availability.main.RoomAvailabilityOverviewViewModel
import com.velsazo.stucommdemo.R

/**
 * The room search screen's list: a transparent spacer under the header, the search card and one
 * row per room found, or the placeholder with its message when none is. A tap on a room opens its
 * availability.
 */
class RoomAvailabilityOverviewAdapter(
    private val viewModel: RoomAvailabilityOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list; submitList replaces its contents rather than keeping the caller's
     * list, and a null list empties it.
     */
    private val rooms = ArrayList<RoomNameAndId>()
    private var showPlaceholder = false
    private var placeholderText: Int? = null

    /** The measured height of the list, reported by the fragment on each layout pass. */
    var headerHeight: Int = 0

    fun submitList(rooms: List<RoomNameAndId>?) {
        this.rooms.clear()
        rooms?.let { this.rooms.addAll(it) }
        notifyDataSetChanged()
    }

    /** The placeholder row shows under the search card when no room rows are listed. */
    fun updatePlaceholder(show: Boolean, text: Int?) {
        showPlaceholder = show
        placeholderText = text
        notifyDataSetChanged()
    }

    /**
     * Counts only when requested and no room is listed, so submitting rooms hides the placeholder
     * even while showPlaceholder stays true.
     */
    private val placeholderRows: Int
        get() = if (showPlaceholder && rooms.isEmpty()) 1 else 0

    /**
     * Three rooms give 2 + 3 + 0 = 5 rows; no rooms with the placeholder shown give 2 + 0 + 1 = 3.
     */
    override fun getItemCount() = FIXED_ROWS + rooms.size + placeholderRows

    override fun getItemViewType(position: Int) = when {
        position == 0 -> SPACER
        position == 1 -> SEARCH
        // Any position past the rooms is the placeholder; with no rooms, position 2 gives 2 - 2 =
        // 0, which is at least rooms.size.
        position - FIXED_ROWS >= rooms.size -> PLACEHOLDER
        else -> ROOM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SPACER -> SpacerViewHolder(inflater.inflate(R.layout.recycler_item_transparent_header, parent, false))
            SEARCH -> {
                val binding = RoomAvailabilitySearchCardBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                binding.lifecycleOwner = lifecycleOwner
                // Added when the holder is created, not on bind, so rebinding never stacks more
                // listeners.
                binding.searchInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // A null Editable is sent as empty text.
                        viewModel.onSearchTextChanged(s ?: "")
                    }
                })
                // A plain holder is enough because onBindViewHolder does nothing for this row.
                object : RecyclerView.ViewHolder(binding.root) {}
            }
            PLACEHOLDER -> PlaceholderViewHolder(PlaceholderBinding.inflate(inflater, parent, false))
            else -> RoomHolder(RoomAvailabilityOverviewListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Room rows start after the fixed rows, so position 2 binds rooms[0].
        if (holder is RoomHolder) holder.bind(rooms[position - FIXED_ROWS])
        if (holder is PlaceholderViewHolder) {
            // executePendingBindings applies the text at once instead of on the next frame.
            holder.binding.setPlaceholderText(placeholderText)
            holder.binding.executePendingBindings()
        }
    }

    private inner class RoomHolder(private val binding: RoomAvailabilityOverviewListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(room: RoomNameAndId) {
            binding.item = room
            binding.viewModel = viewModel
            // Set on every bind, so a reused holder opens the room it now shows.
            binding.root.setOnClickListener { viewModel.openRoomDetails(room) }
            binding.executePendingBindings()
        }
    }

    companion object {
        private const val SPACER = 0
        private const val SEARCH = 1
        private const val ROOM = 2
        private const val PLACEHOLDER = 3
        private const val FIXED_ROWS = 2
    }
}
