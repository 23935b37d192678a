package com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FullscreenOverlayFragmentBinding
import app.overlay.FullscreenOverlayStateBinding
import app.ui.BaseFragment
import com.velsazo.stucommdemo.R

/**
 * Shows the overlay layout named by the "fullscreen_overlay" argument over the whole screen. The
 * overlay's button runs its action, or closes the overlay when it has none.
 */
class FullscreenOverlayFragment : BaseFragment<FullscreenOverlayFragmentBinding, FullscreenOverlayViewModel>() {

    override fun getLayoutId(): Int
        = R.layout.fullscreen_overlay_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val overlayState = arguments?.get("fullscreen_overlay") as FullscreenOverlayStateBinding?
        // binding variable id of the dialog data
        binding.setVariable(70, overlayState)
        viewModel.modalDialog.value = overlayState

        // The overlays cannot be dismissed with back; they close through their button only.
        isCancelable = false

        if (overlayState != null && overlayState.layoutRes != 0) {
            val overlayBinding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), overlayState.layoutRes, binding.layout, true
            )
            // The overlay layouts name their state overlayState (68) or content (69).
            overlayBinding.setVariable(68, overlayState)
            overlayBinding.setVariable(69, overlayState)
            overlayBinding.setVariable(63, viewModel)
            overlayBinding.lifecycleOwner = viewLifecycleOwner
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
