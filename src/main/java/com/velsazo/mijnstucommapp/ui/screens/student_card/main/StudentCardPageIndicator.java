package com.velsazo.mijnstucommapp.ui.screens.student_card.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.util.GeneralUtils;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderColors;
import com.velsazo.stucommdemo.R;

/**
 * Row of dots, one per study program page, where the dot for the current page gets the active
 * color.
 */
public class StudentCardPageIndicator extends LinearLayout {
    public final String tag = this.getClass().getSimpleName();

    /**
     * Colors and dot size are read once, when the view is constructed.
     */
    private final int activeColor = new ConfigProviderColors().getPageIndexIndicatorColor();
    private final int inactiveColor = ContextCompat.getColor(getContext(), R.color.gray777);
    private final int dotSize = GeneralUtils.dpToPx(10);

    public StudentCardPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the amount of dots needed for the number of pages.
     *
     * @param amountOfPages is the amount of pages that the list have.
     */
    public void setAmountOfPages(final int amountOfPages) {
        // With fewer than 2 pages the indicator is not shown.
        if (amountOfPages < 2) {
            removeAllViews();
            return;
        }

        final int margin = GeneralUtils.dpToPx(10);
        final StudentCardPageIndicator indicator = this;

        // Dots are built after the next layout pass, once a width is known. Each call adds one
        // listener that removes itself on its first run.
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The listener is already gone at this point, so a zero width means this call
                    // builds no dots.
                    if (getWidth() <= 0) return;

                    //Set the dots once the layout is set on the screen and has a width
                    indicator.removeAllViews();
                    final LayoutInflater inflater = LayoutInflater.from(getContext());

                    View tab;
                    LinearLayout.LayoutParams params;
                    for (int i = 0; i < amountOfPages; i++) {
                        params = new LinearLayout.LayoutParams(dotSize, dotSize);

                        tab = inflater.inflate(R.layout.page_indicator_student_card, null);
                        tab.setLayoutParams(params);

                        // Every dot except the last gets a right margin. For example, 3 pages give
                        // margins of 10, 10 and 0 dp, converted to px.
                        params.setMargins(0,0, (i < amountOfPages - 1) ? margin : 0,0);
                        tab.requestLayout();

                        indicator.addView(tab);
                    }

                    // A fresh row always starts with the first dot active.
                    setHighlightedIndicator(0);
                }
            });
        }
    }

    /**
     * This method colors the dot at the given index as highlighted and the others as inactive.
     *
     * @param index is the highlighted indicator.
     */
    public void setHighlightedIndicator(final int index) {
        LinearLayout bullet;
        ShapeDrawable background;

        // An index outside 0..childCount-1 leaves every dot inactive.
        for (int i = 0; i < this.getChildCount(); i++) {
            // The root view of each dot layout must be a LinearLayout, or this cast fails.
            bullet = (LinearLayout) this.getChildAt(i);

            background = new ShapeDrawable(new OvalShape());
            background.setIntrinsicHeight(dotSize);
            background.setIntrinsicWidth(dotSize);

            Paint paint = background.getPaint();
            paint.setColor(index == i ? activeColor : inactiveColor);

            bullet.setBackground(background);
        }
    }
}
