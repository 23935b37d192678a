/*
 * Loads the user's notification settings from NotificationRepository into a MediatorLiveData and
 * sends toggles back to the repository. Loading runs on creation and on each onStart, replacing
 * the previous settings source. Each toggle adds its own temporary source, which detaches once the
 * response stops loading. A toggle flips the item in place first and flips it back if the request
 * fails, and in both cases replaceSetting pushes the list again; error messages go out as string
 * ids on tabSelectedEvent.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.enums.Status
import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting
import com.velsazo.stucommdemo.R
import app.ui.BaseViewModel
import app.ui.LiveDataCombiner
import app.resource.Resource
import app.repository.NotificationRepository

/**
 * To change notification settings and allow user to change push notification settings
 */
class NotificationSettingsViewModel : BaseViewModel() {
    private val settings = MediatorLiveData<MutableList<NotificationSetting>>()
    private val repository: NotificationRepository by lazy { NotificationRepository() }
    /**
     * Kept so the next loadSettings can detach it before attaching a new one, which leaves a
     * single load source on the mediator.
     */
    private var settingsSource: LiveData<*>? = null

    init {
        loadSettings()
    }

    val placeholderType: LiveData<PlaceholderType?>
        get() = LiveDataCombiner.combine(settings, this.isLoading) { settings, loading ->
            resolvePlaceholder(
                this@NotificationSettingsViewModel,
                settings, loading
            )
        }

    override fun onStart() {
        this.loadSettings()
    }

    private fun loadSettings() {
        connectionStatus.setValue(true)
        settingsSource?.let { settings.removeSource(it) }
        val source = repository.getNotificationSettings()
        settingsSource = source
        settings.addSource(source) { notificationsSettings ->
            onSettingsLoaded(
                this@NotificationSettingsViewModel, notificationsSettings
            )
        }
    }

    /**
     * Change user's notification setting preference for provided notification setting
     *
     * @param item notification setting user wants to change settings for
     */
    fun toggleSetting(item: NotificationSetting) {
        // The item is flipped in place before the request, so performToggle sends the new value;
        // onToggleResult flips it back on error.
        item.enabled = !item.enabled
        performToggle(item)
    }

    /**
     * Store the user's selected preference for the notification setting
     *
     * @param setting new settings for notification setting
     */
    private fun performToggle(setting: NotificationSetting) {
        connectionStatus.setValue(true)
        val source = repository.setNotificationEnabled(setting, setting.enabled)
        settings.addSource(source) { response ->
            onToggleResult(
                this@NotificationSettingsViewModel, setting, response
            )
            // Once the request leaves the loading state the source is detached, so repeated
            // toggles do not pile up sources on the mediator.
            if (response.status != Status.LOADING) {
                settings.removeSource(source)
            }
        }
    }

    fun getSettings(): LiveData<MutableList<NotificationSetting>> {
        return settings
    }

    /**
     * Replace old notification setting preference with new notification setting preference
     *
     * @param setting new notification setting
     */
    private fun replaceSetting(setting: NotificationSetting) {
        // With no loaded list there is nothing to replace, so the call returns without emitting.
        val list = settings.getValue() ?: return

        for (i in list.indices) {
            if (list[i].id == setting.id) {
                list[i] = setting
            }
        }

        // Every entry whose id matches is replaced, and then the same modified list instance is
        // set again so that observers are notified.
        settings.setValue(list)
    }

    companion object {
        private fun resolvePlaceholder(
            viewModel: NotificationSettingsViewModel,
            settings: MutableList<NotificationSetting>?,
            isLoading: Boolean?
        ): PlaceholderType {
            // A null list counts as empty, and a null isLoading counts as not loading. Example:
            // isLoading false, online and an empty list gives NO_DATA; the same case while offline
            // gives NO_INTERNET.
            val empty = settings == null || settings.isEmpty()

            return if (isLoading == true) {
                PlaceholderType.DONT_SHOW
            } else if (viewModel.isOffline() && empty) {
                PlaceholderType.NO_INTERNET
            } else if (empty) {
                PlaceholderType.NO_DATA
            } else {
                PlaceholderType.DONT_SHOW
            }
        }

        private fun onToggleResult(
            viewModel: NotificationSettingsViewModel,
            setting: NotificationSetting,
            response: Resource<Void>
        ) {
            viewModel.connectionStatus.setValue(response.status == Status.LOADING)

            // On success the flipped item is written back into the list.
            if (response.isLoaded) {
                viewModel.replaceSetting(setting)
            }

            if (response.isError) {
                // Undoes the flip made in toggleSetting before writing the item back.
                setting.enabled = !setting.enabled
                viewModel.replaceSetting(setting)
                val errorCode = response.error!!.code()
                // An error code of -200 selects the no-internet message, and any other code
                // selects the generic change-error message.
                val message = if (errorCode == -200)
                    R.string.no_internet_available
                else
                    R.string.settings_notification_change_error
                viewModel.tabSelectedEvent.setValue(message)
            }
        }

        private fun onSettingsLoaded(
            viewModel: NotificationSettingsViewModel, response: Resource<List<NotificationSetting>>
        ) {
            viewModel.connectionStatus.setValue(response.status == Status.LOADING)
            viewModel.isLoading.setValue(response.status == Status.LOADING)
            if (response.isSuccess) {
                // The repository's list is cast to MutableList so that replaceSetting can assign
                // entries in place.
                viewModel.settings.setValue(response.data as MutableList<NotificationSetting>)
            }

            if (response.isError) {
                val apiError = response.error!!
                val code = apiError.code()
                // An error with code -200 posts no message here; only other codes show the
                // change-error text.
                if (code != -200) {
                    viewModel.tabSelectedEvent.setValue(R.string.settings_notification_change_error)
                }
            }
        }
    }
}
