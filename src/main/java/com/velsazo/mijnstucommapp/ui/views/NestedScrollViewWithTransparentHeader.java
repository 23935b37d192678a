package com.velsazo.mijnstucommapp.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.styleable.StyleableIds;

import app.util.ViewUtils;

import app.ui.VisibilityListener;

/**
 * Scroll view that sits under a transparent header and ignores touches that land on the header
 * area. It also ignores all touches when the scrolling-disabled attribute is set. The header
 * height comes from XML or setTransparentHeaderHeight, always with the status bar height added. An
 * extra expanded surface can be added with setExpandedTransparentHeaderSurface. onTouchEvent
 * checks each ACTION_DOWN against these values minus the scroll offset, and an optional listener
 * is told when scrolling reaches the bottom.
 */
public class NestedScrollViewWithTransparentHeader extends NestedScrollView {

    private boolean headerTouched = false;
    private int transparentHeaderHeight;
    private boolean scrollingDisabled = false;
    private int expandedHeaderSurface;

    public NestedScrollViewWithTransparentHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.nestedScrollViewWithTransparentHeader, 0, 0);

        try {
            // Index 1 holds the header height and index 0 holds the disable flag. The status bar
            // height is added because the view itself is measured that much taller.
            transparentHeaderHeight = (int) typedArray.getDimension(1, 0) + ViewUtils.getStatusBarHeight();
            scrollingDisabled = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int pxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int pxHeight = MeasureSpec.getSize(heightMeasureSpec) + ViewUtils.getStatusBarHeight();

        setMeasuredDimension(pxWidth, pxHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + ViewUtils.getStatusBarHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Prevent scroll behaviour when the user interacts with the (transparent) header
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            int scrollY = getScrollY();

            // The header area shrinks as the content scrolls. For example, an expanded surface of
            // 0, a header of 200 px and a scrollY of 50 give 150, so a touch at y = 100 counts as
            // a header touch.
            int touchedHeaderSurface = expandedHeaderSurface + transparentHeaderHeight - scrollY;
            final float y = ev.getY();

            headerTouched = touchedHeaderSurface > y;
        }

        // Returning false leaves the event unhandled. The header flag stays set until an ACTION_UP
        // reaches this method or the next ACTION_DOWN recomputes it.
        if (headerTouched || scrollingDisabled) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                headerTouched = false;
            }

            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setTransparentHeaderHeight(int transparentHeaderHeight) {
        // The status bar height is added here as well, so callers pass only the header's own
        // height.
        this.transparentHeaderHeight = transparentHeaderHeight + ViewUtils.getStatusBarHeight();
    }

    public void setExpandedTransparentHeaderSurface(int expandedSurface) {
        this.expandedHeaderSurface = expandedSurface;
    }

    public void setScrollStateListener(VisibilityListener listener) {
        this.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Notify the listener when the nested scroll reaches the bottom
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                listener.onVisibilityChanged(true);
            }
        });
    }
}
