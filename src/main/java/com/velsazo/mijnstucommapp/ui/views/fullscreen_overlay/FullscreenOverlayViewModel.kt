/*
 * Holds the overlay's state binding in LiveData and signals closing through a single-event
 * LiveData that observers react to.
 */
package com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay

import androidx.lifecycle.MutableLiveData
import app.overlay.FullscreenOverlayStateBinding
import app.ui.BaseViewModel
import app.ui.SingleEventLiveData

class FullscreenOverlayViewModel : BaseViewModel() {

    val modalDialog = MutableLiveData<FullscreenOverlayStateBinding?>()
    val closeEvent = SingleEventLiveData<Any>()

    // region Actions / Triggers
    fun close() {
        closeEvent.emitEmpty()
    }

    fun closeOrRun(runnable: Runnable?) {
        // A supplied runnable takes the place of closing, so the close event fires only when no
        // runnable is given.
        runnable?.run()
        if (runnable == null) {
            close()
        }
    }
    // endregion
}
