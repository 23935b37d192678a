/*
 * Binds the follow-function overview screen to its view model. It looks up six views by id,
 * watches three LiveData values from the view model, and pushes their values into a loader, a
 * swipe-refresh layout, a list and an empty text. setViewModel or invalidateAll sets a dirty bit
 * and asks for a rebind. The rebind pass, executeBindings, copies and clears the bits, registers
 * the LiveData observers again and updates the views. When a watched LiveData changes,
 * onFieldChange sets a bit again so the next pass rereads every value, and all dirty-bit access
 * holds the binding's own lock.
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
import com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewFragment;
import com.velsazo.stucommdemo.R;

/**
 * Follow function overview: the followed persons, an empty text and the add button.
 */
public class FollowFunctionFragmentOverviewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
		// so the ids take slots 1 to 6, and those slots are cast into the fields in the private
		// constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.recycler_view, 3);
		sViewsWithIds.put(R.id.empty_text, 4);
		sViewsWithIds.put(R.id.add_button, 5);
		sViewsWithIds.put(R.id.loader, 6);
	}

	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.TextView emptyText;
	@NonNull
	public final android.widget.Button addButton;
	@NonNull
	public final android.widget.ProgressBar loader;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FollowFunctionFragmentOverviewBinding(DataBindingComponent bindingComponent, View root)
	{
		// mapBindings walks the root's view tree once and fills 7 slots: the root and the six ids
		// above. The array goes straight to the private constructor so the final fields can be
		// assigned there.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FollowFunctionFragmentOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 3 is the number of local fields this binding can observe. It matches the three
		// LiveData registered under ids 0, 1 and 2 in executeBindings.
		super(bindingComponent, root, 3);
		this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2];
		this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
		this.emptyText = (android.widget.TextView) bindings[4];
		this.addButton = (android.widget.Button) bindings[5];
		this.loader = (android.widget.ProgressBar) bindings[6];
		setRootTag(root);
		// Replaces the initial -1 with the single full-rebind bit and schedules the first pass.
		// The views are therefore filled even if no view model is ever set.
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
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted, and it goes to setViewModel. Any other id returns false, and an
		// object of the wrong type throws ClassCastException at the cast.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// The bit is OR'd in so that a pending full-rebind bit is kept.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..2) changed: rebind what reads it
		if (localFieldId < 3)
		{
			synchronized(this)
			{
				// Returning true asks the library for a rebind. Field ids 3 and up are not watched
				// by this binding and fall through to false.
				mDirtyFlags |= 0x4L;
			}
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
			// Flags are copied and cleared under the lock, so a change arriving during this pass
			// sets fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.followfunction.overview.FollowFunctionOverviewViewModel viewModel = this.viewModel;
		LiveData<Boolean> loadingData = null;
		Boolean loading = null;
		if (viewModel != null)
		{
			loadingData = viewModel.connectionStatus;
		}
		// Registering null for slot 0 drops the earlier observer, so clearing or swapping the view
		// model stops updates from the old source.
		updateLiveDataRegistration(0, loadingData);
		if (loadingData != null)
		{
			loading = loadingData.getValue();
		}
		LiveData<java.util.ArrayList<com.velsazo.mijnstucommapp.models.external.ExternalDevice>> devicesData = null;
		java.util.ArrayList<com.velsazo.mijnstucommapp.models.external.ExternalDevice> devices = null;
		if (viewModel != null)
		{
			devicesData = viewModel.getDevices();
		}
		updateLiveDataRegistration(1, devicesData);
		if (devicesData != null)
		{
			devices = devicesData.getValue();
		}
		LiveData<Boolean> emptyData = null;
		Boolean empty = null;
		if (viewModel != null)
		{
			emptyData = viewModel.isEmptyLiveData();
		}
		updateLiveDataRegistration(2, emptyData);
		if (emptyData != null)
		{
			empty = emptyData.getValue();
		}
		// All values are read before this check. With a null view model, loading and empty stay
		// null, and safeUnbox turns them into false, so the loader and empty text are hidden.
		if (dirtyFlags != 0)
		{
			BindingAdapters.setVisibleOrGone(this.loader, ViewDataBinding.safeUnbox(loading));
			if (!ViewDataBinding.safeUnbox(loading))
			{
			// Stops the pull-to-refresh spinner when loading is false or unknown. While loading is
			// true the spinner is left as it is.
			this.swipeRefresh.setRefreshing(false);
			}
			// The lambda captures the view model from this pass, so the listener is replaced on
			// each pass to follow a new view model.
			this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.refresh());
			if (devices != null)
			{
			// A null list skips the call, so the list keeps its earlier contents until a value
			// arrives.
			FollowFunctionOverviewFragment.submitDevices(this.recyclerView, devices);
			}
			BindingAdapters.setVisibleOrGone(this.emptyText, ViewDataBinding.safeUnbox(empty));
			// This listener reads this.viewModel at click time, so a tap after the view model is
			// cleared does nothing.
			this.addButton.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.onAddClicked(); });
		}
	}

	@NonNull
	public static FollowFunctionFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil inflates the layout and builds this binding for it. parent and
		// attachToParent keep their usual LayoutInflater meaning.
		return DataBindingUtil.inflate(inflater, R.layout.follow_function_fragment_overview, parent, attachToParent);
	}
}
