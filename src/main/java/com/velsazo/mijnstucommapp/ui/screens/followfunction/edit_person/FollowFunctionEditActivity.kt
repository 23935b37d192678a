/*
 * Screen for editing one followed person. On creation it reads the serialized device from the
 * launching intent into the view model, shows every error message the view model emits as a toast,
 * and then logs the screen view.
 */
package com.velsazo.mijnstucommapp.ui.screens.followfunction.edit_person

import android.os.Bundle
import app.databinding.FollowFunctionActivityEditPersonBinding as FollowFunctionEditBinding
import app.ui.BaseActivity
import com.velsazo.mijnstucommapp.models.external.ExternalDevice
import com.velsazo.stucommdemo.R

class FollowFunctionEditActivity : BaseActivity<FollowFunctionEditBinding, FollowFunctionEditPersonViewModel>() {


    private fun loadPerson() {
        // A missing extra gives null, which is passed to the view model unchanged.
        val device = intent.getSerializableExtra("editPerson") as ExternalDevice?
        viewModel.setDevice(device)
    }

    private fun observeViewModel() {
        viewModel.errorState.observe(this){
               this.showToast(it)
        }
    }

    override fun getLayoutId(): Int = R.layout.follow_function_activity_edit_person

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadPerson()
        observeViewModel()
        viewModel.logScreenView(this.localClassName, "FollowFunctionEditPerson")
    }

}
