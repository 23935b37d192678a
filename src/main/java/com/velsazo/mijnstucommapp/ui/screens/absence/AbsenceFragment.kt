/*
 * Runs the absence screen. Each time the fragment resumes it asks the view model to load absence
 * data again, and once the view exists it sets up the swipe-to-refresh control and gives the
 * progress loader the view model's icon color.
 */
package com.velsazo.mijnstucommapp.ui.screens.absence

import android.os.Bundle
import android.view.View
import app.databinding.AbsenceBinding
import app.ui.BaseBindingFragment
import app.util.ViewUtils
import com.velsazo.stucommdemo.R

class AbsenceFragment : BaseBindingFragment<AbsenceBinding, AbsenceViewModel>() {

    override fun getLayoutId(): Int = R.layout.absence_fragment

    override fun onResume() {
        super.onResume()
        viewModel.reload()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.setupSwipeRefresh(binding.swipeRefresh)
        ViewUtils.setLoaderColor(binding.progressBar, viewModel.getIconColor())
    }
}
