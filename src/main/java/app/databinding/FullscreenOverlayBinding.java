/*
 * Gives typed access to the background, action button, icon and message of a full-screen overlay
 * layout. It also keeps an overlay state object and a view model for the subclass to bind. The
 * four views are fixed once the constructor stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;

import app.overlay.FullscreenOverlayStateBinding;

public abstract class FullscreenOverlayBinding extends ViewDataBinding {

    /**
     * Its type comes from the app.overlay package rather than this one, which is why it is
     * imported explicitly.
     */
    protected FullscreenOverlayStateBinding overlayState;

    protected FullscreenOverlayViewModel viewModel;

    public final ImageView background;

    public final Button actionButton;

    public final ImageView icon;

    public final TextView message;

    /**
     * The super call has to precede the field assignments; the four views are then kept in final
     * fields for the binding's whole life.
     */
    protected FullscreenOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background, Button actionButton, ImageView icon, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.actionButton = actionButton;
        this.icon = icon;
        this.message = message;
    }

}
