/*
 * Fetches contacts into LiveData through BaseRepository's refreshing helper, passing force
 * straight through.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.velsazo.mijnstucommapp.models.contacts.Contact
import app.resource.Resource

class ContactsRepository : BaseRepository() {
    fun getContacts(force: Boolean): MutableLiveData<Resource<List<Contact>>> {
        return createLiveDataRefreshing(studentApi.getContacts(), force)
    }
}
