package registration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EnrollmentProgressItemBinding
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgressItem

/**
 * One step of an enrollment progress. The timeline line above the first step and below the last
 * one is hidden, so the steps read as one line from top to bottom.
 */
class EnrollmentProgressItemViewHolder(private val binding: EnrollmentProgressItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: EnrollmentProgressItem, isFirst: Boolean, isLast: Boolean) {
        binding.item = item
        binding.lineTop.visibility = if (isFirst) View.INVISIBLE else View.VISIBLE
        binding.lineBottom.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        binding.executePendingBindings()
    }

    fun bindEmpty() {
        binding.item = null
        binding.executePendingBindings()
    }
}
