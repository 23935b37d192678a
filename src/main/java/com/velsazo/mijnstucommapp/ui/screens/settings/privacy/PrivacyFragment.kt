/*
 * Shows the privacy statement screen on the privacy layout: once the view exists it sets up
 * swipe-to-refresh, tints the progress loader with the view model's icon color, and gives
 * binding.nsvwthPrivacy and binding.privacyStatement a delegate that hides their click action from
 * accessibility services.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.privacy

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.databinding.FragmentPrivacyBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import com.velsazo.stucommdemo.R

class PrivacyFragment : BaseBindingFragment<FragmentPrivacyBinding, PrivacyViewModel>() {
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getLayoutId(): Int
        = R.layout.privacy_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setupSwipeRefresh(binding.refreshSwipe)
        ViewUtils.setLoaderColor(binding.pbPrivacy, viewModel.getIconColor())
        // Each view gets its own accessibility delegate
        val viewsToFix = arrayOf<View>(binding.nsvwthPrivacy, binding.privacyStatement)
        viewsToFix.forEach { ViewCompat.setAccessibilityDelegate(it, PrivacyAccessibilityDelegate()) }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view map is emptied only after the view hierarchy has been torn down.
        clearViewCache()
    }
}
