/*
 * Holds the five views of the start screen and its TalentStartViewModel for subclasses;
 * TalentStartFragmentBindingImpl fills them from its mapped views and binds the view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the first Talent screen, talent_start_fragment.
 */
public abstract class TalentStartFragmentBinding extends ViewDataBinding
{
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final android.widget.ImageView image;
	@NonNull
	public final android.widget.TextView description;
	@NonNull
	public final android.widget.TextView errorText;
	@NonNull
	public final com.google.android.material.button.MaterialButton nextButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.talent.start.TalentStartViewModel viewModel;

	protected TalentStartFragmentBinding(Object bindingComponent, View root, int localFieldCount, com.velsazo.mijnstucommapp.ui.views.CustomHeader header, android.widget.ImageView image, android.widget.TextView description, android.widget.TextView errorText, com.google.android.material.button.MaterialButton nextButton)
	{
		// localFieldCount is the number of observed slots the subclass uses; the views are stored
		// exactly as passed.
		super(bindingComponent, root, localFieldCount);
		this.header = header;
		this.image = image;
		this.description = description;
		this.errorText = errorText;
		this.nextButton = nextButton;
	}
}
