/*
 * Shows the timetable subscription list and hands its rows to the shared view model. onViewCreated
 * installs a BindingListAdapter, the swipe-to-refresh and the loader colour. setSubscriptions
 * pushes each new list into that adapter. The view model comes from an activity-scoped provider,
 * and every resume asks it to reload the subscriptions.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.stucommdemo.R;

import java.util.List;

import app.databinding.TimetableSettingsFragmentBinding;

import app.util.ViewUtils;

import app.ui.BaseBindingFragment;
import app.ui.BindingListAdapter;

/**
 * Fragment showing the timetable subscription settings.
 */
public class TimetableSettingsFragment extends BaseBindingFragment<TimetableSettingsFragmentBinding, TimetableSettingsViewModel>
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.timetable_settings_fragment;
    }

    @Override
    protected ViewModelProvider createViewModelFactory()
    {
        // Scoping the provider to the activity means every fragment of that activity gets the same
        // TimetableSettingsViewModel instance.
        return new ViewModelProvider(getActivity());
    }

    public static void setSubscriptions(RecyclerView recyclerView, List<Subscription> subscriptions)
    {
        // Ignores a null list, a null view or a view with no adapter yet. Otherwise it assumes the
        // adapter is the BindingListAdapter installed by setupSubscriptionList.
        if (subscriptions != null && recyclerView != null && recyclerView.getAdapter() != null)
        {
            //noinspection unchecked
            ((BindingListAdapter<Subscription>) recyclerView.getAdapter()).setItems(subscriptions);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on each resume, so coming back from another screen shows the current
        // subscriptions.
        viewModel.refreshSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setupSubscriptionList();
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor());
    }

    private void setupSubscriptionList()
    {
        BindingListAdapter subscriptionAdapter = new BindingListAdapter<>(R.layout.timetable_subscription_item);
        // binding variable id of the view model
        subscriptionAdapter.setExtraVariable(63, viewModel);
        binding.subscriptionsList.setAdapter(subscriptionAdapter);
        binding.subscriptionsList.setNestedScrollingEnabled(false);
        binding.subscriptionsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
