/*
 * Shows the details of one room. It reads the room passed in its arguments, hands it to
 * RoomAvailabilityDetailViewModel to start a fetch, and binds each LocationDetails the view model
 * publishes into the layout. Everything is wired up in onViewCreated, where observing starts
 * before the room is handed over.
 */
package com.velsazo.mijnstucommapp.ui.screens.room_availability.detail

import android.os.Bundle
import android.view.View
import app.databinding.RoomAvailabilityDetailFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem
import app.util.ViewUtils.setLoaderColor
import app.util.ViewUtils.setupSwipeRefresh
import com.velsazo.mijnstucommapp.models.roomavailability.LocationDetails
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId
import com.velsazo.stucommdemo.R

class RoomAvailabilityDetailFragment : BaseBindingFragment<RoomAvailabilityDetailFragmentBinding, RoomAvailabilityDetailViewModel>() {

    companion object {}

    override fun getLayoutId() = R.layout.room_availability_detail_fragment

    /**
     * executePendingBindings applies the new details at once rather than waiting for the next
     * frame.
     */
    private fun bindDetails(details: LocationDetails) {
        binding.details = details
        binding.executePendingBindings()
    }

    /**
     * The "ROOM_AVAILABILITY" key is the one RoomAvailabilityOverviewViewModel.openRoomDetails
     * navigates with. If the room is missing, the error is logged and no fetch starts. If there
     * are no arguments at all, nothing happens.
     */
    private fun setPassedItemOnViewModel() {
        arguments?.let {
            val room = it.getSerializable("ROOM_AVAILABILITY") as RoomNameAndId?
            if (room == null) {
                viewModel.logger.logError("${className}_setPassedItemOnViewModel roomNameAndId == null", IllegalStateException())
                return
            }
            viewModel.setRoomNameAndId(room)
        }
    }

    private fun observeLocationDetails() {
        viewModel.locationDetails.observe(viewLifecycleOwner, { bindDetails(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Detail rows use the item_generic_detail layout. Nested scrolling is turned off so the
        // list scrolls together with its swipe-refresh container.
        binding.rvRoomAvailabilityDetail.adapter = BindingListAdapter<ListItem>(R.layout.item_generic_detail)
        binding.rvRoomAvailabilityDetail.isNestedScrollingEnabled = false
        setupSwipeRefresh(binding.srlRoomAvailabilityDetail)
        setLoaderColor(binding.pbRoomAvailabilityDetail, viewModel.getIconColor())
        observeLocationDetails()
        setPassedItemOnViewModel()
    }
}
