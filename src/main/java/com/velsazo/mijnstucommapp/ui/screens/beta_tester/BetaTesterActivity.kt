/*
 * Hosts the beta tester screen with its bound view model and, on each resume, logs a screen view
 * under the activity's class name.
 */
package com.velsazo.mijnstucommapp.ui.screens.beta_tester

import com.velsazo.stucommdemo.R
import app.databinding.BetaTesterActivityBinding
import app.ui.BaseActivity

class BetaTesterActivity : BaseActivity<BetaTesterActivityBinding, BetaTesterViewModel>() {

    override fun getLayoutId() = R.layout.beta_tester_activity

    override fun onResume() {
        super.onResume()

        viewModel.logScreenView(localClassName, "BetaTester")
    }
}
