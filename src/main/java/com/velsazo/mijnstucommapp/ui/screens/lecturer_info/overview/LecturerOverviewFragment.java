package com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview;

import app.lecturers.StaffMemberAdapter;

import android.os.Bundle;
import android.view.View;

import app.databinding.LecturerOverviewFragmentBinding;
import app.ui.BaseBindingFragment;
import app.util.ViewUtils;

import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

import java.util.List;
import java.util.Map;

/**
 * Lecturer Info List fragment
 */
public class LecturerOverviewFragment extends BaseBindingFragment<LecturerOverviewFragmentBinding, LecturerOverviewViewModel> {

    /**
     * Add a layout listener to the list that passes its measured height to the adapter
     *
     * @param adapter StaffMemberAdapter
     */
    private void addHeightListener(StaffMemberAdapter adapter) {
        // The listener fires whenever the list's layout bounds change, so the adapter gets the
        // list height again after every resize.
        binding.recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateHeaderHeight(adapter, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * Update header height in adapter
     *
     * @param adapter    StaffMemberAdapter
     * @param v          View
     * @param left       Left position
     * @param top        Top position
     * @param right      Right position
     * @param bottom     Bottom position
     * @param oldLeft    Old left position
     * @param oldTop     Old top position
     * @param oldRight   Old right position
     * @param oldBottom  Old bottom position
     */
    private static void updateHeaderHeight(StaffMemberAdapter adapter, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the measured height is used. The position arguments are there only to match the
        // layout-change listener signature.
        adapter.setHeaderHeight(v.getMeasuredHeight());
    }

    /**
     * Update staff member list
     *
     * @param view               RecyclerViewWithTransparentHeader
     * @param groupedStaffMember The grouped lecturers for presentation
     */
    public static void updateStaffList(final RecyclerViewWithTransparentHeader view, Map<Character, List<StaffMember>> groupedStaffMember) {

        // Nothing happens if the map, view or adapter is null. The cast relies on the adapter
        // being the StaffMemberAdapter that setupList installs.
        if (groupedStaffMember != null && view != null && view.getAdapter() != null) {
            ((StaffMemberAdapter) view.getAdapter()).setSections(groupedStaffMember);
        }
    }

    /**
     * Shows the placeholder row with its message under the search card while the type asks for one.
     *
     * @param view    RecyclerViewWithTransparentHeader
     * @param type    The placeholder type
     * @param message String resource id of the message
     */
    public static void bindPlaceholder(final RecyclerViewWithTransparentHeader view, PlaceholderType type, Integer message) {
        if (view != null && view.getAdapter() != null) {
            ((StaffMemberAdapter) view.getAdapter()).updatePlaceholder(type != null && type != PlaceholderType.DONT_SHOW, message);
        }
    }

    /**
     * Setup recycler view
     */
    private void setupList() {
        // The adapter gets the view's lifecycle owner rather than the fragment, so it is tied to
        // this view instance.
        final StaffMemberAdapter adapter = new StaffMemberAdapter(viewModel, getViewLifecycleOwner());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // The height listener is registered after the adapter is set, so the first layout pass
        // already has an adapter to receive the height.
        addHeightListener(adapter);
    }

    @Override
    protected void onRefresh() {
        binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lecturer_overview_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh);
        ViewUtils.setLoaderColor(binding.loader, viewModel.getIconColor());
        ViewUtils.setupHideKeyboardOnTouch(binding.swipeRefresh, getActivity());
    }
}
