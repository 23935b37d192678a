/*
 * Abstract binding for a fullscreen overlay. It stores the button, icon, title and message views
 * once in its constructor and declares a bindable FullscreenOverlayStateBinding content and an
 * overlay view model, which only subclasses can assign because no setters are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;

import app.overlay.FullscreenOverlayStateBinding;

public abstract class FullscreenOverlayBinding2 extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @Bindable
  protected FullscreenOverlayStateBinding content;

  @Bindable
  protected FullscreenOverlayViewModel viewModel;

  protected FullscreenOverlayBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView icon, TextView title, TextView message) {
    // The view fields are final, so they stay fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }
}
