/*
 * Hosts the Talent wizard; Back calls only the view model's clearPendingDialog, never super, so
 * the default back action never runs.
 */
package com.velsazo.mijnstucommapp.ui.screens.talent.wizard

import com.velsazo.stucommdemo.R
import app.databinding.TalentWizardActivityBinding
import app.ui.BaseActivity

class TalentWizardActivity : BaseActivity<TalentWizardActivityBinding, TalentWizardViewModel>() {

    override fun onBackPressed() {
        viewModel.clearPendingDialog()
    }

    override fun getLayoutId(): Int = R.layout.talent_wizard_activity
}
