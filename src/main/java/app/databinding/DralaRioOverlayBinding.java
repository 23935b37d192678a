/*
 * Binding for the full-screen overlay showing the result of an exam registration. Construction
 * passes straight to FullscreenOverlayBinding2Impl, and inflate loads the
 * exam_registration_overlay layout through DataBindingUtil.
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
 * Full-screen overlay with the result of an exam (de)registration.
 */
public class DralaRioOverlayBinding extends FullscreenOverlayBinding2Impl
{
	public DralaRioOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static DralaRioOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil picks the binding registered for this layout, and the generic return
		// types it as this class.
		return DataBindingUtil.inflate(inflater, R.layout.exam_registration_overlay, parent, attachToParent);
	}
}
