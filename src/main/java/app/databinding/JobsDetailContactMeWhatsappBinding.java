/*
 * Holds the WhatsApp section of the contact form: a single number field with its layout. The
 * contact-me form binding includes it, passes its view model on each pass and executes it right
 * after. The constructor maps three slots (the root, the layout and the field) and marks
 * everything dirty. setViewModel stores the model, sets bit 0x1 and requests a rebind, while
 * executeBindings clears the bits and writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * The WhatsApp part of the contact form: the number.
 */
public class JobsDetailContactMeWhatsappBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The layout and field take slots 1 and 2; the root in slot 0 has no field.
		sViewsWithIds.put(R.id.second_telephone_layout, 1);
		sViewsWithIds.put(R.id.second_telephone_edit, 2);
	}

	@NonNull
	public final com.google.android.material.textfield.TextInputLayout secondTelephoneLayout;
	@NonNull
	public final com.google.android.material.textfield.TextInputEditText secondTelephoneEdit;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsDetailContactMeWhatsappBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private JobsDetailContactMeWhatsappBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed fields: onFieldChange always returns false because nothing is registered.
		super(bindingComponent, root, 0);
		this.secondTelephoneLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
		this.secondTelephoneEdit = (com.google.android.material.textfield.TextInputEditText) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// The full-rebind bit 0x2, distinct from the view-model bit 0x1.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 63 is the only variable; other ids return false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel)
	{
		// Stored even when null; the parent passes whatever view model it holds, including null.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Taking and clearing the bits under the lock ends the pending state; the parent
			// form's hasPendingBindings depends on it.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.jobs.contact_me.JobsContactMeViewModel viewModel = this.viewModel;
	}

	@NonNull
	public static JobsDetailContactMeWhatsappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil resolves the layout id to this class and calls the public constructor.
		return DataBindingUtil.inflate(inflater, R.layout.jobs_detail_contact_me_whatsapp, parent, attachToParent);
	}
}
