/*
 * Declares the button of one choice row in the subscription wizard list, plus the two variables
 * that row shows: a key-value pair and the wizard view model. A concrete subclass implements the
 * setters and binds the variables to the button. inflate creates that concrete binding from the
 * wizard list item layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A key and value choice of the timetable subscription wizard, timetable_subscription_wizard_list_item.
 */
public abstract class TimetableSubscriptionKeyValueItemBinding extends ViewDataBinding
{
	@NonNull
	public final com.google.android.material.button.MaterialButton button;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.KeyValue keyValue;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel;

	protected TimetableSubscriptionKeyValueItemBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton button)
	{
		super(bindingComponent, root, localFieldCount);
		this.button = button;
	}

	public abstract void setKeyValue(@Nullable com.velsazo.mijnstucommapp.models.timetable.KeyValue keyValue);

	public abstract void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel);

	@NonNull
	public static TimetableSubscriptionKeyValueItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot)
	{
		// The layout decides which concrete binding inflateInternal builds; its generic return
		// type makes the cast to this class implicit.
		return ViewDataBinding.inflateInternal(inflater, com.velsazo.stucommdemo.R.layout.timetable_subscription_wizard_list_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
}
