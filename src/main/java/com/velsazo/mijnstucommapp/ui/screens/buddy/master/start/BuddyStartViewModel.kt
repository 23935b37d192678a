package com.velsazo.mijnstucommapp.ui.screens.buddy.master.start

import app.ui.BaseViewModel
import com.velsazo.stucommdemo.R

class BuddyStartViewModel : BaseViewModel() {

    fun navigateToBuddyProfile() {
        // Comparing with true treats an unset (null) demo flag as not demo mode.
        val isDemoMode = isDemoSession.value == true
        analyticsLogger.logScreenOpen()
        navigateToScreenWithArgs(R.id.BuddyProfile, isDemoMode)
    }
}
