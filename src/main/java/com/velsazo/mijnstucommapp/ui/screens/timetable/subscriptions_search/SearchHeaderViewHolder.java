package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TimetableSubscriptionSearchBinding;

/**
 * ViewHolder class for the search header view.
 */
class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor.
     * Binds the layout and makes the lifecycle owner for data binding available.
     * @param binding     The TimetableSubscriptionSearchBinding from the adapter.
     * @param lifecycleOwner The fragment's viewLifecycleOwner, which ensures LiveData updates are
     *                       bound only to the current view.
     */
    public SearchHeaderViewHolder(
            TimetableSubscriptionSearchBinding binding,
            LifecycleOwner lifecycleOwner) {
        super(binding.getRoot());
        // Without a lifecycle owner, LiveData expressions in the header layout are not observed
        // and would not update.
        binding.setLifecycleOwner(lifecycleOwner);
    }
}
