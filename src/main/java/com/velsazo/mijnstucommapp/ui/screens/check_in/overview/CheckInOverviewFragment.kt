/*
 * Shows the user's space registrations in a list fed by CheckInOverviewViewModel, and passes each
 * approved or other registration event from the view model to AlarmCanceller together with the
 * system AlarmManager. onViewCreated fetches the AlarmManager first, then builds the adapter and
 * subscribes to the view model. onResume asks the view model to reload each time the screen comes
 * back.
 */
package com.velsazo.mijnstucommapp.ui.screens.check_in.overview

import android.app.AlarmManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.databinding.CheckInOverviewFragmentBinding
import app.ui.BaseBindingFragment
import app.util.AlarmCanceller
import app.util.ViewUtils
import com.velsazo.stucommdemo.R
import adapter.RegistrationAdapter

class CheckInOverviewFragment : BaseBindingFragment<CheckInOverviewFragmentBinding, CheckInOverviewViewModel>() {

    private var alarmManager: AlarmManager? = null

    /**
     * Sends the recycler view's measured height to the adapter after every layout pass.
     */
    private fun observeLayoutChanges(adapter: RegistrationAdapter) {
        binding.rvCheckInOverview.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            adapter.setViewHeight(view.measuredHeight)
        }
    }

    private fun createAdapter(): RegistrationAdapter {
        val adapter = RegistrationAdapter(viewModel)
        binding.rvCheckInOverview.adapter = adapter
        return adapter
    }

    private fun observeViewModel(adapter: RegistrationAdapter) {
        viewModel.registrationList.observe(viewLifecycleOwner, Observer { registrations ->
            adapter.setItems(registrations)
        })

        // AlarmCanceller receives alarmManager as it is when the event arrives, not when the
        // observer was registered.
        viewModel.approvedRegistrations.observe(viewLifecycleOwner, Observer { registration ->
            AlarmCanceller.handleApproved(registration, context, alarmManager)
        })

        viewModel.otherRegistrations.observe(viewLifecycleOwner, Observer { registration ->
            AlarmCanceller.handleOther(registration, context, alarmManager)
        })
    }

    /**
     * Only scrolls the list back to its first item and does not reload data.
     */
    override fun onRefresh() {
        binding.rvCheckInOverview.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on first creation.
        viewModel.loadRegistrations()
    }

    override fun getLayoutId(): Int = R.layout.check_in_overview_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.pbCheckInOverview, viewModel.getIconColor())

        val context = context
        // alarmManager is read inside the observers registered below, so it is assigned before
        // observeViewModel runs.
        alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val adapter = createAdapter()
        observeLayoutChanges(adapter)
        observeViewModel(adapter)
    }
}
