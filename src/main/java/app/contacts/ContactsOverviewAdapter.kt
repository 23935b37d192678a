/*
 * Flattens a map from group key to contacts into one row list. Each non-empty group adds its key
 * as a header row, followed by its contacts. When no group has contacts, one placeholder row is
 * shown instead. The row type follows the element's class: a String is a header, anything else is
 * a contact. setHeight sizes the placeholder and redraws only while the placeholder shows.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactsOverviewHeaderItemBinding
import app.databinding.ContactsOverviewListItemBinding
import app.databinding.PlaceholderBinding
import com.velsazo.mijnstucommapp.models.contacts.Contact
import com.velsazo.mijnstucommapp.ui.screens.contacts.ContactsOverviewViewModel

/**
 * The contacts, grouped under a header per group key (persons, departments). With no contacts
 * the list shows one placeholder row as high as the list.
 */
class ContactsOverviewAdapter(private val viewModel: ContactsOverviewViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<Any> = emptyList()
    private var height = 0

    fun submitItems(items: Map<String, List<Contact>>) {
        // Empty groups are dropped along with their header. For example, {persons: [a, b],
        // departments: []} gives the rows [persons, a, b]. Row order follows the map's iteration
        // order.
        rows = items.flatMap { (key, contacts) -> if (contacts.isEmpty()) emptyList() else listOf<Any>(key) + contacts }
        notifyDataSetChanged()
    }

    fun setHeight(height: Int) {
        if (this.height != height) {
            this.height = height
            if (rows.isEmpty()) notifyDataSetChanged()
        }
    }

    /**
     * When every group is empty, the list still has one row, the placeholder.
     */
    override fun getItemCount() = if (rows.isEmpty()) 1 else rows.size

    override fun getItemViewType(position: Int) = when {
        rows.isEmpty() -> PLACEHOLDER
        // Group keys must be Strings and contacts must not be, or a row gets the wrong type.
        rows[position] is String -> HEADER
        else -> CONTACT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            HEADER -> ContactsOverviewHeaderItemBinding.inflate(inflater, parent, false)
            CONTACT -> ContactsOverviewListItemBinding.inflate(inflater, parent, false).also { it.viewModel = viewModel }
            else -> PlaceholderBinding.inflate(inflater, parent, false).also { it.viewModel = viewModel }
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val binding = (holder as Holder).binding) {
            is ContactsOverviewHeaderItemBinding ->
                binding.title = binding.root.context.getString(viewModel.getCardTitleRes(rows[position] as String))
            is ContactsOverviewListItemBinding -> binding.contact = rows[position] as Contact
            is PlaceholderBinding -> {
                // Read once at bind time and not observed.
                binding.placeholderText = viewModel.placeholderRes.value
                if (height > 0) {
                    // Qualified with the adapter's name because, inside apply, a plain height
                    // would refer to the layout params' own field.
                    binding.root.layoutParams = binding.root.layoutParams.apply { this.height = this@ContactsOverviewAdapter.height }
                }
            }
        }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: androidx.databinding.ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val PLACEHOLDER = 0
        private const val HEADER = 1
        private const val CONTACT = 2
    }
}
