package com.velsazo.mijnstucommapp.ui.screens.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting
import com.velsazo.stucommdemo.R
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.databinding.NotificationSettingsBinding

/**
 * To change notification settings and allow user to change push notification settings
 */
class NotificationSettingsFragment : BaseBindingFragment<NotificationSettingsBinding, NotificationSettingsViewModel>() {
    override fun getLayoutId(): Int
        = R.layout.notification_settings_fragment_overview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecycler() {
        // This must run before items arrive through bindAdapter, which needs the adapter to be in
        // place.
        val mAdapter = BindingListAdapter<NotificationSetting?>(R.layout.fragment_notifications_settings_item)
        // Data binding variable id that receives the view model
        mAdapter.setExtraVariable(63, this.viewModel)

        binding.recycler.adapter = mAdapter
        binding.recycler.isNestedScrollingEnabled = false
    }

    companion object _AdapterHelper {
        /**
         * Bind data to adapter for display
         * Add items to list
         *
         * @param recyclerView view whose adapter the items must be added to
         * @param values items which must be displayed in the adapter
         */
        @JvmStatic
        fun bindAdapter(recyclerView: RecyclerView, values: MutableList<NotificationSetting?>?) {
            // Nothing happens when the recycler has no adapter yet, so values bound before
            // setupRecycler runs are dropped.
            if (recyclerView.adapter != null) {
                // This assumes the adapter is the BindingListAdapter that setupRecycler installs.
                val adapter = recyclerView.adapter as BindingListAdapter<NotificationSetting?>?
                adapter?.setItems(values)
            }
        }
    }
}
