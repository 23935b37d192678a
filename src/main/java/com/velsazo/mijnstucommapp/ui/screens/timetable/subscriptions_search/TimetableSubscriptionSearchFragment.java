/*
 * Wires the timetable subscription search screen to its view model. onViewCreated builds the type
 * selection dialog, installs a TimetableSubscriptionSearchAdapter on the recycler view, and keeps
 * the adapter's header height in step with the recycler view's measured height. It then observes
 * three view model streams: selectionEvent opens the dialog at that index, selectedTypeIndex
 * closes it, and toastMessage shows a toast. setSearchResults pushes a new result list into
 * whichever adapter the given recycler view holds.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search;

import android.os.Bundle;
import android.view.View;

import com.velsazo.mijnstucommapp.models.timetable.SearchResult;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

import java.util.List;

import app.databinding.TimetableSubscriptionsSearchFragmentBinding;

import app.dialog.SelectionDialog;

import app.ui.BaseBindingFragment;

import app.util.ViewUtils;

public class TimetableSubscriptionSearchFragment
        extends BaseBindingFragment<TimetableSubscriptionsSearchFragmentBinding,
        TimetableSubscriptionSearchViewModel> {
    private SelectionDialog<String> dropdownAdapter;
    private TimetableSubscriptionSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_subscriptions_search_fragment;
    }

    /**
     * After every layout pass, the recycler view's height goes to the adapter, which compares it
     * with the bottom of the first or last result card and stretches that card to fill the visible
     * area.
     */
    private void attachHeaderHeightListener(TimetableSubscriptionSearchAdapter adapter) {
        binding.recyclerView.addOnLayoutChangeListener((v, l, t, r, b, oldl, oldt, oldr, oldb) ->
                updateHeaderHeight(adapter, v, l, t, r, b, oldl, oldt, oldr, oldb));
    }

    /**
     * Only the measured height of v is used; the coordinate arguments are ignored.
     */
    private static void updateHeaderHeight(TimetableSubscriptionSearchAdapter adapter, View v,
                                           int l, int t, int r, int b, int oldl, int oldt,
                                           int oldr, int oldb) {
        adapter.setHeaderHeight(v.getMeasuredHeight());
    }

    /**
     * The index is ignored, so any value on selectedTypeIndex closes the dialog, including the
     * initial 0 delivered as soon as observation starts.
     */
    private void dismissDropdown(Integer index) {
        dropdownAdapter.dismiss();
    }

    private void showMessage(String message) {
        ViewUtils.showToast(this.getContext(), message);
    }

    private void showDropdown(int selectedIndex) {
        dropdownAdapter.setSelectedIndex(selectedIndex);
        dropdownAdapter.show();
    }

    /**
     * Returns without effect on a null list, view or adapter; otherwise the cast requires the
     * adapter to be a TimetableSubscriptionSearchAdapter, whose setResults copies the list and
     * refreshes every row.
     */
    public static void setSearchResults(RecyclerViewWithTransparentHeader recyclerView,
                                        List<SearchResult> results) {
        // Exit early if any parameter is missing.
        if (results == null || recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        // All values are valid.
        TimetableSubscriptionSearchAdapter adapter =
                (TimetableSubscriptionSearchAdapter) recyclerView.getAdapter();
        adapter.setResults(results);
    }

    /**
     * Setup the adapter for the RecyclerView
     */
    private void setupRecyclerView() {
        adapter = new TimetableSubscriptionSearchAdapter(viewModel, getViewLifecycleOwner());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    private void observeViewModel() {
        viewModel.selectionEvent.observe(getViewLifecycleOwner(), this::showDropdown);
        viewModel.selectedTypeIndex.observe(getViewLifecycleOwner(), this::dismissDropdown);
        viewModel.toastMessage.observe(getViewLifecycleOwner(), this::showMessage);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before observeViewModel runs, because the observers call into it straight
        // away.
        dropdownAdapter=new SelectionDialog<>(getContext());
        dropdownAdapter.setItems(viewModel.getTypeNames(), R.layout.timetable_subscriptions_search_dropdown_dialog_list_item,viewModel);
        setupRecyclerView();
        // Relies on setupRecyclerView having assigned the adapter field; otherwise null would be
        // passed here.
        attachHeaderHeightListener(adapter);
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        ViewUtils.setupHideKeyboardOnTouch(view, getActivity());

        observeViewModel();
    }
}
