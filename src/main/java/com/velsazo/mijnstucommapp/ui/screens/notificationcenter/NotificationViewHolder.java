package com.velsazo.mijnstucommapp.ui.screens.notificationcenter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationCenterListItemBinding;

import com.velsazo.mijnstucommapp.models.notifications.Notification;

/**
 * Row of the notification center. The content view is the part that moves while swiping; the row
 * behind it shows the colour of the action that the swipe leads to.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final View foregroundView;
    private final NotificationCenterListItemBinding binding;
    private final NotificationCenterViewModel viewModel;
    private Notification notification;

    NotificationViewHolder(final NotificationCenterListItemBinding binding, final NotificationCenterViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.foregroundView = binding.content;
    }

    public void bind(final Notification notification) {
        this.notification = notification;
        binding.setViewModel(viewModel);
        binding.setNotification(notification);
        binding.content.setContentDescription(viewModel.buildDescription(notification));
        binding.executePendingBindings();
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * A left swipe dismisses (red behind the row), a right swipe toggles the read state (blue).
     */
    public void setSwipeOffset(final SwipeCallback.SwipeDirection direction, final float offset) {
        final int colour;
        switch (direction) {
            case LEFT:
                colour = Color.rgb(0xD3, 0x2F, 0x2F);
                break;
            case RIGHT:
                colour = Color.rgb(0x19, 0x76, 0xD2);
                break;
            default:
                colour = Color.TRANSPARENT;
        }
        binding.root.setBackgroundColor(offset == 0 ? Color.TRANSPARENT : colour);
    }

    public void confirmReadState(final boolean read) {
        notification.setRead(read);
        bind(notification);
    }

    public void revertReadState(final boolean read) {
        notification.setRead(read);
        bind(notification);
    }
}
