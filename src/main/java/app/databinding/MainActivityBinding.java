package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velsazo.mijnstucommapp.ui.MainViewModel;

/**
 * Main activity layout: bottom navigation inside a coordinator, with the app bar held as a nested
 * binding rather than a plain view.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * appBar is an AppBarBinding, so the app bar's own views are reached through it.
   */
  @NonNull
  public final AppBarBinding appBar;

  @Bindable
  protected MainViewModel viewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, CoordinatorLayout coordinator, AppBarBinding appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.coordinator = coordinator;
    this.appBar = appBar;
  }
}
