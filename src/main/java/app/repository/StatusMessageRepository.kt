package app.repository

import com.velsazo.mijnstucommapp.models.messaging.StatusMessage
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage
import com.velsazo.stucommdemo.R
import app.util.DateTimeUtils
import app.util.ResourceUtils
import java.util.Date

class StatusMessageRepository : BaseRepository() {

    fun interface StatusMessageCallback {
        fun onStatusMessageLoaded(statusMessage: StatusMessage)
    }

    /**
     * onNoMessage runs when no status message will show: while the cooldown runs, or when the
     * answer holds no active message.
     */
    fun checkStatusMessage(messageType: Int, onNoMessage: Runnable? = null, callback: StatusMessageCallback) {
        // Nothing is requested while the cooldown runs, and the callback is not invoked.
        if (isCooldownElapsed(messageType)) {
            // When there is a new request, the previous cooldown can be removed
            SharedPreferencesLocalStorage.getInstance()
                .removeStatusMessageCooldownDate(messageType)
            requestStatusMessage(messageType, callback, onNoMessage)
        } else {
            onNoMessage?.run()
        }
    }

    private fun isCooldownElapsed(messageType: Int): Boolean {
        val requestDate =
            SharedPreferencesLocalStorage.getInstance().getStatusMessageRequestDate(messageType)
        val cooldownDate =
            SharedPreferencesLocalStorage.getInstance().getStatusMessageCooldownDate(messageType)
        val now = Date().time

        val defaultCooldown =
            ResourceUtils.getInteger(R.integer.status_message_cooldown_in_seconds).toLong() * 1_000
        val passed = now - requestDate.time
        // A cooldown time of 0 means none is stored, so the default is used. Worked example:
        // request at 0, stored cooldown at 100, now 60. Then passed is 60 and target is 100, so the
        // cooldown has not elapsed.
        val target = if (cooldownDate.time != 0L) cooldownDate.time - requestDate.time else defaultCooldown

        return passed >= target
    }

    private fun requestStatusMessage(
        messageType: Int,
        callback: StatusMessageCallback,
        onNoMessage: Runnable?,
    ) {
        // The request time is stored before the call. A failed or empty response still restarts
        // the cooldown.
        SharedPreferencesLocalStorage.getInstance().storeStatusMessageRequestDate(Date(), messageType)

        surveyService.getMessages(messageType).enqueue { networkResponse ->
            val statusMessage = networkResponse.data
            if (statusMessage != null && isStatusMessageActive(statusMessage)) {
                callback.onStatusMessageLoaded(statusMessage)
            } else {
                onNoMessage?.run()
            }
        }
    }

    private fun isStatusMessageActive(statusMessage: StatusMessage?): Boolean {
        if (statusMessage == null) return false
        // An endDate that does not parse counts as inactive.
        return DateTimeUtils.parseDateTimeUtc(statusMessage.endDate)?.isAfterNow ?: false
    }

    fun storeStatusMessageCooldown(statusMessage: StatusMessage, messageType: Int) {
        val nowPlusOneHour = DateTimeUtils.now().plusHours(1).toDateTime()
        val endDate = DateTimeUtils.parseDateTimeUtc(statusMessage.endDate)

        // When endDate does not parse and nowPlusOneHour is not chosen, cooldownEnd is null. The
        // safe call then stores null.
        val cooldownEnd = if (nowPlusOneHour.isBefore(endDate)) nowPlusOneHour else endDate

        SharedPreferencesLocalStorage.getInstance()
            .storeStatusMessageCooldownDate(cooldownEnd?.toDate(), messageType)
    }

    companion object {
    }

}
