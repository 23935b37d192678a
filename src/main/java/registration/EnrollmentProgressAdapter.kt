/*
 * Shows one EnrollmentProgress as a transparent spacer at position 0 and a header at position 1.
 * From position 2 there is one row per progress item, or a single placeholder row when there are
 * no items. Before setEnrollmentProgress is called, the list stays empty until setPlaceholderText
 * supplies a value, and then it shows the spacer and the placeholder. Both setters redraw the
 * whole list. The header also reads viewModel.progressList to decide whether it shows several
 * enrollments.
 */
package registration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EnrollmentProgressItemBinding
import app.databinding.PlaceholderBinding
import app.databinding.RegistrationHeaderBinding
import app.ui.PlaceholderViewHolder
import app.ui.SpacerViewHolder
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel
import com.velsazo.stucommdemo.R

class EnrollmentProgressAdapter(private val viewModel: RegistrationViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before setEnrollmentProgress throws UninitializedPropertyAccessException.
     * getItemCount and getItemViewType check isInitialized, and before that point they expose only
     * positions 0 and 1.
     */
    private lateinit var enrollmentProgress: EnrollmentProgress

    /**
     * A null value keeps the list empty until enrollment progress is set.
     */
    private var placeholderText: Int? = null

    /**
     * With the offset of 2, position 2 is the first item row.
     */
    private fun isFirstItemPosition(position: Int) = position - PROGRESS_ITEM_POSITION_OFFSET == 0

    /**
     * Example: with 3 items the last row is at 3 + 2 - 1 = 4.
     */
    private fun isLastItemPosition(position: Int) =
            position == enrollmentProgress.enrollmentProgressItems.size + PROGRESS_ITEM_POSITION_OFFSET - 1

    private fun bindProgressItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EnrollmentProgressItemViewHolder) {
            if (enrollmentProgress.enrollmentProgressItems.isEmpty()) {
                holder.bindEmpty()
            } else {
                holder.bind(enrollmentProgress.enrollmentProgressItems[position - PROGRESS_ITEM_POSITION_OFFSET],
                        isFirstItemPosition(position), isLastItemPosition(position))
            }
            // Marks the holder non-recyclable, so RecyclerView never reuses it for another
            // position and each item row keeps its own view.
            holder.setIsRecyclable(false)
        }
    }

    /**
     * The header's expanded state changes only when progressList has a value, true when it holds
     * more than one entry; a null value leaves the previous state.
     */
    private fun bindHeader(holder: RecyclerView.ViewHolder) {
        if (holder is ProgressHeaderViewHolder) {
            holder.bindEnrollmentProgress(enrollmentProgress)
            val progressList = viewModel.progressList.value
            progressList?.let {
                holder.setShowsMultipleEnrollments((progressList.size > 1))
            }
            holder.removeFirstChildTopMargin()
        }
    }

    fun setEnrollmentProgress(enrollmentProgress: EnrollmentProgress) {
        this.enrollmentProgress = enrollmentProgress
        notifyDataSetChanged()
    }

    /** The placeholder row's text; before any enrollment is shown the row stands below the spacer. */
    fun setPlaceholderText(placeholderText: Int?) {
        this.placeholderText = placeholderText
        notifyDataSetChanged()
    }

    /**
     * Example: 3 items give 5 rows (spacer, header and three items), while no items give 3 rows
     * (spacer, header and placeholder).
     */
    override fun getItemCount(): Int {
        return when {
            // Until setEnrollmentProgress runs only the spacer and the placeholder row show, once
            // its text is known; getItemViewType then reads no lateinit field.
            !::enrollmentProgress.isInitialized -> if (placeholderText == null) 0 else 2
            enrollmentProgress.enrollmentProgressItems.isNotEmpty() -> enrollmentProgress.enrollmentProgressItems.size + 2
            enrollmentProgress.enrollmentProgressItems.isEmpty() -> 3
            else -> 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> SPACER_VIEW_TYPE
            // Position 1 is a placeholder only before progress is set; afterwards it is always the
            // header.
            1 -> if (::enrollmentProgress.isInitialized) HEADER_VIEW_TYPE else PLACEHOLDER_VIEW_TYPE
            else -> {
                if (enrollmentProgress.enrollmentProgressItems.isEmpty()) {
                    PLACEHOLDER_VIEW_TYPE
                } else {
                    ITEM_VIEW_TYPE
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SPACER_VIEW_TYPE -> {
                // No binding
            }
            HEADER_VIEW_TYPE -> bindHeader(holder)
            ITEM_VIEW_TYPE -> bindProgressItem(holder, position)
            // The cast holds because onCreateViewHolder's else branch creates a
            // PlaceholderViewHolder for this type.
            PLACEHOLDER_VIEW_TYPE -> (holder as PlaceholderViewHolder).binding.setPlaceholderText(placeholderText)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SPACER_VIEW_TYPE -> {
                val spacer = inflater.inflate(R.layout.recycler_item_transparent_header, parent, false)
                SpacerViewHolder(spacer)
            }
            HEADER_VIEW_TYPE -> {
                val registrationHeaderBinding = RegistrationHeaderBinding.inflate(inflater, parent, false)
                registrationHeaderBinding.setViewModel(viewModel)
                // HEADER_VIEW_TYPE is returned only after enrollmentProgress is initialized, so
                // reading it here does not throw; bindHeader sets the progress again on every
                // bind.
                registrationHeaderBinding.setProgress(enrollmentProgress)
                ProgressHeaderViewHolder(registrationHeaderBinding)
            }
            ITEM_VIEW_TYPE -> {
                val registrationItemBinding = EnrollmentProgressItemBinding.inflate(inflater, parent, false)
                registrationItemBinding.setViewModel(viewModel)
                EnrollmentProgressItemViewHolder(registrationItemBinding)
            }
            else -> {
                val placeholderBinding = PlaceholderBinding.inflate(inflater, parent, false)
                placeholderBinding.setViewModel(viewModel)
                PlaceholderViewHolder(placeholderBinding)
            }
        }
    }

    companion object {
        private const val SPACER_VIEW_TYPE = 0
        private const val HEADER_VIEW_TYPE = 1
        private const val ITEM_VIEW_TYPE = 2
        private const val PLACEHOLDER_VIEW_TYPE = 3

        /**
         * The spacer and the header take positions 0 and 1, so item i sits at position i + 2.
         */
        private const val PROGRESS_ITEM_POSITION_OFFSET = 2
    }
}
