/*
 * Backs the dynamic content screens. Setting contentKey picks a config provider and builds a
 * repository from it. A root page id posted through setRootPageId then triggers
 * loadDynamicContent, which attaches the repository's LiveData as the single source of
 * dynamicContentList and keeps or resets the selected content. The title, subtitle, placeholder
 * and index LiveData are derived from these values. contentKey must get a value before any load,
 * because the lateinit repository is only assigned in contentKeyObserver; a load before that
 * throws. The three observers registered forever in init are removed in onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.dynamiccontent

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.ui.SingleEventLiveData

import app.dropdown.DropdownLine
import app.dropdown.DropdownSection
import app.dropdown.LineType

import com.velsazo.mijnstucommapp.data.config.ConfigProviderDynamicContent
import com.velsazo.mijnstucommapp.data.config.ConfigProviderEducation
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.data.config.DefaultConfigProviderDynamicContent
import com.velsazo.mijnstucommapp.models.content.DynamicContent
import com.velsazo.mijnstucommapp.models.content.DynamicContentItem
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem
import com.velsazo.stucommdemo.R

import app.repository.DynamicContentRepository

import app.util.IntentUtils
import app.util.ResourceUtils

class DynamicContentViewModel : BaseViewModel() {

    @JvmField
    val dynamicContentList = MediatorLiveData<List<DynamicContent>>()
    /**
     * This is the content whose items are shown; shouldShowDivider looks up item neighbours in it.
     */
    @JvmField
    val currentContent = MediatorLiveData<DynamicContent>()
    @JvmField
    val selectedDynamicContent = MediatorLiveData<DynamicContent>()

    /**
     * Set only by listObserver: true only when more than one content is loaded.
     */
    private val hasMultipleContents = MutableLiveData<Boolean>()
    @JvmField
    val rootPageIdData = MutableLiveData<String>()
    @JvmField
    val contentKey = MutableLiveData<String>()
    private val selectedIndex = SingleEventLiveData<Int?>()

    /**
     * Starts as ConfigProviderDynamicContent and is replaced each time contentKey changes.
     */
    private val configProvider = MutableLiveData<DefaultConfigProviderDynamicContent>()

    private lateinit var dynamicContentRepository: DynamicContentRepository

    /**
     * Holds the id from the latest setRootPageId call. It can differ from rootPageIdData, which
     * only takes the first id; checkDifferentRootPage compares the two.
     */
    private var pendingRootPageId: String? = null

    /**
     * Holds the repository source that is currently attached, so a reload can detach it first.
     * Otherwise two sources would write into dynamicContentList.
     */
    private var contentSource: LiveData<*>? = null

    private val rootPageIdDataObserver = Observer<String> { rootPageIdObserver(it) }

    private val listObserver = Observer<List<DynamicContent>> { content ->
        hasPendingResult.setValue(!content.isNullOrEmpty())
        hasMultipleContents.setValue((content?.size ?: 0) > 1)
    }

    /**
     * "education" selects ConfigProviderEducation; any other key selects
     * ConfigProviderDynamicContent. The repository is rebuilt, but no load is started here.
     */
    private val contentKeyObserver = Observer<String> { key ->
        configProvider.setValue(
            if (key == "education") {
                ConfigProviderEducation()
            } else {
                ConfigProviderDynamicContent()
            }
        )
        dynamicContentRepository = DynamicContentRepository(configProvider.value?.apiServiceToUse)
    }

    /**
     * rootPageIdData has no value yet, so registering its observer starts no load. Loading waits
     * for setRootPageId or onStart.
     */
    init {
        configProvider.setValue(ConfigProviderDynamicContent())
        rootPageIdData.observeForever(rootPageIdDataObserver)
        contentKey.observeForever(contentKeyObserver)
        dynamicContentList.observeForever(listObserver)
    }

    /**
     * Each content becomes a dropdown section with one TITLE line holding its title. Each call
     * returns a new mapped LiveData.
     */
    fun getContentItems(): LiveData<List<DropdownSection>> =
        Transformations.map(dynamicContentList) { dynamicContent ->
            dynamicContent.map { content ->
                val dropdownLines = mutableListOf<DropdownLine>()
                dropdownLines.add(
                    DropdownLine(content.title, LineType.TITLE)
                )
                DropdownSection(dropdownLines)
            }
        }

    /**
     * Emits whenever the selection changes, but always looks up the argument passed in, not the
     * emitted value. Absent content gives -1, and a list with no value gives 0.
     */
    fun getSelectedContentIndex(selectedContent: DynamicContent?): LiveData<Int> =
        Transformations.map(selectedDynamicContent) {
            val indexOf = dynamicContentList.value?.indexOf(selectedContent) ?: 0
            indexOf
        }

    /**
     * Searches only the bottom navigation items, matches the module key case-insensitively, and
     * falls back to the generic dynamic content icon.
     */
    @DrawableRes
    fun getRootPageIcon(): Int =
        ConfigProviderMenuItems().bottomNavigationItems.firstOrNull {
            it.moduleKey.equals("customer_dynamic_content", true)
                    && rootPageIdData.value == it.rootPageId
        }?.icon ?: R.drawable.ic_dynamic_content

    /**
     * A null item, a null type or an unknown type gets the same chevron as "page".
     */
    @DrawableRes
    fun getItemIcon(contentItem: DynamicContentItem?): Int {
        return when (contentItem?.type) {
            "address" -> R.drawable.ic_navigation
            "mailto" -> R.drawable.ic_mail
            "url" -> R.drawable.ic_website
            "page" -> R.drawable.ic_chevron_right
            "phone" -> R.drawable.ic_phone
            "whatsapp_button" -> R.drawable.ic_whatsapp
            else -> R.drawable.ic_chevron_right
        }
    }

    fun getSelectedIndexData(): SingleEventLiveData<Int?> = selectedIndex

    fun getHasMultipleContents(): LiveData<Boolean> = hasMultipleContents

    /**
     * True only when the pending id differs from the displayed id and hasMultipleContents is
     * false. A null hasMultiple gives false.
     */
    fun getTitleVisibility(): LiveData<Boolean> = LiveDataCombiner.combine(
        rootPageIdData,
        getHasMultipleContents()
    ) { rootPageId: String?, hasMultiple: Boolean? -> checkDifferentRootPage(this, rootPageId, hasMultiple) }

    // Title of the first DynamicContent, or empty if there is none
    fun getPageTitle(): LiveData<String?> = LiveDataCombiner.combine(
        dynamicContentList,
        rootPageIdData
    ) { contentList: List<DynamicContent>?, rootPageId: String? -> firstTitle(contentList, rootPageId) }

    // Title of the menu item belonging to the root page, empty while the title is visible on the page
    fun getSubtitle(): LiveData<String?> = LiveDataCombiner.combine(
        rootPageIdData,
        getTitleVisibility()
    ) { rootPageId: String?, titleVisible: Boolean? -> getCurrentTitle(rootPageId, titleVisible) }

    fun isHeading(dynamicContentItem: DynamicContentItem) =
        dynamicContentItem.type.equals("heading", true)

    /**
     * Loads for whatever rootPageIdData holds, which may be null. connectionStatus is set to true
     * before the request and then follows the LOADING status of each result.
     */
    private fun loadDynamicContent(refresh: Boolean = false) {
        connectionStatus.setValue(true)
        contentSource?.let { dynamicContentList.removeSource(it) }
        val source = dynamicContentRepository.getDynamicContent(rootPageIdData.value, refresh)
        contentSource = source
        dynamicContentList.addSource(
            source,
            Observer { result ->
                connectionStatus.setValue(result.status == Status.LOADING)

                if (result.hasData()) {
                    dynamicContentList.setValue(result.data)

                    val data = result.data
                    // An empty result still replaces the list, but the current and selected
                    // content are left unchanged.
                    if (data.isNullOrEmpty()) return@Observer

                    // Keep the selected content if it is still present, otherwise select the first
                    val selectedContentValue = selectedDynamicContent.value

                    // Content is matched by equality. Example: if the selected content moves from
                    // index 2 to index 3 in the new list, index 3 is selected; if it is gone,
                    // index 0 is selected.
                    val selectedIndex = if (data.contains(selectedContentValue)) {
                        data.indexOf(selectedContentValue)
                    } else 0
                    currentContent.setValue(data[selectedIndex])
                    selectedDynamicContent.setValue(currentContent.value)
                }
            })
    }

    fun updateSelectedIndex(contentItem: DynamicContent?) {
        // Gives 0 when no list is loaded and -1 when the content is not in the list.
        selectedIndex.setValue(dynamicContentList.value?.indexOf(contentItem) ?: 0)
    }

    // Marks the given content as selected and current
    fun selectDynamicContent(dynamicContent: DynamicContent) = selectContent(dynamicContent)

    fun updateIndexForContent(dynamicContent: DynamicContent) {
        // Unlike updateSelectedIndex, this posts null when no list is loaded.
        selectedIndex.setValue(dynamicContentList.value?.indexOf(dynamicContent))
    }

    override fun onStart() {
        loadDynamicContent(refresh = false)
    }

    /**
     * "address" and "phone" use the item's content; the other types use its link. Types with no
     * branch, such as heading, do nothing.
     */
    fun onDynamicContentItemClicked(contentItem: DynamicContentItem?) {
        val itemType: String? = contentItem?.type
        if (contentItem == null || itemType == null) {
            val errorMsg = "${className}_onDynamicContentItemClicked - item or item.getType == null"
            logger.logError(errorMsg, NullPointerException())
        } else {
            when (itemType) {
                "address" -> {
                    IntentUtils.openAddress(contentItem.content)
                }

                "mailto" -> {
                    IntentUtils.openEmail(contentItem.link)
                }

                "url" -> {
                    IntentUtils.openUrl(contentItem.link)
                }

                "page" -> {
                    try {
                        // A NumberFormatException from this navigation is logged, and the
                        // navigation is dropped.
                        navigateToScreenWithArgs(
                            R.id.action_CustomerDynamicContent_child,
                            false,
                            "dynamic_content_page_id",
                            contentItem.link
                        )
                    } catch (numberFormatException: NumberFormatException) {
                        val errorMessage =
                            "${className}_onDynamicContentItemClicked: Unable to parse string to Integer. item.getLink =${contentItem.link}"
                        logger.logError(
                            errorMessage,
                            IllegalStateException(errorMessage)
                        )
                    }
                }

                "phone" -> {
                    IntentUtils.dialPhone(contentItem.content)
                }

                "whatsapp_button" -> {
                    IntentUtils.openWhatsApp(contentItem.link)
                }
            }
        }
    }

    // Set pending id and trigger activation of observer
    fun setRootPageId(rootPageId: String) {
        pendingRootPageId = rootPageId

        // Only the first id reaches rootPageIdData. Later calls only update pendingRootPageId.
        // Example: "a" then "b" leaves "a" displayed and "b" pending.
        if (rootPageIdData.value == null) {
            rootPageIdData.setValue(rootPageId)
        }
    }

    /**
     * The divider is hidden for subheadings and for any item directly followed by an image.
     * Example: for items [text, image], text gets no divider and the image gets one because it is
     * last. With duplicate items, indexOf uses the first match.
     */
    fun shouldShowDivider(dynamicContentItem: DynamicContentItem): Boolean {
        if (dynamicContentItem.type == "subheading") return false

        val data = dynamicContentList.value
        if (data == null || data.isEmpty()) return true

        // Items are looked up in the current content.
        val currentlySelectedContentItems: List<DynamicContentItem>? = currentContent.value?.items

        if (currentlySelectedContentItems.isNullOrEmpty()) {
            return true
        }

        return if (currentlySelectedContentItems.contains(dynamicContentItem)) {
            val indexOf = currentlySelectedContentItems.indexOf(dynamicContentItem)
            if (currentlySelectedContentItems.size > indexOf + 1) {
                currentlySelectedContentItems[indexOf + 1].type != "image"
            } else {
                true
            }
        } else {
            true
        }
    }

    // Check if there is any data to decide if you need to show an empty page or not
    fun getPlaceholderType(): LiveData<PlaceholderType> = LiveDataCombiner.combine(
        dynamicContentList,
        isLoading
    ) { content: List<DynamicContent>?, loading: Boolean? -> resolvePlaceholderType(this, content, loading) }

    /**
     * Offline with no content gives NO_INTERNET, online with no content gives NO_DATA, and any
     * content gives DONT_SHOW.
     */
    private fun placeholderTypeFor(content: List<DynamicContent>?): PlaceholderType {
        val listIsNull = content.isNullOrEmpty()
        return if (isOffline() && listIsNull) {
            PlaceholderType.NO_INTERNET
        } else if (listIsNull) {
            PlaceholderType.NO_DATA
        } else {
            PlaceholderType.DONT_SHOW
        }
    }

    /**
     * Closing the banner forces a refresh load instead of a cached one.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.setValue(false)
        loadDynamicContent(refresh = true)
    }

    override fun onCleared() {
        rootPageIdData.removeObserver(rootPageIdDataObserver)
        contentKey.removeObserver(contentKeyObserver)
        dynamicContentList.removeObserver(listObserver)
    }

    // Without a root page id, re-post the pending one if known; otherwise load the content
    private fun rootPageIdObserver(id: String?) {
        // A blank pending id counts as absent, so the load then runs with a null id. Re-posting
        // the pending id calls this observer again with a value, and that call loads.
        if (id == null && !pendingRootPageId.isNullOrBlank()) {
            rootPageIdData.setValue(pendingRootPageId)
            return
        }
        loadDynamicContent()
    }

    /**
     * Both values are set to the same content, so the list selection and the shown items stay in
     * step.
     */
    private fun selectContent(dynamicContent: DynamicContent) {
        selectedDynamicContent.setValue(dynamicContent)
        currentContent.setValue(dynamicContent)
    }

    /**
     * The bodies of the combined values above, static so that the function classes in app.content
     * can call them too.
     */
    companion object {
        @JvmStatic
        fun checkDifferentRootPage(viewModel: DynamicContentViewModel, rootPageId: String?, hasMultiple: Boolean?): Boolean =
            viewModel.pendingRootPageId != rootPageId && hasMultiple == false

        @JvmStatic
        fun firstTitle(contentList: List<DynamicContent>?, @Suppress("UNUSED_PARAMETER") rootPageId: String?): String? =
            if (contentList.isNullOrEmpty()) ""
            else contentList.first().title

        @JvmStatic
        fun getCurrentTitle(rootPageId: String?, titleVisible: Boolean?): String? =
            if (titleVisible == true) {
                ""
            } else {
                val configModules: MutableList<NavigationItem> = ArrayList()
                configModules.addAll(
                    ConfigProviderMenuItems().bottomNavigationItems + ConfigProviderMenuItems().moreMenuItems
                )

                val navigationItem = configModules.firstOrNull {
                    it.moduleKey.equals("customer_dynamic_content", true)
                            && rootPageId == it.rootPageId
                }

                if (navigationItem == null) {
                    ResourceUtils.getString(R.string.fragment_title_dynamic_content)
                } else {
                    navigationItem.title
                }
            }

        @JvmStatic
        fun resolvePlaceholderType(viewModel: DynamicContentViewModel, content: List<DynamicContent>?, @Suppress("UNUSED_PARAMETER") loading: Boolean?): PlaceholderType =
            viewModel.placeholderTypeFor(content)
    }
}
