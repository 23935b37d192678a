package app.dialog

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BindingListAdapter

/**
 * A dialog that lists items to pick one from. Each row is the given data-bound layout with the item
 * and the screen's view model bound to it; the row's own click binding tells the view model, and
 * the screen dismisses the dialog when the view model's selection changes. The selected index is
 * scrolled into view when the dialog shows.
 */
class SelectionDialog<T>(private val context: Context?) {

    private var adapter: BindingListAdapter<T>? = null
    private var items: List<T>? = null
    private var selectedIndex: Int? = null
    private var dialog: Dialog? = null
    private var source: LiveData<List<T>>? = null

    fun setup(items: List<T>?, layoutId: Int, viewModel: Any) {
        adapter = BindingListAdapter<T>(layoutId).apply { setExtraVariable(VIEW_MODEL, viewModel) }
        setItems(items)
    }

    /**
     * Takes the list the live data holds now, and again each time the dialog shows.
     */
    fun setup(items: LiveData<List<T>>, layoutId: Int, viewModel: Any) {
        source = items
        setup(items.value, layoutId, viewModel)
    }

    fun setItems(items: List<T>?, layoutId: Int, viewModel: Any) = setup(items, layoutId, viewModel)

    fun setItems(items: List<T>?) {
        this.items = items
        adapter?.setItems(items)
    }

    fun setSelectedIndex(index: Int?) {
        selectedIndex = index
    }

    fun setSelectedPosition(position: Int) = setSelectedIndex(position)

    fun setSelected(index: Int) = setSelectedIndex(index)

    fun selectIndex(index: Int) = setSelectedIndex(index)

    fun show() {
        val context = context ?: return
        source?.let { setItems(it.value) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectionDialog.adapter
        }
        selectedIndex?.let { index ->
            if (index >= 0 && index < (items?.size ?: 0)) list.scrollToPosition(index)
        }
        dialog?.dismiss()
        dialog = Dialog(context).apply {
            setContentView(list)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        // The data-binding variable id of the view model.
        private const val VIEW_MODEL = 63
    }
}
