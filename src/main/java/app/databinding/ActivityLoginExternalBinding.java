package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_login_external.
 */
public class ActivityLoginExternalBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.external_fields, 1);
		sViewsWithIds.put(R.id.external_username_field, 2);
		sViewsWithIds.put(R.id.external_password_field, 3);
		sViewsWithIds.put(R.id.progress_bar, 4);
	}

	public final CardView loginCardExternal;
	public final LinearLayout externalFields;
	public final TextInputEditText externalUsernameField;
	public final TextInputEditText externalPasswordField;
	public final ProgressBar progressBar;
	protected LoginViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityLoginExternalBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ActivityLoginExternalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.loginCardExternal = (CardView) bindings[0];
		this.externalFields = (LinearLayout) bindings[1];
		this.externalUsernameField = (TextInputEditText) bindings[2];
		this.externalPasswordField = (TextInputEditText) bindings[3];
		this.progressBar = (ProgressBar) bindings[4];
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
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
