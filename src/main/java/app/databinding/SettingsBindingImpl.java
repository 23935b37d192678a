/*
 * Binds the settings screen layout to a SettingsViewModel. The constructor hands the header,
 * scroll view, root layout, settings list and divider to SettingsBinding and keeps the content
 * container itself. Setting the view model marks bit 0x1 and requests a rebind, and a pass only
 * reads the view model and clears the flags. No LiveData is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout settings_fragment.
 */
public class SettingsBindingImpl extends SettingsBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.settings_content, 2);
		sViewsWithIds.put(R.id.settings_list, 3);
		sViewsWithIds.put(R.id.divider, 4);
		// Five ids fill slots 1 to 5, and slot 0 holds the root, which the constructor casts to
		// RelativeLayout.
		sViewsWithIds.put(R.id.header, 5);
	}

	public final LinearLayout settingsContent;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SettingsBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes 0 observed local fields; the root comes from slot 0, which has no entry in
		// sViewsWithIds.
		super(bindingComponent, root, 0, (CustomHeader) bindings[5], (NestedScrollViewWithTransparentHeader) bindings[1], (RelativeLayout) bindings[0], (RecyclerView) bindings[3], (View) bindings[4]);
		this.settingsContent = (LinearLayout) bindings[2];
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
			// Bit 0x2 marks a full rebind; 0x1 is the view model bit.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 selects the view model; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((SettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(SettingsViewModel viewModel)
	{
		// The viewModel field assigned here is inherited from SettingsBinding.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public SettingsViewModel getViewModel()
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
			// Clearing the flags under the lock lets hasPendingBindings report false after the
			// pass.
			mDirtyFlags = 0;
		}
		SettingsViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Returns false because no field is observed, so no rebind follows.
		return false;
	}
}
