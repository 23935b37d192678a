/*
 * Shows a building's title in the header and the chosen floor's title in the floor selector of
 * campus_map_detail_fragment, and sends a tap on the selector to the view model's
 * updateSelectedFloor. The view model supplies two LiveData resource ids; executeBindings fetches
 * and registers them as local fields 0 and 1 only when the view model or a full rebind is pending,
 * and reads their current values on every pass. When either LiveData changes, onFieldChange sets a
 * bit and the next pass reapplies the titles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapView;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout campus_map_detail_fragment.
 */
public class CampusMapDetailFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.floor_selector, 2);
		sViewsWithIds.put(R.id.map_view, 3);
	}

	public final CustomHeader header;
	public final TextView floorSelector;
	public final CampusMapView mapView;
	protected CampusMapViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CampusMapDetailFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private CampusMapDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Two local fields, matching the registration ids 0 and 1 used in executeBindings.
		super(bindingComponent, root, 2);
		this.header = (CustomHeader) bindings[1];
		this.floorSelector = (TextView) bindings[2];
		this.mapView = (CampusMapView) bindings[3];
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
		if (63 == variableId)
		{
			setViewModel((CampusMapViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(CampusMapViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public CampusMapViewModel getViewModel()
	{
		return viewModel;
	}

	// Read once per view model: each read of these properties builds a new LiveData.
	private LiveData<Integer> buildingTitleRes;
	private LiveData<Integer> floorTitleRes;

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		CampusMapViewModel viewModel = this.viewModel;
		// 0x3 is the view model bit 0x1 plus the full-rebind bit 0x2; a pass caused only by a
		// LiveData change (bit 0x4) skips this block and reuses the stored LiveData objects, and a
		// null view model registers null, which stops observing the previous ones.
		if ((dirtyFlags & 0x3L) != 0)
		{
			buildingTitleRes = viewModel != null ? viewModel.getBuildingTitleRes() : null;
			floorTitleRes = viewModel != null ? viewModel.getCurrentFloorTitleRes() : null;
			updateLiveDataRegistration(0, buildingTitleRes);
			updateLiveDataRegistration(1, floorTitleRes);
		}
		if ((dirtyFlags & 0x2L) != 0)
		{
			this.floorSelector.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.updateSelectedFloor();
				}
			});
		}
		// These reads run on every pass whatever bits were set, so a changed LiveData value
		// reaches the views; a null or 0 id skips the update and the view keeps the title it had.
		Integer buildingTitle = buildingTitleRes != null ? buildingTitleRes.getValue() : null;
		if (buildingTitle != null && buildingTitle != 0)
		{
			// The header takes a String, so the id is resolved through the root view's context;
			// the selector's setText below resolves the id itself.
			this.header.setTitle(getRoot().getContext().getString(buildingTitle));
		}
		Integer floorTitle = floorTitleRes != null ? floorTitleRes.getValue() : null;
		if (floorTitle != null && floorTitle != 0)
		{
			this.floorSelector.setText(floorTitle);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
