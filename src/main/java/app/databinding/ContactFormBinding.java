/*
 * Holds a second telephone text input and its surrounding text input layout for a contact form. A
 * subclass passes in both views and does the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The WhatsApp telephone number field of the Talent contact form.
 */
public abstract class ContactFormBinding extends ViewDataBinding
{
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout secondaryPhoneLayout;
	@NonNull
	public final com.google.android.material.textfield.TextInputEditText secondaryPhoneInput;

	/**
	 * The views come from the subclass's mapping, and localFieldCount tells the base class how
	 * many observed fields to track.
	 */
	protected ContactFormBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textfield.TextInputLayout secondaryPhoneLayout, com.google.android.material.textfield.TextInputEditText secondaryPhoneInput)
	{
		super(bindingComponent, root, localFieldCount);
		this.secondaryPhoneLayout = secondaryPhoneLayout;
		this.secondaryPhoneInput = secondaryPhoneInput;
	}
}
