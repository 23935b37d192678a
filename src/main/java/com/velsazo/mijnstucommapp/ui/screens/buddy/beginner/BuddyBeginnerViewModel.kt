/*
 * Drives the beginner buddy screens. It loads the buddy list and the user's current buddy from
 * BuddyRepository into MediatorLiveData, and it combines them with isLoading into title and
 * placeholder LiveData. When a current buddy arrives, the forever-observer on selectedBuddy opens
 * MyBuddy: directly if Buddy is in the More menu, otherwise after going up to the root. Connecting
 * a buddy shows a fullscreen success or failure overlay. It also builds detail rows and an
 * initials avatar for a buddy, and it removes both forever-observers in onCleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.beginner

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import java.util.Locale
import app.overlay.FullscreenOverlayStateBinding
import app.repository.BuddyRepository
import app.ui.BaseViewModel
import app.ui.ListItem
import app.ui.LiveDataCombiner
import app.util.ErrorLogger
import app.util.FontUtils
import app.util.ResourceUtils
import com.amulyakhare.textdrawable.TextDrawable

class BuddyBeginnerViewModel @JvmOverloads constructor(
    configProviderMenuItems: ConfigProviderMenuItems = ConfigProviderMenuItems()
) : BaseViewModel() {

    companion object {
        @JvmStatic
        fun getTitleForBuddy(@Suppress("UNUSED_PARAMETER") isLoading: Boolean?, myBuddy: Buddy?): String {
            return if (myBuddy != null) {
                ResourceUtils.getString(R.string.buddy_beginner_title_buddy)
            } else {
                ResourceUtils.getString(R.string.buddy_beginner_title_no_buddy)
            }
        }

        @JvmStatic
        fun isMoreMenuEnabled(viewModel: BuddyBeginnerViewModel): Boolean {
            return viewModel.isBuddyInMoreMenu
        }

        @JvmStatic
        fun computePlaceholderType(
            viewModel: BuddyBeginnerViewModel,
            isLoading: Boolean?,
            buddies: List<Buddy>?
        ): PlaceholderType {
            // Being offline wins over everything else, so offline with a full list still gives
            // NO_INTERNET. A null or empty list online gives NO_DATA, and a non-empty list gives
            // DONT_SHOW.
            return if (viewModel.isOffline()) {
                PlaceholderType.NO_INTERNET
            } else if (buddies.isNullOrEmpty()) {
                PlaceholderType.NO_DATA
            } else {
                PlaceholderType.DONT_SHOW
            }
        }
    }

    private val buddyRepository = BuddyRepository()
    /**
     * Read once, when the view model is constructed; later config changes are not picked up.
     */
    private val isBuddyInMoreMenu =
        configProviderMenuItems.isNavDestinationInMoreMenu(R.id.Buddy)
    private val selectedBuddy = MediatorLiveData<Buddy>()
    private val buddies = MediatorLiveData<List<Buddy>>()
    /**
     * Remembered so that each reload can detach the previous repository LiveData before attaching
     * a new one; otherwise old and new sources would both write into buddies.
     */
    private var buddiesSource: LiveData<*>? = null
    /**
     * hasPendingResult is true only for a non-empty list; null and empty both give false.
     */
    private val buddiesObserver = Observer<List<Buddy>?> { buddies ->
        hasPendingResult.value = !buddies.isNullOrEmpty()
    }
    private val buddyClickObserver = Observer<Buddy>(createBuddyClickListener())

    init {
        // observeForever keeps both mediators active, so their repository sources are collected
        // even before any view observes them. This is what lets the click observer fire from init.
        selectedBuddy.observeForever(buddyClickObserver)
        buddies.observeForever(buddiesObserver)
        observeCurrentBuddy()
        loadBuddies()
    }

    private fun loadBuddies(isRefresh: Boolean = false) {
        buddiesSource?.let { buddies.removeSource(it) }
        val source = buddyRepository.getBuddies(isRefresh)
        buddiesSource = source
        buddies.addSource(source) { resource ->
            isLoading.value = resource.status == Status.LOADING

            if (resource.isSuccess()) {
                buddies.value = resource.data
            }
        }
    }

    /**
     * A successful result with a buddy sets selectedBuddy. That change runs the click observer,
     * which navigates to MyBuddy. A 204 (no buddy yet) carries no buddy and keeps the overview.
     */
    private fun observeCurrentBuddy() {
        selectedBuddy.addSource(buddyRepository.getMyBuddy()) { resource ->
            if (resource.isSuccess() && resource.data != null) {
                selectedBuddy.value = resource.data
            }
        }
    }

    /**
     * On success, the button re-queries the current buddy, which navigates to MyBuddy once a buddy
     * comes back. On failure, the button clears the pending dialog.
     */
    private fun showConnectionOverlay(isSuccess: Boolean) {
        val dialogState = FullscreenOverlayStateBinding().apply {
            descriptionRes = if (isSuccess) {
                R.string.buddy_overlay_connection_success
            } else {
                R.string.buddy_overlay_connection_failed
            }
            iconRes = if (isSuccess) {
                R.drawable.ic_thumb_up
            } else {
                R.drawable.ic_error
            }
            setOnButtonClick(if (isSuccess) {
                Runnable { observeCurrentBuddy() }
            } else {
                Runnable { clearPendingDialog(); clearPendingDialog() }
            })
            buttonTextRes = R.string.buddy_overlay_connection_button
            layoutRes = R.layout.buddy_selection_overlay
        }

        navigateToScreenWithArgs(R.id.FullscreenOverlay, false, "fullscreen_overlay", dialogState)
    }

    fun getBuddies(): MediatorLiveData<List<Buddy>> = buddies

    /**
     * Rows appear in the order education, hobbies, notes, and null or empty fields are skipped. A
     * profile with none of them gives an empty list.
     */
    fun buildDetailItems(buddy: Buddy): List<ListItem> {
        val detailItems = mutableListOf<ListItem>()

        if (!buddy.profile.education.isNullOrEmpty())
            detailItems.add(
                ListItem(
                    R.string.my_buddy_list_item_title_education,
                    buddy.profile.education,
                    R.drawable.ic_course
                )
            )

        if (!buddy.profile.hobbies.isNullOrEmpty())
            detailItems.add(
                ListItem(
                    R.string.my_buddy_list_item_title_hobbies,
                    buddy.profile.hobbies,
                    R.drawable.ic_hobby
                )
            )

        if (!buddy.profile.comments.isNullOrEmpty())
            detailItems.add(
                ListItem(
                    R.string.my_buddy_list_item_title_notes,
                    buddy.profile.comments,
                    R.drawable.ic_notes_detail
                )
            )


        return detailItems
    }

    /**
     * Each call returns a new combined LiveData, re-evaluated whenever isLoading or selectedBuddy
     * emits.
     */
    fun getTitle(): LiveData<String> =
        LiveDataCombiner.combine(isLoading, selectedBuddy) { loading, buddy -> getTitleForBuddy(loading, buddy) }

    fun createAvatarDrawable(buddy: Buddy): Drawable {
        val abbreviation = StringBuilder()

        // Initials are every uppercase character in the name. For example, "Anna de Vries" yields
        // A at index 0 and V at index 8, giving "AV". A null name, or one with no capitals, draws
        // an empty round badge.
        buddy.profile.name?.let { name ->
            if (name.isNotEmpty()) {
                for (i in name.indices) {
                    if (name[i].isUpperCase()) {
                        abbreviation.append(name.substring(i, i + 1).toUpperCase(Locale.ROOT))
                    }
                }
            }
        }

        val avatarSize = ResourceUtils.getResources()
            .getDimensionPixelSize(R.dimen.text_drawable_text_size)

        return TextDrawable.builder().beginConfig().bold().fontSize(avatarSize).useFont(FontUtils.getRobotoSlabRegular()).endConfig()
            .buildRound(abbreviation.toString(), ResourceUtils.getColor(R.color.default_blue))
    }

    fun navigateToBuddyDetail(buddy: Buddy) {
        navigateToScreenWithArgs(R.id.BuddyDetail, key = "BUDDY", args = buddy)
    }

    fun openProfileImage(buddy: Buddy) {
        // Nothing happens when the profile has no image URL.
        buddy.profile.imageUrl?.let { url ->
            navigateToScreenWithArgs(
                R.id.action_BuddyDetailFragment_to_FullscreenImage,
                key = "image_url",
                args = url
            )
        }
    }

    private fun createBuddyClickListener(): (Buddy) -> Unit {
        return { buddy ->
            // Check if Buddy is in the More? menu.
            if (isMoreMenuEnabled(this)) {
                // In the More-menu case, navigation goes straight to MyBuddy; otherwise the back
                // stack is first unwound to the root.
                navigateToScreenWithArgs(R.id.MyBuddy, false, "BUDDY", buddy)
            } else {
                navigateUpToRootAndOpenScreen(R.id.MyBuddy, "BUDDY", buddy)
            }
        }
    }

    fun connectBuddy(buddy: Buddy) {
        // The repository result only picks which overlay to show; selectedBuddy's value is never
        // set here, and loading emissions are ignored.
        selectedBuddy.addSource(buddyRepository.getBuddyById(buddy.id)) { resource ->
            if (resource.isSuccess()) {
                showConnectionOverlay(true)
            } else if (resource.isError()) {
                showConnectionOverlay(false)

                // Holds the error's code, message and description.
                val message = "$className _onMakeBuddyClicked() - Error while trying to connect buddy. ${
                    resource.error?.statusCode
                }  ${resource.error?.message} ${resource.error?.details}"
                // The Throwable is built from the same message, so the log entry carries a stack
                // trace from this point.
                ErrorLogger.logError(message, Throwable(message))
            }
        }
    }

    /**
     * Recomputed whenever isLoading or the buddy list emits.
     */
    fun getPlaceholderType(): LiveData<PlaceholderType> =
        LiveDataCombiner.combine(isLoading, buddies) { loading, list -> computePlaceholderType(this, loading, list) }

    fun onRetry() {
        // A retry reloads without the refresh flag, while hideConnectionBanner forces a refresh.
        loadBuddies()
    }

    override fun hideConnectionBanner() {
        loadBuddies(true)
    }

    override fun onCleared() {
        super.onCleared()

        // Forever-observers have no lifecycle, so they are detached here to stop them from
        // outliving the view model.
        selectedBuddy.removeObserver(buddyClickObserver)
        buddies.removeObserver(buddiesObserver)
    }
}
