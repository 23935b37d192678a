package com.velsazo.mijnstucommapp.ui.screens.notificationcenter;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.GeneralUtils;

@SuppressLint("ClickableViewAccessibility")
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * The 100dp threshold is converted to pixels once per callback instance.
     */
    private final float swipeThreshold = GeneralUtils.dpToPx(100);
    private final SwipeListener listener;
    /**
     * Makes sure the read toggle fires once per crossing of the threshold, not on every frame past
     * it.
     */
    private boolean thresholdReached = false;
    /**
     * Set by a rightward swipe so the next direction conversion returns 0.
     */
    private boolean ignoreNextMove;

    /**
     * Initializes a new instance of {@link SwipeCallback}.
     *
     * @param dragDirs  Supported drag directions.
     * @param swipeDirs Supported swipe directions.
     * @param listener  Called when an item is swiped or dragged past {@link #swipeThreshold}.
     */
    @SuppressWarnings("SameParameterValue")
    public SwipeCallback(final int dragDirs, final int swipeDirs, final SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * Passes the foreground view of the selected notification to the default UI util.
     *
     * @param viewHolder {@link RecyclerView.ViewHolder} that was selected.
     * @param actionState Current active state.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder instanceof NotificationViewHolder) {
            final View holder = ((NotificationViewHolder) viewHolder).foregroundView;
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(holder);
        }
    }

    /**
     * Passes the swiped {@link RecyclerView.ViewHolder} to the listener.
     *
     * @param viewHolder {@link RecyclerView.ViewHolder} which is swiped by the user. {@link NotificationViewHolder}
     * @param direction The direction of the swipe. Either left or right.
     */
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        // Passes the holder's current adapter position along with the swipe direction.
        listener.onSwipeAction(viewHolder, direction, viewHolder.getBindingAdapterPosition());
    }

    /**
     * Restores the view to the initial position after the user has completed the action.
     *
     * @param recyclerView {@link RecyclerView} the element is attached to.
     * @param viewHolder   {@link RecyclerView.ViewHolder} that is currently being dragged or swiped.
     *
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof NotificationViewHolder) {
            final View holder = ((NotificationViewHolder) viewHolder).foregroundView;
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(holder);
        }
    }

    /**
     * Returns 0 once after a swipe to the right, so that swipe is not completed; otherwise the default direction.
     *
     * @param flags Movement flags.
     * @param layoutDirection Layout direction of the list.
     *
     * @return 0 after a swipe to the right, or the converted direction.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Used up after one call. Returning 0 means no direction, so a rightward swipe is not
        // completed as a swipe.
        if (ignoreNextMove) {
            ignoreNextMove = false;
            return 0;
        }

        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Draws the moved element and toggles the read state when the swipe threshold is reached.
     *
     * @param c Current {@link Canvas} object.
     * @param recyclerView {@link RecyclerView} the moved object is attached to.
     * @param viewHolder {@link RecyclerView.ViewHolder} being moved.
     * @param dX Total of the action along the X-axis.
     * @param dY Total of the action along the Y-axis.
     * @param actionState Current active state.
     * @param isCurrentlyActive True if user is making contact (is still holding).
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        final View view = holder.foregroundView;
        SwipeDirection direction = SwipeDirection.RESET_TO_CENTER;

        // During a swipe only the foreground view is moved. Other action states get the default
        // drawing first.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                direction = SwipeDirection.LEFT;
                ignoreNextMove = false;
            }

            if (dX > 0) {
                direction = SwipeDirection.RIGHT;
                ignoreNextMove = true;
            }

        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        // The holder receives the direction and the raw offset; RESET_TO_CENTER is sent when dX is
        // 0 or the action is not a swipe.
        holder.setSwipeOffset(direction, dX);

        //if the swipe threshold has been reached. Toggle.
        if (dX >= swipeThreshold && !thresholdReached) {
            listener.onSwipeAction(viewHolder, ItemTouchHelper.RIGHT, viewHolder.getBindingAdapterPosition());
            thresholdReached = true;
        } else if (dX <= swipeThreshold) {
            thresholdReached = false;
        }

        // Past the threshold the foreground is not redrawn, so it stays at the last offset drawn.
        if (isCurrentlyActive || dX > swipeThreshold) {
            if (dX <= swipeThreshold) {
                ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
            }
        } else {
            // After release below the threshold, the foreground is drawn as inactive.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, view, dX, dY, actionState, false);
        }
    }

    @FunctionalInterface
    public interface SwipeListener {
        void onSwipeAction(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public enum SwipeDirection {
        LEFT,
        RIGHT,
        RESET_TO_CENTER
    }
}
