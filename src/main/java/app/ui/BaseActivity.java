/*
 * Base for activities that inflate a data-binding layout, create the view model named by the
 * subclass's second type argument, and react to that view model's LiveData events. onCreate sets
 * up the binding, the view model, and the optional nav controller and hosted fragment. It then
 * handles any notification extras, updates the quick settings tile and the window colours, and
 * only then subscribes to the events. Navigation requests arrive as Bundles keyed by
 * "navigation_screen" and pass through shouldNavigate, which compares them with the current
 * destination and a stored root page id. Destination changes are logged to analytics, except for
 * containers and overlays.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.velsazo.mijnstucommapp.data.config.ConfigProviderCheckIn;
import com.velsazo.mijnstucommapp.data.config.ConfigProviderMenuItems;
import com.velsazo.mijnstucommapp.data.services.CheckInQuickSettingsTileService;
import com.velsazo.mijnstucommapp.models.navigation.NavigationItem;
import com.velsazo.mijnstucommapp.models.storage.SharedPreferencesLocalStorage;
import com.velsazo.mijnstucommapp.ui.MainActivity;
import com.velsazo.stucommdemo.R;

import java.lang.reflect.ParameterizedType;

import kotlin.Pair;

import app.util.ErrorLogger;
import app.util.LogoutHelper;
import app.util.NavigationUtils;
import app.util.ThemeUtils;
import app.util.ViewUtils;

/**
 * Subclasses must extend this directly with concrete type arguments, because getViewModelClass
 * reads the second argument of the generic superclass. An intermediate generic subclass would make
 * that cast fail.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends BaseViewModel> extends AppCompatActivity implements NavController.OnDestinationChangedListener {

    protected B binding;
    protected V viewModel;
    /**
     * Null when the layout has no nav_host_fragment view; navigateTo and navigateBackOrFinish
     * check for that case.
     */
    protected NavController navController;
    /**
     * The fragment in nav_host_fragment, captured once in onCreate; navigateBackOrFinish reads its
     * child back stack count.
     */
    protected Fragment currentFragment;

    public final String className = getClass().getSimpleName();
    /**
     * Last root page id seen in a navigation bundle, kept across navigateTo calls so that a
     * repeated request for the same root page can be skipped; null means none is stored.
     */
    private String rootPageId = null;

    /**
     * Removes only the translucent-status bit with AND NOT and leaves the other window flags as
     * they were; a colour set with setStatusBarColor is not drawn while that flag is set.
     */
    protected static void clearTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
    }

    protected abstract int getLayoutId();

    /**
     * Every event is observed with the activity as lifecycle owner, so callbacks stop once it is
     * destroyed. This runs last in onCreate, after navController and currentFragment are assigned,
     * so handlers that use them see their values.
     */
    private void bindObservers() {
        viewModel.tabSelectedEvent.observe(this, this::showToast);
        viewModel.navigationBundleEvent.observe(this, this::navigateTo);

        // postEvent hands its runnable to the logout helper. refreshEvent only hides the keyboard
        // and sessionExpiredEvent toggles it; those handlers ignore the event payload.
        viewModel.postEvent.observe(this, this::postRunnable);
        viewModel.dismissDialogEvent.observe(this, this::onBackPressedEvent);
        viewModel.splashCompleteEvent.observe(this, this::onFinishEvent);
        viewModel.refreshEvent.observe(this, this::onRestartEvent);
        viewModel.sessionExpiredEvent.observe(this, this::onRecreateEvent);
        viewModel.notificationNavigationEvent.observe(this, this::navigateOnNotification);
        viewModel.navigateUpEvent.observe(this, this::navigateToBottomNavItem);
    }

    /**
     * Reads index 1 of the direct superclass's actual type arguments; for a subclass declared as
     * BaseActivity<FooBinding, FooViewModel> it returns FooViewModel.class, while index 0 would be
     * the binding type.
     */
    @SuppressWarnings("unchecked")
    private Class<V> getViewModelClass() {
        return (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    /**
     * Quick settings tiles exist from API 24 (N), so older devices return early. The tile service
     * is enabled only when no login is required and check-in is enabled, and disabled otherwise;
     * DONT_KILL_APP keeps the process running across the change.
     */
    private void updateQuickSettingsTile() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        ComponentName serviceComponent = new ComponentName(this, CheckInQuickSettingsTileService.class);
        boolean loggedIn = !SharedPreferencesLocalStorage.getInstance().doesUserRequireLogin();
        boolean checkInEnabled = new ConfigProviderCheckIn().isEnabled();

        int enableOrDisable = loggedIn && checkInEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        getPackageManager().setComponentEnabledSetting(serviceComponent, enableOrDisable, PackageManager.DONT_KILL_APP);
    }

    /**
     * Has a side effect: it stores the new id, or clears it when the key is missing. Example:
     * stored "a" and bundle "b" gives true and stores "b"; bundle "b" again gives false; a bundle
     * without the key gives false and resets to null, so the next "b" counts as changed.
     */
    private boolean rootPageChanged(Bundle bundle) {
        //Check if the key exists
        boolean rootPageChanged = bundle.containsKey("root_page_id");
        if (rootPageChanged) {
            //Get the new page
            String pageId = bundle.getString("root_page_id");
            // If there is not yet a pageId or the new pageId differs from the old rootPageId, the page has changed
            rootPageChanged = rootPageId == null || !rootPageId.equals(pageId);
            //If there was in fact a page change, update the rootPageId
            if (rootPageChanged) {
                rootPageId = pageId;
            }
        } else {
            //There was no page in the bundle, remove stored rootPageId
            rootPageId = null;
        }
        return rootPageChanged;
    }

    /**
     * Never navigates without a current destination. Otherwise it navigates to a different screen
     * id, or to the same screen when the root page changed or the bundle carries CURRENT_STEP or
     * modal_dialog. Because || short-circuits, rootPageChanged runs and updates its stored id only
     * when the screen id equals the current one.
     */
    private boolean shouldNavigate(NavDestination currentDestination, Bundle bundle) {
        return currentDestination != null &&
                (currentDestination.getId() != bundle.getInt("navigation_screen")
                        || rootPageChanged(bundle)
                        || bundle.containsKey("CURRENT_STEP")
                        || bundle.containsKey("modal_dialog"));
    }

    private void postRunnable(Runnable runnable) {
        LogoutHelper.logout(runnable, this);
    }

    private void onBackPressedEvent(Object o) {
        navigateBackOrFinish();
    }

    private void onFinishEvent(Object o) {
        finish();
    }

    private void onRestartEvent(Object o) {
        ViewUtils.hideKeyboard(this);
    }

    private void onRecreateEvent(Object itemTapped) {
        ViewUtils.toggleKeyboard(this);
    }

    /**
     * Container, host and overlay ids return false, so onDestinationChanged logs no screen view
     * for them; any other id counts as a screen.
     */
    private boolean isNavigableDestination(NavDestination destination) {
        switch (destination.getId()) {
            case R.id.FullscreenOverlay:
            case R.id.ModalDialog:
            case R.id.Main:
            case R.id.navHostFragment:
            case R.id.navHostFragmentTalent:
                return false;
            default:
                return true;
        }
    }

    /**
     * Sends a deep link into the main graph, aimed at MainActivity with the pair's destination id
     * and arguments, as a PendingIntent instead of navigating this controller directly.
     * markPendingNavigation runs only if send did not throw; a cancelled intent is logged and
     * otherwise ignored.
     */
    private void navigateOnNotification(Pair<Integer, Bundle> data) {
        try {
            new NavDeepLinkBuilder(this)
                    .setGraph(R.navigation.main_navigation_graph)
                    .setDestination(data.getFirst())
                    .setComponentName(MainActivity.class)
                    .setArguments(data.getSecond())
                    .createPendingIntent()
                    .send();
            NavigationUtils.markPendingNavigation();
        } catch (PendingIntent.CanceledException e) {
            ErrorLogger.logError(className + "_navigateOnNotificationReceived() - " + e.getMessage(), new Throwable(e));
        }
    }

    /**
     * Lays content out behind the status bar and, on API 23 and later, asks for dark status bar
     * icons when the view model's toolbar text colour is exactly black. It reads viewModel, so it
     * must run after onCreate has created it.
     */
    protected void setStatusBarColor(int color) {
        if (getWindow() != null) {
            int flags = getWindow().getDecorView().getWindowSystemUiVisibility();
            flags |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && viewModel.getToolbarTextColor() == Color.BLACK) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            getWindow().getDecorView().setSystemUiVisibility(flags);
            clearTranslucentStatus(this);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * A null id is ignored; a non-null id must resolve to a string resource, or getString throws.
     */
    protected void showToast(Integer text) {
        if (text != null) {
            ViewUtils.showToast(this, getResources().getString(text));
        }
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Only navigable destinations with a label are logged, to both the analytics service and
        // the view model's logScreen.
        if (isNavigableDestination(destination) && destination.getLabel() != null) {
            viewModel.analytics.logScreenView(getLocalClassName(), destination.getLabel());
            viewModel.logScreen(destination.getLabel().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The view model's start work runs on each start; a reconnect reruns it (BaseViewModel).
        viewModel.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the view model must exist before setStatusBarColor, which reads its
        // toolbar colour, and before bindObservers subscribes to its events.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, getLayoutId());

        viewModel = new ViewModelProvider(this).get(getViewModelClass());

        // binding variable id of the view model
        binding.setVariable(63, viewModel);
        binding.setLifecycleOwner(this);

        // Without a nav_host_fragment view, both fields stay null; Navigation.findNavController
        // would throw in that case, hence the check.
        navController = findViewById(R.id.nav_host_fragment) != null ? Navigation.findNavController(this, R.id.nav_host_fragment) : null;
        currentFragment = findViewById(R.id.nav_host_fragment) != null ? getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) : null;

        // Only launch intents that carry a notification_type extra are passed to the view model as
        // notifications.
        if (getIntent().getExtras() != null && getIntent().hasExtra("notification_type")) {
            viewModel.handleNotification(getIntent().getExtras());
        }

        if (navController != null) {
            navController.addOnDestinationChangedListener(this);
        }

        updateQuickSettingsTile();
        applyNavigationBarColor();
        setStatusBarColor(Color.TRANSPARENT);
        bindObservers();
    }

    /**
     * Activity destinations slide horizontally and all other destinations fade. Bottom-bar
     * navigation pops the current destination inclusively and launches single-top, so switching
     * tabs replaces the current screen instead of stacking on it. An IllegalArgumentException from
     * navigate is logged with the current destination and the bundle, not rethrown.
     */
    protected void navigateTo(Bundle bundle) {
        if (navController != null && bundle != null && bundle.containsKey("navigation_screen")) {
            // findNode returns null for an id not in the graph; the fade animations are then used.
            NavDestination navigateTo = navController.getGraph().findNode(bundle.getInt("navigation_screen"));
            NavOptions.Builder optionsBuilder = new NavOptions.Builder();

            // Slide animations for destinations that are activities
            if (navigateTo != null && navigateTo.getNavigatorName().equals("activity")) {
                optionsBuilder
                        .setEnterAnim(R.anim.enter_from_right)
                        .setExitAnim(R.anim.exit_to_left)
                        .setPopEnterAnim(R.anim.enter_from_left)
                        .setPopExitAnim(R.anim.exit_to_right);
            } else {  // Use master_detail animation for other screens
                optionsBuilder.setEnterAnim(R.anim.enter_anim_master_detail_fade_in)
                        .setExitAnim(R.anim.exit_anim_master_detail_fade_out)
                        .setPopEnterAnim(R.anim.pop_enter_anim_master_detail_fade_in)
                        .setPopExitAnim(R.anim.pop_exit_anim_master_detail_fade_out);
            }

            NavDestination currentDestination = navController.getCurrentDestination();
            try {
                if (bundle.containsKey("navigatedViaBottomBar")
                        && bundle.getBoolean("navigatedViaBottomBar") && currentDestination != null) {
                    optionsBuilder.setPopUpTo(currentDestination.getId(), true);
                    optionsBuilder.setLaunchSingleTop(true);
                }

                if (shouldNavigate(currentDestination, bundle)) {
                    navController.navigate(bundle.getInt("navigation_screen"), bundle, optionsBuilder.build());
                }
            } catch (IllegalArgumentException e) {
                String currentStackWrapper = String.valueOf(currentDestination);
                String message = className + "_navigateTo() - something went wrong when navigating, currentDestination: " + currentStackWrapper + " bundle: " + bundle + e.getMessage();
                viewModel.logger.logError(message, e);
            }
        } else {
            // A null controller, a null bundle and a missing navigation_screen key all end here;
            // the NullPointerException is created only to carry a stack trace into the log.
            String message = className + "_navigateTo() navController or bundle is null, navController: " + navController + " bundle: " + bundle;
            viewModel.logger.logError(message, new NullPointerException());
        }
    }

    /**
     * The pop target defaults to the graph's start destination; in MainActivity it is the nav id
     * of the checked bottom item. Example: with index 2 checked, the stack is popped back to that
     * item's destination inclusively, then data.getFirst() is opened. The caller's bundle is
     * changed: navigatedViaBottomBar is false when the More menu is checked.
     */
    public void navigateToBottomNavItem(Pair<Integer, Bundle> data) {
        int navId = navController.getGraph().getStartDestination();
        boolean openDefaultScreen = false;
        if (this instanceof MainActivity) {
            MainActivity activity = (MainActivity) this;
            int index = activity.getCheckedItemIndex();
            navId = ((NavigationItem) new ConfigProviderMenuItems().getBottomNavigationItems().get(index)).getNavId();

            openDefaultScreen = activity.isMoreMenuChecked();
        }

        data.getSecond().putBoolean("navigatedViaBottomBar", !openDefaultScreen);

        NavOptions options = new NavOptions.Builder().setPopUpTo(navId, true).build();
        navController.navigate(data.getFirst(), data.getSecond(), options);
    }

    /**
     * When More is on the back stack and the More menu is checked, it pops down to More, keeping
     * it, and navigates to More again. getBackStackEntry throws IllegalArgumentException when More
     * is absent, which falls through to a single popBackStack. Does nothing outside MainActivity.
     */
    public void openMoreScreen() {
        if (this instanceof MainActivity) {
            try {
                if (navController.getBackStackEntry(R.id.More) != null && ((MainActivity) this).isMoreMenuChecked()) {
                    NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.More, false).build();
                    navController.navigate(R.id.More, null, options);
                    return;
                }
            } catch (IllegalArgumentException e) {
                //do nothing
            }

            navController.popBackStack();
        }
    }

    protected void navigateBackOrFinish() {
        // Pops only when the hosted fragment's child manager has back stack entries; otherwise the
        // activity finishes, which also happens when there is no nav host.
        if (navController != null && currentFragment != null && currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            navController.popBackStack();
        } else {
            finish();
        }
    }

    protected void applyNavigationBarColor() {
        // Only the dark theme overrides the navigation bar colour; the light theme keeps the
        // window default.
        if (ThemeUtils.isDarkThemeActive()) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bottom_nav_bg_color));
        }
    }

}
