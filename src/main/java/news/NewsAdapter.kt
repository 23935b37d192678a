package news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewsOverviewItemBinding
import app.news.viewholder.NewsViewHolder
import com.velsazo.mijnstucommapp.models.news.News
import com.velsazo.mijnstucommapp.ui.screens.news.NewsViewModel

/**
 * Shows the news items of the news overview. Reaching the last row asks the view model for more
 * news, and the last row is stretched so that the list reaches the target bottom.
 */
class NewsAdapter(private val viewModel: NewsViewModel) : RecyclerView.Adapter<NewsViewHolder>() {

    private val items = ArrayList<News>()

    private var targetBottom = 0

    fun setItems(news: List<News>) {
        items.clear()
        items.addAll(news)
        notifyDataSetChanged()
    }

    fun setTargetBottom(targetBottom: Int) {
        this.targetBottom = targetBottom
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsOverviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.viewModel = viewModel
        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(items[position])
        holder.binding.executePendingBindings()
        holder.itemView.minimumHeight = 0
        if (position == items.size - 1) {
            holder.itemView.post {
                val missing = targetBottom - holder.itemView.bottom
                if (missing > 0) {
                    holder.itemView.minimumHeight = holder.itemView.measuredHeight + missing
                }
            }
            viewModel.loadMore()
        }
    }
}
