package app.ui

/**
 * Callback notified when a tab inside a TabLayout has been selected.
 */
interface TabSelectionCallback {
    /**
     * Receives the zero-based position of the newly selected tab.
     */
    fun onTabIndexSelected(index: Int)
}
