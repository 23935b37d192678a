/*
 * Binds one string, the digit, to a single TextView. setDigit stores the value, sets bit 0x1 and
 * asks for a rebind, and executeBindings then copies the stored string into the view. No LiveData
 * is observed, so the view changes only through setDigit, setVariable or invalidateAll.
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
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One digit box of a login code.
 */
public class FollowFunctionImageViewLoginCodeBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.digit_text, 1);
	}

	@NonNull
	public final android.widget.TextView digitText;
	@Nullable
	protected String digit;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FollowFunctionImageViewLoginCodeBinding(DataBindingComponent bindingComponent, View root)
	{
		// Two slots: the root at 0 and the digit text at 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private FollowFunctionImageViewLoginCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed fields, which is why onFieldChange returns false.
		super(bindingComponent, root, 0);
		this.digitText = (android.widget.TextView) bindings[1];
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
			// 0x2 is the full-rebind bit, one above the single variable's bit 0x1.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 75 is accepted. A value that is not a String throws ClassCastException.
		if (75 == variableId)
		{
			setDigit((String) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setDigit(@Nullable String digit)
	{
		this.digit = digit;
		synchronized(this)
		{
			// OR keeps a pending full-rebind bit. The rebind that follows writes the new digit
			// into digitText.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(75);
		super.requestRebind();
	}

	@Nullable
	public String getDigit()
	{
		return digit;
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
			// Copying and clearing under the lock means a setDigit during the pass schedules a new
			// pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String digit = this.digit;
		if (dirtyFlags != 0)
		{
			// The stored digit is passed as is, null included, and any set bit rewrites the text.
			TextViewBindingAdapter.setText(this.digitText, digit);
		}
	}

	@NonNull
	public static FollowFunctionImageViewLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.follow_function_image_view_login_code, parent, attachToParent);
	}
}
