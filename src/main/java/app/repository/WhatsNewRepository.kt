/*
 * Fetches feature highlights, drops the ones already seen or not meant for the installed app
 * version, and passes the rest to a callback. The seen IDs and the first-run flag live in
 * SharedPreferencesLocalStorage. markWhatsNewIdsSeen adds to the set that later fetches filter
 * against.
 */
package app.repository

import app.util.PackageInfoUtils
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight
import com.velsazo.mijnstucommapp.models.whats_new.Version

class WhatsNewRepository : BaseRepository() {

    fun fetchWhatsNew(callback: WhatsNewCallback) {
        surveyService.getFeatureHighlights().enqueue { networkResponse ->
            networkResponse.data?.let { highlights ->
                val seenIds = getSeenWhatsNewIds()
                // IDs are compared as strings because the stored seen set holds strings. If the
                // installed version name is null, every highlight is dropped.
                val filteredHighlights = highlights.filter { !seenIds.contains(it.id.toString()) }
                    .filter { highlight -> PackageInfoUtils.getVersionName()?.let { isVersionApplicable(it, highlight.appVersion) } ?: false }

                callback.onHighlightsLoaded(filteredHighlights.toList())
            }
        }
    }

    private fun getSeenWhatsNewIds(): Set<String> =
        SharedPreferencesLocalStorage.getInstance().whatsNewIds

    fun shouldShowWhatsNew(): Boolean {
        // What's new is shown only when this is not the first run.
        val isFirstRun = SharedPreferencesLocalStorage.getInstance().isFirstRun

        return !isFirstRun
    }

    private fun isVersionApplicable(currentAppVersion: String, appVersion: String?): Boolean {
        // A null or empty appVersion excludes the highlight.
        appVersion?.takeIf { it.isNotEmpty() } ?: return false

        val current = Version(currentAppVersion)
        val max = Version(appVersion)

        // appVersion works as the highest version the highlight applies to: it is kept while the
        // current version is at or below it.
        return current <= max
    }

    fun markWhatsNewIdsSeen(ids: Set<String>) {
        // The IDs are added to the stored set, not replacing it.
        SharedPreferencesLocalStorage.getInstance().addWhatsNewIds(ids)
    }

    fun interface WhatsNewCallback {
        fun onHighlightsLoaded(highlights: List<FeatureHighlight>)
    }

}
