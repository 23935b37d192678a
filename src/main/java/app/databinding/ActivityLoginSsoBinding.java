/*
 * Binds the single sign-on layout to a LoginViewModel. connectionStatus, observed on local field
 * 0, swaps the button group for a progress bar while loading, and the parent button shows only
 * when the view model reports external access. onFieldChange turns a change on that LiveData into
 * bit 0x4, so the next pass redraws only the loading state. Click handlers are installed on a full
 * rebind and forward to whichever view model is current when clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_login_sso: the button that starts the single sign-on and,
 * where followers may sign in, the one to their form. Dirty bits: 0x1 viewModel, 0x2 full rebind,
 * 0x4 connectionStatus.
 */
public class ActivityLoginSsoBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.progress_bar, 1);
		sViewsWithIds.put(R.id.sso_buttons, 2);
		sViewsWithIds.put(R.id.sso_login_button, 3);
		sViewsWithIds.put(R.id.sso_parent_button, 4);
	}

	public final RelativeLayout rlLoginSso;
	public final ProgressBar progressBar;
	public final LinearLayout ssoButtons;
	public final Button ssoLoginButton;
	public final Button ssoParentButton;
	protected LoginViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityLoginSsoBinding(DataBindingComponent bindingComponent, View root)
	{
		// Five slots. Index 0 is the RelativeLayout root that the constructor keeps as rlLoginSso.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ActivityLoginSsoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One local field, for connectionStatus.
		super(bindingComponent, root, 1);
		this.rlLoginSso = (RelativeLayout) bindings[0];
		this.progressBar = (ProgressBar) bindings[1];
		this.ssoButtons = (LinearLayout) bindings[2];
		this.ssoLoginButton = (Button) bindings[3];
		this.ssoParentButton = (Button) bindings[4];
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
		// 0x7 covers the view model, a full rebind and connectionStatus. A missing or false value
		// means not loading, so the buttons show and the progress bar hides.
		if ((dirtyFlags & 0x7L) != 0)
		{
			MutableLiveData<Boolean> loading = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(0, loading);
			boolean isLoading = loading != null && Boolean.TRUE.equals(loading.getValue());
			BindingAdapters.setVisibleOrGone(this.ssoButtons, !isLoading);
			BindingAdapters.setVisibleOrGone(this.progressBar, isLoading);
		}
		// isExternalAccessEnabled is a plain call, not an observed value. Its result is read again
		// only when the view model is set or a full rebind runs (0x1 or 0x2), not on a loading
		// change.
		if ((dirtyFlags & 0x3L) != 0)
		{
			BindingAdapters.setVisibleOrGone(this.ssoParentButton, viewModel != null && viewModel.isExternalAccessEnabled());
		}
		// Runs only on a full rebind. The lambdas look up this.viewModel at click time, and a null
		// view model makes the click do nothing.
		if ((dirtyFlags & 0x2L) != 0)
		{
			this.ssoLoginButton.setOnClickListener(v -> {
				if (this.viewModel != null) this.viewModel.onLoginClicked();
			});
			this.ssoParentButton.setOnClickListener(v -> {
				if (this.viewModel != null) this.viewModel.toggleUserType();
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any other field or change id is not observed here and returns false.
		if (localFieldId == 0 && fieldId == 0)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
}
