/*
 * Holds the views of a contact form with a telephone input and an auto-complete appointment input,
 * each wrapped in its text input layout. A subclass supplies the views from its own layout mapping
 * and performs the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The telephone number and appointment preference fields of the Talent contact form.
 */
public abstract class ContactEmailBinding extends ViewDataBinding
{
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout phoneLayout;
	@NonNull
	public final com.google.android.material.textfield.TextInputEditText phoneInput;
	@NonNull
	public final com.google.android.material.textfield.TextInputLayout appointmentLayout;
	@NonNull
	public final android.widget.AutoCompleteTextView appointmentInput;

	/**
	 * The views arrive already resolved from the subclass. localFieldCount goes to the base class
	 * as the number of observed fields the subclass will register.
	 */
	protected ContactEmailBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textfield.TextInputLayout phoneLayout, com.google.android.material.textfield.TextInputEditText phoneInput, com.google.android.material.textfield.TextInputLayout appointmentLayout, android.widget.AutoCompleteTextView appointmentInput)
	{
		super(bindingComponent, root, localFieldCount);
		this.phoneLayout = phoneLayout;
		this.phoneInput = phoneInput;
		this.appointmentLayout = appointmentLayout;
		this.appointmentInput = appointmentInput;
	}
}
