package com.velsazo.mijnstucommapp.ui.screens.notificationcenter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.NotificationCenterListItemBinding;
import app.databinding.PlaceholderBinding;
import app.ui.PlaceholderViewHolder;
import app.ui.SpacerViewHolder;

import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.notifications.Notification;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Position 0 is a transparent spacer, so notification i appears at adapter position i + 1.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.SwipeListener {

    private final String tag = getClass().getSimpleName();
    private final List<Notification> items = new ArrayList<>();
    private final NotificationCenterViewModel viewModel;
    private Integer placeholderText;

    /**
     * Initializes a new instance of {@link NotificationAdapter}.
     */
    NotificationAdapter(final NotificationCenterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Gets the adapter position of the item.
     * @param item Notification to get the position for.
     * @return The index of the item in the list, +1 for the {@link SpacerViewHolder}.
     */
    private int indexOfItem(final Notification item) {
        // An item that is not in the list gives 0, which is the spacer's position.
        return items.indexOf(item) + 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void removeItem(final Notification item) {
        final int position = indexOfItem(item);

        if (position < 0) {
            return;
        }

        items.remove(item);
        // Rebinds the whole list rather than animating a single removal.
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeAction(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof NotificationViewHolder) {
            NotificationViewHolder holder = ((NotificationViewHolder) viewHolder);
            Notification notification = holder.getNotification();

            if (direction == ItemTouchHelper.LEFT) {
                removeItem(notification);
                // isEmpty is checked after the removal, so it is true when the last notification
                // was swiped away, and that triggers a reload.
                viewModel.dismiss(notification.getId(), items.isEmpty());
            }

            if (direction == ItemTouchHelper.RIGHT) {
                // The read flag is flipped locally before the request. The view model reverts the
                // holder if the update fails.
                notification.setRead(!notification.getRead());
                viewModel.toggleRead(notification, holder);
            }
        }
    }

    /**
     * Replaces the presented notifications.
     *
     * @param items List containing the items to present
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(final List<Notification> items) {
        this.items.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // are not seen.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shows the placeholder's text under the spacer while the type asks for one.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setPlaceholder(final PlaceholderType type) {
        placeholderText = type == PlaceholderType.NO_INTERNET ? Integer.valueOf(R.string.no_internet_available)
                : type == PlaceholderType.NO_DATA ? Integer.valueOf(R.string.notification_center_placeholder_no_data) : null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the spacer, so an empty list still has one item; the placeholder is one more.
        return items.size() + 1 + (placeholderText != null ? 1 : 0);
    }

    /**
     * When the {@link RecyclerView} attaches to the view we want to enable the swipe behaviour and support
     * notification of end of list.
     *
     * @param recyclerView {@link RecyclerView} the current adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Items can be swiped left or right. Dragging is disabled.
        final SwipeCallback swipeHandler = new SwipeCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(swipeHandler).attachToRecyclerView(recyclerView);

        // Notification rows (view type 2) are never kept in the recycled pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(2, 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //if canScrollVertically returns false it means we're at the end of the list, so we should load more items.
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.loadNextPage();
                }
            }
        });
    }

    /**
     * We bind a notification item to a {@link NotificationViewHolder}.
     *
     * @param holder   Current {@link RecyclerView.ViewHolder}.
     * @param position Position of the item in relation to this adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            // Subtracting 1 undoes the spacer offset.
            final Notification item = items.get(position - 1);
            ((NotificationViewHolder) holder).bind(item);
        } else if (holder instanceof PlaceholderViewHolder) {
            ((PlaceholderViewHolder) holder).getBinding().setPlaceholderText(placeholderText);
        }
    }

    /**
     * Based on a view type specified by {@link #getItemViewType(int)} we decide which
     * {@link RecyclerView.ViewHolder} to return.
     *
     * @param parent   Parent {@link RecyclerView}.
     * @param viewType Type of {@link android.view.View} to create.
     * @return A {@link RecyclerView.ViewHolder} implementation. Either {@link NotificationViewHolder} or {@link SpacerViewHolder}.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 1:
                return new SpacerViewHolder(inflater.inflate(R.layout.recycler_item_transparent_header, parent, false));

            case 2:
                NotificationCenterListItemBinding binding = NotificationCenterListItemBinding.inflate(inflater, parent, false);
                return new NotificationViewHolder(binding, viewModel);

            case 3:
                return new PlaceholderViewHolder(PlaceholderBinding.inflate(inflater, parent, false));

            default: {
                final String message = tag + "onCreateViewHolder: Unable to determine view type. Should never happen!! Inspection required; viewType: " + viewType;
                viewModel.logger.logError(message, new IllegalStateException());
                // An unknown view type is reported and gets a plain spacer-style holder so binding
                // can continue.
                return new SpacerViewHolder(inflater.inflate(R.layout.item_generic_detail, parent, false));
            }
        }
    }

    /**
     * @param position Requested position of the item
     * @return 1 for the transparent header at position 0, 3 for the placeholder after the items, otherwise 2 for a notification item.
     */
    @Override
    public int getItemViewType(final int position) {
        // Matches the cases in onCreateViewHolder: 1 is the spacer, 2 is a notification and 3 the placeholder.
        return position == 0 ? 1 : position > items.size() ? 3 : 2;
    }
}
