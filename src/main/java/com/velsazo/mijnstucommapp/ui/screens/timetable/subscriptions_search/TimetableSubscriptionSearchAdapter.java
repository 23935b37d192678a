package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TimetableSubscriptionSearchResultItemBinding;
import app.databinding.TimetableSubscriptionSearchBinding;

import app.util.ErrorLogger;

import app.ui.SpacerViewHolder;

/**
 * Adapter for displaying search results inside a RecyclerView.
 * Provides a header area and a list of search selections.
 */
class TimetableSubscriptionSearchAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter positions: 0 is the transparent spacer, 1 is the search header, and from 2 onward
     * come results. For example, 3 results give 5 items, with the results at positions 2 to 4.
     */
    private final String tag = this.getClass().getSimpleName();
    private final TimetableSubscriptionSearchViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;
    private List<SearchResult> results;
    private int headerHeight;
    private int bottomOffset;

    public TimetableSubscriptionSearchAdapter(TimetableSubscriptionSearchViewModel viewModel,
                                              LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Makes sure the current item shows a minimum height so the card does not collapse.
     */
    private void ensureMinimumHeight(SearchResultViewHolder holder) {
        // Runs once after the next global layout. bottomOffset is 0 until updateBottomOffset's
        // listener has stored a value, and in that case the margins are reset instead.
        holder.getRoot().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.getRoot().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (bottomOffset  > 0) {
                    // Extends the last card by the leftover space. For example, a measured height
                    // of 200 with bottomOffset 300 gives a minimum height of 500.
                    holder.getRoot().setMinimumHeight(holder.getRoot().getMeasuredHeight() + bottomOffset);
                } else {
                    holder.resetCardMargins();
                }
            }
        });
    }

    /**
     * Ensures correct sizing when the only search result is shown.
     */
    private void fitHeaderHeight(SearchResultViewHolder holder) {
        // Runs once, on the next layout of the single result.
        holder.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                holder.getRoot().removeOnLayoutChangeListener(this);

                int viewBottomRelativeToScreen = holder.getRoot().getBottom();
                // For example, headerHeight 1600 and a card bottom of 1200 add 400 to the card's
                // minimum height, so it reaches the bottom of the list.
                int heightDifference = headerHeight - viewBottomRelativeToScreen;

                if (heightDifference > 0) {
                    // Adjust minimum height if content is shorter than header.
                    holder.getRoot().setMinimumHeight(holder.getRoot().getMeasuredHeight() + heightDifference);
                }

                holder.applyTopCornersCard();
            }
        });
    }

    /**
     * Computes the space left below the last result and resets the card margins
     * when there is none.
     *
     * @param holder the search result view holder to handle.
     */
    private void updateBottomOffset(SearchResultViewHolder holder) {
        holder.getRoot().getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // One-shot. The offset is measured against the last result's bottom, and a
                // negative value means the results already fill the list.
                holder.getRoot().getRootView().removeOnLayoutChangeListener(this);
                int viewBottomRelativeToScreen = holder.getRoot().getBottom();
                bottomOffset = headerHeight - viewBottomRelativeToScreen;
                if (bottomOffset  < 0) {
                    holder.resetCardMargins();
                }
            }
        });
    }

    private static boolean isFirstResultPosition(RecyclerView.ViewHolder holder) {
        // Position 2 is the first result because the two header rows come first.
        return holder.getBindingAdapterPosition() == 2;
    }

    private boolean isLastResultPosition(RecyclerView.ViewHolder holder) {
        // True at position results.size() + 1, the last adapter position. For example, with 3
        // results that is position 4.
        return holder.getBindingAdapterPosition() - results.size() == 1;
    }

    private void bindResultHolder(RecyclerView.ViewHolder holder, int position) {
        // Only result holders with results available can be bound.
        if (holder instanceof SearchResultViewHolder && results != null && !results.isEmpty()) {
            SearchResultViewHolder resultHolder = (SearchResultViewHolder) holder;
            // Subtracts the two header rows to get the index into results.
            SearchResult result = results.get(position - 2);
            resultHolder.bind(result);

            if (isFirstResultPosition(holder) && isLastResultPosition(holder)) {
                // Only one result: it is both the first and the last item.
                fitHeaderHeight(resultHolder);
                // Styled edge holders are kept out of the recycle pool. clearMargins only resets
                // the inner child's top and bottom margins, not the card margins, radius,
                // background or minimum height, so that styling would carry over to other rows.
                resultHolder.setIsRecyclable(false);
            } else if (holder.getBindingAdapterPosition() == 2) {
                // First item in the list gets rounded card margins.
                resultHolder.applyRoundedCardMargins();
                resultHolder.setIsRecyclable(false);
            } else if (isLastResultPosition(holder)) {
                // Last item in the list gets its height and bottom margin adjusted.
                ensureMinimumHeight(resultHolder);
                updateBottomOffset(resultHolder);
                resultHolder.setIsRecyclable(false);
            } else {
                // Default case clears margins.
                resultHolder.clearMargins();
                resultHolder.setIsRecyclable(true);
            }
        } else {
            // Log the holder error.
            String msg = tag +
                    "onBindViewHolder: Unable to determine view type. " +
                    "Should never happen!! Inspection required " +
                    "+ position: " +
                    position +
                    " holderType" +
                    getItemViewType(position);
            ErrorLogger.logError(msg, new IllegalStateException());
        }
    }

    @Override
    public int getItemCount() {
        // Expecting +2 items: transparent header and search header.
        return results == null || results.isEmpty() ? 2 : results.size() + 2;
    }

    /**
     * Updates the internal list of results and refreshes the view.
     *
     * @param results List of new results.
     */
    public void setResults(List<SearchResult> results) {
        // The adapter keeps its own list and copies the elements in. results must not be null,
        // because addAll would throw. setSearchResults filters null.
        if (this.results == null) {
            this.results = new ArrayList<>();
        }

        this.results.clear();
        this.results.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Stores the computed header height to fit bottom corners later.
     *
     * @param headerHeight the height of the header view.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Extracting the view type.
        int holderType = getItemViewType(holder.getBindingAdapterPosition());

        // Abort pushing event to holder if it is header view type or transparent view.
        if (holderType == 0 || holderType == 1) return;

        // Bind result holder.
        bindResultHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;

        TimetableSubscriptionSearchBinding headerBinding;
        TimetableSubscriptionSearchResultItemBinding resultBinding;

        // These view types must match the values returned by getItemViewType.
        switch (viewType) {
            case 0:
                view = layoutInflater.inflate(R.layout.recycler_item_transparent_header, parent, false);
                return new SpacerViewHolder(view);
            case 1:
                headerBinding = TimetableSubscriptionSearchBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                headerBinding.setVariable(63, viewModel);
                return new SearchHeaderViewHolder(headerBinding, lifecycleOwner);
            case 2:
                resultBinding = TimetableSubscriptionSearchResultItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                resultBinding.setVariable(63, viewModel);
                return new SearchResultViewHolder(resultBinding);
            default:
                // Log the view type error.
                String msg = tag +
                        "onCreateViewHolder: Unable to determine view type. " +
                        "Should never happen!! Inspection required; " +
                        "viewType: " +
                        viewType;
                ErrorLogger.logError(msg, new IllegalStateException());

                // An unknown type is logged and still gets a holder, so RecyclerView always
                // receives a view.
                view = layoutInflater.inflate(R.layout.item_generic_detail, parent, false);
                return new SpacerViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first position is the transparent header, the second the search header.
        if (position == 0) {
            // Return the type so it corresponds to the transparent header.
            return 0;
        } else if (position == 1) {
            // Return the type so it corresponds to the search header.
            return 1;
        }

        // If all previous cases are not met, this is a search result item.
        return 2;
    }
}
