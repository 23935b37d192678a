/*
 * Abstract binding for a header card made of a CardView and its container, with a bindable title
 * string. A subclass supplies setTitle(), and the two static inflate() methods build an instance
 * from the exam_registration_overview_list_header layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.stucommdemo.R;

public abstract class DralaRioHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final RelativeLayout container;

  @Bindable
  protected String title;

  protected DralaRioHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static DralaRioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DralaRioHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic result of inflateInternal() is inferred as this binding type from the method's
    // return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.exam_registration_overview_list_header, root, attachToRoot, component);
  }
}
