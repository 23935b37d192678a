package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bind(obj: Any?) {
    // 24 is the id of the data-binding variable that receives the item
    setVariable(24, obj)
  }

  /**
   * Runs the binding at once, so the views hold the value before RecyclerView measures the row.
   */
  fun setVariable(id: Int, variable: Any?) {
    binding.setVariable(id, variable)
    binding.executePendingBindings()
  }
}
