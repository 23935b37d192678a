/*
 * Shows the user's Talent matches in a RecyclerView inside scrollView. setupList attaches a Match
 * list adapter whose items also get the view model. The "talentMatches" binding adapter then
 * passes each new list to that adapter, and it drops lists that arrive while no adapter is
 * attached or the list is null. onRefresh scrolls back to the top. The header's right icon deletes
 * the profile through the view model, and the icon shows a placeholder drawable the view model
 * picks.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.overview

import android.os.Bundle
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velsazo.mijnstucommapp.models.talent.Match
import com.velsazo.stucommdemo.R
import app.databinding.TalentOverviewBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter as SingleLayoutListAdapter
import app.util.ViewUtils
import com.velsazo.mijnstucommapp.ui.views.CustomHeader

/** Shows the user's Talent matches. */
class TalentOverviewFragment : BaseBindingFragment<TalentOverviewBinding, TalentOverviewViewModel>() {

    override fun getLayoutId(): Int = R.layout.talent_overview_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        ViewUtils.setupSwipeRefresh(binding.refresh)
        loadImage()
        CustomHeader.bindRightIconClick(view.findViewById(R.id.header)) { viewModel.deleteProfile() }
    }

    override fun onRefresh() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun loadImage() {
        val placeholderRes = viewModel.getPlaceholderRes()
        Glide.with(this).asDrawable().load(placeholderRes).into(binding.icon)
    }

    private fun setupList() {
        val adapter = SingleLayoutListAdapter<Match>(R.layout.talent_overview_list_item)
        // 63 is the data binding variable id under which the items get the view model
        adapter.setExtraVariable(63, viewModel)

        binding.recycler.adapter = adapter
        // Nested scrolling is off, which leaves the scrolling to the enclosing scrollView.
        binding.recycler.isNestedScrollingEnabled = false
    }

    companion object {
        @BindingAdapter("talentMatches")
        @JvmStatic
        fun setMatches(view: RecyclerView, matches: List<Match>?) {
            if (view.adapter == null || matches == null) return
            @Suppress("UNCHECKED_CAST")
            val adapter = view.adapter as SingleLayoutListAdapter<Match>
            adapter.setItems(matches)
        }
    }
}
