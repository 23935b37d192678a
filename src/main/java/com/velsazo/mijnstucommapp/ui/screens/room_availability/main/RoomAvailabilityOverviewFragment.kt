/*
 * Hosts the room search list. setupAdapter creates a RoomAvailabilityOverviewAdapter from the view
 * model and the view lifecycle owner. The companion's binding adapters let the layout push the
 * room list and the placeholder state into that adapter. A layout-change listener keeps the
 * adapter's headerHeight equal to the list's measured height, and onRefresh scrolls back to the
 * first row.
 */
package com.velsazo.mijnstucommapp.ui.screens.room_availability.main

import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import app.databinding.RoomAvailabilityOverviewFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.helpers.RoomAvailabilityOverviewAdapter
import app.util.ViewUtils.setupHideKeyboardOnTouch
import app.util.ViewUtils.setupSwipeRefresh
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader
import com.velsazo.stucommdemo.R

class RoomAvailabilityOverviewFragment : BaseBindingFragment<RoomAvailabilityOverviewFragmentBinding, RoomAvailabilityOverviewViewModel>() {

    private lateinit var adapter: RoomAvailabilityOverviewAdapter

    companion object {

        /**
         * Bound to the layout's "items" attribute. If the list has no adapter attached yet, the
         * submitted rooms are dropped.
         */
        @JvmStatic
        @BindingAdapter("items")
        fun submitRooms(recyclerViewWithTransparentHeader: RecyclerViewWithTransparentHeader, roomNameAndIdList: List<RoomNameAndId>) {
            recyclerViewWithTransparentHeader.adapter?.let {
                val adapter = it as RoomAvailabilityOverviewAdapter?
                adapter?.submitList(roomNameAndIdList)
            }
        }

        /** Shows the placeholder row with its message under the search card while the type asks for one. */
        @JvmStatic
        fun bindPlaceholder(listView: RecyclerViewWithTransparentHeader?, type: PlaceholderType?, message: Int?) {
            (listView?.adapter as RoomAvailabilityOverviewAdapter?)?.updatePlaceholder(type != null && type != PlaceholderType.DONT_SHOW, message)
        }
    }

    override fun getLayoutId() = R.layout.room_availability_overview_fragment

    /**
     * The listener fires after every layout pass, so headerHeight is re-read whenever the list's
     * measured height may have changed.
     */
    private fun observeLayoutChanges() {
        binding.rvRoomAvailabilityOverview.addOnLayoutChangeListener { rvView, _, _, _, _, _, _, _, _ ->
            adapter.headerHeight = rvView.measuredHeight
        }
    }

    /**
     * The adapter field is assigned here, before observeLayoutChanges registers the listener that
     * reads it. That order keeps the lateinit field initialized before any layout pass reaches the
     * listener.
     */
    private fun setupAdapter() {
        adapter = RoomAvailabilityOverviewAdapter(viewModel, viewLifecycleOwner)
        binding.rvRoomAvailabilityOverview.adapter = adapter

        binding.rvRoomAvailabilityOverview.isNestedScrollingEnabled = false
    }

    /**
     * After a refresh the list returns to its first position, so the user sees the top of the new
     * results.
     */
    override fun onRefresh() {
        binding.rvRoomAvailabilityOverview.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        observeLayoutChanges()
        setupSwipeRefresh(binding.srlRoomAvailabilityOverview)
        // Touches on the swipe-refresh container hide the soft keyboard that the search text field
        // may have opened.
        setupHideKeyboardOnTouch(binding.srlRoomAvailabilityOverview, activity)
    }
}
