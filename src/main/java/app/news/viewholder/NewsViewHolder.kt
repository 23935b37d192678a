/*
 * Hands a News object to the generated item binding, whose layout fills its views from that
 * variable through data binding.
 */
package app.news.viewholder

import app.databinding.NewsOverviewItemBinding as NewsItemBinding
import app.ui.CardViewHolder
import com.velsazo.mijnstucommapp.models.news.News

/**
 * ViewHolder that binds a [News] item.
 */
class NewsViewHolder(
    binding: NewsItemBinding
) :  CardViewHolder<NewsItemBinding>(binding) {

    fun bind(news: News) {
        binding.news = news
    }
}
