/*
 * Full-screen image viewer: it lays its content out behind the status bar and shows the image
 * whose URL arrives in the intent. It finishes when the close button or back is pressed.
 */
package com.velsazo.mijnstucommapp.ui.screens.fullscreen_image

import android.os.Bundle
import android.view.View
import app.databinding.FullscreenImageActivityBinding as FullscreenImageBinding
import app.ui.BaseActivity
import app.ui.BaseViewModel
import com.velsazo.stucommdemo.R

class FullscreenImageActivity : BaseActivity<FullscreenImageBinding, BaseViewModel>() {

    companion object

    private fun onCloseClicked(v: View) {
        onBackPressed()
    }

    override fun setStatusBarColor(color: Int) {
        // Existing system UI flags are kept and the stable full-screen layout flags are added, so
        // content extends under the status bar.
        var flags = window.decorView.windowSystemUiVisibility
        @Suppress("DEPRECATION")
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = flags
        clearTranslucentStatus(this)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("finish()"))
    override fun onBackPressed() {
        // Back closes the activity directly with finish instead of going through the superclass
        // handler.
        finish()
    }

    override fun getLayoutId(): Int = R.layout.fullscreen_image_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.closeButton.setOnClickListener(this::onCloseClicked)
        // Without the extra, the binding's image URL stays unset.
        if (intent.hasExtra("image_url")) {
            binding.imageUrl = intent.getStringExtra("image_url")
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenView(this.localClassName, "FullScreenImage")
    }
}
