/*
 * Hands the component and root straight to SimpleOverlayBinding for the obsolete_overlay layout
 * and adds nothing of its own.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for the layout obsolete_overlay.
 */
public class ObsoleteOverlayBinding extends SimpleOverlayBinding
{
	public ObsoleteOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}
}
