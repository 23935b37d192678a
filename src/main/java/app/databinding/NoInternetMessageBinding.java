/*
 * Binds the no_internet_message layout. At construction it finds the root RelativeLayout and the
 * message TextView and exposes both as final fields. It declares no variables and observes no
 * data, so its rebind cycle only sets and clears one dirty bit.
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
 * The banner at the bottom of the main screen that says there is no internet connection.
 */
public class NoInternetMessageBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Maps the message view's id to slot 1 of the array that mapBindings fills; slot 0 holds
		// the root.
		sViewsWithIds.put(R.id.message, 1);
	}

	@NonNull
	public final android.widget.RelativeLayout rlNoInternetMessage;
	@NonNull
	public final android.widget.TextView message;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public NoInternetMessageBinding(DataBindingComponent bindingComponent, View root)
	{
		// Two slots, for the root and the message. The array is built before the private
		// constructor runs, so the final fields can take their views from it.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private NoInternetMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed local fields, which is why onFieldChange just returns false.
		super(bindingComponent, root, 0);
		this.rlNoInternetMessage = (android.widget.RelativeLayout) bindings[0];
		this.message = (android.widget.TextView) bindings[1];
		// Tags the root with this binding so DataBindingUtil can find the binding again from the
		// view.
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
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// No variable id is accepted; every call returns false.
		variableSet = false;
		return variableSet;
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
			// Reading and clearing under the lock makes hasPendingBindings report false once a
			// pass has run; no view is written.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static NoInternetMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.no_internet_message, parent, attachToParent);
	}
}
