/*
 * Abstract binding for the notification settings screen, holding two section layouts, a scroll
 * view with transparent header and a recycler as final fields, plus a bindable
 * NotificationSettingsViewModel for subclasses to assign; no inflate helpers or setters are
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;

public abstract class NotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final NestedScrollViewWithTransparentHeader scrollView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Protected with no accessor here, so only subclass code reads or writes it.
   */
  @Bindable
  protected NotificationSettingsViewModel viewModel;

  protected NotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstSection, LinearLayout secondSection,
      NestedScrollViewWithTransparentHeader scrollView, RecyclerView recycler) {
    // Runs before the view fields are stored, as Java requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.scrollView = scrollView;
    this.recycler = recycler;
  }
}
