/*
 * Loads the disclaimer content from ContentRepository into a MediatorLiveData and derives the
 * text, placeholder and emptiness values that the disclaimer screen observes. A load runs on
 * creation, on every onStart and again after the connection banner is hidden. Each load swaps the
 * mediator's repository source for a new one. Responses keep connectionStatus true while loading,
 * and only successful responses replace the stored content.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.dislaimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.velsazo.mijnstucommapp.models.content.Content
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.resource.Resource
import app.repository.ContentRepository

class DisclaimerViewModel : BaseViewModel() {
    private val repository = ContentRepository()
    private val disclaimer = MediatorLiveData<Content>()
    private var disclaimerSource: LiveData<Resource<Content>>? = null

    init {
        loadDisclaimer(false)
    }

    override fun onStart() {
        loadDisclaimer(false)
    }

    override fun hideConnectionBanner() {
        offlineBannerVisible.setValue(false)
        // Reloads with noInternet set to true; this is the only call that passes true.
        loadDisclaimer(true)
    }

    val description: LiveData<String>
        get() = Transformations.map(disclaimer, Content::description)
    val placeholderText: LiveData<Int>
        get() = LiveDataCombiner.combine(isLoading, disclaimer) { isLoading: Boolean?, content: Content? -> resolvePlaceholderText(isLoading, content) }

    /**
     * Each call replaces the previous repository source of the mediator.
     */
    private fun loadDisclaimer(noInternet: Boolean) {
        this.connectionStatus.setValue(true)
        disclaimerSource?.let { disclaimer.removeSource(it) }
        val source = repository.loadContent(ContentRepository.disclaimerTypeId, noInternet)
        disclaimerSource = source
        disclaimer.addSource(source) { disclaimerNetworkResponse: Resource<Content>? ->
            this.onDisclaimerLoaded(
                disclaimerNetworkResponse
            )
        }
    }

    private fun onDisclaimerLoaded(disclaimerNetworkResponse: Resource<Content>?) {
        if (disclaimerNetworkResponse != null) {
            this.connectionStatus.setValue(disclaimerNetworkResponse.status == Status.LOADING)
            // A null response is ignored, and an unsuccessful one leaves the previous content in
            // place, so after an error the last loaded disclaimer stays shown.
            if (disclaimerNetworkResponse.isSuccess) {
                disclaimer.setValue(disclaimerNetworkResponse.data)
            }
        }
    }

    val isDisclaimerEmpty: LiveData<Boolean>
        get() = Transformations.map(disclaimer) { obj: Content -> isDescriptionEmpty(obj) }

    companion object {
        private fun resolvePlaceholderText(isLoading: Boolean?, content: Content?): Int {
            // While loading (or unknown) only the empty state text is used
            if (isLoading == null || isLoading) {
                return R.string.fragment_disclaimer_empty_state_text
            }

            // Example: when not loading, content whose title is empty gives the no-internet
            // placeholder; when not loading with both title and description filled, the empty
            // state text is returned.
            if (content == null || content.title == null || content.title.isEmpty()) {
                return R.string.fragment_disclaimer_placeholder_no_internet
            }

            if (content.description == null || content.description.isEmpty()) {
                return R.string.fragment_disclaimer_placeholder_no_internet
            }

            return R.string.fragment_disclaimer_empty_state_text
        }

        private fun isDescriptionEmpty(input: Content): Boolean {
            return input.description.isEmpty()
        }
    }
}
