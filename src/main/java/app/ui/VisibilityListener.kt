/*
 * Callback that reports a change to visible or hidden as a single boolean.
 */
package app.ui

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
