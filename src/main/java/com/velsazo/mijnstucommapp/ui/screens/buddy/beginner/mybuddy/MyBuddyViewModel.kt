/*
 * Holds the buddy shown on the buddy screen and turns it into display state. The profile rows and
 * the email and phone availability flags are all mapped from one MediatorLiveData. Menu actions
 * open a fullscreen image, a modal dialog, or email and WhatsApp intents. Confirming the report
 * dialog sends a report through the repository, and its result is fed back through that same
 * MediatorLiveData. On success the buddy is cleared, and in the more-menu case the reported flag
 * lets the fragment's back handler fall through.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.ui.BaseViewModel
import app.ui.ListItem
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R
import app.dialog.ModalDialogBuilder
import app.repository.BuddyRepository
import app.resource.Resource
import app.util.FontUtils
import app.util.IntentUtils
import app.util.ResourceUtils
import java.util.Locale

class MyBuddyViewModel(configProviderMenuItems: ConfigProviderMenuItems = ConfigProviderMenuItems()) : BaseViewModel() {

    /** Currently assigned buddy data */
    private val buddyData = MediatorLiveData<Buddy?>()
    private val reportRepository = BuddyRepository()
    /**
     * Resolved once at construction. It decides both back navigation and what happens after a
     * successful report.
     */
    private val buddyInMoreMenu = configProviderMenuItems.isNavDestinationInMoreMenu(R.id.Buddy)
    /**
     * Set only after a successful report while in the more menu, and read by the fragment through
     * wasReported.
     */
    private var reported = false


    /** region (                           OTHER                                 ) **/


    private fun reportBuddy(buddy: Buddy) {
        // TODO: provide reason
        buddyData.addSource(reportRepository.reportBuddy(buddy.id, "Providing a reason is not supported yet")) {
            // The repository's LiveData is added as a source of buddyData. Its result is therefore
            // only observed while buddyData has an active observer, such as an observed mapped
            // property.
            onReportResult(it)
        }
    }

    private fun onReportResult(result: Resource<Void>) {
        // A successful report clears the buddy, so the mapped properties emit no rows and false
        // flags, and a message is posted. A RESPONSE status only posts the error string, and any
        // other status is ignored.
        when {
            result.isSuccess -> {
                if (buddyInMoreMenu) {
                    reported = true
                    clearPendingDialog()
                } else {
                    navigateToScreenWithArgs(R.id.Buddy)
                }

                buddyData.value = null
                tabSelectedEvent.value = R.string.my_buddy_reported_successfully
            }
            result.status == Status.RESPONSE -> tabSelectedEvent.value = R.string.error_occurred
        }
    }


    /** region (                       USER ACTIONS                              ) **/


    private fun onReportConfirmed(buddy: Buddy) {
        reportBuddy(buddy)
    }


    /** region (                        READ/WRITE                              ) **/


    private fun isEmailPresent(buddy: Buddy?) = !buddy?.profile?.email.isNullOrEmpty()

    private fun isPhonePresent(buddy: Buddy?) = !buddy?.profile?.telephone.isNullOrEmpty()

    /**
     * Example: education "Informatica", hobbies null and notes "  " yield only the education row,
     * since null and blank values are filtered out.
     */
    private fun buildProfileItems(buddy: Buddy?): List<ListItem> {
        val education = buddy?.profile?.education
        val hobbies = buddy?.profile?.hobbies
        val notes = buddy?.profile?.comments

        return listOf(
            ListItem(R.string.my_buddy_list_item_title_education, education, R.drawable.ic_course),
            ListItem(R.string.my_buddy_list_item_title_hobbies, hobbies, R.drawable.ic_hobby),
            ListItem(R.string.my_buddy_list_item_title_notes, notes, R.drawable.ic_notes_detail)
        ).filter { it.value?.isNotBlank() == true }
    }


    /** region (                PUBLIC GETTERS & SETTERS                        ) **/


    val isInMoreMenu: Boolean get() = buddyInMoreMenu

    /**
     * Each read builds a new mapped LiveData, and a null buddy maps to false.
     */
    val emailAvailable: LiveData<Boolean> get() = Transformations.map(buddyData) { isEmailPresent(it) }

    val phoneAvailable: LiveData<Boolean> get() = Transformations.map(buddyData) { isPhonePresent(it) }

    /** Retrieves all present profile information */
    val profileItems: LiveData<List<ListItem>> get() = Transformations.map(buddyData) { buildProfileItems(it) }

    val wasReported: Boolean get() = reported

    fun setBuddy(buddy: Buddy) {
        buddyData.value = buddy
    }


    /** region (                       MENU ACTIONS                             ) **/


    /** Show fullscreen of profile image */
    fun showFullscreenImage(buddy: Buddy) {
        val imageUrl = buddy.profile.imageUrl
        if (imageUrl != null) {
            navigateToScreenWithArgs(
                R.id.action_MyBuddyFragment_to_FullscreenImage,
                key = "image_url",
                args = imageUrl
            )
        }
    }

    /** Creates new Email intent for sending email to buddy email */
    fun sendEmail(buddy: Buddy) {
        IntentUtils.openEmail(buddy.profile.email)
    }

    /** Creates new WhatsApp intent for opening WhatsApp chat with buddy phone number */
    fun openWhatsApp(buddy: Buddy) {
        // Example: "0612345678" has '6' as its second character, so the leading 0 becomes 31,
        // giving "31612345678". "0031612345678" has '0' second and is left unchanged, and a null
        // phone becomes an empty string.
        val phone = buddy.profile.telephone ?: ""
        // Replaces a leading "0" with the Dutch country code
        val phoneFormatted = if (phone.length >= 2 && phone[1].toString() != "0") phone.replaceFirst(Regex("^0"), "31") else phone
        val whatsAppUrl = ResourceUtils.getString(R.string.whatsapp_url, phoneFormatted)

        IntentUtils.openUrl(whatsAppUrl)
    }

    /** Shows report button dialog */
    fun showReportDialog(buddy: Buddy) {
        val modalDialog = ModalDialogBuilder().apply {
            setTitleRes(R.string.my_buddy_report_title)
            message = ResourceUtils.getString(R.string.my_buddy_report_description, buddy.profile.name)
            setPositiveButtonRes(R.string.dialog_button_report)
            setPositiveAction { onReportConfirmed(buddy) }
            setNegativeButtonRes(R.string.dialog_cancel)
        }

        navigateToScreenWithArgs(
            R.id.ModalDialog,
            key = "modal_dialog",
            args = modalDialog
        )
    }

    /**
     * Called from the fragment's back callback, which is registered only in the more-menu case.
     * There it goes to More, and otherwise it clears a pending dialog.
     */
    fun navigateBack() {
        if (buddyInMoreMenu) {
            navigateToScreenWithArgs(R.id.More)
        } else {
            clearPendingDialog()
        }
    }

    /** region (                          HELPERS                               ) **/


    /** Used for dynamic name displaying */
    fun createAvatarDrawable(buddy: Buddy): Drawable {
        // The initials are every uppercase character of the name in order, so "Jan de Vries" gives
        // "JV". A null name leaves the round blue badge with an empty abbreviation.
        var abbreviation = ""
        buddy.profile.name?.run {
            forEachIndexed { index, char ->
                if (char.isUpperCase()) abbreviation += substring(index, index + 1).toUpperCase(Locale.ROOT)
            }
        }

        return com.amulyakhare.textdrawable.TextDrawable.builder()
            .beginConfig()
            .bold()
            .fontSize(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.text_drawable_text_size))
            .useFont(FontUtils.getRobotoSlabRegular())
            .endConfig()
            .buildRound(abbreviation, ResourceUtils.getColor(R.color.default_blue))
    }
}
