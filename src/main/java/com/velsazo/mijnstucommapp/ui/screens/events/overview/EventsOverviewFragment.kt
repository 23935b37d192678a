/*
 * Lists events from the shared EventsViewModel in a RecyclerView whose adapter is created in
 * onViewCreated and kept in a field for later updates. Each layout change of the list passes its
 * measured height to the adapter through setTargetBottom. Each non-empty emission of the view
 * model's events replaces the adapter's events. Swipe refresh and loader color are set up through
 * ViewUtils, and onRefresh scrolls the list back to the first item.
 */
package com.velsazo.mijnstucommapp.ui.screens.events.overview

import android.os.Bundle
import android.view.View
import app.databinding.EventsOverviewFragmentBinding as FragmentEventsOverviewBinding
import app.ui.BaseBindingFragment
import eventadapter.EventAdapter
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.models.event.Event
import com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel
import com.velsazo.stucommdemo.R

class EventsOverviewFragment : BaseBindingFragment<FragmentEventsOverviewBinding?, EventsViewModel?>() {
    private var eventAdapter: EventAdapter? = null

    private fun setupLayoutListener(
    ) {
        // Fires after each layout of the list that changes its bounds, so the adapter's target
        // stays current when the list is resized.
        binding!!.rvEventsOverview.addOnLayoutChangeListener { view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            this.updateAdapterHeight(
                view,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    private fun updateAdapterHeight(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val viewHeight = view.measuredHeight

        if (eventAdapter != null) {
            eventAdapter!!.setTargetBottom(viewHeight)
        }
    }

    private fun submitEvents(events: List<Event>?) {
        // Null or empty lists are dropped, so an emptied list leaves the previous events on
        // screen.
        if (events != null && !events.isEmpty() && eventAdapter != null) {
            eventAdapter!!.setEvents(events)
        }
    }

    private fun observeEvents() {
        viewModel!!.events.observe(viewLifecycleOwner) { events: ArrayList<Event>? ->
            this.onEventsChanged(events)
        }
    }

    private fun onEventsChanged(events: ArrayList<Event>?) {
        submitEvents(events)
    }

    override fun onRefresh() {
        binding!!.rvEventsOverview.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before setupLayoutListener and observeEvents, whose callbacks skip their work
        // while eventAdapter is null.
        eventAdapter = EventAdapter(viewModel!!)
        binding!!.rvEventsOverview.adapter = eventAdapter

        setupLayoutListener()
        ViewUtils.setupSwipeRefresh(binding!!.srlEventsOverview)
        ViewUtils.setLoaderColor(binding!!.pbEventsOverview, viewModel!!.getIconColor())

        observeEvents()
    }

    override fun getLayoutId(): Int = R.layout.events_overview_fragment
}
