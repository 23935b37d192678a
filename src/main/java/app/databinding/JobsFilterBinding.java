/*
 * Abstract binding for the jobs filter screen. It keeps seventeen view references, among them a
 * root layout, slider, radio group, two radio buttons and a text input, as final fields assigned
 * in one constructor, together with a single bindable JobsFilterViewModel. No setter, getter or
 * inflate method is declared, so binding the view model is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velsazo.mijnstucommapp.ui.screens.jobs.filter.JobsFilterViewModel;

public abstract class JobsFilterBinding extends ViewDataBinding {
  /**
   * This field is distinct from the _root argument handed to super; getRoot() returns that one,
   * not this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Slider slider;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final RelativeLayout section;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  /**
   * Only subclasses can assign it, as it is protected and has no setter here.
   */
  @Bindable
  protected JobsFilterViewModel viewModel;

  protected JobsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Button button, RelativeLayout container, Slider slider,
      RadioGroup radioGroup, LinearLayoutCompat filterLayout, ImageView icon, TextView label,
      RelativeLayout row, ShapeableImageView image, RelativeLayout section, LinearLayout list,
      ProgressBar progressBar, TextInputLayout inputLayout, TextInputEditText inputField,
      RadioButton firstRadio, RadioButton secondRadio) {
    // super() must run first; each view argument is then stored in the field of the same name.
    // @NonNull documents the contract, and the constructor itself does not check it.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.button = button;
    this.container = container;
    this.slider = slider;
    this.radioGroup = radioGroup;
    this.filterLayout = filterLayout;
    this.icon = icon;
    this.label = label;
    this.row = row;
    this.image = image;
    this.section = section;
    this.list = list;
    this.progressBar = progressBar;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
  }
}
