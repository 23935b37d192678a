/*
 * Shows contacts grouped by type in a RecyclerView, with swipe-to-refresh and a loader tinted with
 * the view model's icon color. onViewCreated creates the adapter and then observes the view
 * model's contact map, passing each emission to the adapter. A layout listener on the list passes
 * the list's measured height to the adapter whenever the list is laid out again. onRefresh only
 * scrolls the list back to the top.
 */
package com.velsazo.mijnstucommapp.ui.screens.contacts

import android.os.Bundle
import android.view.View

import com.velsazo.mijnstucommapp.models.contacts.Contact
import com.velsazo.stucommdemo.R

import app.databinding.ContactsOverviewFragmentBinding

import app.ui.BaseBindingFragment

import app.util.ViewUtils

import app.contacts.ContactsOverviewAdapter

class ContactsOverviewFragment : BaseBindingFragment<ContactsOverviewFragmentBinding, ContactsOverviewViewModel>() {
    override fun getLayoutId(): Int = R.layout.contacts_overview_fragment

    private fun attachLayoutListener(overviewAdapter: ContactsOverviewAdapter) {
        // The listener runs on every layout pass, so the adapter's height follows changes to the
        // list's size, such as rotation or the keyboard.
        binding.rvContactsOverview.addOnLayoutChangeListener { rvView, _, _, _, _, _, _, _, _ ->
            updateAdapterHeight(overviewAdapter, rvView)
        }
    }

    private fun updateAdapterHeight(
        overviewAdapter: ContactsOverviewAdapter,
        rvView: View,
    ) {
        overviewAdapter.setHeight(rvView.measuredHeight)
    }

    /**
     * The adapter is attached to the list before the listener is added, so the first layout
     * already reports a height to it.
     */
    private fun createAdapter(): ContactsOverviewAdapter =
        ContactsOverviewAdapter(viewModel).also {
            binding.rvContactsOverview.adapter = it
            attachLayoutListener(it)
        }

    private fun observeContacts(adapter: ContactsOverviewAdapter) {
        // The list is observed with the view's lifecycle owner, so updates stop when the view is
        // destroyed even if the fragment lives on.
        viewModel.contactList.observe(viewLifecycleOwner) { contacts ->
            submitContacts(adapter, contacts)
        }
    }

    private fun submitContacts(
        adapter: ContactsOverviewAdapter,
        it: Map<String, List<Contact>>,
    ) {
        adapter.submitItems(it)
    }

    override fun onRefresh() {
        binding.rvContactsOverview.smoothScrollToPosition(0)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before observing, so the first contact emission has a target to
        // go to.
        val adapter = createAdapter()

        ViewUtils.setupSwipeRefresh(binding.srlContactsOverview)
        ViewUtils.setLoaderColor(binding.pbContactsOverview, viewModel.getIconColor())

        observeContacts(adapter)
    }
}
