package com.velsazo.mijnstucommapp.ui.views.status_message

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.databinding.ModalDialogBinding
import app.dialog.ModalDialogBuilder
import app.ui.BaseFragment
import app.util.GeneralUtils
import com.velsazo.mijnstucommapp.ui.screens.login.LoginActivity
import com.velsazo.mijnstucommapp.ui.views.modal_dialog.ModalDialogViewModel
import com.velsazo.stucommdemo.R

class StatusMessageFragment : BaseFragment<ModalDialogBinding?, ModalDialogViewModel?>() {

    // region Lifecycle
    // The title is removed while the dialog is built, since the window takes no features once
    // the fragment's view is its content.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun getLayoutId(): Int
        = R.layout.status_message_fragment

    private fun observeCloseEvent() {
        viewModel!!.closeEvent.observe(viewLifecycleOwner) { `object`: Any? ->
            onCloseEvent(
                `object`
            )
        }
    }

    private fun onCloseEvent(`object`: Any?) {
        this.dismiss()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)

        // Dismissing the message also backs out of LoginActivity, unless the activity is being
        // recreated for a configuration change. In any other host activity, dismissal does
        // nothing further.
        val activity: LoginActivity? = if (getActivity() is LoginActivity) getActivity() as LoginActivity? else null
        if (activity?.isChangingConfigurations == false) activity.onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        val displayMetrics = getResources().displayMetrics
        // This leaves a 25 dp margin on each side. For example, on a 1080 px screen where
        // dpToPx(25) returns 75, the width is 1080 - 150 = 930 px.
        val width = displayMetrics.widthPixels - (GeneralUtils.dpToPx(25) * 2)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
        // The transparent window background means only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the data in the layout
        val modalDialogBinding = getArguments()!!["modal_dialog"] as ModalDialogBuilder
        binding!!.setModalData(modalDialogBinding)

        // Update the Live Data objects in the ViewModel
        viewModel!!.modalDialog.value = modalDialogBinding

        // Here the cancelable flag only controls cancelling by touching outside the dialog.
        dialog?.setCanceledOnTouchOutside(modalDialogBinding.cancelable)

        observeCloseEvent()
    }
    // endregion

    companion object
}
