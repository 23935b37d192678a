package app.ui

import com.google.android.material.tabs.TabLayout

/**
 * Custom TabSelectionListener that bridges Material tab selection events
 * to a TabSelectionCallback.
 */
class TabSelectionListener(private val viewModel: TabSelectionCallback) : TabLayout.OnTabSelectedListener {

    /**
     * Only new selections reach the callback; unselect and reselect events are left empty.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val index: Int = tab.position
        viewModel.onTabIndexSelected(index)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
