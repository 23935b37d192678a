/*
 * Abstract binding for the registration screen header, holding an EnrollmentProgressPieChart
 * inside a card along with icons, a container and a title. It carries three bindable values: an
 * expanded flag, an EnrollmentProgress and a RegistrationViewModel. Subclasses implement the three
 * setters; getters exist for expanded and progress but not for the view model. The static
 * inflate() methods create an instance from the registration_fragment_header layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.viewholders.EnrollmentProgressPieChart;
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.stucommdemo.R;

public abstract class RegistrationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final EnrollmentProgressPieChart pieChart;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  /**
   * A boxed Boolean, so it is null when never set; callers of getExpanded() must handle null
   * before unboxing.
   */
  @Bindable
  protected Boolean expanded;

  @Bindable
  protected EnrollmentProgress progress;

  @Bindable
  protected RegistrationViewModel viewModel;

  protected RegistrationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, CardView card, EnrollmentProgressPieChart pieChart, ImageView icon,
      ImageView arrow, RelativeLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.card = card;
    this.pieChart = pieChart;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.title = title;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public Boolean getExpanded() {
    return expanded;
  }

  public abstract void setProgress(@Nullable EnrollmentProgress progress);

  public EnrollmentProgress getProgress() {
    return progress;
  }

  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @NonNull
  public static RegistrationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegistrationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates registration_fragment_header under root, attaching it only when attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.registration_fragment_header, root, attachToRoot, component);
  }
}
