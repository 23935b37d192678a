/*
 * Loads the privacy statement Content from ContentRepository and turns it into LiveData for the
 * privacy screen. Each load swaps the repository LiveData that feeds the privacyStatement
 * mediator, so one source feeds it at a time. Each result updates connectionStatus, and only
 * successful results replace the stored content. The description text, an emptiness flag and a
 * placeholder string resource are all derived from that content, and the placeholder also depends
 * on isLoading.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.resource.Resource
import app.repository.ContentRepository
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R

class PrivacyViewModel : BaseViewModel() {
    private val privacyStatement = MediatorLiveData<Content>()
    private val repository = ContentRepository()
    private var privacySource: LiveData<Resource<Content>>? = null

    init {
        // The first load may use cached content; only hideConnectionBanner forces a reload.
        loadPrivacyStatement(false)
    }

    // ── Data Loading ────────────────────────────

    private fun loadPrivacyStatement(forceReload: Boolean) {
        // Called from init, onStart and hideConnectionBanner; each call replaces the previous
        // source of privacyStatement with the LiveData from loadContent.
        privacySource?.let { privacyStatement.removeSource(it) }
        val source = repository.loadContent(ContentRepository.privacyType, forceReload)
        privacySource = source
        privacyStatement.addSource(source) {
            onPrivacyResult(it)
        }
    }

    private fun onPrivacyResult(result: Resource<Content>?) {
        result?.let {
            connectionStatus.setValue(it.status == Status.LOADING)
            // Loading and error results leave the last successful content in place.
            if (it.isSuccess()) privacyStatement.setValue(it.data)
        }
    }

    override fun onStart() {
        loadPrivacyStatement(forceReload = false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.setValue(false)
        loadPrivacyStatement(forceReload = true)
    }

    // ── LiveData Getters ────────────────────────

    fun getPlaceholderTextData(): LiveData<Int> =
        LiveDataCombiner.combine(isLoading, privacyStatement) { loading, content ->
            getPlaceholderText(loading, content)
        }

    fun getDescription(): LiveData<String> =
        Transformations.map(privacyStatement, Content::description)

    fun getDescriptionEmpty(): LiveData<Boolean> =
        Transformations.map(privacyStatement) { checkDescriptionEmpty(it) }

    /**
     * Null content, or a null or empty description, counts as empty.
     */
    private fun checkDescriptionEmpty(content: Content?) =
        content == null || content.description.isNullOrEmpty()

    companion object {
        // A null loading value counts as loading. For example, loading false with both title and
        // description set gives the empty-state text, and loading false with either one missing
        // gives the no-internet text. Loading true or null gives the empty-state text.
        private fun getPlaceholderText(loading: Boolean?, content: Content?): Int =
            if (loading == false) {
                if (!content?.title.isNullOrEmpty() && !content?.description.isNullOrEmpty()) {
                    R.string.fragment_privacy_empty_state_text
                } else {
                    R.string.fragment_privacy_placeholder_no_internet
                }
            } else {
                R.string.fragment_privacy_empty_state_text
            }
    }
}
