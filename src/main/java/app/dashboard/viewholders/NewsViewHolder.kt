package app.dashboard.viewholders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardNewsRecyclerBinding
import app.ui.BindingListAdapter
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel
import com.velsazo.stucommdemo.R

/**
 * The dashboard's news card: the latest news items, or a placeholder when there are none.
 */
class NewsViewHolder(
    private val binding: DashboardNewsRecyclerBinding,
    viewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = BindingListAdapter<News>(R.layout.dashboard_news_recycler_card_item).apply {
        // 63 is the binding variable id the view model is bound to in the item layout
        setExtraVariable(63, viewModel)
    }

    init {
        binding.newsRecycler.adapter = adapter
        binding.newsRecycler.isNestedScrollingEnabled = false
        binding.title.setOnClickListener { viewModel.navigateToNews() }
        viewModel.newsLiveData.observe(lifecycleOwner) { adapter.setItems(it) }
        viewModel.observeNewsVisibility().observe(lifecycleOwner) {
            showPlaceholder(binding.newsRecycler, binding.placeholder.root, it)
        }
        viewModel.observeNewsPlaceholder().observe(lifecycleOwner) { binding.placeholder.setPlaceholderText(it) }
    }
}

/**
 * Shows the card's placeholder instead of its list when showPlaceholder is true.
 */
internal fun showPlaceholder(list: View, placeholder: View, showPlaceholder: Boolean?) {
    placeholder.visibility = if (showPlaceholder == true) View.VISIBLE else View.GONE
    list.visibility = if (showPlaceholder == true) View.GONE else View.VISIBLE
}

