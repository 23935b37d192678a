/*
 * Ties the buddy_start_fragment views to a BuddyStartViewModel: the constructor looks up four
 * views by id, and the first rebind gives the button a click listener that asks the current view
 * model to open the buddy profile. Setting the view model marks a dirty bit and requests a rebind;
 * mDirtyFlags, guarded by the instance lock, carries pending changes from the setter to
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.screens.buddy.master.start.BuddyStartViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout buddy_start_fragment.
 */
public class BuddyStartFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the array mapBindings fills, so bindings[1] to
		// bindings[4] below match these numbers; the size 5 passed in the constructor must stay
		// above the largest slot.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.content, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.button, 4);
	}

	public final CustomHeader header;
	public final LinearLayout content;
	public final TextView title;
	public final MaterialButton button;
	protected BuddyStartViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public BuddyStartFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private BuddyStartFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The last argument is the count of observed local fields; nothing is observed here, so it
		// is 0 and onFieldChange returns false.
		super(bindingComponent, root, 0);
		this.header = (CustomHeader) bindings[1];
		this.content = (LinearLayout) bindings[2];
		this.title = (TextView) bindings[3];
		this.button = (MaterialButton) bindings[4];
		setRootTag(root);
		// Replaces the initial all-bits value with the full-rebind bit 0x2, so the first pass
		// attaches the click listener.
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
		// 63 is the only id this binding accepts; any other id returns false so the caller knows
		// the variable was not taken.
		if (63 == variableId)
		{
			setViewModel((BuddyStartViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(BuddyStartViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public BuddyStartViewModel getViewModel()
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
		BuddyStartViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x2L) != 0)
		{
			// The listener reads this.viewModel at click time rather than the local copy, so a
			// view model set later is used without attaching the listener again; with none set, a
			// click does nothing.
			this.button.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.navigateToBuddyProfile();
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
