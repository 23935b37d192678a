/*
 * Generic base for data-bound fragments. onCreateView inflates the layout given by getLayoutId,
 * fetches the view model whose class is the subclass's second type argument, binds it, and wires
 * the view model's event streams to handlers that act on the hosting activity. Arguments drive two
 * side effects at creation: a one-time analytics event per notification type, and the
 * navigatedViaBottomBar flag, which flows through pendingState into menu selection. While resumed,
 * the fragment is registered with MainActivity as a navigation listener, and navigation changes
 * rerun the view model's onStartInternal.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velsazo.mijnstucommapp.ui.MainActivity;

import java.lang.reflect.ParameterizedType;
import java.util.HashSet;
import java.util.Set;

import kotlin.Pair;

import app.util.LogoutHelper;
import app.util.ViewUtils;

public abstract class BaseBindingFragment<B extends ViewDataBinding, V extends BaseViewModel> extends Fragment implements MainActivity.NavigationListener
{
    /**
     * Simple name of the concrete subclass, used as the prefix for logged errors.
     */
    public final String className;
    protected B binding;
    /**
     * Notification types this instance has already reported to analytics; it keeps a repeat open
     * of the same type from logging twice.
     */
    private final Set<Integer> openedNotificationTypes;
    protected V viewModel;
    
    public BaseBindingFragment() {
        this.openedNotificationTypes = new HashSet<Integer>();
        this.className = this.getClass().getSimpleName();
    }
    
    private void collapseNavigation() {
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).collapseNavigation();
        }
    }
    
    private void finishActivity() {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }
    
    private void forwardNavigation(final Pair<Integer, Bundle> navigationTarget) {
        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity)this.getActivity()).navigateToBottomNavItem(navigationTarget);
        }
    }
    
    /**
     * Must run after the view model is set; a missing arguments bundle is logged as an error and
     * treated as not navigated via the bottom bar.
     */
    private void handleIncomingIntent() {
        final Bundle arguments = this.getArguments();
        boolean navigatedViaBottomBar;
        if (arguments != null) {
            navigatedViaBottomBar = this.getArguments().getBoolean("navigatedViaBottomBar", false);
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.className);
            sb.append("_handleIncomingIntent: Unable to determine whether fragment is navigated to via bottom bar or not. Should never happen. Setting default value to false for now. Probably check Navigation.");
            final String string = sb.toString();
            this.viewModel.logger.logError(string, new IllegalStateException(string));
            navigatedViaBottomBar = false;
        }
        // Writing pendingState here, before observeViewModel attaches its observer, still reaches
        // syncMenuSelection because LiveData hands its latest value to a new observer once the
        // owner is active.
        this.viewModel.pendingState.setValue(navigatedViaBottomBar);
    }
    
    private void navigateBack() {
        if (this.getActivity() != null) {
            this.getActivity().onBackPressed();
        }
    }
    
    /**
     * Each observer is tied to the view lifecycle, so the observers are removed with the view and
     * attached afresh on every onCreateView.
     */
    private void observeViewModel() {
        this.viewModel.getCombinedState().observe(this.getViewLifecycleOwner(), o -> this.onLoadingChanged(o));
        this.viewModel.pendingState.observe(this.getViewLifecycleOwner(), o -> this.syncMenuSelection(o));
        this.viewModel.tabSelectedEvent.observe(this.getViewLifecycleOwner(), o -> this.showMessage(o));
        this.viewModel.navigationBundleEvent.observe(this.getViewLifecycleOwner(), o -> this.navigateToScreen(o));
        this.viewModel.postEvent.observe(this.getViewLifecycleOwner(), o -> this.postRunnable(o));
        this.viewModel.dismissDialogEvent.observe(this.getViewLifecycleOwner(), o -> this.onBackPressedEvent(o));
        this.viewModel.splashCompleteEvent.observe(this.getViewLifecycleOwner(), o -> this.onFinishEvent(o));
        this.viewModel.refreshEvent.observe(this.getViewLifecycleOwner(), o -> this.onHideEvent(o));
        this.viewModel.sessionExpiredEvent.observe(this.getViewLifecycleOwner(), o -> this.onMenuEvent(o));
        this.viewModel.scrollToTopEvent.observe(this.getViewLifecycleOwner(), o -> this.onReloadEvent(o));
        this.viewModel.hideDialogEvent.observe(this.getViewLifecycleOwner(), o -> this.onCloseEvent(o));
        this.viewModel.navigateUpEvent.observe(this.getViewLifecycleOwner(), o -> this.forwardNavigation(o));
    }
    
    private void onBackPressedEvent(final Object o) {
        this.navigateBack();
    }
    
    private void onCloseEvent(final Object o) {
        this.collapseNavigation();
    }
    
    private void onFinishEvent(final Object o) {
        this.finishActivity();
    }
    
    protected void onHideEvent(final Object o) {
        ViewUtils.hideKeyboard(this.getActivity());
    }
    
    /**
     * Forwards the combined state as the visibility of the activity's no-internet indicator; other
     * hosts ignore it.
     */
    private void onLoadingChanged(final Boolean b) {
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).setNoInternetVisible(b);
        }
    }
    
    private void onMenuEvent(final Object o) {
        ViewUtils.toggleKeyboard(this.getActivity());
    }
    
    private void onReloadEvent(final Object o) {
        this.onRefresh();
    }
    
    /**
     * Hands the runnable to LogoutHelper.logout; when the fragment is detached and has no context,
     * nothing happens.
     */
    private void postRunnable(final Runnable runnable) {
        if (this.getContext() != null) {
            LogoutHelper.logout(runnable, this.getContext());
        }
    }
    
    private void registerWithActivity() {
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).addNavigationListener(this);
        }
    }
    
    /**
     * The notification item is checked only when the arguments carry a non-zero notification_type
     * (getInt gives 0 when the key is absent) and the flag is FALSE, meaning not navigated via the
     * bottom bar. The dashboard item is checked independently, so both items may be checked in one
     * call.
     */
    private void syncMenuSelection(final Boolean b) {
        if (this.getArguments() != null) {
            if (this.getArguments().getInt("notification_type") != 0 && Boolean.FALSE.equals(b)) {
                if (this.getActivity() != null && this.getActivity() instanceof MainActivity) {
                    final MenuItem notificationMenuItem = ((MainActivity)this.getActivity()).getNotificationMenuItem();
                    if (notificationMenuItem != null) {
                        notificationMenuItem.setChecked(true);
                    }
                }
            }
            if (this.getArguments().getBoolean("keyNavigatedFromDashboard", false) && this.getActivity() != null && this.getActivity() instanceof MainActivity) {
                final MenuItem dashboardMenuItem = ((MainActivity)this.getActivity()).getDashboardMenuItem();
                if (dashboardMenuItem != null) {
                    dashboardMenuItem.setChecked(true);
                }
            }
        }
    }
    
    /**
     * Example: opening with notification_type 3 logs notification_opened with type 3 and stores 3;
     * a later onCreateView on the same instance with type 3 returns early.
     */
    private void trackNotificationOpened() {
        if (this.getArguments() != null && this.getArguments().containsKey("notification_type")) {
            final int notificationType = this.getArguments().getInt("notification_type");
            if (this.openedNotificationTypes.contains(notificationType)) {
                return;
            }
            final Bundle bundle = new Bundle();
            bundle.putInt("type", notificationType);
            this.viewModel.analytics.logEvent("notification_opened", bundle);
            this.openedNotificationTypes.add(notificationType);
        }
    }
    
    private void unregisterFromActivity() {
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).removeNavigationListener(this);
        }
    }
    
    // The view model class is the second type argument of the concrete subclass.
    private Class<V> getViewModelClass() {
        // Works only when the runtime class directly extends this one with concrete type
        // arguments; otherwise the cast to ParameterizedType or to Class fails with
        // ClassCastException.
        return (Class<V>)((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }
    
    protected abstract int getLayoutId();
    
    protected void navigateToScreen(final Bundle bundle) {
        // Navigates only when the current destination is non-null and its id differs from "navigation_screen". The
        // bundle must be non-null, and the activity is cast to BaseActivity.
        if (this.getActivity() != null && ((BaseActivity)this.getActivity()).navController.getCurrentDestination() != null && ((BaseActivity)this.getActivity()).navController.getCurrentDestination().getId() != bundle.getInt("navigation_screen")) {
            ((BaseActivity)this.getActivity()).navigateTo(bundle);
        }
    }
    
    @Override
    public void onNavigationChanged() {
        // Called by MainActivity while this fragment is registered, which happens only between
        // onResume and onPause.
        this.viewModel.onStartInternal();
    }
    
    protected void onRefresh() {
    }
    
    /**
     * n is a string resource id; a null id or a detached fragment shows nothing.
     */
    protected void showMessage(final Integer n) {
        if (this.getContext() != null && n != null) {
            ViewUtils.showToast(this.getContext(), this.getResources().getString((int)n));
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The order matters: the binding must exist before the view model is set on it, and the
        // view model must exist before tracking, argument handling and observing, since all of
        // them read it.
        this.binding = DataBindingUtil.inflate(layoutInflater, this.getLayoutId(), viewGroup, false);
        this.viewModel = (V)this.createViewModelFactory().get(this.getViewModelClass());
        this.binding.setVariable(63, this.viewModel);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        // Keeps this fragment instance across configuration changes, so openedNotificationTypes
        // survives them too.
        this.setRetainInstance(true);
        this.trackNotificationOpened();
        this.handleIncomingIntent();
        this.observeViewModel();
        return this.binding.getRoot();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The view model's start work runs on each start; a reconnect reruns it (BaseViewModel).
        this.viewModel.onStart();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause means a paused fragment gets no onNavigationChanged calls.
        this.unregisterFromActivity();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.registerWithActivity();
    }
    
    /**
     * The default scope is this fragment; subclasses override it to share a view model with
     * another owner.
     */
    protected ViewModelProvider createViewModelFactory() {
        return new ViewModelProvider(this);
    }
}
