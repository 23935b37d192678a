/*
 * Hosts the subscription wizard screen and draws each step from the view model's lists. Three
 * observed streams (key values, timetable options and search results) all redraw the single
 * `binding.container`, so whichever list was emitted last replaces what was shown before.
 * Key-value clicks and back presses are handed to the view model, which owns the step state. In
 * `onCreate`, `super.onCreate` runs before anything that touches `binding` or `viewModel`.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.ui.BaseActivity;
import app.databinding.TimetableSubscriptionKeyValueItemBinding;
import app.databinding.TimetableSubscriptionSearchTimetableOptionItemBinding;
import app.databinding.TimetableSubscriptionWizardBinding;
import app.databinding.TimetableSubscriptionWizardResultItemBinding;
import app.util.ViewUtils;

import com.velsazo.mijnstucommapp.models.timetable.KeyValue;
import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.mijnstucommapp.models.timetable.TimetableOption;
import com.velsazo.stucommdemo.R;

import java.util.ArrayList;

public class TimetableSubscriptionWizardActivity extends BaseActivity<TimetableSubscriptionWizardBinding, TimetableSubscriptionWizardViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_subscription_wizard_activity;
    }

    /**
     * `super` is not called, so back never finishes the activity directly; the view model chooses
     * between stepping back, asking for confirmation and ending the wizard.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBack();
    }

    /**
     * Forwards the click to `selectKeyValue`, which advances the step and schedules a reload with
     * the tapped value as the new query.
     */
    private void onKeyValueClicked(KeyValue keyValue, View v) {
        viewModel.selectKeyValue(keyValue);
    }

    private void showTimetableOptions(ArrayList<TimetableOption> timetableOptions) {
        // All three show methods share this container and clear it first, so each emission
        // replaces the previous step's views; an empty list leaves the container empty.
        binding.container.removeAllViews();
        for (TimetableOption timetableOption : timetableOptions) {
            TimetableSubscriptionSearchTimetableOptionItemBinding optionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.timetable_subscription_search_timetable_option_item, binding.container, false);
            optionBinding.setOption(timetableOption);
            optionBinding.setViewModel(viewModel);
            optionBinding.setLifecycleOwner(this);
            // Forces the bindings to apply now, so the view is filled in before it is added to the
            // container.
            optionBinding.executePendingBindings();
            binding.container.addView(optionBinding.getRoot());
        }
    }

    private void showKeyValues(ArrayList<KeyValue> keyValues) {
        binding.container.removeAllViews();
        for (KeyValue keyValue : keyValues) {
            // Built with `attachToParent` false, so the `addView` below attaches the item exactly
            // once.
            TimetableSubscriptionKeyValueItemBinding keyValueBinding = TimetableSubscriptionKeyValueItemBinding.inflate(getLayoutInflater(), binding.container, false);
            keyValueBinding.setKeyValue(keyValue);
            keyValueBinding.setViewModel(viewModel);
            keyValueBinding.setLifecycleOwner(this);
            keyValueBinding.executePendingBindings();
            // The lambda captures this iteration's `keyValue`, so each button reports its own
            // entry.
            keyValueBinding.button.setOnClickListener(view -> {onKeyValueClicked(keyValue, view);});
            binding.container.addView(keyValueBinding.getRoot());
        }
    }

    private void showSearchResults(ArrayList<SearchResult> searchResults) {
        binding.container.removeAllViews();
        for (SearchResult searchResult : searchResults) {
            TimetableSubscriptionWizardResultItemBinding resultItemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.timetable_subscription_wizard_result_item, binding.container, false);
            resultItemBinding.setResult(searchResult);
            resultItemBinding.setViewModel(viewModel);
            resultItemBinding.setLifecycleOwner(this);
            resultItemBinding.executePendingBindings();
            binding.container.addView(resultItemBinding.getRoot());
        }
    }

    private void observeViewModel() {
        // `getKeyValues()` also starts a load with the current query, so subscribing here triggers
        // the first request of the wizard.
        viewModel.getKeyValues().observe(this, this::showKeyValues);
        viewModel.timetableOptions.observe(this, this::showTimetableOptions);
        viewModel.searchResults.observe(this, this::showSearchResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor());
        observeViewModel();
    }
}
