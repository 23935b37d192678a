package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for the layout deprecated_overlay: its button runs the overlay's action.
 */
public class DeprecatedOverlayBinding extends FullscreenOverlayBinding2Impl
{
	public DeprecatedOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}
}
