package com.velsazo.mijnstucommapp.ui.screens.notificationcenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.resource.Resource;
import app.repository.NotificationRepository;
import app.ui.BaseViewModel;
import app.ui.LiveDataCombiner;
import app.util.DateTimeStringUtils;
import app.util.DateTimeUtils;
import app.util.ResourceUtils;

import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.enums.Status;
import com.velsazo.mijnstucommapp.models.notifications.Notification;
import com.velsazo.stucommdemo.R;

import java.util.List;

import app.util.AnalyticsTracker;

import notifications.NotificationType;

/**
 * View model for notification center
 */
public class NotificationCenterViewModel extends BaseViewModel {

    /**
     * Holds every loaded page in order. Appended pages are added to the existing list.
     */
    public final MediatorLiveData<List<Notification>> notifications = new MediatorLiveData<>();
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private final NotificationRepository repository;
    /**
     * Blocks a second page request while one is in flight.
     */
    private boolean loadingMore = false;
    /**
     * Set once a page comes back with fewer than 10 items, and cleared by every new load.
     */
    private boolean endReached;

    /**
     * Set up notification center
     */
    public NotificationCenterViewModel() {
        refreshing.setValue(false);
        repository = new NotificationRepository();
        // Loads once on construction and again in onStart.
        loadNotifications(false, false);
        logScreenView();
    }

    /**
     * Fetch/start loading notifications from the repository
     *
     * @param append   When this boolean is true we append this page to the rest, when false we override the old list with this list
     * @param override True to force reloading
     */
    private void loadNotifications(final boolean append, final boolean override) {
        connectionStatus.setValue(true);
        // Clearing the flag lets a refresh page again after the end was reached.
        endReached = false;

        // Each request adds its own source to the notifications mediator.
        addOneShotSource(repository.getNotifications(append, override), result -> onPageResult(append, result));
    }

    /**
     * Adds a source to the notifications mediator and removes it once a non-loading result arrives.
     */
    private <T extends Resource> void addOneShotSource(final LiveData<T> source, final Observer<T> observer) {
        notifications.addSource(source, result -> {
            if (result != null && result.status != Status.LOADING) {
                notifications.removeSource(source);
            }
            observer.onChanged(result);
        });
    }

    /**
     * When a page has loaded from the repository, we call this method. Depending if Append == true/false, we append it to the
     * mutable live data, or we replace it completely.
     */
    private void applyPage(final boolean append, final Resource<List<Notification>> result) {
        // A page of 10 is treated as full. A page of 7 stops paging, while exactly 10 allows one
        // more request, which may come back empty.
        if (result.getData().size() < 10) {
            endReached = true;
        }

        // The first page, or any non-append load, replaces the list.
        if (notifications.getValue() == null || !append) {
            notifications.setValue(result.getData());
        } else {
            final List<Notification> current = notifications.getValue();
            // Appending changes the current list in place and publishes the same instance again.
            current.addAll(result.getData());
            notifications.setValue(current);
        }

        // Cleared only after a page with data. Errors clear it in onPageResult.
        loadingMore = false;
    }

    /**
     * Execute the dismiss request on the notification in the repository
     */
    private void dismissNotification(final int id) {
        connectionStatus.setValue(true);
        addOneShotSource(repository.deleteNotification(id), this::onDismissResult);
    }

    /**
     * Updates the loading state with the result of the dismiss request
     */
    private void onDismissResult(Resource result) {
        if (result == null) {
            return;
        }

        connectionStatus.setValue(result.status == Status.LOADING);
    }

    /**
     * After loading a page from the repository, this reacts.
     */
    private void onPageResult(final boolean append, final Resource result) {
        if (result == null) {
            return;
        }

        connectionStatus.setValue(result.status == Status.LOADING);
        isLoading.setValue(result.status == Status.LOADING);

        if (result.hasData()) {
            applyPage(append, result);
        }

        // Clearing the flag on error lets the next scroll to the bottom retry.
        if (result.isError()) {
            loadingMore = false;
        }
    }

    /**
     * Handles the result of updating the read state
     * @param holder View holder
     * @param notification Notification that was updated
     * @param result Result of the update request
     */
    private void onReadToggleResult(NotificationViewHolder holder, final Notification notification, final Resource result) {
        if (result == null) {
            return;
        }

        connectionStatus.setValue(result.status == Status.LOADING);

        if (result.isSuccess()) {
            // The adapter has already flipped the read flag, so this holds the new state.
            holder.confirmReadState(notification.getRead());
        } else if (result.isError()) {
            tabSelectedEvent.setValue(R.string.notification_center_update_notification_failed);
            // The negation restores the state the notification had before the swipe.
            holder.revertReadState(!notification.getRead()); //set it back to previous state as update failed.
        }
    }

