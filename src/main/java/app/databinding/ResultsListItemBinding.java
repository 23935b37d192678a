/*
 * Abstract binding for one item in the results list: a card with an image and four text views,
 * bound to a Result and a ResultsOverviewViewModel. Only setResult() is declared abstract here, so
 * the view model field has no public setter at this level. The static inflate() methods build an
 * instance from fragment_results_list_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.results.Result;
import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel;
import com.velsazo.stucommdemo.R;

public abstract class ResultsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView extraText;

  @Bindable
  protected Result result;

  @Bindable
  protected ResultsOverviewViewModel viewModel;

  protected ResultsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, TextView titleText, TextView detailText, TextView infoText,
      TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.titleText = titleText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.extraText = extraText;
  }

  /**
   * Abstract, so the subclass decides how the new Result reaches the four text views and the
   * image.
   */
  public abstract void setResult(@Nullable Result result);

  @NonNull
  public static ResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is deprecated; callers should use the three-argument overload, which
    // supplies the default component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_results_list_item, root, attachToRoot, component);
  }
}
