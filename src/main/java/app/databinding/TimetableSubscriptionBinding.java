/*
 * Abstract binding for one timetable subscription row: a SwitchCompat toggle and a label stored in
 * the constructor, with a bindable Subscription and TimetableSettingsViewModel that only
 * subclasses can assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.timetable.Subscription;
import com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel;

public abstract class TimetableSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView label;

  /**
   * Protected with no setter here, so subclass code stores the row's subscription.
   */
  @Bindable
  protected Subscription subscription;

  @Bindable
  protected TimetableSettingsViewModel viewModel;

  protected TimetableSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.label = label;
  }
}
