/*
 * Backs the what's-new screen. It supplies row icons by module, and on dismissal records the shown
 * feature ids as seen and moves on to the main screen.
 */
package com.velsazo.mijnstucommapp.ui.screens.whats_new

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight
import com.velsazo.stucommdemo.R
import app.repository.WhatsNewRepository
import app.ui.BaseViewModel

class WhatsNewViewModel: BaseViewModel()
{
    val featureHighlights = MutableLiveData<List<FeatureHighlight>>()
    private val seenTracker = WhatsNewRepository()
    private val menuItemConfig = ConfigProviderMenuItems()

    fun getIconForFeature(item: FeatureHighlight): Int {
        return menuItemConfig.getIconFromModuleName(item.module)
    }

    fun saveSeenFeatures()
    {
        featureHighlights.value?.let()
        {
            // Ids are stored as strings in a set, so duplicate ids collapse into one. With no
            // list, nothing is marked, but navigation still happens.
            seenTracker.markWhatsNewIdsSeen(it.map { feature -> feature.id.toString() }.toSet())
        }

        this.navigateToScreenWithArgs(R.id.Main)

        splashCompleteEvent.postValue(null)
    }
}
