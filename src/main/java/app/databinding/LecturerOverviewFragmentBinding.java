/*
 * Binds the lecturer overview screen to a LecturerOverviewViewModel through four LiveData values:
 * connection status, placeholder type, staff members grouped by a Character key, and the
 * empty-message resource. Each executeBindings pass reads them from the view model and registers
 * each in its own local field slot, 0 to 3. A later change then reaches onFieldChange, which marks
 * bit 0x4 and triggers another pass. The pass pushes the current values into the list, the loader,
 * the swipe-refresh layout and the placeholder, with layout and message both driven by the same
 * placeholder type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewFragment;
import com.velsazo.stucommdemo.R;

/**
 * Lecturer overview: the searchable list of staff members, with a loader and, when none is listed,
 * the placeholder row with its message.
 */
public class LecturerOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
		// Slots 1 to 3; slot 0, the root, is not kept as a field.
		sViewsWithIds.put(R.id.loader, 3);
	}

	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader recyclerView;
	@NonNull
	public final android.widget.ProgressBar loader;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public LecturerOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LecturerOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Four local field slots, one per LiveData registered in executeBindings; onFieldChange
		// accepts exactly these ids.
		super(bindingComponent, root, 4);
		this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
		this.recyclerView = (com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader) bindings[2];
		this.loader = (android.widget.ProgressBar) bindings[3];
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
			// 0x2 is the full-rebind bit; the view model uses 0x1, LiveData changes 0x4.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..3) changed: rebind what reads it
		if (localFieldId < 4)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			// Returning true tells the base class the change matters, so it schedules a rebind.
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel = this.viewModel;
		LiveData<Boolean> loadingData = null;
		Boolean loading = null;
		if (viewModel != null)
		{
			// connectionStatus is read as a field rather than through a getter; its Boolean drives
			// the loader and the refresh spinner.
			loadingData = viewModel.connectionStatus;
		}
		// Registering null removes the slot's observer, so clearing the view model stops listening
		// to its old LiveData.
		updateLiveDataRegistration(0, loadingData);
		if (loadingData != null)
		{
			// getValue may still be null before any value is set; safeUnbox below turns a null
			// status into false.
			loading = loadingData.getValue();
		}
		LiveData<com.velsazo.mijnstucommapp.models.enums.PlaceholderType> placeholderTypeData = null;
		com.velsazo.mijnstucommapp.models.enums.PlaceholderType placeholderType = null;
		if (viewModel != null)
		{
			placeholderTypeData = viewModel.getPlaceholderType();
		}
		updateLiveDataRegistration(1, placeholderTypeData);
		if (placeholderTypeData != null)
		{
			placeholderType = placeholderTypeData.getValue();
		}
		LiveData<java.util.Map<Character, java.util.List<com.velsazo.mijnstucommapp.models.staffmembers.StaffMember>>> groupedMembersData = null;
		java.util.Map<Character, java.util.List<com.velsazo.mijnstucommapp.models.staffmembers.StaffMember>> groupedMembers = null;
		if (viewModel != null)
		{
			groupedMembersData = viewModel.getGroupedMembers();
		}
		updateLiveDataRegistration(2, groupedMembersData);
		if (groupedMembersData != null)
		{
			groupedMembers = groupedMembersData.getValue();
		}
		LiveData<Integer> emptyMessageData = null;
		Integer emptyMessage = null;
		if (viewModel != null)
		{
			emptyMessageData = viewModel.getEmptyMessage();
		}
		updateLiveDataRegistration(3, emptyMessageData);
		if (emptyMessageData != null)
		{
			emptyMessage = emptyMessageData.getValue();
		}
		if (dirtyFlags != 0)
		{
			// A missing view model or an unset value reaches the list as null.
			LecturerOverviewFragment.updateStaffList(this.recyclerView, groupedMembers);
			// Example: status null gives safeUnbox false, so the loader is hidden and the spinner
			// below is stopped.
			BindingAdapters.setProgressVisibility(this.loader, ViewDataBinding.safeUnbox(loading), false);
			// The spinner is only ever stopped here; a true status leaves it as the user's pull
			// left it.
			if (!ViewDataBinding.safeUnbox(loading))
			{
			this.swipeRefresh.setRefreshing(false);
			}
			// The lambda captures this pass's view model; with none, the refresh listener is
			// cleared.
			this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
			// Layout first, then the message, both from the same placeholder type; the message may
			// be null.
			BindingAdapters.setPlaceholderLayout(this.recyclerView, placeholderType);
			LecturerOverviewFragment.bindPlaceholder(this.recyclerView, placeholderType, emptyMessage);
		}
	}

	@NonNull
	public static LecturerOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.lecturer_overview_fragment, parent, attachToParent);
	}
}
