/*
 * Shows one timetable subscription selected in the activity-scoped settings view model by binding
 * `selectedSubscription` into the layout, and sets up a list adapter for subscription items. The
 * static `setSubscriptions` helper passes a list to a RecyclerView's existing adapter. The
 * selection is cleared when the fragment is destroyed, except during a configuration change.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_detail;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseBindingFragment;
import app.ui.BindingListAdapter;
import app.databinding.TimetableSettingsBinding;

import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel;
import com.velsazo.stucommdemo.R;

import java.util.List;

public class TimetableSubscriptionDetailFragment extends BaseBindingFragment<TimetableSettingsBinding, TimetableSettingsViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_subscription_detail_fragment;
    }

    @Override
    protected ViewModelProvider createViewModelFactory() {
        // Scoping to the host activity shares one view model instance with the activity's other
        // fragments.
        return new ViewModelProvider(getActivity());
    }

    private void bindSubscription(Subscription subscription) {
        binding.setSubscription(subscription);
    }

    public static void setSubscriptions(RecyclerView recyclerView,
                                        List<Subscription> items) {
        // Does nothing if the view, its adapter or the list is null. A non-null adapter must be a
        // `BindingListAdapter`, or the cast throws.
        if (recyclerView != null && recyclerView.getAdapter() != null && items != null) {
            ((BindingListAdapter) recyclerView.getAdapter()).setItems(items);
        }
    }

    private void observeSubscriptions() {
        // Tied to the view lifecycle, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.selectedSubscription.observe(getViewLifecycleOwner(), subscription -> {
            bindSubscription(subscription);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped on a configuration change, since the activity-scoped view model outlives the
        // fragment and the recreated fragment still needs the selection.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            viewModel.clearSelection();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingListAdapter<Subscription> adapter = new BindingListAdapter<>(R.layout.timetable_subscription_detail_item);
        adapter.setExtraVariable(63, viewModel);
        binding.list.setAdapter(adapter);
        // Turning off nested scrolling lets the list scroll together with its scrolling parent.
        binding.list.setNestedScrollingEnabled(false);
        observeSubscriptions();
    }
}
