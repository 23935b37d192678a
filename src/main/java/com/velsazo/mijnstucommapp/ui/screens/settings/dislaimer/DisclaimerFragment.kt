/*
 * Displays the disclaimer screen using the disclaimer layout on top of the binding base class,
 * then sets up the swipe-refresh widget and colours the progress loader with the icon colour that
 * DisclaimerViewModel supplies.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.dislaimer

import android.os.Bundle
import android.view.View
import com.velsazo.stucommdemo.R
import app.ui.BaseBindingFragment
import app.databinding.DisclaimerFragmentBinding
import app.util.ViewUtils

class DisclaimerFragment : BaseBindingFragment<DisclaimerFragmentBinding, DisclaimerViewModel>() {
    override fun getLayoutId(): Int = R.layout.disclaimer_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.pbDisclaimer, viewModel.getIconColor())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
