/*
 * Binds page_indicator_student_card and keeps no views, declares no variables and observes no
 * data. Its rebind cycle only sets and clears the full-rebind bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout page_indicator_student_card.
 */
public class PageIndicatorStudentCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// No ids are looked up, so mapBindings fills only slot 0 with the root.
		sViewsWithIds = null;
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public PageIndicatorStudentCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private PageIndicatorStudentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The bindings array is not read, and there are zero observed local fields.
		super(bindingComponent, root, 0);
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
			// 0x1 is the only bit this binding uses.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Every variable id is refused with false.
		variableSet = false;
		return variableSet;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Clearing the flags is all a pass does; afterwards hasPendingBindings reports false.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
