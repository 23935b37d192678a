/*
 * Shows the details of one timetable event. onViewCreated reads the serialized event from the
 * fragment arguments under "event", passes it to the view model, and then installs two list
 * adapters: one for the generic detail rows and one for the lecturers. The static binding adapters
 * are called from the layout's data-binding expressions. bindStaffMembers fills the lecturers
 * list, so it relies on setupAdapters having already put a BindingListAdapter on that
 * RecyclerView. setWrapHeight switches a view's height between wrap-content and match-parent.
 */
package com.velsazo.mijnstucommapp.ui.screens.timetable.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimetableEventDetailLayoutBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.mijnstucommapp.models.timetable.TimetableEvent
import com.velsazo.stucommdemo.R

class TimetableDetailFragment : BaseBindingFragment<TimetableEventDetailLayoutBinding, TimetableDetailViewModel>() {

    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.timetable_event_detail_layout
    }

    @Suppress("UNCHECKED_CAST")
    private fun setupAdapters() {
        //Details
        val detailsAdapter = BindingListAdapter<ListItem>(
            R.layout.item_generic_detail
        )
        // 63: binding variable id under which the view model is set
        detailsAdapter.setExtraVariable(63, viewModel)
        binding.detailItemsRecyclerView.adapter = detailsAdapter
        // Turning nested scrolling off means the list takes no part in nested scrolling with its
        // parent.
        binding.detailItemsRecyclerView.isNestedScrollingEnabled = false

        //Lecturers
        val lecturersAdapter = BindingListAdapter<StaffMember>(
            R.layout.lecturer_info_list_item
        )
        lecturersAdapter.setExtraVariable(63, viewModel)
        binding.lecturersRecyclerView.adapter = lecturersAdapter
        binding.lecturersRecyclerView.isNestedScrollingEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, and the view model then reports that no event is
        // available. A value of another type makes this cast throw.
        val timetableEvent = arguments?.getSerializable("event") as TimetableEvent?
        viewModel.setEvent(timetableEvent)
        setupAdapters()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @BindingAdapter("staffMembers")
        @JvmStatic
        fun bindStaffMembers(recyclerView: RecyclerView, staffMembers: List<StaffMember>?) {
            // If the adapter is null or of another type, this cast throws, so the adapter must be
            // set before the binding runs.
            val adapter = recyclerView.adapter as BindingListAdapter<StaffMember>
            adapter.setItems(staffMembers)
        }

        @BindingAdapter("wrapHeight")
        @JvmStatic
        fun setWrapHeight(view: View, shouldWrapHeight: Boolean) {
            // The view must already have layout params, which it gets once it has been inflated
            // into a parent.
            val layoutParams = view.layoutParams
            layoutParams.height = if (shouldWrapHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the params again is what makes the view request a new layout with the
            // changed height.
            view.layoutParams = layoutParams
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
