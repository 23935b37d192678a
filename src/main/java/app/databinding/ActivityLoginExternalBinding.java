/*
 * Binds the follower's login form to a LoginViewModel in both directions: three LiveData values
 * fill the views, and the two text fields write typed text back into the view model.
 * executeBindings tests the dirty bits per group and registers each LiveData on its own local
 * field (0 loading, 1 user name, 2 password). onFieldChange can then set that field's bit, so only
 * its views are rewritten on the next pass. Click handlers and text watchers are installed only on
 * a full rebind, and they read the current view model when fired.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import app.ui.BindingAdapters;
import com.google.android.material.textfield.TextInputEditText;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout activity_login_external: the follower's form, whose fields write
 * loginUserName and loginPassword of the view model. Dirty bits: 0x1 viewModel, 0x2 full rebind,
 * 0x4 connectionStatus, 0x8 loginUserName, 0x10 loginPassword.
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
		sViewsWithIds.put(R.id.external_login_button, 5);
		sViewsWithIds.put(R.id.external_student_button, 6);
	}

	public final CardView loginCardExternal;
	public final LinearLayout externalFields;
	public final TextInputEditText externalUsernameField;
	public final TextInputEditText externalPasswordField;
	public final ProgressBar progressBar;
	public final Button externalLoginButton;
	public final Button externalStudentButton;
	protected LoginViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ActivityLoginExternalBinding(DataBindingComponent bindingComponent, View root)
	{
		// Seven slots. Index 0 holds the CardView that the constructor keeps as loginCardExternal,
		// and the six listed ids fill 1 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ActivityLoginExternalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 3 local fields, one for each LiveData observed in executeBindings.
		super(bindingComponent, root, 3);
		this.loginCardExternal = (CardView) bindings[0];
		this.externalFields = (LinearLayout) bindings[1];
		this.externalUsernameField = (TextInputEditText) bindings[2];
		this.externalPasswordField = (TextInputEditText) bindings[3];
		this.progressBar = (ProgressBar) bindings[4];
		this.externalLoginButton = (Button) bindings[5];
		this.externalStudentButton = (Button) bindings[6];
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
			// A full rebind sets only 0x2, and every group mask in executeBindings includes 0x2,
			// so every group runs.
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
		// 0x7 covers the view model, a full rebind or connectionStatus. A null LiveData or a null
		// or false value counts as not loading, which shows the fields and hides the progress bar.
		if ((dirtyFlags & 0x7L) != 0)
		{
			MutableLiveData<Boolean> loading = viewModel != null ? viewModel.connectionStatus : null;
			// Passing null drops any earlier observer on slot 0, as happens when the view model is
			// cleared.
			updateLiveDataRegistration(0, loading);
			boolean isLoading = loading != null && Boolean.TRUE.equals(loading.getValue());
			BindingAdapters.setVisibleOrGone(this.externalFields, !isLoading);
			BindingAdapters.setVisibleOrGone(this.progressBar, isLoading);
		}
		// 0xb = 0x1 | 0x2 | 0x8, the user-name bit, so typing into the password field does not
		// rewrite this field.
		if ((dirtyFlags & 0xbL) != 0)
		{
			MutableLiveData<String> username = viewModel != null ? viewModel.loginUserName : null;
			updateLiveDataRegistration(1, username);
			// TextViewBindingAdapter.setText leaves the field untouched when its text already
			// matches, so the watcher's write-back does not set the text again.
			TextViewBindingAdapter.setText(this.externalUsernameField, username != null ? username.getValue() : null);
		}
		// 0x13 = 0x1 | 0x2 | 0x10, the password bit.
		if ((dirtyFlags & 0x13L) != 0)
		{
			MutableLiveData<String> password = viewModel != null ? viewModel.loginPassword : null;
			updateLiveDataRegistration(2, password);
			TextViewBindingAdapter.setText(this.externalPasswordField, password != null ? password.getValue() : null);
		}
		// Installed once per full rebind. Each lambda reads this.viewModel when it fires, so a
		// view model set later is used without reinstalling, and a null one turns the click or
		// edit into a no-op.
		if ((dirtyFlags & 0x2L) != 0)
		{
			this.externalLoginButton.setOnClickListener(v -> {
				if (this.viewModel != null) this.viewModel.onLoginClicked();
			});
			this.externalStudentButton.setOnClickListener(v -> {
				if (this.viewModel != null) this.viewModel.toggleUserType();
			});
			TextViewBindingAdapter.setTextWatcher(this.externalUsernameField, null, null, null, () -> {
				if (this.viewModel != null) this.viewModel.loginUserName.setValue(TextViewBindingAdapter.getTextString(this.externalUsernameField));
			});
			TextViewBindingAdapter.setTextWatcher(this.externalPasswordField, null, null, null, () -> {
				if (this.viewModel != null) this.viewModel.loginPassword.setValue(TextViewBindingAdapter.getTextString(this.externalPasswordField));
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Only change id 0 on local fields 0 to 2 counts. Shifting 0x4 by the field gives that
		// field's bit: field 1 (user name) gives 0x8 and field 2 (password) gives 0x10.
		if (fieldId != 0 || localFieldId < 0 || localFieldId > 2)
		{
			return false;
		}
		synchronized(this)
		{
			mDirtyFlags |= 0x4L << localFieldId;
		}
		return true;
	}
}
