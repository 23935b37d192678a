package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.campus_map.Building;
import com.velsazo.mijnstucommapp.models.campus_map.Floor;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;

/**
 * Binding for one floor entry of the campus map overview: the floor text in its layout with a
 * dotted line under it, bound to a floor of a building.
 */
public abstract class CampusMapFloorBaseBinding extends ViewDataBinding
{
	public final DashDividerLine dottedLineUnder;
	public final LinearLayout floorLayout;
	public final TextView floorText;
	protected Building building;
	protected Floor floor;
	protected CampusMapViewModel viewModel;

	protected CampusMapFloorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, DashDividerLine _dottedLineUnder, LinearLayout _floorLayout, TextView _floorText)
	{
		super(_bindingComponent, _root, _localFieldCount);
		this.dottedLineUnder = _dottedLineUnder;
		this.floorLayout = _floorLayout;
		this.floorText = _floorText;
	}
}
