package com.velsazo.mijnstucommapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List whose first row is a transparent header (a spacer that shows the screen's header behind
 * the list). A touch that starts on that row is not taken by the list, so it reaches the views
 * behind it; the decision is made on ACTION_DOWN and holds for the whole gesture.
 */
public class RecyclerViewWithTransparentHeader extends RecyclerView {

    public RecyclerViewWithTransparentHeader(Context context) {
        super(context);
    }

    public RecyclerViewWithTransparentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(ev.getX(), ev.getY());
            if (child != null && getChildAdapterPosition(child) == 0) {
                // Returning false on the down event hands the whole gesture to the views behind.
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
