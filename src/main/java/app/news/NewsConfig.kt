/*
 * Default methods that forward both news-overview display flags to the given config provider, so
 * implementers inherit them unchanged.
 */
package app.news

import com.velsazo.mijnstucommapp.data.config.ConfigProviderNews

interface NewsConfig {

    fun isShowNewsOverviewImages(configProviderNews: ConfigProviderNews): Boolean =
        configProviderNews.shouldShowNewsOverviewImages()

    fun isShowSubtitleInOverview(configProviderNews: ConfigProviderNews): Boolean =
        configProviderNews.shouldShowSubtitleInOverview()
}
