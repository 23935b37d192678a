/*
 * Binds the room availability detail screen to two variables, a LocationDetails and a
 * RoomAvailabilityDetailViewModel, each with its own dirty bit. executeBindings shows the loader
 * and stops the pull-to-refresh based on the view model's loading LiveData. It writes the location
 * name to the title when the details change and hands the view model's detail rows to the list's
 * adapter. Both LiveData values are observed as local fields 0 and 1; when either emits,
 * onFieldChange sets bit 0x8 and another pass runs, reusing the cached detail-row LiveData.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ui.BindingListAdapter;
import app.ui.ListItem;
import com.velsazo.mijnstucommapp.models.roomavailability.LocationDetails;
import com.velsazo.mijnstucommapp.ui.screens.room_availability.detail.RoomAvailabilityDetailViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout room_availability_detail_fragment.
 */
public class RoomAvailabilityDetailFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.srl_room_availability_detail, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.rv_room_availability_detail, 5);
		sViewsWithIds.put(R.id.header, 6);
		// Seven ids fill slots 1 to 7, hence the array of eight that mapBindings is asked for.
		sViewsWithIds.put(R.id.pb_room_availability_detail, 7);
	}

	public final SwipeRefreshLayout srlRoomAvailabilityDetail;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final TextView title;
	public final RecyclerView rvRoomAvailabilityDetail;
	public final CustomHeader header;
	public final ProgressBar pbRoomAvailabilityDetail;
	protected LocationDetails details;
	protected RoomAvailabilityDetailViewModel viewModel;
	/**
	 * Cached between passes and fetched again only when bit 0x2 or 0x4 is set.
	 */
	private LiveData<List<ListItem>> mDetailItems;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RoomAvailabilityDetailFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private RoomAvailabilityDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 2 is the count of observed local fields, which are slots 0 and 1 in executeBindings.
		super(bindingComponent, root, 2);
		this.srlRoomAvailabilityDetail = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (LinearLayout) bindings[3];
		this.title = (TextView) bindings[4];
		this.rvRoomAvailabilityDetail = (RecyclerView) bindings[5];
		this.header = (CustomHeader) bindings[6];
		this.pbRoomAvailabilityDetail = (ProgressBar) bindings[7];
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
			// The bits here are 0x1 for details, 0x2 for the view model, 0x4 for a full rebind and
			// 0x8 for a LiveData change; 0x4 alone passes both masks, 0x5 and 0x6, in
			// executeBindings.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 105 selects the details and 63 the view model; any other id returns false.
		if (105 == variableId)
		{
			setDetails((LocationDetails) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((RoomAvailabilityDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setDetails(LocationDetails details)
	{
		this.details = details;
		synchronized(this)
		{
			// Bit 0x1 only refreshes the title; the detail rows are not fetched again when the
			// details change.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(105);
		super.requestRebind();
	}

	public LocationDetails getDetails()
	{
		return details;
	}

	public void setViewModel(RoomAvailabilityDetailViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0x2 makes the next pass fetch the detail-row LiveData from this view model.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public RoomAvailabilityDetailViewModel getViewModel()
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
		LocationDetails details = this.details;
		RoomAvailabilityDetailViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading : null;
		updateLiveDataRegistration(0, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.pbRoomAvailabilityDetail, loading, false);
		if (!loading)
		{
			this.srlRoomAvailabilityDetail.setRefreshing(false);
		}
		// The listener captures this pass's view model and calls hideConnectionBanner on a pull;
		// with no view model the listener is cleared.
		this.srlRoomAvailabilityDetail.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		if ((dirtyFlags & 0x5L) != 0)
		{
			// Example: setDetails leaves flags 0x1, and 0x1 & 0x5 is 1, so the name is written; a
			// LiveData change leaves 0x8, and 0x8 & 0x5 is 0, so the title is left as it is. Null
			// details clear the text.
			this.title.setText(details != null ? details.getName() : null);
		}
		// The detail rows are a derived LiveData, observed as local field 1 and fetched again only
		// when the view model changes.
		if ((dirtyFlags & 0x6L) != 0)
		{
			mDetailItems = viewModel != null ? viewModel.getDetailItems() : null;
		}
		// Registered on every pass so that a new or null LiveData replaces the observer in slot 1.
		updateLiveDataRegistration(1, mDetailItems);
		// Rows reach the list only when a BindingListAdapter is already attached at the time of
		// the pass; with any other adapter, or none, they are skipped. The LiveData's value, which
		// may be null, is passed on as it is.
		if (mDetailItems != null && this.rvRoomAvailabilityDetail.getAdapter() instanceof BindingListAdapter)
		{
			((BindingListAdapter<ListItem>) this.rvRoomAvailabilityDetail.getAdapter()).setItems(mDetailItems.getValue());
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// 0x8 is outside both masks, so a change rereads the values without rewriting the
			// title or refetching the rows LiveData; returning true makes the base class schedule
			// the pass.
			mDirtyFlags |= 0x8L;
		}
		return true;
	}
}
