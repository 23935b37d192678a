/*
 * Abstract data-binding base for one attendance list row. It holds the row's icon, title, subtitle
 * and container views as final fields set once in the constructor, and declares bindable
 * AttendanceInfo and AttendanceViewModel slots for a concrete subclass to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.attendance.AttendanceInfo;
import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceViewModel;

public abstract class AttendanceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout container;

  /**
   * Protected and bindable with no setter declared here, so only subclass code assigns it.
   */
  @Bindable
  protected AttendanceInfo info;

  @Bindable
  protected AttendanceViewModel viewModel;

  protected AttendanceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, TextView subtitle, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
  }
}
