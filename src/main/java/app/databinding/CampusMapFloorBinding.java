/*
 * Binds one campus-map floor row. Each of the three setters stores a Floor, Building or
 * CampusMapViewModel, ORs its own bit into dirtyFlags and requests a rebind. executeBindings()
 * then takes and clears the flags under the lock, sets the floor text from the string resource the
 * view model picks for the floor title, and attaches the click listener after a full invalidation.
 * onClick(), the ClickHandler callback, passes the current building and floor to the view model's
 * openBuilding().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.campus_map.Building;
import com.velsazo.mijnstucommapp.models.campus_map.Floor;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.DashDividerLine;
import com.velsazo.stucommdemo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.listeners.ViewClickListener;

public class CampusMapFloorBinding extends CampusMapFloorBaseBinding implements ViewClickListener.ClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;

	@Nullable
	private static final SparseIntArray viewIds;
	/**
	 * Built in the constructor from this binding and id 1; executeBindings() sets it on floorText.
	 */
	private final View.OnClickListener clickHandler;
	/**
	 * Pending-change bits: 1 floor, 2 building, 4 view model, 8 full invalidation. After
	 * construction every access is synchronized on this.
	 */
	private long dirtyFlags;

	static {
		includes = null;
		viewIds = new SparseIntArray();
		// Puts the dotted-line view in slot 2 of the array mapBindings() fills; the private
		// constructor casts that slot to DashDividerLine.
		viewIds.put(R.id.iv_dotted_line_under, 2);
	}

	public CampusMapFloorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			} else return false;
		}
	}

	/**
	 * Assigning 8 clears every other bit. The next executeBindings() pass then attaches the click listener, and
	 * because 8 is inside the 0xd mask, it also recomputes the title.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		// Variable ids 15, 5 and 63 match the ids each setter passes to notifyPropertyChanged(). Any other id returns
		// false.
		if (15 == variableId) {
			setFloor((Floor) value);
		} else if (5 == variableId) {
			setBuilding((Building) value);
		} else if (63 == variableId) {
			setViewModel((CampusMapViewModel) value);
		} else {
			return false;
		}
		return true;
	}

	public void setBuilding(@Nullable Building building) {
		this.building = building;
		synchronized (this) {
			// Bit 2 is outside the 0xd text mask (2 & 0xd = 0), so a building change alone updates
			// no view; onClick() reads the field when tapped.
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public void setFloor(@Nullable Floor floor) {
		this.floor = floor;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	public void setViewModel(@Nullable CampusMapViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 4 is inside 0xd because the view model picks the title's string resource.
			dirtyFlags |= 4;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Override
	public final void onClick(int _sourceId, View _view) {
		Floor floorCallback5 = this.floor;
		Building buildingCallback5 = this.building;
		CampusMapViewModel viewModelCallback5 = this.viewModel;
		boolean viewModelJavaLangObjectNull2 = viewModelCallback5 != null;
		// With no view model the tap does nothing; building and floor are passed even if they are
		// null.
		if (viewModelJavaLangObjectNull2) {
			viewModelCallback5.openBuilding(buildingCallback5, floorCallback5);
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copy and reset happen in one locked step, so a setter running during this pass
			// leaves its bit for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Floor floor = this.floor;
		int defaultTitleRes = 0;
		CampusMapViewModel viewModel = this.viewModel;
		// 0xd is 1|4|8: only a floor, view model or full invalidation needs new text. Flags 2 give
		// 0 here and skip the text; flags 5 recompute it.
		long floorTitle = dirtyFlags & 0xdL;
		boolean floorTitleJavaLangLongLong01 = floorTitle != 0;
		String floorTitleTxtIntViewModel = null;
		if (floorTitleJavaLangLongLong01) {
			String titleM;
			if (floor != null) {
				titleM = floor.getTitle();
			} else {
				titleM = null;
			}
			// Without a view model the id stays 0, which yields null text instead of a getString()
			// call.
			int floorTitleTxt = viewModel != null ? viewModel.getStringResId(titleM) : defaultTitleRes;
			floorTitleTxtIntViewModel = floorTitleTxt != 0 ? getRoot().getContext().getString(floorTitleTxt) : null;
		}
		// Bit 8 comes only from invalidateAll(), so the listener is set once per full
		// invalidation, not on each setter call.
		if ((dirtyFlags & 0x8L) != 0) {
			floorText.setOnClickListener(clickHandler);
		}
		if (floorTitleJavaLangLongLong01) {
			TextViewBindingAdapter.setText(floorText, floorTitleTxtIntViewModel);
		}
	}

	private CampusMapFloorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0, (DashDividerLine) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
		// All bits are set here, but invalidateAll() at the end replaces this with 8.
		dirtyFlags = -1;
		floorLayout.setTag(null);
		floorText.setTag(null);
		setRootTag(root);
		// Created before invalidateAll() so that clickHandler is non-null by the time a pass attaches it to
		// floorText.
		clickHandler = new ViewClickListener(this, 1);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, since the constructor passes 0 local fields to super.
		return false;
	}
}
