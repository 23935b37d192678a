/*
 * Binds a campus map item layout to four inputs held in superclass fields: a legend flag, a click
 * action, a building and a view model. Each setter stores its value, sets its own dirty bit under
 * the instance lock and requests a rebind; executeBindings then takes and clears the bits and
 * updates only the views whose inputs changed: the title text, the legend visibility and the top
 * bar's click listener. The constructor hands twelve looked-up views to the superclass and starts
 * with a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.campus_map.Building;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;
import com.velsazo.stucommdemo.R;
import java.lang.Boolean;
import java.lang.Runnable;

/**
 * Data binding for the layout campus_map_overview_list_item.
 */
public class CampusMapBindingImpl extends CampusMapBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.top_bar, 1);
		sViewsWithIds.put(R.id.header, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.subtitle, 4);
		sViewsWithIds.put(R.id.close_button, 5);
		sViewsWithIds.put(R.id.map_container, 6);
		sViewsWithIds.put(R.id.icon, 7);
		sViewsWithIds.put(R.id.marker, 8);
		sViewsWithIds.put(R.id.legend, 9);
		sViewsWithIds.put(R.id.details, 10);
		sViewsWithIds.put(R.id.bottom_bar, 11);
		sViewsWithIds.put(R.id.divider, 12);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CampusMapBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private CampusMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Each cast takes the slot sViewsWithIds gave that view's id, e.g. close_button at slot 5
		// and divider at slot 12, so reordering the table means reordering these arguments.
		super(bindingComponent, root, 0, (ImageButton) bindings[5], (DashDividerLine) bindings[12], (ImageView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (RelativeLayout) bindings[6], (RelativeLayout) bindings[1], (RelativeLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[4]);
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
			// Assigning instead of OR-ing drops any pending variable bits, which loses nothing
			// because every mask in executeBindings includes 0x10.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Each accepted id routes to its typed setter, where a value of the wrong type fails the
		// cast with ClassCastException; unknown ids return false.
		if (65 == variableId)
		{
			setShowLegend((Boolean) variable);
		}
		else if (66 == variableId)
		{
			setClickAction((Runnable) variable);
		}
		else if (5 == variableId)
		{
			setBuilding((Building) variable);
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

	public void setShowLegend(Boolean showLegend)
	{
		this.showLegend = showLegend;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(65);
		super.requestRebind();
	}

	@Override
	public void setClickAction(Runnable clickAction)
	{
		this.clickAction = clickAction;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(66);
		super.requestRebind();
	}

	@Override
	public void setBuilding(Building building)
	{
		this.building = building;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void setViewModel(CampusMapViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Boolean showLegend = this.showLegend;
		Runnable clickAction = this.clickAction;
		Building building = this.building;
		CampusMapViewModel viewModel = this.viewModel;
		// 0x14 is the building bit 0x4 plus the full-rebind bit 0x10; a null building clears the
		// title.
		if ((dirtyFlags & 0x14L) != 0)
		{
			this.title.setText(building != null ? building.getTitle() : null);
		}
		if ((dirtyFlags & 0x11L) != 0)
		{
			// 0x11 pairs the legend bit 0x1 with 0x10; safeUnbox turns a null flag into false, so
			// the legend stays GONE until it is set to true.
			this.legend.setVisibility(safeUnbox(showLegend) ? View.VISIBLE : View.GONE);
		}
		// 0x1a is 0x10 + 0x8 + 0x2, the full-rebind, view model and click action bits; the
		// listener still reads both fields at click time, so it uses the latest values and does
		// nothing while no view model is set.
		if ((dirtyFlags & 0x1aL) != 0)
		{
			this.topBar.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.runSafely(this.clickAction);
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
