/*
 * Lists space registrations with the shared check-in view model. The view type depends only on
 * whether the list is empty: while it is empty, the single position is the placeholder; otherwise
 * every position is a registration. setItems replaces the whole list, and setViewHeight redraws
 * only when the height changed and the placeholder is showing.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckInOverviewBinding
import app.databinding.PlaceholderBinding
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration
import com.velsazo.mijnstucommapp.ui.screens.check_in.overview.CheckInOverviewViewModel
import com.velsazo.stucommdemo.R

/**
 * The check-in registrations. With none, the list shows one placeholder row as high as the list.
 */
class RegistrationAdapter(private val viewModel: CheckInOverviewViewModel) :
    RecyclerView.Adapter<RegistrationAdapter.Holder>() {

    private var items: List<SpaceRegistration> = emptyList()
    /**
     * Height for the placeholder row; 0 means not known yet.
     */
    private var viewHeight = 0

    fun setItems(registrations: List<SpaceRegistration>?) {
        // A null list counts as no registrations and brings up the placeholder.
        items = registrations ?: emptyList()
        notifyDataSetChanged()
    }

    fun setViewHeight(height: Int) {
        if (viewHeight != height) {
            viewHeight = height
            if (items.isEmpty()) notifyDataSetChanged()
        }
    }

    /**
     * An empty list still counts one row: the placeholder.
     */
    override fun getItemCount() = if (items.isEmpty()) 1 else items.size

    override fun getItemViewType(position: Int) = if (items.isEmpty()) PLACEHOLDER else REGISTRATION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = if (viewType == REGISTRATION) {
            DataBindingUtil.inflate<CheckInOverviewBinding>(inflater, R.layout.check_in_list_item, parent, false)
                .also { it.setViewModel(viewModel) }
        } else {
            PlaceholderBinding.inflate(inflater, parent, false).also { it.viewModel = viewModel }
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val binding = holder.binding) {
            is CheckInOverviewBinding -> binding.setSpaceRegistration(items[position])
            is PlaceholderBinding -> {
                // Read once at bind time and not observed, so a later change of the text shows
                // only after the next full refresh.
                binding.placeholderText = viewModel.placeholderText.value
                // While no height is known, the row keeps the height from its layout.
                if (viewHeight > 0) {
                    binding.root.layoutParams = binding.root.layoutParams.apply { height = viewHeight }
                }
            }
        }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val PLACEHOLDER = 0
        private const val REGISTRATION = 1
    }
}
