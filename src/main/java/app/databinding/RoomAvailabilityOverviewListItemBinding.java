/*
 * Binds one row of the room availability overview list. A RoomNameAndId item and a
 * RoomAvailabilityOverviewViewModel are set as variables, each flagging its own dirty bit and
 * requesting a rebind. executeBindings writes the item's name to the title only when the item
 * changed or a full rebind is pending, so a view model change alone leaves the title as it is. No
 * LiveData is observed, so only the setters and invalidateAll cause passes, and inflate builds a
 * row from its layout.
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
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId;
import com.velsazo.mijnstucommapp.ui.screens.room_availability.main.RoomAvailabilityOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout room_availability_overview_list_item.
 */
public class RoomAvailabilityOverviewListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
	}

	public final TextView title;
	protected RoomNameAndId item;
	protected RoomAvailabilityOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RoomAvailabilityOverviewListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private RoomAvailabilityOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes 0 observed local fields.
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
			// The bits are 0x1 for the item, 0x2 for the view model and 0x4 for a full rebind.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 24 selects the item and 63 the view model; any other id returns false.
		if (24 == variableId)
		{
			setItem((RoomNameAndId) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((RoomAvailabilityOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(RoomNameAndId item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public RoomNameAndId getItem()
	{
		return item;
	}

	public void setViewModel(RoomAvailabilityOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public RoomAvailabilityOverviewViewModel getViewModel()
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
		RoomNameAndId item = this.item;
		RoomAvailabilityOverviewViewModel viewModel = this.viewModel;
		// Example: setViewModel alone gives 0x2, and 0x2 & 0x5 is 0, so the title is not
		// rewritten; setItem gives 0x1, so the name is set. A null item clears the text.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.title.setText(item != null ? item.getName() : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Returns false because nothing is observed, so no pass is requested here.
		return false;
	}

	public static RoomAvailabilityOverviewListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil inflates the row layout and returns its binding, adding it to parent
		// only when attachToParent is true.
		return DataBindingUtil.inflate(inflater, R.layout.room_availability_overview_list_item, parent, attachToParent);
	}
}
