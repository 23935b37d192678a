/*
 * Binds one check-in registration row: a space registration and the check-in overview view model
 * fill the name and status texts, set the icon's image level, and decide whether the card gets a
 * deregister click. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and rewrites all these views when
 * any bit is set. The card and icon views go to the superclass constructor, while the row, name
 * and status views are kept as fields here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.check_in.SpaceRegistration;
import com.velsazo.mijnstucommapp.ui.screens.check_in.overview.CheckInOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout check_in_list_item.
 */
public class CheckInOverviewBindingImpl extends CheckInOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Each view id maps to a slot in the bindings array. Slot 0 is the root, so five ids need
		// the six slots that mapBindings is given.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card_view, 1);
		sViewsWithIds.put(R.id.row, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.name, 4);
		sViewsWithIds.put(R.id.status, 5);
	}

	public final LinearLayout row;
	public final TextView name;
	public final TextView status;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CheckInOverviewBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private CheckInOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed fields. Slot 1 (the card) and slot 3 (the icon) are handed to the
		// superclass; slots 2, 4 and 5 are kept below.
		super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[3]);
		this.row = (LinearLayout) bindings[2];
		this.name = (TextView) bindings[4];
		this.status = (TextView) bindings[5];
		setRootTag(root);
		// Sets the full-rebind bit so the first pass binds every view even before any variable is
		// set.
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
			// Bit 0x4 is the full-rebind bit, and 0x1 and 0x2 belong to the two variables.
			// Overwriting the variable bits is harmless because the 0x7 mask in executeBindings
			// rebinds everything for any bit.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Any id other than 24 or 63 returns false, telling the caller that this layout has no
		// such variable.
		if (24 == variableId)
		{
			setSpaceRegistration((SpaceRegistration) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((CheckInOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setSpaceRegistration(SpaceRegistration spaceRegistration)
	{
		this.spaceRegistration = spaceRegistration;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void setViewModel(CheckInOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Reads and clears under the same lock the setters use, so a setter that runs during
			// this pass sets its bit again instead of losing it.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SpaceRegistration spaceRegistration = this.spaceRegistration;
		CheckInOverviewViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x7L) != 0)
		{
			// A null registration passes null and clears the text.
			this.name.setText(spaceRegistration != null ? spaceRegistration.getSpace().getName() : null);
			this.status.setText(spaceRegistration != null ? spaceRegistration.getStatus() : null);
			// Level 0 is used when either the registration or the view model is missing.
			this.icon.setImageLevel(spaceRegistration != null && viewModel != null ? viewModel.getStatusCodeOf(spaceRegistration) : 0);
			// Only an approved registration can be ended from the list.
			boolean approved = spaceRegistration != null && viewModel != null && viewModel.isApproved(spaceRegistration);
			// The listener reads the fields at click time, not this pass's locals, so it acts on
			// whatever registration is bound when tapped. Passing null removes an earlier
			// listener, so a recycled card that was approved before becomes inert.
			this.cardView.setOnClickListener(approved ? v -> this.viewModel.showDeregisterDialog(this.spaceRegistration) : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
