/*
 * Makes a view read to accessibility services as not clickable: after the default node info is
 * filled in, the click action is removed and the clickable flag is cleared.
 */
package com.velsazo.mijnstucommapp.ui.screens.settings.privacy

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/** Adjusts the accessibility node info of the privacy statement views. */
class PrivacyAccessibilityDelegate : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        info.isClickable = false
    }
}
