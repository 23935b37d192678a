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
 * Full-screen overlay shown when the configuration could not be loaded, with a button to try again.
 */
public class NoConfigOverlayBinding extends FullscreenOverlayBindingImpl
{
	public NoConfigOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static NoConfigOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.no_config_overlay, parent, attachToParent);
	}
}