    /**
     * Computes the placeholder if either list is null/empty or offline.
     * @return Requested placeholder type (DONT_SHOW, NO_INTERNET or NO_DATA)
     */
    private PlaceholderType computePlaceholder(final List<Notification> items, Boolean isLoading) {
        if (isOffline() && (items == null || items.isEmpty())) {
            return PlaceholderType.NO_INTERNET;
        }

        if (items != null && !items.isEmpty()) {
            return PlaceholderType.DONT_SHOW;
        }

        if (Boolean.TRUE.equals(isLoading)) {
            return PlaceholderType.DONT_SHOW;
        }

        return PlaceholderType.NO_DATA;
    }

    /**
     * Toggle the read state of the notification in the repository
     * @param notification Notification
     * @param holder View holder
     */
    public void toggleRead(final Notification notification, final NotificationViewHolder holder) {
        connectionStatus.setValue(true);
        // Sends the read value the adapter has already toggled.
        addOneShotSource(repository.setNotificationRead(notification.getId(), notification.getRead()), result -> onReadToggleResult(holder, notification, result));
    }

    /**
     * @param id   ID of the notification to dismiss.
     * @param last When this boolean is true the notifications are reloaded
     */
    public void dismiss(final int id, final boolean last) {
        dismissNotification(id);

        if (last) {
            // When the last visible item was dismissed, a forced reload fetches whatever remains.
            loadNotifications(false, true);
        }
    }

    /**
     * Triggered when a end of page has been hit and there's more data to be loaded.
     */
    public void loadNextPage() {
        if (endReached) {
            return;
        }

        if (!loadingMore) {
            loadingMore = true;
            loadNotifications(true, true);
        }
    }

    /**
     * Navigate to fragment based on notification type
     *
     * @param notificationType Notification type
     * @param contentItemId    Content item id
     */
    public void navigateToContent(Integer notificationType, Integer contentItemId) {
        try {
            // Don't try to navigate when notification is from type announcement.
            if (notificationType == NotificationType.ANNOUNCEMENT.code()) {
                return;
            }
            Integer navigationDestination = NotificationType.destinationMapper.toDestination(notificationType);
            // TALENT_FEATURE goes to TalentDetail only when a content id is present. Otherwise the
            // mapped destination is used.
            navigateToScreenWithArgs(notificationType == NotificationType.TALENT_FEATURE.code() && contentItemId != null ? R.id.TalentDetail : navigationDestination,
                    false, "content_item_id", contentItemId);

        } catch (Exception exception) {
            final String message = "Unable to determine navigation destination. Inspection required. This should never happen! Notification contentItemId: " + contentItemId + " type = " + notificationType;
            // Any lookup or navigation failure is reported instead of crashing.
            logger.logError(message, new IllegalStateException(message));
        }
    }

    /**
     * Log screen view
     */
    public void logScreenView() {
        // The unread count is refreshed every time the screen view is logged.
        repository.fetchUnreadCount();

        final AnalyticsTracker tracker = analytics;

        // Tracking is skipped when no tracker is available.
        if (tracker != null) {
            tracker.logScreenView(className, "notification_center");
        }
    }

    public LiveData<PlaceholderType> getPlaceholder() {
        return LiveDataCombiner.combine(notifications, isLoading, this::computePlaceholder);
    }

    public void showRefreshing() {
        refreshing.setValue(true);
    }

    /**
     * Hide refreshing
     */
    public void hideRefreshing() {
        refreshing.setValue(false);
    }

    @Override
    public void onStart() {
        loadNotifications(false, false);
    }


    /**
     * Reloads the notifications, forcing a refresh.
     */
    @Override
    public void hideConnectionBanner() {
        offlineBannerVisible.setValue(false);
        loadNotifications(false, true);
    }

    /**
     * Create view description
     *
     * @param notification Notification
     * @return View description
     */
    public String buildDescription(final Notification notification) {
        final String descriptionTitle =
                notification.getRead() ?
                        ResourceUtils.getString(R.string.notification_content_description_read) :
                        ResourceUtils.getString(R.string.notification_content_description_unread);

        // The trigger date is parsed as UTC before being turned into a days-ago phrase.
        final String daysAgoString = DateTimeStringUtils.getDaysAgoString(DateTimeUtils.parseDateTimeUtc(notification.getTriggerDate()), ResourceUtils.getContext());

        // Both description strings need three format slots in this order: title, description, days
        // ago.
        return String.format(descriptionTitle, notification.getTitle(), notification.getDescription(), daysAgoString);
    }
}
