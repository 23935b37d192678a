/*
 * Backs the vacancy detail screen with a single Match held in vacancy. The match comes from
 * setVacancy, or from loadVacancy, which collects the repository flow through VacancyCollector and
 * writes successful data back through getMutableVacancy. The avatar, the direct-contact flag and
 * the contact-type flags are all mapped from it. For demo logins, applying and contacting only
 * show a demo dialog. Otherwise applying submits a web contact with no appointment preference and
 * opens the URL, and contacting navigates with the current match. Tab selections are mirrored into
 * tab.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.detail

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.velsazo.mijnstucommapp.models.talent.AppointmentPreference
import com.velsazo.mijnstucommapp.models.talent.Contact
import com.velsazo.mijnstucommapp.models.talent.ContactTypes
import com.velsazo.mijnstucommapp.models.talent.IDName
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.mijnstucommapp.models.talent.VacancyContact
import com.velsazo.stucommdemo.R
import app.repository.TalentRepository
import app.ui.BaseViewModel
import app.ui.TabSelectionCallback
import app.ui.ListItem
import app.util.ResourceUtils
import app.util.IntentUtils
import app.util.FontUtils
import app.dialog.ModalDialogBuilder
import com.amulyakhare.textdrawable.TextDrawable
import kotlinx.coroutines.launch

class TalentDetailViewModel(
    private val talentRepository: TalentRepository = TalentRepository()
) : BaseViewModel(), TabSelectionCallback {

    private val tab = MutableLiveData(0)
    private val vacancy = MutableLiveData<Match>()

    private fun createCompanyAvatar(match: Match?): Drawable {
        // A company named "acme" gives the label "AC"; a name shorter than two characters, or a
        // missing company, gives an empty label.
        val defaultImage = match?.company?.name?.takeIf { it.length >= 2 }?.let {
            val firstTwoCharactersCompanyName = it.substring(0, 2)
            firstTwoCharactersCompanyName.uppercase()
        } ?: ""

        // Drawn as a round, bold text badge on the default blue colour, with the text size taken
        // from a dimension resource.
        return TextDrawable.builder().beginConfig().bold()
            .fontSize(ResourceUtils.getResources().getDimensionPixelSize(R.dimen.text_drawable_text_size))
            .useFont(FontUtils.getRobotoSlabRegular())
            .endConfig()
            .buildRound(defaultImage, ResourceUtils.getColor(R.color.default_blue))
    }

    private fun hasDirectContact(match: Match?): Boolean {
        // True when any contact type id equals PHONE, EMAIL or WHATS_APP; false for a null match
        // or a null list.
        return match?.contactTypes?.find { (id) ->
            id == ContactTypes.PHONE.value
                    || id == ContactTypes.EMAIL.value
                    || id == ContactTypes.WHATS_APP.value
        } != null
    }

    private fun hasContactType(contactType: Int, match: Match?): Boolean {
        // WEB counts only when applyUrl is non-empty; any other listed type counts as present, and
        // an unlisted type or a null match gives false.
        return match?.contactTypes?.find { (id) -> id == contactType }?.let {
            if (contactType == ContactTypes.WEB.value) {
                match.applyUrl.isNullOrEmpty().not()
            } else {
                true
            }
        } ?: false
    }

    private fun showDemoAppDialog() {
        ModalDialogBuilder()
            .apply {
                setTitle(R.string.talent_detail_demo_app_dialog_title)
                setDescription(R.string.talent_detail_demo_app_dialog_description)
                setPositiveButtonText(R.string.talent_detail_demo_app_dialog_positive_button)
                setPositiveAction { openSupportEmail() }
                setNegativeButton(R.string.dialog_cancel)
            }
            .also { navigateToScreenWithArgs(R.id.action_TalentDetail_to_ModalDialog, false, "modal_dialog", it) }
    }

    private fun openSupportEmail() {
        IntentUtils.openEmail(ResourceUtils.getString(R.string.general_email_address))
    }

    // Used by VacancyCollector to publish loaded vacancies
    internal fun getMutableVacancy(): MutableLiveData<Match> = vacancy

    // The message shown when loading the vacancy failed.
    val errorMessage = MutableLiveData<Int>()

    /**
     * Each call returns a new mapped LiveData that rebuilds the avatar on every vacancy change.
     */
    fun getCompanyAvatar(): LiveData<Drawable> = Transformations.map(vacancy) { createCompanyAvatar(it) }

    fun getCompanyWebsiteInfo(match: Match?): ListItem {
        // Falls back to a dash entry with a different icon when the match, company or website is
        // null.
        return match?.company?.website?.let {
            ListItem(
                R.string.talent_detail_company_website,
                match.company.website,
                R.drawable.ic_website
            )
        } ?: ListItem(
            R.string.talent_detail_company_website,
            "-",
            R.drawable.ic_lessons
        )
    }

    /**
     * Runs in viewModelScope, so collection is cancelled when the view model is cleared.
     */
    fun loadVacancy(id: String) = viewModelScope.launch {
        talentRepository.fetchMatch(id).collect(VacancyCollector(this@TalentDetailViewModel))
    }

    fun applyToVacancy(url: String?) {
        // Demo logins only see the dialog; nothing is submitted and no URL is opened.
        if (isDemoLogin())
            return showDemoAppDialog()

        val contact = Contact(
            type = IDName(ContactTypes.WEB.value, ContactTypes.WEB.name),
            person = null
        )
        val appointmentPreference = AppointmentPreference.getTalentIDNameById(AppointmentPreference.NO_PREFERENCE.value)
        val talentContactMe = VacancyContact(contact, appointmentPreference)

        // The submission is skipped when no vacancy or id is set, but the URL below is still
        // opened.
        vacancy.value?.id?.toInt()?.let { vacancyId ->
            talentRepository.submitVacancyContact(
                talentHash = talentRepository.getTalentHash(),
                vacancyId = vacancyId,
                vacancyContact = talentContactMe
            )
        }

        navigateToApply(url)
    }

    fun navigateToApply(url: String?) {
        IntentUtils.openUrl(url)
    }

    fun setVacancy(match: Match) {
        vacancy.value = match
    }

    fun getHasDirectContact(): LiveData<Boolean> {
        return Transformations.map(vacancy) { hasDirectContact(it) }
    }

    fun getHasContactType(contactType: Int): LiveData<Boolean> {
        return Transformations.map(vacancy) { hasContactType(contactType, it) }
    }

    fun contactMe() {
        if (isDemoLogin())
            return showDemoAppDialog()

        vacancy.value?.let {
            // Nothing happens when no match has been set yet.
            navigateToScreenWithArgs(R.id.action_TalentDetail_to_TalentContactMe, false, "TALENT_MATCH", it)
        }
    }

    fun getVacancy(): LiveData<Match> = vacancy

    fun getTabPosition(): MutableLiveData<Int> = tab

    override fun onTabIndexSelected(tabPosition: Int) {
        tab.value = tabPosition
    }
}
