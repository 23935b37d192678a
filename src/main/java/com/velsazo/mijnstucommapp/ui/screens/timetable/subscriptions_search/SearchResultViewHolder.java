package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.stucommdemo.R;

import app.databinding.TimetableSubscriptionSearchResultItemBinding;

import app.util.GeneralUtils;

/**
 * ViewHolder for a search result item.
 * Handles applying visual UI adjustments to the card layout.
 */
class SearchResultViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor for the SearchResultViewHolder.
     *
     * @param binding the layout for this item.
     */
    public SearchResultViewHolder(TimetableSubscriptionSearchResultItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        root = binding.getRoot();
    }

    /**
     * Resets the margins of the card view.
     * This is used to ensure the card layout is consistent.
     */
    public void resetCardMargins() {
        // Remove the top margin and keep a bottom margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.card.getChildAt(0).getLayoutParams();
        // The top margin goes to 0 and the bottom margin is set to 30dp. The start and end margins
        // are kept.
        layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), GeneralUtils.dpToPx(30));
        binding.card.getChildAt(0).setLayoutParams(layoutParams);
    }

    /**
     * Applies the top corners card style to the card view.
     * This adds extra top margin to create a highlighted top card style.
     */
    public void applyTopCornersCard() {
        // Add extra top margin for the top corners style.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.card.getChildAt(0).getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), GeneralUtils.dpToPx(30), layoutParams.getMarginEnd(), GeneralUtils.dpToPx(30));
        binding.card.getChildAt(0).setLayoutParams(layoutParams);

        // Reduce card size by 5dp at the bottom.
        RecyclerView.LayoutParams cardLayoutParams = (RecyclerView.LayoutParams) binding.card.getLayoutParams();
        // This negative card margin is not undone by resetCardMargins or clearMargins, which only
        // touch the inner child.
        cardLayoutParams.setMargins(cardLayoutParams.getMarginStart(), 0, cardLayoutParams.getMarginEnd(), GeneralUtils.dpToPx(-5));
        binding.card.setLayoutParams(cardLayoutParams);

        // Use the background with rounded top corners.
        binding.card.setBackgroundResource(R.drawable.card_view_top_corners_rounded);
    }

    /**
     * Applies a rounded corners card style to the card view.
     * This sets the card corner radius to 5dp.
     */
    public void applyRoundedCardMargins() {
        // Add extra top margin for the rounded corners style.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.card.getChildAt(0).getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), GeneralUtils.dpToPx(30), layoutParams.getMarginEnd(), 0);
        binding.card.getChildAt(0).setLayoutParams(layoutParams);

        // Reduce card size by 5dp at the bottom.
        RecyclerView.LayoutParams cardLayoutParams = (RecyclerView.LayoutParams) binding.card.getLayoutParams();
        cardLayoutParams.setMargins(cardLayoutParams.getMarginStart(), 0, cardLayoutParams.getMarginEnd(), GeneralUtils.dpToPx(-5));
        binding.card.setLayoutParams(cardLayoutParams);

        // Round the card corners.
        binding.card.setRadius(GeneralUtils.dpToPx(5));
    }

    /**
     * Returns the root view of this ViewHolder.
     *
     * @return the root view.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Clears any previously applied margins from the card layout.
     * This is useful when resetting the card layout.
     */
    public void clearMargins() {
        // Reset margins for the default case.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.card.getChildAt(0).getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), 0, layoutParams.getMarginEnd(), 0);
        binding.card.getChildAt(0).setLayoutParams(layoutParams);
    }

    private TimetableSubscriptionSearchResultItemBinding binding;

    /**
     * The layout reads the item's fields from this binding variable.
     */
    public void bind(SearchResult result) {
        binding.setResult(result);
    }

    private View root;
}
