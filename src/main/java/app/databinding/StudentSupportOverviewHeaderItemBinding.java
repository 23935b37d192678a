/*
 * Binds a header row with one title view and accepts a view model through setVariable or
 * setViewModel. Setting the view model sets bit 0x1 and requests a pass. executeBindings takes and
 * clears the dirty flags under the lock, so hasPendingBindings reports false afterwards. The
 * static inflate creates the binding from its layout resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_overview_header_item.
 */
public class StudentSupportOverviewHeaderItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The constructor reads the title back from index 1, so mapBindings gets 2 slots.
		sViewsWithIds.put(R.id.title, 1);
	}

	public final TextView title;
	protected StudentSupportOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportOverviewHeaderItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private StudentSupportOverviewHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 means no local fields, because nothing in this layout is observed.
		super(bindingComponent, root, 0);
		this.title = (TextView) bindings[1];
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
			// The only variable uses 0x1, so 0x2 is the full-rebind bit here.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((StudentSupportOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentSupportOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Tells property-change callbacks registered on this binding that variable 63 changed.
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing under the lock means a setter that runs during the pass sets
			// its bit for the next pass, so its change is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		StudentSupportOverviewViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// With no observed fields, no field change ever asks for a pass.
		return false;
	}

	public static StudentSupportOverviewHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// attachToParent decides whether the inflated root view is added to parent.
		return DataBindingUtil.inflate(inflater, R.layout.student_support_overview_header_item, parent, attachToParent);
	}
}
