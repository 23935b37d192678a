/*
 * Binds the no_internet_overlay layout by handing the component and root to
 * FullscreenOverlayBindingImpl, whose binding code it reuses.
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
 * Full-screen overlay shown when there is no internet connection, with a button to try again.
 */
public class NoInternetOverlayBinding extends FullscreenOverlayBindingImpl
{
	public NoInternetOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static NoInternetOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Returns the binding that DataBindingUtil creates for no_internet_overlay, cast to this
		// type by the generic return.
		return DataBindingUtil.inflate(inflater, R.layout.no_internet_overlay, parent, attachToParent);
	}
}
