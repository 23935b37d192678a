/*
 * Hosts the app's bottom navigation bar. It builds the bar's menu from view-model items, connects
 * it to the NavController, and keeps item badges in step with the badge provider's LiveData.
 * onCreate loads the more-menu list, links NavigationUI, starts the view-model observers, fills
 * the menu and passes the launch intent to deep-link handling. navigationItemList must be set by
 * setupNavigation before the badge observer or any index lookup runs, because menu position i is
 * assumed to match list index i. The badge observer is registered in onStart and removed in
 * onStop, and it can rebuild the whole menu.
 */
package com.velsazo.mijnstucommapp.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavArgument
import androidx.navigation.ui.NavigationUI
import notifications.Badge as CalendarMonthBuilder
import app.ui.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems
import com.velsazo.mijnstucommapp.data.services.SurveyRemindNotificationService
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem
import com.velsazo.mijnstucommapp.models.navigation.containsSurveyItem
import com.velsazo.mijnstucommapp.models.navigation.isDynamicContent
import com.velsazo.mijnstucommapp.models.survey.Survey
import com.velsazo.stucommdemo.R
import app.databinding.MainActivityBinding
import app.util.DateTimeUtils
import app.util.exitApp

class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Read once when the activity is constructed; onBackPressed uses it to decide whether the
     * dispatcher's callbacks handle the back press first.
     */
    private val isBuddyInMoreMenu =
        ConfigProviderMenuItems().isNavDestinationInMoreMenu(R.id.Buddy)

    /**
     * Lets other code react when the current tab is reselected; notifyNavigationListeners calls it
     * from onNavigationItemReselected.
     */
    interface NavigationListener {
        fun onNavigationChanged()
    }

    private val navigationListeners = mutableListOf<NavigationListener>()

    fun addNavigationListener(navigationListener: NavigationListener) {
        navigationListeners.add(navigationListener)
    }

    fun removeNavigationListener(navigationListener: NavigationListener) {
        navigationListeners.remove(navigationListener)
    }

    /**
     * Assigned in setupNavigation; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationItemList: List<NavigationItem>

    /**
     * Used only to decide whether a badge key belongs to an item that lives behind the more menu.
     */
    private lateinit var moreMenuNavigationList: List<NavigationItem>

    // a single observer instance, so that onStop removes the same observer that onStart registered
    private val badgeObserver = Observer<List<CalendarMonthBuilder>> { badges ->
        badges.forEach {
            // If the survey key has no positive count (null or 0) while the bar still holds a
            // survey item, the bar is rebuilt. setupNavigation is called without a bundle, so it
            // also reselects the start-up item.
            if (it.key == "survey") {
                val isBadgeVisible = it.count != null && it.count!! > 0
                if (navigationItemList.containsSurveyItem() && !isBadgeVisible) {
                    setupNavigation()
                }
            }

            // Every key, survey included, is passed on to updateBadges, but only while the
            // provider is enabled.
            if (viewModel.getBadgeProvider().isEnabled()) {
                updateBadges(it)
            }
        }
    }

    /**
     * Clears the menu and refills it in list order, so menu index i always corresponds to
     * items[i]. findMenuItem and the index getters depend on this.
     */
    private fun populateMenu(menu: Menu, items: List<NavigationItem>) {
        val graph = navController.graph
        menu.clear()

        items.forEach {
            val title = it.title
            // Changes the item object itself, so later lookups by navId see TalentStart instead of
            // Talent.
            if (viewModel.isTalentStartEnabled() && it.navId == R.id.Talent) {
                it.navId = R.id.TalentStart
            }

            // setContentDescription on a MenuItem needs API 26, so older devices get only the
            // title and icon.
            if (Build.VERSION.SDK_INT >= 26) {
                menu.add(0, it.navId, 0, title)
                    .setContentDescription(it.contentDescription)
                    .setIcon(it.icon)
            } else {
                menu.add(0, it.navId, 0, title)
                    .setIcon(it.icon)
            }

            // Seeds a badge from the item's own count; any non-zero value, including a negative
            // one, makes it visible.
            if (it.badgeCount != 0) {
                val badgeDrawable = binding.bottomNavigation.getOrCreateBadge(it.navId)
                badgeDrawable.isVisible = true
                badgeDrawable.number = it.badgeCount
            }

            // Items whose navId has no node in the graph get no default arguments.
            graph.findNode(it.navId)?.run {
                val navArgument = NavArgument.Builder()
                    .setDefaultValue(true)
                    .setIsNullable(false)
                    .build()
                addArgument("navigatedViaBottomBar", navArgument)

                // Dynamic-content destinations also get root_page_id, which defaults to the item's
                // rootPageId and may be null.
                if (it.isDynamicContent()) {
                    val dynamicNavArgs = NavArgument.Builder()
                        .setDefaultValue(it.rootPageId)
                        .setIsNullable(true)
                        .build()
                    addArgument("root_page_id", dynamicNavArgs)
                }
            }
        }
    }

    /**
     * Example: with an interval of 3 days and a survey ending in 2 days, now+3 is after the end,
     * so the job is enqueued. A null survey passes a null end date to the parser.
     */
    private fun scheduleSurveyReminder(survey: Survey?) {
        val reminderDate = DateTimeUtils.now().plusDays(
            resources.getInteger(R.integer.survey_default_reminder_interval)
        )

        if (reminderDate.isAfter(DateTimeUtils.parseDateTimeUtc(survey?.endDate))) {
            val serviceIntent = Intent(this, SurveyRemindNotificationService::class.java).apply {
                // Gives each intent a distinct action string, built from the current millisecond
                // time.
                action = System.currentTimeMillis().toString()
                putExtra("survey_id", survey?.id)
            }
            JobIntentService.enqueueWork(
                this,
                SurveyRemindNotificationService::class.java,
                1, serviceIntent
            )
        }
    }

    /**
     * A match in the bar gets the exact count. A match behind the more menu maps any non-null
     * count to 0, which updateBadge shows without a number, and maps null to hidden. For example,
     * count 5 becomes updateBadge("more_menu", 0).
     */
    private fun updateBadges(nextBadge: CalendarMonthBuilder) {
        if (navigationItemList.any { it.moduleKey == nextBadge.key }) {
            updateBadge(nextBadge.key, nextBadge.count)
        }
        if (moreMenuNavigationList.any { it.moduleKey == nextBadge.key }) {
            updateBadge(
                "more_menu",
                if (nextBadge.count != null) 0 else null
            )
        }
    }

    /**
     * Returns null when no bar item has this key. Otherwise it returns the menu item at that
     * item's list index.
     */
    private fun findMenuItem(moduleKey: String): MenuItem? {
        val selectedItem = navigationItemList.firstOrNull { it.moduleKey == moduleKey }
            ?: return null

        val menu = binding.bottomNavigation.menu
        val index = navigationItemList.indexOf(selectedItem)

        return menu.getItem(index)
    }

    /**
     * The order must match getItemColorStates: the first entry is the checked state, the second is
     * unchecked.
     */
    private fun getIconColors() = intArrayOf(
        viewModel.getBottomNavIconColor(),
        ContextCompat.getColor(this, R.color.bottom_nav_in_active_icon_color)
    )

    private fun getTextColors() = intArrayOf(
        ContextCompat.getColor(this, R.color.bottom_nav_active_text_color),
        ContextCompat.getColor(this, R.color.bottom_nav_in_active_text_color)
    )

    private fun getItemColorStates() = arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked)
    )

    /**
     * Without extras there is nothing to route, so the intent is logged and ignored.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null || intent.extras == null) {
            viewModel.logger.logError("${className}_handleIntent() intent or intent.getExtras is null, intent: $intent", NullPointerException())
            return
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        navController.handleDeepLink(intent)
    }

    private fun notifyNavigationListeners() {
        navigationListeners.forEach {
            it.onNavigationChanged()
        }
    }

    private fun setupNavigation(savedInstanceState: Bundle? = null) {
        navigationItemList = viewModel.getBottomNavItems()

        val colorStates = getItemColorStates()
        val iconsColorStates = ColorStateList(colorStates, getIconColors())
        val textColorStates = ColorStateList(colorStates, getTextColors())

        binding.bottomNavigation.itemIconTintList = iconsColorStates
        binding.bottomNavigation.itemTextColor = textColorStates
        populateMenu(binding.bottomNavigation.menu, navigationItemList)

        // On a fresh start the configured position is selected. After a restore, the saved
        // selection is kept. A position beyond the menu size makes getItem throw.
        if (savedInstanceState == null) {
            val startUpScreenPosition = resources.getInteger(R.integer.default_start_up_screen_position)
            binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(startUpScreenPosition).itemId
        }
    }

    private fun observeViewModel() {
        viewModel.backPressedLiveData.observe(this) { exitApp() }
        viewModel.surveyLiveData.observe(this) { scheduleSurveyReminder(it) }
    }

    /**
     * A null count hides the badge and clears its number. Zero shows the badge without a number. A
     * positive count sets the number. The colour is applied whenever the badge is shown.
     */
    private fun updateBadge(moduleKey: String, count: Int?) {
        val menuItem = findMenuItem(moduleKey) ?: return

        val badge = binding.bottomNavigation.getOrCreateBadge(menuItem.itemId)
        if (count != null) {
            badge.isVisible = true
            if (count > 0) {
                badge.number = count
            }
            badge.backgroundColor = viewModel.getBadgeColor()
        } else {
            badge.isVisible = false
            badge.clearNumber()
        }
    }

    /**
     * Uses the index of the last Dashboard entry and falls back to position 0 when there is none.
     */
    fun getDashboardMenuItem(): MenuItem {
        var pos = 0
        navigationItemList.forEach {
            if (it.navId == R.id.Dashboard) {
                pos = navigationItemList.indexOf(it)
            }
        }
        return binding.bottomNavigation.menu.getItem(pos)
    }

    /**
     * Null when the bottom bar holds no notification center item.
     */
    fun getNotificationMenuItem(): MenuItem? = binding.bottomNavigation.menu.findItem(R.id.NotificationCenter)

    /**
     * Pops the back stack to the screen of the selected bottom bar item, so reselecting a tab on
     * a detail screen returns to the tab's root.
     */
    fun collapseNavigation() {
        navController.popBackStack(binding.bottomNavigation.selectedItemId, false)
    }

    fun getMoreMenuItem(): MenuItem {
        // Falls back to position 4 when no More item is found.
        var pos = 4
        navigationItemList.forEach {
            if (it.navId != 0 && it.navId == R.id.More) {
                pos = navigationItemList.indexOf(it)
            }
        }
        return binding.bottomNavigation.menu.getItem(pos)
    }

    /**
     * Returns the index of the first checked item, or -1 when none is checked.
     */
    fun getCheckedItemIndex(): Int {
        val length = binding.bottomNavigation.menu.size()
        var i = 0
        while (i < length) {
            if (binding.bottomNavigation.menu.getItem(i++).isChecked) {
                // getItem(i++) has already advanced i, so i - 1 is the index just checked.
                return i - 1
            }
        }
        return -1
    }

    fun isMoreMenuChecked(): Boolean {
        // Looks only at position 4; the result is false when the bar has five or fewer items.
        return 4 < binding.bottomNavigation.menu.size() &&
                binding.bottomNavigation.menu.getItem(4) != null &&
                binding.bottomNavigation.menu.getItem(4).isChecked
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        viewModel.onMenuItemSelected(item, true)
        // Returning true lets the bar mark the item as selected.
        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        // Listeners are notified on every reselection; only dynamic items also re-run selection,
        // with false as the second argument.
        notifyNavigationListeners()
        if (viewModel.isDynamicMenuItem(item)) {
            viewModel.onMenuItemSelected(item, false)
        }
    }

    fun setNoInternetVisible(visible: Boolean) {
        val relativeLayout = binding.noInternetMessage.rlNoInternetMessage

        if (java.lang.Boolean.TRUE == visible) {
            relativeLayout.visibility = View.VISIBLE

            // Slides the banner back to its resting position after a 100 ms delay.
            relativeLayout.animate()
                .translationY(0F)
                .setStartDelay(100L)
                .setDuration(325L)
                .start()
        } else {
            // make the relativeLayout not visible, using the translationY animation
            val bottomMargin = resources.getDimension(R.dimen.timetable_return_button_height) + resources.getDimension(R.dimen.bottom_navigation_height)
            // Moves the banner down by the combined heights of the two dimensions instead of
            // setting it GONE, so it stays VISIBLE.
            relativeLayout.animate()
                .translationY(bottomMargin)
                .setStartDelay(0L)
                .setDuration(325L)
                .start()
        }
    }

    override fun onBackPressed() {
        if (isBuddyInMoreMenu && onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else {
            // With more than one child back-stack entry, the NavController pops one screen;
            // otherwise the view model handles the back press.
            val fragmentManager = currentFragment.childFragmentManager
            if (fragmentManager.backStackEntryCount > 1) {
                navController.popBackStack()
            } else {
                viewModel.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded before the badge observer is registered in onStart, because updateBadges reads
        // it.
        moreMenuNavigationList = viewModel.getMoreMenuItems()

        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        observeViewModel()
        setupNavigation(savedInstanceState)
        handleIntent(intent)

        binding.bottomNavigation.run {
            // Set after NavigationUI setup. The view holds a single listener of each kind, so
            // these calls replace the ones NavigationUI installed, and selection then goes through
            // viewModel.onMenuItemSelected.
            setOnNavigationItemSelectedListener(this@MainActivity)
            setOnNavigationItemReselectedListener(this@MainActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        viewModel.start()
    }

    override fun onStart() {
        super.onStart()
        // observeForever is not bound to the lifecycle, so onStop must remove this same instance
        // explicitly.
        viewModel.getBadgeProvider().getBadges().observeForever(badgeObserver)
    }

    override fun onStop() {
        super.onStop()
        viewModel.getBadgeProvider().getBadges().removeObserver(badgeObserver)
        viewModel.logout()
    }
}
