package app.news

import com.velsazo.mijnstucommapp.data.config.ConfigProviderNews

/**
 * A screen that shows news and decides from the news config whether their images show.
 */
interface NewsConfigProvider {

    fun shouldShowNewsImages(newsConfigProvider: ConfigProviderNews): Boolean
}
