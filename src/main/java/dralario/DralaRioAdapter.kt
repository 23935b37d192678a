/*
 * Feeds a RecyclerView from one flat list in which String elements become section header rows and
 * every other element becomes a DralaRio row. setDralaRioItems replaces the whole list and redraws
 * it. getItemViewType chooses the row kind for each position, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then casts the element at that position for
 * ExamHeaderViewHolder or DralaRioViewHolder. The view model and lifecycle owner are handed
 * unchanged to every DralaRio row holder.
 */
package dralario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DralaRioHeaderBinding
import app.databinding.DralaRioListItemOverviewBinding as DralaRioItemBinding
import com.velsazo.mijnstucommapp.models.dralario.DralaRio
import com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel

/**
 * Shows one flat list that mixes String section headers and DralaRio rows.
 */
class DralaRioAdapter(
        private val viewModel: DralaRioViewModel,
        private val viewLifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = javaClass.simpleName

    /**
     * Any element that is not a String is cast to DralaRio when bound, so other types
     * throw ClassCastException.
     */
    private val flattenedExamRegistrations = arrayListOf<Any>()

    private fun getFlattenedItem(position: Int) = flattenedExamRegistrations[position]

    private fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as ExamHeaderViewHolder).bind(getFlattenedItem(position) as String)

    private fun bindRegistrationViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as DralaRioViewHolder).bind(getFlattenedItem(position) as DralaRio)

    /**
     * Copies the element references into the adapter's own list, so adding to or removing from the
     * caller's list afterwards does not change what is shown. notifyDataSetChanged rebinds every
     * row without item animations.
     */
    fun setDralaRioItems(dralaRioItems: List<Any>) {
        flattenedExamRegistrations.clear()
        flattenedExamRegistrations.addAll(dralaRioItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = flattenedExamRegistrations.size

    /**
     * Only the element's class decides the type, so a DralaRio or any other non-String element
     * yields VIEW_TYPE_EXAM.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            flattenedExamRegistrations.isEmpty() -> VIEW_TYPE_EMPTY
            flattenedExamRegistrations[position] is String -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_EXAM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type and the item are both read at the position RecyclerView passes in.
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> bindHeaderViewHolder(holder, position)
            VIEW_TYPE_EXAM -> bindRegistrationViewHolder(holder, position)
        }
    }

    /**
     * Every view type other than VIEW_TYPE_HEADER, VIEW_TYPE_EMPTY included, gets a DralaRio row
     * holder sharing this adapter's view model and lifecycle owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerBinding = DralaRioHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExamHeaderViewHolder(headerBinding)
            }
            else -> {
                val registrationBinding = DralaRioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DralaRioViewHolder(registrationBinding, viewModel, viewLifecycleOwner)
            }
        }
    }

    /**
     * The three view types only need to be distinct from one another; RecyclerView keeps a
     * separate pool of holders for each value.
     */
    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EXAM = 2
    }
}
