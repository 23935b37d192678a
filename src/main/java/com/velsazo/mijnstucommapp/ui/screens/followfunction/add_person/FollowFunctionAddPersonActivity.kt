/*
 * Screen for adding a followed person: it inflates its data-binding layout through the base
 * activity and logs a screen view with the view model each time it resumes.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person

import app.databinding.FollowFunctionAddPersonBinding
import app.ui.BaseActivity
import com.velsazo.stucommdemo.R

class FollowFunctionAddPersonActivity : BaseActivity<FollowFunctionAddPersonBinding, FollowFunctionAddPersonViewModel>() {


    override fun getLayoutId(): Int = R.layout.follow_function_activity_add_person

    override fun onResume() {
        super.onResume()
        viewModel.logScreenView(this.localClassName, "FollowFunctionAddPerson")
    }
}
