/*
 * Binds a title string to the text view of a list header row. setTitle stores the string and sets
 * bit 0x1, and invalidateAll sets 0x2. Whenever any bit was set, executeBindings clears the flags
 * and writes the stored title into titleText. No LiveData is watched.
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
 * A title row in the follow function lists.
 */
public class FollowFunctionTitleItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_text, 1);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView titleText;
	@Nullable
	protected String title;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FollowFunctionTitleItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Two slots: the root at 0, kept as container, and the title text at 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private FollowFunctionTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed fields, so onFieldChange returns false.
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.titleText = (android.widget.TextView) bindings[1];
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
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 73 is accepted, and a non-String value throws ClassCastException.
		if (73 == variableId)
		{
			setTitle((String) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setTitle(@Nullable String title)
	{
		this.title = title;
		synchronized(this)
		{
			// OR keeps a pending full-rebind bit, and the scheduled pass then writes the title.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(73);
		super.requestRebind();
	}

	@Nullable
	public String getTitle()
	{
		return title;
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
			// Copying and clearing under the lock means a setTitle during this pass schedules a
			// new one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String title = this.title;
		if (dirtyFlags != 0)
		{
			// Any set bit rewrites the text, null included.
			TextViewBindingAdapter.setText(this.titleText, title);
		}
	}

	@NonNull
	public static FollowFunctionTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.follow_function_title_item, parent, attachToParent);
	}
}
