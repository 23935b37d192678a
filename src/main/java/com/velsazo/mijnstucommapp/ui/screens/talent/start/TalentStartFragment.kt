package com.velsazo.mijnstucommapp.ui.screens.talent.start

import com.velsazo.stucommdemo.R
import app.databinding.TalentStartFragmentBinding
import app.ui.BaseBindingFragment

/** First Talent screen; on resume it may move straight on to the Talent screen. */
class TalentStartFragment : BaseBindingFragment<TalentStartFragmentBinding, TalentStartViewModel>() {

    /**
     * This runs on every resume, so coming back to this screen checks the submitted state again
     * and may navigate away.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkAndNavigate()
    }

    override fun getLayoutId(): Int = R.layout.talent_start_fragment
}
