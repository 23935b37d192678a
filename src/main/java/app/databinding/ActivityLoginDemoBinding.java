/*
 * Maps the views of the login demo layout into public final fields and holds a LoginViewModel
 * variable, with pending work tracked in one dirty-flag word. Construction maps eight slots from
 * the view tree, keeps slots 1 to 7, tags the root and schedules a full rebind. Setting the view
 * model sets bit 0x1 and schedules another pass, and executeBindings then takes and clears the
 * flags. Nothing is registered for observation, so onFieldChange returns false for every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_login_demo.
 */
public class ActivityLoginDemoBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * View id to slot index in the array mapBindings returns. The private constructor casts each
	 * slot back to its view type, so a slot number changed here must also change there.
	 */
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_activity_form_cardview, 1);
		sViewsWithIds.put(R.id.full_name_layout, 2);
		sViewsWithIds.put(R.id.demo_full_name, 3);
		sViewsWithIds.put(R.id.phone_layout, 4);
		sViewsWithIds.put(R.id.demo_phone, 5);
		sViewsWithIds.put(R.id.email_layout, 6);
		sViewsWithIds.put(R.id.demo_email, 7);
	}

	public final LinearLayout llActivityFormCardview;
	public final TextInputLayout fullNameLayout;
	public final TextInputEditText demoFullName;
	public final TextInputLayout phoneLayout;
	public final TextInputEditText demoPhone;
	public final TextInputLayout emailLayout;
	public final TextInputEditText demoEmail;
	protected LoginViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityLoginDemoBinding(DataBindingComponent bindingComponent, View root)
	{
		// Eight slots, so the highest listed index, 7, fits.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ActivityLoginDemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 local fields: nothing here is observed, so no registration slots are reserved.
		super(bindingComponent, root, 0);
		this.llActivityFormCardview = (LinearLayout) bindings[1];
		this.fullNameLayout = (TextInputLayout) bindings[2];
		this.demoFullName = (TextInputEditText) bindings[3];
		this.phoneLayout = (TextInputLayout) bindings[4];
		this.demoPhone = (TextInputEditText) bindings[5];
		this.emailLayout = (TextInputLayout) bindings[6];
		this.demoEmail = (TextInputEditText) bindings[7];
		setRootTag(root);
		// Replaces the initial -1 with the full-rebind bit and schedules the first pass.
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the only id accepted. Any other id returns false, so the caller learns this layout
		// has no such variable.
		if (63 == variableId)
		{
			setViewModel((LoginViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(LoginViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public LoginViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Reading and clearing under one lock means a change that lands during the pass sets
			// fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		LoginViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
