/*
 * Loads FAQ content for the configured root page id through DynamicContentRepository and publishes
 * it through the MediatorLiveData _faqList. Loading starts in init and runs again in onStart, and
 * hideConnectionBanner runs it with refresh set to true. Each load detaches the previous
 * repository source first, so only one source feeds the list. Title, placeholder text, placeholder
 * type and emptiness are all derived from _faqList, with isLoading as an extra trigger. A forever
 * observer copies whether the list is non-empty into hasPendingResult and is removed in onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.util.ErrorLogger
import com.velsazo.mijnstucommapp.data.config.ConfigProviderFaq
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import app.repository.DynamicContentRepository

class FaqViewModel : BaseViewModel() {

    private val configProvider: ConfigProviderFaq by lazy { ConfigProviderFaq() }
    private val contentRepository: DynamicContentRepository by lazy {
        DynamicContentRepository(configProvider.apiServiceToUse)
    }

    private val _faqList = MediatorLiveData<List<DynamicContent>>()
    val faqList: LiveData<List<DynamicContent>> = _faqList
    /**
     * Keeps the repository LiveData currently attached, so the next load can remove it; without
     * that, older sources would keep writing into _faqList.
     */
    private var faqSource: LiveData<*>? = null
    private val faqListObserver = Observer<List<DynamicContent>> { newValue ->
        hasPendingResult.value = newValue?.isNotEmpty()
    }

    /**
     * Reading configProvider here creates the lazy provider while the view model is being
     * constructed.
     */
    private val rootPageId = configProvider.rootPageId
    private val fragmentTitle = configProvider.dynamicContentFragmentTitle

    /**
     * Properties declared above are initialized before this block; observeForever also delivers
     * the current value at once if one is already set.
     */
    init {
        loadDynamicContent()
        faqList.observeForever(faqListObserver)
    }

    private fun loadDynamicContent(refresh: Boolean = false) {
        // With no root page id, the error is logged, connectionStatus becomes false and _faqList
        // is left unchanged.
        if (rootPageId == null) {
            ErrorLogger.logError(
                "Current root page id is null. This should never happen. " +
                        "Inspection required!",
                IllegalStateException(
                    "Current root page id is null. This should never happen. " +
                            "Inspection required!"
                )
            )
            connectionStatus.value = false
        } else {
            connectionStatus.value = true
            faqSource?.let { _faqList.removeSource(it) }
            val source = contentRepository.getDynamicContent(rootPageId, refresh)
            faqSource = source
            _faqList.addSource(source) { resource ->
                connectionStatus.value = (resource.status == Status.LOADING)
                if (resource.isSuccess) {
                    _faqList.value = resource.data
                }

            }
        }
    }

    /**
     * Because rootPageId never changes, a non-null id always gives the configured title; the first
     * item's title is used only when the id is null and the list is not empty.
     */
    fun titleData(): LiveData<String> = Transformations.map(_faqList) { items: List<DynamicContent>? ->
        when {
            rootPageId != null -> fragmentTitle
            !items.isNullOrEmpty() -> items.first().title
            else -> fragmentTitle
        }
    }

    fun placeholderTextData(): LiveData<Int> = LiveDataCombiner.combine(
        this._faqList,
        isLoading
    ) { list: List<DynamicContent>?, _: Boolean? ->
        when {
            // The isLoading value is ignored and only makes the result re-evaluate; for example,
            // offline with an empty list gives the no-internet text, and every other case gives
            // the no-data text.
            isOffline() && (list == null || list.isEmpty()) -> R.string.fragment_faq_placeholder_no_internet
            else -> R.string.fragment_faq_placeholder_no_data_found
        }
    }

    fun placeholderTypeData(): LiveData<PlaceholderType> = LiveDataCombiner.combine(
        this._faqList,
        isLoading
    ) { list: List<DynamicContent>?, _: Boolean? ->
        when {
            // Offline with an empty or null list gives NO_INTERNET, online with an empty list
            // gives NO_DATA, and any non-empty list gives DONT_SHOW.
            isOffline() && (list == null || list.isEmpty()) -> PlaceholderType.NO_INTERNET
            list == null || list.isEmpty() -> PlaceholderType.NO_DATA
            else -> PlaceholderType.DONT_SHOW
        }
    }

    fun runIfNotNull(runnable: Runnable?) {
        runnable?.run()
    }

    fun isEmptyData(): LiveData<Boolean> = Transformations.map(_faqList) { it?.isEmpty() }


    override fun onStart() {
        loadDynamicContent()
    }

    /**
     * Dismissing the banner reloads the content with refresh set to true.
     */
    override fun hideConnectionBanner() {
        loadDynamicContent(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the forever observer would stay registered on the LiveData after the view
        // model is cleared.
        _faqList.removeObserver(faqListObserver)
    }
}
