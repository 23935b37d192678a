/*
 * Hosts the splash screen on the splash layout and stretches the window past layout limits with a
 * transparent navigation bar. It logs a screen view on every resume and turns off the activity
 * transition animation.
 */
package com.velsazo.mijnstucommapp.ui.screens.splash_screen

import android.view.View
import android.view.WindowManager
import app.databinding.ActivitySplashBinding
import app.ui.BaseActivity
import com.velsazo.stucommdemo.R

class SplashScreenActivity : BaseActivity<ActivitySplashBinding, SplashScreenViewModel>() {
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getLayoutId(): Int
        = R.layout.splash_activity

    override fun applyNavigationBarColor() {
        window.navigationBarColor = 0
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreenView(this.localClassName, "Splashscreen")
        // Passing 0 for both the enter and exit animation means no transition is played.
        overridePendingTransition(0, 0)
    }

    /** Goes back through the nav controller, or finishes the activity without one. */
    override fun navigateBackOrFinish() {
        if (navController != null)
            navController?.navigateUp()
        else finish()
    }
}
