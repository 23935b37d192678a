/*
 * Holds an e-mail text input and its text input layout for a contact form. A subclass passes both
 * views in and does the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The e-mail address field of the Talent contact form.
 */
public abstract class ContactPhoneBinding extends ViewDataBinding
{
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout emailLayout;
	@NonNull
	public final com.google.android.material.textfield.TextInputEditText emailInput;

	/**
	 * localFieldCount is passed to the base class as the number of fields the subclass observes.
	 */
	protected ContactPhoneBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textfield.TextInputLayout emailLayout, com.google.android.material.textfield.TextInputEditText emailInput)
	{
		super(bindingComponent, root, localFieldCount);
		this.emailLayout = emailLayout;
		this.emailInput = emailInput;
	}
}
