/*
 * Binds one row of the floor dropdown: the title shows the floor through a string resource the
 * view model finds for it, or the raw title when none is found, and a tap passes the row's floor
 * to the view model's selectFloor. setFloor and setViewModel each set a dirty bit and request a
 * rebind, and executeBindings redoes text and listener whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.campus_map.Floor;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout campus_map_floors_dropdown_dialog_list_item.
 */
public class CampusMapFloorsDropdownDialogListItemBinding extends ViewDataBinding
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
	protected Floor floor;
	protected CampusMapViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CampusMapFloorsDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private CampusMapFloorsDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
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
			// 0x4 is the full-rebind bit; the floor is 0x1 and the view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (24 == variableId)
		{
			setFloor((Floor) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((CampusMapViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setFloor(Floor floor)
	{
		this.floor = floor;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public Floor getFloor()
	{
		return floor;
	}

	public void setViewModel(CampusMapViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public CampusMapViewModel getViewModel()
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
		Floor floor = this.floor;
		CampusMapViewModel viewModel = this.viewModel;
		// 0x7 covers all three bits, so any change redoes both the text and the listener.
		if ((dirtyFlags & 0x7L) != 0)
		{
			// Without both a view model and a floor the id is 0; a 0 id, from here or from
			// getStringResId, falls through to the raw title, and with no floor the text is
			// cleared.
			int titleRes = viewModel != null && floor != null ? viewModel.getStringResId(floor.getTitle()) : 0;
			if (titleRes != 0)
			{
				this.title.setText(titleRes);
			}
			else
			{
				this.title.setText(floor != null ? floor.getTitle() : null);
			}
			// The listener reads this.floor and this.viewModel when tapped, so it passes the row's
			// current floor, possibly null, and does nothing without a view model.
			this.title.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.selectFloor(this.floor);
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
