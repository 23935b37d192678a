package app.repository

import androidx.lifecycle.w_2
import com.velsazo.mijnstucommapp.models.contacts.Contact
import resource.Resource

class ContactsViewModel : BaseRepository() {
    /**
     * force is passed unchanged to createLiveDataRefreshing together with the contacts call.
     */
    fun getContacts(force: Boolean): w_2<Resource<List<Contact>>> {
        return createLiveDataRefreshing(studentApi.contacts, force)
    }
}
