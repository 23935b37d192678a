/*
 * Shows one of four included login cards according to the login and user type that the view model
 * holds in LiveData, and passes that view model down to every card. Setting the view model or a
 * full invalidate marks the binding dirty. executeBindings then reads both LiveData values and
 * registers them in local slots 0 and 1, so that onFieldChange raises a bit when either value
 * changes and the next pass recomputes visibility. Invalidation, the lifecycle owner and pending
 * checks are forwarded to the four included bindings, and each pass ends by running their
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import app.login.LoginType;
import app.model.UserType;
import com.velsazo.mijnstucommapp.ui.screens.login.LoginViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout login_activity: the form container with the four login cards
 * (LDAP form, demo form, SSO, external user) included, one of which is shown for the login and
 * user type of the view model. Dirty bits: 0x1 loginType, 0x2 userType, 0x4 viewModel, 0x8 full
 * rebind.
 */
public class LoginActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		// Six binding slots: slot 0 is the root container, slot 1 the form container, and slots 2
		// to 5 the included cards.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		// The layout at index 1 includes the four card layouts; their bindings land in slots 2 to
		// 5, in the order of the name array.
		sIncludes.setIncludes(1,
			new String[] {"activity_login_ldap", "activity_login_demo", "activity_login_sso", "activity_login_external"},
			new int[] {2, 3, 4, 5},
			new int[] {R.layout.activity_login_ldap, R.layout.activity_login_demo, R.layout.activity_login_sso, R.layout.activity_login_external});
		sViewsWithIds = null;
	}

	public final RelativeLayout activityLoginContainer;
	public final LinearLayout formContainer;
	public final LoginFormBinding loginCardView;
	public final ActivityLoginDemoBinding loginDemo;
	public final ActivityLoginSsoBinding loginSso;
	public final ActivityLoginExternalBinding loginParent;
	protected LoginViewModel viewModel;
	/**
	 * Starts with every bit set, so the first pass binds everything before any setter runs.
	 */
	private long mDirtyFlags = -1L;

	public LoginActivityBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Two local fields are observable slots; executeBindings fills them with the loginType and
		// userType LiveData.
		super(bindingComponent, root, 2);
		this.activityLoginContainer = (RelativeLayout) bindings[0];
		this.formContainer = (LinearLayout) bindings[1];
		this.loginCardView = (LoginFormBinding) bindings[2];
		this.loginDemo = (ActivityLoginDemoBinding) bindings[3];
		this.loginSso = (ActivityLoginSsoBinding) bindings[4];
		this.loginParent = (ActivityLoginExternalBinding) bindings[5];
		// Clears the tags that mapBindings read, leaving the views free for other uses.
		this.activityLoginContainer.setTag(null);
		this.formContainer.setTag(null);
		setContainedBinding(loginCardView);
		setContainedBinding(loginDemo);
		setContainedBinding(loginSso);
		setContainedBinding(loginParent);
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
		// A clean parent still reports pending work while any included card is dirty.
		return loginCardView.hasPendingBindings() || loginDemo.hasPendingBindings()
			|| loginSso.hasPendingBindings() || loginParent.hasPendingBindings();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// Replaces rather than ORs the flags: 0x8 alone is enough, because executeBindings
			// tests the masks 0xf and 0xc.
			mDirtyFlags = 0x8L;
		}
		loginCardView.invalidateAll();
		loginDemo.invalidateAll();
		loginSso.invalidateAll();
		loginParent.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 63 is the view model's variable id; any other id returns false, so the caller knows the
		// variable was not taken.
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

	public void setViewModel(@Nullable LoginViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public LoginViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		loginCardView.setLifecycleOwner(lifecycleOwner);
		loginDemo.setLifecycleOwner(lifecycleOwner);
		loginSso.setLifecycleOwner(lifecycleOwner);
		loginParent.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Slot 0 is the loginType LiveData and slot 1 the userType LiveData; fieldId 0 means the
		// whole value changed.
		switch (localFieldId)
		{
			case 0:
				if (fieldId == 0)
				{
					synchronized(this)
					{
						mDirtyFlags |= 0x1L;
					}
					return true;
				}
				return false;
			case 1:
				if (fieldId == 0)
				{
					synchronized(this)
					{
						mDirtyFlags |= 0x2L;
					}
					return true;
				}
				return false;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// The flags are copied and cleared under the lock, so a change during binding sets
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		LoginViewModel viewModel = this.viewModel;
		MutableLiveData<LoginType> viewModelLoginType = null;
		MutableLiveData<UserType> viewModelUserType = null;
		LoginType loginType = null;
		UserType userType = null;

		if ((dirtyFlags & 0xfL) != 0)
		{
			// With a null view model, both LiveData stay null and both slots are unregistered, so
			// no card is shown.
			if (viewModel != null)
			{
				viewModelLoginType = viewModel.loginType;
				viewModelUserType = viewModel.userType;
			}
			// Re-registering on each pass drops the observer of a previous view model's LiveData.
			updateLiveDataRegistration(0, viewModelLoginType);
			updateLiveDataRegistration(1, viewModelUserType);
			if (viewModelLoginType != null)
			{
				loginType = viewModelLoginType.getValue();
			}
			if (viewModelUserType != null)
			{
				userType = viewModelUserType.getValue();
			}

			// The card that LoginActivity animates for this login and user type is the one shown;
			// without a login type none is shown yet.
			boolean external = userType == UserType.EXTERNAL_USER;
			boolean web = loginType == LoginType.MSAL || loginType == LoginType.SURFCONEXT || loginType == LoginType.OAUTH;
			boolean demo = loginType == LoginType.DEMO;
			// At most one card is visible. For example, a DEMO login type with a non-external user
			// gives external false, web false and demo true, so only loginDemo shows. Any non-null
			// type for an external user shows only loginParent.
			loginParent.getRoot().setVisibility(loginType != null && external ? View.VISIBLE : View.GONE);
			loginSso.getRoot().setVisibility(!external && web ? View.VISIBLE : View.GONE);
			loginDemo.getRoot().setVisibility(!external && demo ? View.VISIBLE : View.GONE);
			loginCardView.getRoot().setVisibility(loginType != null && !external && !web && !demo ? View.VISIBLE : View.GONE);
		}
		// The view model is pushed to the cards only when it was set (0x4) or on a full rebind
		// (0x8), not on LiveData changes.
		if ((dirtyFlags & 0xcL) != 0)
		{
			loginCardView.setVariable(63, viewModel);
			loginDemo.setVariable(63, viewModel);
			loginSso.setVariable(63, viewModel);
			loginParent.setVariable(63, viewModel);
		}
		// Runs the cards' pending bindings now, so they are in step with the visibility set above.
		executeBindingsOn(loginCardView);
		executeBindingsOn(loginDemo);
		executeBindingsOn(loginSso);
		executeBindingsOn(loginParent);
	}
}
