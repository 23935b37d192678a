/*
 * Binds the room availability overview screen to a RoomAvailabilityOverviewViewModel. Each pass
 * shows or hides the progress bar from the loading LiveData, keeps the swipe layout disabled and
 * stops its spinner when loading ends. It also hands the room list to the fragment's submitRooms
 * and passes the placeholder type and empty-state message to bindPlaceholder. Four LiveData values
 * are observed as local fields 0 to 3, and any emission sets bit 0x4 and leads to another pass.
 * Only the placeholder-type LiveData is cached; the rooms and message LiveData are fetched on
 * every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.models.enums.PlaceholderType;
import com.velsazo.mijnstucommapp.models.roomavailability.RoomNameAndId;
import com.velsazo.mijnstucommapp.ui.screens.room_availability.main.RoomAvailabilityOverviewFragment;
import com.velsazo.mijnstucommapp.ui.screens.room_availability.main.RoomAvailabilityOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout room_availability_overview_fragment.
 */
public class RoomAvailabilityOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.srl_room_availability_overview, 1);
		sViewsWithIds.put(R.id.rv_room_availability_overview, 2);
		sViewsWithIds.put(R.id.header, 3);
		// Four ids fill slots 1 to 4, so mapBindings builds an array of five.
		sViewsWithIds.put(R.id.pb_room_availability_overview, 4);
	}

	public final SwipeRefreshLayout srlRoomAvailabilityOverview;
	public final RecyclerViewWithTransparentHeader rvRoomAvailabilityOverview;
	public final CustomHeader header;
	public final ProgressBar pbRoomAvailabilityOverview;
	protected RoomAvailabilityOverviewViewModel viewModel;
	/**
	 * Cached derived LiveData; it stays null until a pass runs with a view model and with bit 0x1
	 * or 0x2 set.
	 */
	private LiveData<PlaceholderType> mPlaceholderType;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RoomAvailabilityOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private RoomAvailabilityOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Passes 4 observed local fields, matching registrations 0 to 3 in executeBindings.
		super(bindingComponent, root, 4);
		this.srlRoomAvailabilityOverview = (SwipeRefreshLayout) bindings[1];
		this.rvRoomAvailabilityOverview = (RecyclerViewWithTransparentHeader) bindings[2];
		this.header = (CustomHeader) bindings[3];
		this.pbRoomAvailabilityOverview = (ProgressBar) bindings[4];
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
			// The bits are 0x1 for the view model, 0x2 for a full rebind and 0x4 for a LiveData
			// change.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RoomAvailabilityOverviewViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading : null;
		updateLiveDataRegistration(0, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		// GONE rather than INVISIBLE, so the bar takes no space in the layout while idle.
		this.pbRoomAvailabilityOverview.setVisibility(loading ? View.VISIBLE : View.GONE);
		// Nothing here can be fetched again (no reload in the view model), so a pull is switched off.
		this.srlRoomAvailabilityOverview.setEnabled(false);
		if (!loading)
		{
			this.srlRoomAvailabilityOverview.setRefreshing(false);
		}
		// Fetched on every pass rather than cached, and observed in slot 1.
		LiveData<List<RoomNameAndId>> rooms = viewModel != null ? viewModel.getRooms() : null;
		updateLiveDataRegistration(1, rooms);
		// While there is no view model, or the list is still null, submitRooms is not called and
		// this pass leaves the list untouched.
		if (rooms != null && rooms.getValue() != null)
		{
			RoomAvailabilityOverviewFragment.submitRooms(this.rvRoomAvailabilityOverview, rooms.getValue());
		}
		// The placeholder type is a derived LiveData: it is fetched again only when the view model changes.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// Example: setViewModel leaves flags 0x1, 0x1 & 0x3 is nonzero, and the getter runs;
			// after a LiveData change alone the flags are 0x4 and the cached instance is reused.
			mPlaceholderType = viewModel != null ? viewModel.getPlaceholderTypeLiveData() : null;
		}
		updateLiveDataRegistration(2, mPlaceholderType);
		MutableLiveData<Integer> message = viewModel != null ? viewModel.getEmptyStateMessage() : null;
		// The message LiveData is also read fresh on each pass and observed in slot 3.
		updateLiveDataRegistration(3, message);
		// Either argument is null when the view model is missing or when its LiveData holds no
		// value yet.
		RoomAvailabilityOverviewFragment.bindPlaceholder(this.rvRoomAvailabilityOverview, mPlaceholderType != null ? mPlaceholderType.getValue() : null, message != null ? message.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Bit 0x4 is outside 0x3, so the next pass rereads values without refetching the
			// placeholder LiveData; returning true lets the base class schedule that pass.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
