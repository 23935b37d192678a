/*
 * Abstract data-binding holder for a fullscreen overlay whose only view is a frame layout; the
 * overlay's view model and its dialog state are kept in separate nullable protected fields, and
 * this class sets neither.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.overlay.FullscreenOverlayStateBinding;

import com.velsazo.mijnstucommapp.ui.views.fullscreen_overlay.FullscreenOverlayViewModel;

public abstract class FullscreenOverlayBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout layout;

    @Nullable
    protected FullscreenOverlayViewModel viewModel;

    @Nullable
    protected FullscreenOverlayStateBinding dialogData;

    protected FullscreenOverlayBinding3(Object bindingComponent, View root, int localFieldCount, FrameLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }
}
