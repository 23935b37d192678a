/*
 * Binding for the forced-update layout; all view lookup and binding logic come from the
 * superclass, and this class adds only its own inflate entry point.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.velsazo.stucommdemo.R;

/**
 * Full-screen overlay that asks the user to update the app.
 */
public class ForcedUpdateOverlayBinding extends FullscreenOverlayBinding2Impl
{
	public ForcedUpdateOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		// The root is handed unchanged to the superclass constructor.
		super(bindingComponent, root);
	}

	@NonNull
	public static ForcedUpdateOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// The layout id given here selects this binding class through DataBindingUtil.
		return DataBindingUtil.inflate(inflater, R.layout.forced_update_overlay, parent, attachToParent);
	}
}
