package com.velsazo.mijnstucommapp.ui.views.modal_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.databinding.ModalDialogFragmentBinding
import app.dialog.ModalDialogBuilder
import app.ui.BaseFragment
import com.velsazo.stucommdemo.R

class ModalDialogFragment : BaseFragment<ModalDialogFragmentBinding, ModalDialogViewModel?>() {
    interface OnValueEnteredListener {
        fun onValueEntered(value: String?)
    }

    // region Lifecycle
    // The title is removed while the dialog is built, since the window takes no features once
    // the fragment's view is its content.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun getLayoutId(): Int
        = R.layout.modal_dialog_fragment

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

    override fun onResume() {
        super.onResume()

        val displayMetrics = resources.displayMetrics
        // This runs on every resume, so the width follows the current screen width, e.g. a 1080 px
        // wide screen gives 972 px. Height follows the content.
        val width = (displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the data in the layout
        val modalDialogBinding = arguments!!["modal_dialog"] as ModalDialogBuilder
        binding.setModalData(modalDialogBinding)

        // Update the Live Data objects in the ViewModel
        viewModel?.modalDialog?.value = modalDialogBinding

        isCancelable = modalDialogBinding.cancelable


        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        observeCloseEvent()
    }
    // endregion

    companion object
}
