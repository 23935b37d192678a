/*
 * Holds the search card and its input field from the room availability overview, along with a
 * RoomAvailabilityOverviewViewModel variable. Setting the view model marks bit 0x1 and requests a
 * rebind; a pass then reads the view model and clears the pending flags. No LiveData is observed,
 * so onFieldChange never triggers a pass, and inflate builds the binding from the card layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.room_availability.main.RoomAvailabilityOverviewViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout room_availability_search_card.
 */
public class RoomAvailabilitySearchCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		// Two ids fill slots 1 and 2, so mapBindings builds an array of three.
		sViewsWithIds.put(R.id.search_input, 2);
	}

	public final CardView card;
	public final EditText searchInput;
	protected RoomAvailabilityOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RoomAvailabilitySearchCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private RoomAvailabilitySearchCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes 0 observed local fields.
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[1];
		this.searchInput = (EditText) bindings[2];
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
			setViewModel((RoomAvailabilityOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(RoomAvailabilityOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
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
			// Taking and clearing the flags in one locked step lets hasPendingBindings return
			// false once the pass is done.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RoomAvailabilityOverviewViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Returns false because no field is observed, so no rebind is requested.
		return false;
	}

	public static RoomAvailabilitySearchCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil inflates the card layout and returns its binding; attachToParent decides
		// whether the root is added to parent.
		return DataBindingUtil.inflate(inflater, R.layout.room_availability_search_card, parent, attachToParent);
	}
}
