/*
 * Binding for the results overview card that holds a search input and tabs. The views live in the
 * ResultsCardSearchTabsBinding superclass, and this class only tracks the results overview view
 * model. Setting the view model marks bit 0x1 and requests a rebind, and invalidateAll marks the
 * full-rebind bit 0x2. executeBindings takes and clears the bits without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout results_card_search_tabs.
 */
public class ResultsCardSearchTabsBindingImpl extends ResultsCardSearchTabsBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.search_input, 1);
		// The root, the search input and the tabs fill 3 slots.
		sViewsWithIds.put(R.id.tabs, 2);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ResultsCardSearchTabsBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ResultsCardSearchTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed fields. The superclass receives the input, the root and the tabs from slots
		// 1, 0 and 2.
		super(bindingComponent, root, 0, (EditText) bindings[1], (RelativeLayout) bindings[0], (TabLayout) bindings[2]);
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
		// 63 is the viewModel id. Any other id returns false.
		if (63 == variableId)
		{
			setViewModel((ResultsOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(ResultsOverviewViewModel viewModel)
	{
		// The field lives in the superclass; this setter adds the dirty bit, the notification and
		// the rebind request.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public ResultsOverviewViewModel getViewModel()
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
			// Clearing the bits lets hasPendingBindings return false once a pass has run.
			mDirtyFlags = 0;
		}
		ResultsOverviewViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Nothing is registered for observation, so no field change reaches this method.
		return false;
	}
}
