/*
 * Shows one result's details. It reads a serialized Result from the fragment arguments, passes it
 * to the view model and binds it, and sets an adapter on the detail list and on the lecturers
 * list. The lecturers adapter also gets the view model as an extra binding variable. The fragment
 * watches the view model's string-array resource id, loads that array and sends it back as hidden
 * field names, which makes the view model rebuild its rows. The companion binding adapters fill
 * the lecturers adapter from a list and size a card from an empty card's visibility.
 */
package com.velsazo.mijnstucommapp.ui.screens.results.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultDetailBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem
import com.velsazo.mijnstucommapp.models.results.Result
import com.velsazo.mijnstucommapp.models.staffmembers.StaffMember
import com.velsazo.stucommdemo.R

class ResultDetailFragment : BaseBindingFragment<ResultDetailBinding, ResultDetailViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.result_fragment_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both checks must pass before the result is read; with no result, no detail adapter is
        // set, but the lecturers list is still set up below.
        if (arguments?.containsKey("result")!!) {
            if (arguments?.getSerializable("result") != null) {
                val result = arguments?.getSerializable("result") as Result?
                result?.let { viewModel.setResult(it) }
                binding.setResult(result)
                // The detail recycler gets a generic adapter here; this fragment puts no items
                // into it itself.
                val detailAdapter = BindingListAdapter<ListItem>(R.layout.item_generic_detail)
                binding.resultDetailRecycler.adapter = detailAdapter
                // Nested scrolling is turned off on both lists so they do not take part in nested
                // scrolling with a parent.
                binding.resultDetailRecycler.isNestedScrollingEnabled = false
            }
        }
        setupLecturersList()
        observeStringArrayResId()
    }

    private fun setupLecturersList() {
        @LayoutRes val layoutResourceId = R.layout.lecturer_info_list_item
        val lecturersAdapter = BindingListAdapter<StaffMember>(layoutResourceId)
        // 63 is the binding variable id under which the view model is handed to the items
        lecturersAdapter.setExtraVariable(63, viewModel)
        binding.lecturersRecycler.adapter = lecturersAdapter
        binding.lecturersRecycler.isNestedScrollingEnabled = false
    }

    private fun observeStringArrayResId() {
        // Observed with viewLifecycleOwner so the observer ends with this fragment's view; each
        // emitted value is used as a string-array resource id.
        viewModel.stringArrayResId.observe(viewLifecycleOwner) { integer ->
            applyStringArray(
                integer
            )
        }
    }

    private fun applyStringArray(integer: Int) {
        // Returns without doing anything when the fragment has no context, so the hidden names
        // then stay as they were.
        val context = context ?: return
        val resources = context.resources ?: return
        val hiddenFieldNames = resources.getStringArray(integer)
        if (hiddenFieldNames != null) {
            // Handing over the names makes the view model rebuild its field items with them.
            viewModel.setHiddenFieldNames(hiddenFieldNames)
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = arrayOf("lecturers"))
        fun bindLecturers(recyclerView: RecyclerView, items: List<StaffMember>?) {
            // Does nothing until setupLecturersList has set an adapter, or when the list is null;
            // the cast assumes that adapter's type.
            if (recyclerView.adapter == null || items == null) {
                return
            }
            (recyclerView.adapter as BindingListAdapter<StaffMember>?)?.setItems(items)
        }

        @JvmStatic
        @BindingAdapter(value = arrayOf("cardHeight"))
        fun bindCardHeight(cardView: CardView, emptyCardVisibility: Int) {
            val layoutParams = cardView.layoutParams
            // A visible empty card wraps its content, otherwise the card fills its parent
            layoutParams.height = if (emptyCardVisibility == View.VISIBLE)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else ViewGroup.LayoutParams.MATCH_PARENT
            cardView.layoutParams = layoutParams
        }
    }
}
