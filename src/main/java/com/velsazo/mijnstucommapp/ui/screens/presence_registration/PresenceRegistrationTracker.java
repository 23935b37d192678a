/*
 * Ends a presence registration after the user has been away too long, driven by the manager's
 * statuses. LEFT_EARLY marks the user as away, stores the first away time and posts a delayed
 * runnable on the main thread. PRESENT_ROOM or PRESENT_EVENT cancels that runnable and clears the
 * away state. When the delay elapses, the stored registration is deleted through the explorer
 * service, local registration data is cleared on success, and the manager recomputes its status.
 */
package com.velsazo.mijnstucommapp.ui.screens.presence_registration;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderPresenceRegistration;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;

import app.network.NetworkResponse;

import presence.PresenceStatus;

import app.di.ServiceLocator;

import app.util.DateTimeUtils;
import app.util.ErrorLogger;

public class PresenceRegistrationTracker implements PresenceRegistrationManager.PresenceStateListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks in cancelLeaveEarlyTimer matches the one that
     * was posted.
     */
    private final Runnable leaveEarlyRunnable = this::unregisterRegisteredEvent;
    /**
     * Prevents a second runnable from being posted while one is still pending.
     */
    private boolean leaveEarlyPosted = false;
    private boolean leftEarly = false;
    private final ConfigProviderPresenceRegistration config = new ConfigProviderPresenceRegistration();
    private final PresenceRegistrationManager manager;

    public PresenceRegistrationTracker(PresenceRegistrationManager manager) {
        this.manager = manager;
        // Registering here relies on the manager's listener list already existing, because the
        // manager builds this tracker during its own field initialisation.
        manager.addListener(this);
    }

    private void cancelLeaveEarlyTimer() {
        handler.removeCallbacks(leaveEarlyRunnable);
        leaveEarlyPosted = false;
        SharedPreferencesLocalStorage.getInstance().removePresenceRegistrationTimeForLeavingEarly();
        leftEarly = false;
    }

    private void onUnregisterResponse(NetworkResponse networkResponse) {
        // On failure the stored registration is kept and the error is only logged. In both cases
        // the manager recomputes its status.
        if (networkResponse.getError() == null) {
            SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationEvent();
            SharedPreferencesLocalStorage.getInstance().unregisterPresenceRegistrationBeacon();
            SharedPreferencesLocalStorage.getInstance().removePresenceRegistrationTimeForLeavingEarly();
        } else {
            ErrorLogger.logError("PresenceRegistrationTimeHelper_unregisterForPresenceRegistration() - something went wrong, networkResponse: " + networkResponse, new NetworkErrorException());
        }

        manager.updateState();
    }

    private void startLeaveEarlyTimer() {
        int maximumAllowedAwayTime = config.getMaximumAllowedAwayTime();
        // Set before the duration check, so the manager treats the user as having left early even
        // when the configured away time is 0 or negative and no timer runs.
        leftEarly = true;

        if (maximumAllowedAwayTime > 0) {
            String timetableEvent = SharedPreferencesLocalStorage.getInstance().getPresenceRegistrationTimeForLeavingEarly();
            // Only the first LEFT_EARLY since the last cancel stores the time. The runnable is
            // posted whenever none is pending, so repeated LEFT_EARLY states post nothing more.
            if (timetableEvent.isEmpty()) {
                String now =  DateTimeUtils.nowUtc().toString();
                SharedPreferencesLocalStorage.getInstance().setPresenceRegistrationTimeForLeavingEarly(now);
            }

            if (!leaveEarlyPosted) {
                leaveEarlyPosted = true;
                // Seconds are converted to milliseconds in long arithmetic; 300 seconds posts a
                // 300000 ms delay.
                handler.postDelayed(leaveEarlyRunnable, maximumAllowedAwayTime * 1000L);
            }
        }
    }

    private void unregisterRegisteredEvent() {
        // Cleared first so a later LEFT_EARLY can post a new runnable. With no stored event,
        // nothing is sent and the manager is not asked to update.
        leaveEarlyPosted = false;
        String timetableEvent = SharedPreferencesLocalStorage.getInstance().getRegisteredPresenceRegistrationEvent();

        if (!timetableEvent.isEmpty()) {
            ServiceLocator.getInstance().getExplorerService().deletePresence(timetableEvent)
                    .enqueue(this::onUnregisterResponse);
        }
    }

    public boolean isLeftEarly() {
        return leftEarly;
    }

    @Override
    public void onStateChanged(PresenceStatus state) {
        // Other statuses leave the timer and the flag unchanged.
        switch (state) {
            case PRESENT_ROOM:
            case PRESENT_EVENT:
                cancelLeaveEarlyTimer();
                break;
            case LEFT_EARLY:
                startLeaveEarlyTimer();
                break;
        }
    }
}
