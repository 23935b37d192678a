/*
 * RecyclerView adapter that binds every item into one layout through data binding, using a single
 * BindingViewHolder type. getItemViewType returns the layout id, so onCreateViewHolder inflates
 * viewType directly as the layout resource.
 */
package app.ui

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingListAdapter<T>(private val layoutId: Int) :
  RecyclerView.Adapter<BindingViewHolder>() {

  /**
   * Pairs of variable id and value, applied to each holder after the item on every bind.
   */
  private val extraBindings = SparseArray<Any>()


  private val items = ArrayList<T>()

  private fun getItem(position: Int): T = items[position]

  override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
    holder.bind(getItem(position))
    for (i in 0 until extraBindings.size()) {
      holder.setVariable(extraBindings.keyAt(i), extraBindings.valueAt(i))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
    val binding: ViewDataBinding =
      DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
    return BindingViewHolder(binding)
  }

  /**
   * A null list is ignored and the current items stay. Otherwise the contents are copied and every
   * row is rebound.
   */
  fun setItems(items: List<T>?) {
    if (items == null) {
      return
    }
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int = layoutId

  fun setExtraVariable(variableId: Int, value: Any) {
    extraBindings.put(variableId, value)
  }
}
