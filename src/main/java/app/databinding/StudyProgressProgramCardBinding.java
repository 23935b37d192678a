/*
 * Abstract binding for a study-program card whose subclass pushes a StudyProgress, an overview
 * view model and an expanded flag into the views. All three bindable values have abstract setters
 * and nullable getters that return the protected fields directly, so each getter returns null
 * until the subclass stores a value. Instances come from the two static inflate() methods, which
 * inflate study_progress_program_card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress;
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressPieChart;
import com.velsazo.stucommdemo.R;

/**
 * Card for one study program: its lines (name, description, study) with the chooser mark, three pie charts and three labels in two columns, bound to a
 * StudyProgress, the overview view model and an expanded flag.
 */
public abstract class StudyProgressProgramCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout firstColumn;

  @NonNull
  public final LinearLayout secondColumn;

  @NonNull
  public final RelativeLayout container;

  /**
   * The three charts and three labels are separate fields, not an array, so code that updates them
   * must touch each one.
   */
  @NonNull
  public final StudyProgressPieChart firstChart;

  @NonNull
  public final StudyProgressPieChart secondChart;

  @NonNull
  public final StudyProgressPieChart thirdChart;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @Bindable
  protected StudyProgressOverviewViewModel viewModel;

  @Bindable
  protected StudyProgress progress;

  /**
   * A boxed Boolean: getExpanded() can return null, and unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean expanded;

  protected StudyProgressProgramCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LinearLayout firstColumn, LinearLayout secondColumn,
      RelativeLayout container, StudyProgressPieChart firstChart, StudyProgressPieChart secondChart,
      StudyProgressPieChart thirdChart, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.firstColumn = firstColumn;
    this.secondColumn = secondColumn;
    this.container = container;
    this.firstChart = firstChart;
    this.secondChart = secondChart;
    this.thirdChart = thirdChart;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  public abstract void setViewModel(@Nullable StudyProgressOverviewViewModel viewModel);

  @Nullable
  public StudyProgressOverviewViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setProgress(@Nullable StudyProgress progress);

  @Nullable
  public StudyProgress getProgress() {
    return progress;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return expanded;
  }

  @NonNull
  public static StudyProgressProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that passes DataBindingUtil's default component to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyProgressProgramCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic return type of inflateInternal() is inferred from this method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.study_progress_program_card, root, attachToRoot, component);
  }
}
