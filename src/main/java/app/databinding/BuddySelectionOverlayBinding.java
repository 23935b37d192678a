/*
 * Binds the buddy_selection_overlay layout, reusing all view fields and binding steps of
 * FullscreenOverlayBinding2Impl and adding only an inflate method typed to this class.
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
 * Full-screen overlay with the result of connecting to a buddy.
 */
public class BuddySelectionOverlayBinding extends FullscreenOverlayBinding2Impl
{
	public BuddySelectionOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}

	@NonNull
	public static BuddySelectionOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil picks the binding for the layout id and returns it as this class; with
		// attachToParent false the parent only lends layout parameters.
		return DataBindingUtil.inflate(inflater, R.layout.buddy_selection_overlay, parent, attachToParent);
	}
}
