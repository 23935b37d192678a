/*
 * Shows the notifications list together with a placeholder that comes from the view model. After
 * each notifications update, if the arguments hold a content item id, it asks the view model to
 * open that content. It then clears the arguments so this navigation happens only once. The list
 * does not take part in nested scrolling with its parent.
 */
package com.velsazo.mijnstucommapp.ui.screens.notificationcenter

import android.os.Bundle
import android.view.View
import app.ui.BaseBindingFragment
import com.velsazo.stucommdemo.R
import app.databinding.NotificationCenterBinding
import app.util.ViewUtils

class NotificationCenterFragment : BaseBindingFragment<NotificationCenterBinding, NotificationCenterViewModel>() {

    override fun getLayoutId() = R.layout.notification_center_fragment

    private lateinit var adapter: NotificationAdapter

    override fun onRefresh() {
        // scroll the list back to the top
        binding.list.smoothScrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit adapter must be assigned here, before the observers. The bound reference
        // adapter::setPlaceholder reads the adapter when it is created.
        adapter = NotificationAdapter(viewModel)
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = false

        ViewUtils.setupSwipeRefresh(binding.refreshLayout)
        ViewUtils.setLoaderColor(binding.pbNotificationCenter, viewModel.getIconColor())
        observeNotifications()
        viewModel.getPlaceholder().observe(viewLifecycleOwner, adapter::setPlaceholder)
    }

    private fun observeNotifications() {
        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            adapter.setItems(notifications)
            // Arguments are handled once an id was given, after the adapter holds the new items.
            arguments?.takeIf { it.containsKey("content_item_id") }?.let { handleArguments(it) }
        }
    }

    /**
     * Only the id's presence is checked. A missing notification_type reaches navigateToContent as
     * 0, because getInt defaults to 0.
     */
    private fun handleArguments(bundle: Bundle) {
        val id = bundle.getInt("content_item_id")
        val type = bundle.getInt("notification_type")
        viewModel.navigateToContent(type, id)
        // Clearing the whole bundle removes content_item_id, so the takeIf check fails on every
        // later emission.
        bundle.clear()
    }
}
