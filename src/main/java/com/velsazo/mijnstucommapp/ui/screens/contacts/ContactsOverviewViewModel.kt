/*
 * Loads contacts from a repository into a map with the keys "person" and "department" and exposes
 * it as LiveData. It also derives the placeholder state, the placeholder text and an emptiness
 * flag from that map. loadContacts swaps the repository source feeding the mediator and is called
 * from init, onStart and hideConnectionBanner. A permanent observer sets hasPendingResult from the
 * map and is removed in onCleared. The other helpers read Contact and ContactType lists to decide
 * on email or phone actions, build avatar drawables and choose card titles.
 */
package com.velsazo.mijnstucommapp.ui.screens.contacts

import android.graphics.drawable.Drawable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import app.repository.ContactsRepository

import app.ui.BaseViewModel
import app.ui.LiveDataCombiner

import app.util.FontUtils
import app.util.IntentUtils
import app.util.ResourceUtils

import com.velsazo.mijnstucommapp.models.contacts.Contact
import com.velsazo.mijnstucommapp.models.contacts.ContactType
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.stucommdemo.R

import java.util.Locale

class ContactsOverviewViewModel : BaseViewModel() {

    private val repository = ContactsRepository()

    private val contactListData = MediatorLiveData<Map<String, List<Contact>>>()
    val contactList: LiveData<Map<String, List<Contact>>> = contactListData
    /**
     * This holds the current repository source so it can be removed before a new one is added;
     * otherwise every reload would leave one more source writing into contactListData.
     */
    private var contactsSource: LiveData<*>? = null

    private val contentObserver =
        Observer<Map<String, List<Contact>>> { content ->
            hasPendingResult.value = content.isNotEmpty()
        }

    /**
     * Contacts load once at construction. The observer is attached with observeForever because a
     * view model has no lifecycle owner, so onCleared must remove it.
     */
    init {
        loadContacts(false)
        contactList.observeForever(contentObserver)
    }

    private fun loadContacts(refresh: Boolean) {
        // The flag is set to true before the request, then each emission sets it back to whether
        // the status is still LOADING.
        connectionStatus.value = true
        contactsSource?.let { contactListData.removeSource(it) }
        val source = repository.getContacts(refresh)
        contactsSource = source
        contactListData.addSource(source) {
            connectionStatus.value = it.status == Status.LOADING
            if (it.isSuccess()) {
                // A null data list gives two empty lists. Types other than "person" and
                // "department" are left out.
                val persons = it.data?.filter { val0 -> val0.type == "person" } ?: emptyList()
                val departments = it.data?.filter { val0 -> val0.type == "department" } ?: emptyList()
                // Both keys are always present, so after any success the map is non-empty even
                // when both lists are empty. hasPendingResult, isEmpty and the placeholder checks
                // test the map, not the lists.
                contactListData.value = mapOf("person" to persons, "department" to departments)
            }
        }
    }
    /**
     * Every read of this getter builds a new combined LiveData, so each observer gets its own
     * instance.
     */
    val placeholderType: LiveData<PlaceholderType>
        get() = LiveDataCombiner.combine(contactListData, networkAvailable) { contacts, _ ->
            when {
                // For example, offline with no map yet gives NO_INTERNET, online with no map gives
                // NO_DATA, and any map that holds keys gives DONT_SHOW.
                isOffline() && (contacts == null || contacts.isEmpty()) -> PlaceholderType.NO_INTERNET
                (contacts == null || contacts.isEmpty()) -> PlaceholderType.NO_DATA
                else -> PlaceholderType.DONT_SHOW
            }
        }

    val placeholderRes: LiveData<Int?>
        get() = LiveDataCombiner.combine(contactListData, networkAvailable) { reading, isOnline ->
            if (!isOnline!! && (reading == null || reading.isEmpty())) R.string.fragment_my_contacts_placeholder_no_internet else R.string.fragment_my_contacts_placeholder_no_data_found
        }

    val isEmpty: LiveData<Boolean>
        get() = Transformations.map(contactListData) { items -> items.isEmpty() }


    /**
     * Every entry whose name contains "email" opens an email intent, so a contact with two email
     * entries opens two.
     */
    fun openEmailAddresses(list: List<ContactType>) {
        list.forEach { it ->
            if (it.name.contains("email")) IntentUtils.openEmail(it.value)
        }
    }

    fun dialPhoneNumbers(list: List<ContactType>) {
        list.forEach { it ->
            if (it.name.contains("phone")) IntentUtils.dialPhone(it.value)
        }
    }

    /**
     * Returns true if any entry's name contains "email"; an empty list gives false.
     */
    fun hasEmailContact(list: List<ContactType>): Boolean {
        var y = false
        list.forEach { it ->
            if (it.name.contains("email")) y = true
        }
        return y
    }

    fun hasPhoneContact(list: List<ContactType>): Boolean {
        var y = false
        list.forEach { it ->
            if (it.name.contains("phone")) y = true
        }
        return y
    }

    fun isDepartment(it: Contact): Boolean = it.type == "department"

    fun isUnnamedOrDepartment(it: Contact): Boolean {
        return it.name.isEmpty() || isDepartment(it)
    }

    /**
     * The avatar text is the abbreviation cut to 3 characters. Without an abbreviation, it is the
     * uppercased first letter plus every uppercase letter in the name, e.g. "Jan de Vries" gives
     * "J" + "J" + "V" = "JJV". If both are empty, the text is empty.
     */
    fun createAvatarDrawable(it: Contact): Drawable {
        var sb = StringBuilder()
        val abbreviation: String? = it.abbreviation
        if (abbreviation != null && abbreviation.isNotEmpty()) {
            sb = if (abbreviation.length > 3) {
                StringBuilder(abbreviation.substring(0, 3))
            } else if (abbreviation.isNotEmpty()) {
                StringBuilder(abbreviation)
            } else {
                sb
            }
        } else if (it.name.isNotEmpty()) {
            sb = StringBuilder(it.name.substring(0, 1).uppercase(Locale.getDefault()))

            for (c in it.name.indices) {
                if (Character.isUpperCase(it.name[c])) sb.append(it.name.substring(c, c + 1))
            }
        }

        // Text drawable configured with the avatar text size and font, drawn in the default blue
        val drawable = com.amulyakhare.textdrawable.TextDrawable.builder()
            .beginConfig()
            .bold()
            .fontSize(ResourceUtils.getDimensionPixelSize(R.dimen.text_drawable_text_size))
            .useFont(FontUtils.getRobotoSlabRegular())
            .endConfig()
        return drawable.buildRound(sb.toString(), ResourceUtils.getColor(R.color.default_blue))
    }

    /**
     * Any key other than "person" gets the department title.
     */
    fun getCardTitleRes(it: String): Int =
        if (it == "person") R.string.contacts_card_persons_title else R.string.contacts_card_department_title

    /**
     * Hiding the banner reloads with refresh set to true, which replaces the current source.
     */
    override fun hideConnectionBanner() {
        offlineBannerVisible.value = false
        loadContacts(true)
    }

    /**
     * Each start reloads without refresh and swaps the source, so only the newest repository
     * stream feeds the map.
     */
    override fun onStart() = loadContacts(false)

    override fun onCleared() {
        super.onCleared()
        contactListData.removeObserver(contentObserver)
    }

    companion object {}
}
