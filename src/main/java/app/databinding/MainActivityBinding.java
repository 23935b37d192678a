package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsazo.mijnstucommapp.ui.MainViewModel;

/**
 * Main activity layout: bottom navigation inside a coordinator, with the no-internet message held
 * as a nested binding rather than a plain view.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * noInternetMessage is a NoInternetMessageBinding, so the message's own views are reached
   * through it.
   */
  @NonNull
  public final NoInternetMessageBinding noInternetMessage;

  @Bindable
  protected MainViewModel viewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, CoordinatorLayout coordinator, NoInternetMessageBinding noInternetMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.noInternetMessage = noInternetMessage;
  }
}
