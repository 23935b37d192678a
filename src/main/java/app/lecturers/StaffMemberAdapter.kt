/*
 * Flattens a letter-to-members map into one row list and maps adapter positions onto it, with
 * position 0 reserved for the search card, so a list row sits at position minus one. setSections
 * rebuilds the rows and updatePlaceholder toggles one trailing row; both redraw every row with
 * notifyDataSetChanged. Until setHeaderHeight is called the target height is 0 and the last row is
 * never stretched.
 */
package app.lecturers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LecturerOverviewCardSearchTabsBinding
import app.databinding.LecturerOverviewListHeaderBinding
import app.databinding.LecturerOverviewListItemBinding
import app.databinding.PlaceholderBinding
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel

/**
 * The lecturer overview list: the search card first, then per first letter a header (when the view
 * model enables section headers) and the staff members under it, or the placeholder with its message
 * when none is listed. The last row is stretched so that the list fills its height.
 */
class StaffMemberAdapter(
    private val viewModel: LecturerOverviewViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<StaffMemberAdapter.RowViewHolder>() {

    /**
     * Holds any of the four bindings; onBindViewHolder chooses its work by the binding's class,
     * not by the view type.
     */
    class RowViewHolder(val binding: androidx.databinding.ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Character rows are section headers, StaffMember rows are members. */
    private val rows = ArrayList<Any>()

    /**
     * Height in pixels that the last row's bottom edge is stretched to reach; at 0 the gap is
     * never positive, so nothing stretches.
     */
    private var headerHeight = 0
    private var showPlaceholder = false
    private var placeholderText: Int? = null

    fun setHeaderHeight(headerHeight: Int) {
        this.headerHeight = headerHeight
    }

    fun setSections(sections: Map<Char, List<StaffMember>>) {
        rows.clear()
        // Rows follow the map's iteration order, so letters come out sorted only if the caller
        // passes a sorted map. For example {A:[x,y], B:[z]} with headers enabled gives A, x, y, B,
        // z.
        sections.forEach { (letter, members) ->
            if (viewModel.isSectionHeaderEnabled()) {
                rows.add(letter)
            }
            rows.addAll(members)
        }
        notifyDataSetChanged()
    }

    /** The placeholder row shows under the search card when no member rows are listed. */
    fun updatePlaceholder(show: Boolean, text: Int?) {
        showPlaceholder = show
        placeholderText = text
        notifyDataSetChanged()
    }

    /**
     * The placeholder counts only while rows is empty, so show set to true while members are
     * listed adds no row.
     */
    private val placeholderRows: Int
        get() = if (showPlaceholder && rows.isEmpty()) 1 else 0

    /**
     * One search row, every list row, and at most one placeholder; with no rows and the
     * placeholder shown this is 2.
     */
    override fun getItemCount(): Int = rows.size + 1 + placeholderRows

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_SEARCH
        // getItemCount adds at most one row past the list rows, so any such position is the
        // placeholder.
        position - 1 >= rows.size -> TYPE_PLACEHOLDER
        rows[position - 1] is Char -> TYPE_HEADER
        else -> TYPE_MEMBER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            TYPE_SEARCH -> LecturerOverviewCardSearchTabsBinding.inflate(inflater, parent, false)
            TYPE_HEADER -> LecturerOverviewListHeaderBinding.inflate(inflater, parent, false)
            TYPE_PLACEHOLDER -> PlaceholderBinding.inflate(inflater, parent, false)
            else -> LecturerOverviewListItemBinding.inflate(inflater, parent, false)
        }
        // Lets the LiveData the layouts bind to update the row while the owner is active.
        binding.lifecycleOwner = lifecycleOwner
        return RowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is LecturerOverviewCardSearchTabsBinding -> binding.viewModel = viewModel
            is LecturerOverviewListHeaderBinding -> binding.title = rows[position - 1].toString()
            is PlaceholderBinding -> binding.placeholderText = placeholderText
            is LecturerOverviewListItemBinding -> {
                binding.viewModel = viewModel
                binding.member = rows[position - 1] as StaffMember
            }
        }
        // Binds now rather than on the next frame, so the row is measured with its data before the
        // stretch below reads its size.
        holder.binding.executePendingBindings()
        // A recycled holder may still carry the stretched height of an earlier last row, so the
        // height is reset on every bind.
        holder.itemView.minimumHeight = 0
        // position > 0 keeps the search card from stretching when it is the only row.
        if (position == itemCount - 1 && position > 0) {
            // Posted so it runs after layout, when bottom and measuredHeight hold the placed
            // values. For example, headerHeight 1200, bottom 900 and measuredHeight 100 give a gap
            // of 300 and a minimum height of 400.
            holder.itemView.post {
                val missing = headerHeight - holder.itemView.bottom
                if (missing > 0) {
                    holder.itemView.minimumHeight = holder.itemView.measuredHeight + missing
                }
            }
        }
    }

    companion object {
        private const val TYPE_SEARCH = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_MEMBER = 2
        private const val TYPE_PLACEHOLDER = 3
    }
}
