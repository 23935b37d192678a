/*
 * Hosts the buddy start screen, binding the buddy_start_fragment layout to a BuddyStartViewModel
 * through the shared base fragment.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.master.start

import app.databinding.BuddyStartFragmentBinding
import app.ui.BaseBindingFragment
import com.velsazo.stucommdemo.R

class BuddyStartFragment : BaseBindingFragment<BuddyStartFragmentBinding, BuddyStartViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.buddy_start_fragment
    }
}
