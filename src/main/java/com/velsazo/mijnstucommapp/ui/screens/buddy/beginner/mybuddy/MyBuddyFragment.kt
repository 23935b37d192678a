/*
 * Displays an assigned buddy's profile. It styles the refresh and loader views and attaches a list
 * adapter for generic detail rows. It then hands the serialized "BUDDY" argument to both the
 * layout binding and the view model. Back presses are intercepted only when the view model says
 * the buddy screen sits in the more menu.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter
import app.ui.ListItem
import com.velsazo.mijnstucommapp.models.buddy.Buddy
import com.velsazo.stucommdemo.R
import app.databinding.MyBuddyBinding
import app.util.ViewUtils

class MyBuddyFragment : BaseBindingFragment<MyBuddyBinding, MyBuddyViewModel>() {

    /** vars for cache */

    val viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.progress, viewModel.getIconColor())

        val buddyProfileAdapter = BindingListAdapter<ListItem>(R.layout.item_generic_detail)
        binding.list.adapter = buddyProfileAdapter
        // Nested scrolling is switched off so the list moves with its parent rather than scrolling
        // on its own.
        binding.list.isNestedScrollingEnabled = false

        // The !! means arguments must be set here, while a missing or null "BUDDY" entry leaves
        // both binding and view model without a buddy.
        if (arguments?.containsKey("BUDDY")!!) {
            if (arguments?.getSerializable("BUDDY") != null) {
                val buddy = arguments?.getSerializable("BUDDY") as Buddy

                binding.setBuddy(buddy)
                viewModel.setBuddy(buddy)
            }
        }

        registerBackCallback()
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it goes away with the view. After a report it
     * disables itself and re-dispatches back so the default behaviour runs instead of
     * navigateBack.
     */
    private fun registerBackCallback() {
        if (!viewModel.isInMoreMenu) return

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.wasReported) {
                        // Disable the callback we have just defined.
                        isEnabled = false

                        activity?.onBackPressed()
                    } else {
                        viewModel.navigateBack()
                    }
                }
            }
        )
    }

    override fun getLayoutId() = R.layout.my_buddy_fragment


    /** region (                    VIEW CACHE METHODS                           ) **/


    fun clearViewCache() {
        viewCache.clear()
    }


    /** lifecycle callbacks */


    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }
}
