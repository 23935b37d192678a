/*
 * Moves the user from the buddy start screen to the buddy profile.
 */
package com.velsazo.mijnstucommapp.ui.screens.buddy.master.start

import app.ui.BaseViewModel
import com.velsazo.stucommdemo.R

class BuddyStartViewModel : BaseViewModel() {

    fun navigateToBuddyProfile() {
        val isDemoMode = isDemoLogin()
        analytics.logScreenView(className, "BuddyProfile")
        // The demo-login result goes along with the profile destination.
        navigateToScreenWithArgs(R.id.BuddyProfile, isDemoMode)
    }
}
