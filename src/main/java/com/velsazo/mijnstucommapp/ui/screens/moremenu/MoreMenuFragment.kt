package com.velsazo.mijnstucommapp.ui.screens.moremenu

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem
import com.velsazo.stucommdemo.R
import notifications.Badge as NavigationBadge
import app.databinding.MoreMenuFragmentBinding
import app.ui.BaseBindingFragment
import app.ui.BindingListAdapter

/**
 * Fragment that shows an extended menu to the user.
 */
class MoreMenuFragment : BaseBindingFragment<MoreMenuFragmentBinding, MoreMenuViewModel>() {
    companion object {
        private const val PERMISSIONS_REQUEST_STORAGE = 2391

        /**
         * Does nothing when no adapter is attached yet or the list is null or empty, so an empty
         * update never clears items already shown.
         */
        fun updateAdapter(recyclerView: RecyclerView, menuItems: List<NavigationItem>?) {
            if (recyclerView.adapter != null && !menuItems.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (recyclerView.adapter as BindingListAdapter<NavigationItem>?)?.setItems(menuItems)
            }
        }

        /**
         * Setter for the bindMenuItems layout attribute. Generated binding code calls it
         * statically.
         */
        @BindingAdapter("bindMenuItems")
        @JvmStatic
        fun bindMenuItems(view: RecyclerView, menuItems: List<NavigationItem>?) {
            updateAdapter(view, menuItems)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.more_menu_fragment
    }

    /**
     * Scoped to the activity, so this fragment shares the view model instance with that activity.
     * The !! throws when the fragment is not attached.
     */
    override fun createViewModelFactory(): ViewModelProvider =
        activity?.let { ViewModelProvider(it) }!!

    /**
     * Method that takes care of asking for the permissions required.
     * Starts the download whenever the permission has been granted.
     */
    private fun ensureStoragePermission() {
        // context is null while detached. In that case the code falls through to the permission
        // request instead of starting the download.
        val currentContext = context
        if (currentContext != null && ContextCompat.checkSelfPermission(
                currentContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.startDownload()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_REQUEST_STORAGE
            )
        }
    }

    /**
     * Ensures the recycler view is ready to use the data. It assigns the ViewModel in order to use the data binding variables
     * in the layout file.
     */
    private fun setupRecyclerView() {
        val adapter = BindingListAdapter<NavigationItem>(R.layout.menu_more_list_item)

        // data binding variable id under which the view model is bound in the list item layout
        adapter.setExtraVariable(63, viewModel)

        binding.menuRecyclerView.adapter = adapter
        // The list sits inside the swipe refresh layout, so it does not scroll on its own.
        binding.menuRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Observes the viewModel for permission request events and for badge updates.
     */
    private fun observeViewModel() {
        viewModel.getPermissionRequestEvent().observe(viewLifecycleOwner) {
            ensureStoragePermission()
        }
        viewModel.getBadgeProvider().getBadges().observe(viewLifecycleOwner) { badges -> onMenuItemsChanged(badges) }
    }

    /**
     * Applies the received badges to the menu items in the viewModel.
     */
    private fun onMenuItemsChanged(badges: List<NavigationBadge>) {
        viewModel.applyBadges(badges)
    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.smoothScrollTo(0, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_STORAGE -> {
                // The download starts only when the first requested permission is storage and was
                // granted. Any other result shows the permissions toast.
                if (permissions.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.startDownload()
                } else {
                    viewModel.showPermissionsRequired()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-filtered on every resume, so the survey entry appears or disappears as active surveys
        // change.
        viewModel.refreshMenuItems()
        // A deep link can create this fragment while the activity is still setting up its
        // navController, so the target screen is opened once the fragment is resumed.
        arguments?.let {
            // -1 means no target screen was passed in the arguments.
            if (it.getInt("navigation_screen", -1) != -1) {
                it.putBoolean("navigatedViaBottomBar", false)
                // The flag lives on the activity-scoped view model, so the forwarding happens
                // once. Recreating this fragment does not navigate again.
                if (!viewModel.isNavigatedFromMenu()) {
                    this.navigateToScreen(it)
                    viewModel.setNavigatedFromMenu(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // binds the click handler variable of the layout
        binding.setVariable(31, Runnable { viewModel.openWebsite() })
        // Observers are attached after the adapter exists, so the first badge update has items to
        // apply to.
        observeViewModel()
    }
}
