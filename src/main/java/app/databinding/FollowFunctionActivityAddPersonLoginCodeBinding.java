/*
 * Shows the view model's name LiveData in the login code text view and wires the bottom button to
 * clearPendingDialog. The LiveData is registered in observer slot 0 on every rebind. A new value
 * calls onFieldChange, sets a dirty bit and schedules another pass that copies the value. The
 * views live in the parent class, which is filled from the ten-slot bindings array in the order
 * its constructor takes.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel;
import com.velsazo.stucommdemo.R;

/**
 * The login code for a followed person: the code's digits in two rows and a close button.
 */
public class FollowFunctionActivityAddPersonLoginCodeBinding extends FollowFunctionAddPersonLoginCodeBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.divider, 3);
		sViewsWithIds.put(R.id.card, 4);
		sViewsWithIds.put(R.id.login_code_text, 5);
		sViewsWithIds.put(R.id.content_layout, 6);
		sViewsWithIds.put(R.id.footer_layout, 7);
		sViewsWithIds.put(R.id.button_container, 8);
		sViewsWithIds.put(R.id.button, 9);
	}

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FollowFunctionActivityAddPersonLoginCodeBinding(DataBindingComponent bindingComponent, View root)
	{
		// Ten slots: the root in slot 0, then the nine tagged views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private FollowFunctionActivityAddPersonLoginCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 reserves the one LiveData observer slot; the slots are passed in the order the
		// parent constructor takes, not in slot order.
		super(bindingComponent, root, 1, (android.widget.Button) bindings[9], (androidx.cardview.widget.CardView) bindings[4], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (android.widget.RelativeLayout) bindings[8], (android.view.View) bindings[3], (android.widget.TextView) bindings[5]);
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
			// This is the full-rebind bit; 0x1 marks the view model and 0x4 a LiveData change.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Setting a new view model marks a rebind, and that pass moves the observer from the
			// old model's LiveData to the new one.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..0) changed: rebind what reads it
		if (localFieldId < 1)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.followfunction.add_person_login_code.FollowFunctionAddPersonLoginCodeViewModel viewModel = this.viewModel;
		LiveData<String> nameData = null;
		String name = null;
		if (viewModel != null)
		{
			nameData = viewModel.nameLiveData;
		}
		// With no view model a null source is registered, which drops the earlier observer.
		updateLiveDataRegistration(0, nameData);
		if (nameData != null)
		{
			name = nameData.getValue();
		}
		if (dirtyFlags != 0)
		{
			// Unlike the add and edit screens, this binding is one-way: the text is set on every
			// pass, even when the value is null.
			TextViewBindingAdapter.setText(this.loginCodeText, name);
			// The close button leaves the screen as back does.
			this.button.setOnClickListener(v -> {
				// The view model is read at tap time, so a tap before one is set does nothing.
				if (this.viewModel != null) this.viewModel.clearPendingDialog();
			});
		}
	}

	@NonNull
	public static FollowFunctionActivityAddPersonLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.follow_function_activity_add_person_login_code, parent, attachToParent);
	}
}
