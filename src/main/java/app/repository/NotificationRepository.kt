/*
 * Handles notifications and their settings on explorerService. There are one-shot updates (enabled
 * flag, read flag, delete) and a paged list that shares one offset with loadNextPage.
 * fetchUnreadCount and loadNextPage enqueue calls and drop the responses. The other methods return
 * a new LiveData filled by fetch or fetchRefreshing. getNotifications must move the offset before
 * loadNextPage can ask for a later page.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resource.Resource
import app.network.NetworkResponse
import com.google.gson.JsonObject
import com.velsazo.mijnstucommapp.models.notifications.Notification
import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting

class NotificationRepository : BaseRepository() {

    /**
     * Start index of the page; only getNotifications changes it, either resetting it to 0 or
     * adding COUNT.
     */
    private var offset = 0

    /**
     * Only the setting's typeId is sent, together with the new flag.
     */
    fun setNotificationEnabled(notificationSetting: NotificationSetting, enabled: Boolean): LiveData<Resource<Void>> {
        val liveData = MutableLiveData<Resource<Void>>()

        fetch(explorerService.updateNotificationSetting(notificationSetting.typeId, enabled), liveData)

        return liveData
    }

    fun setNotificationRead(id: Int, read: Boolean): LiveData<Resource<Void>> {
        val liveData = MutableLiveData<Resource<Void>>()

        // The body is a single boolean field, e.g. {"read":true}.
        val requestBody = JsonObject()
        requestBody.addProperty("read", read)

        fetch(explorerService.updateNotification(id, requestBody), liveData)

        return liveData
    }

    fun deleteNotification(id: Int): LiveData<Resource<Void>> {
        val liveData = MutableLiveData<Resource<Void>>()

        fetch(explorerService.deleteNotification(id), liveData)

        return liveData
    }

    /**
     * Requests the page at the current offset without moving it; whatever page getNotifications
     * last selected is fetched again.
     */
    fun loadNextPage() {
        explorerService?.getNotifications(offset, COUNT)?.enqueue { this.ignoreResponse(it) }
    }

    /**
     * Enqueues updateNotifications and drops the response through ignoreCountResponse, so no count
     * reaches the caller from here.
     */
    fun fetchUnreadCount() {
        explorerService?.updateNotifications()?.enqueue { this.ignoreCountResponse(it) }
    }

    /**
     * Example: calls with isNextPage false, true, true use offsets 0, 10 and 20; any false call
     * starts over at 0.
     */
    fun getNotifications(isNextPage: Boolean, isManualRefresh: Boolean): LiveData<Resource<List<Notification>>> {
        if (isNextPage) {
            offset += COUNT
        } else {
            offset = 0
        }

        val liveData = MutableLiveData<Resource<List<Notification>>>()

        fetchRefreshing(explorerService.getNotifications(offset, COUNT), liveData, isManualRefresh)

        return liveData
    }

    fun getNotificationSettings(): LiveData<Resource<List<NotificationSetting>>> {
        val liveData = MutableLiveData<Resource<List<NotificationSetting>>>()

        fetch(explorerService.getNotificationSettings(), liveData)

        return liveData
    }

    private fun ignoreResponse(networkResponse: NetworkResponse<*>) {
        // Do nothing
    }

    private fun ignoreCountResponse(networkResponse: NetworkResponse<*>) {
        // Do nothing
    }

    companion object {
        private const val COUNT = 10
    }
}
