/*
 * Binds the events overview: a progress bar follows the view model's loading LiveData, the refresh
 * spinner stops once loading is false, a pull-to-refresh listener is set, and the recycler gets a
 * placeholder layout. Two LiveData values are watched as local fields 0 and 1 through
 * updateLiveDataRegistration. When either emits, onFieldChange sets a bit and the base class
 * schedules a new executeBindings. Setting the view model also sets a bit, and each pass
 * re-registers both LiveData against the current view model.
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
import com.velsazo.stucommdemo.R;

/**
 * Events overview: the list of events in a swipe-to-refresh layout, with a loader.
 */
public class EventsOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Three views sit in slots 1 to 3 with the root in slot 0, making 4 slots.
		sViewsWithIds.put(R.id.srl_events_overview, 1);
		sViewsWithIds.put(R.id.rv_events_overview, 2);
		sViewsWithIds.put(R.id.pb_events_overview, 3);
	}

	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlEventsOverview;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader rvEventsOverview;
	@NonNull
	public final android.widget.ProgressBar pbEventsOverview;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public EventsOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private EventsOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 is the number of observed local fields, matching LiveData slots 0 and 1 registered
		// in executeBindings.
		super(bindingComponent, root, 2);
		this.srlEventsOverview = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
		this.rvEventsOverview = (com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader) bindings[2];
		this.pbEventsOverview = (android.widget.ProgressBar) bindings[3];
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
			// The bits are view model 0x1, full rebind 0x2 and LiveData change 0x4.
			// executeBindings only tests for any bit, so each of them rebinds everything.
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
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel) variable);
		}
		else
		{
			// Only the view model id is handled here; any other id returns false.
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..1) changed: rebind what reads it
		if (localFieldId < 2)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x4L;
			}
			// Returning true tells the base class the change matters, so it requests a rebind;
			// other field ids return false.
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
		com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel = this.viewModel;
		LiveData<Boolean> loadingData = null;
		Boolean loading = null;
		if (viewModel != null)
		{
			loadingData = viewModel.isLoading;
		}
		// Registration runs on every pass, so a new view model moves the observer to its LiveData,
		// and a null view model drops the observer.
		updateLiveDataRegistration(0, loadingData);
		if (loadingData != null)
		{
			loading = loadingData.getValue();
		}
		LiveData<com.velsazo.mijnstucommapp.models.enums.PlaceholderType> placeholderTypeData = null;
		com.velsazo.mijnstucommapp.models.enums.PlaceholderType placeholderType = null;
		if (viewModel != null)
		{
			// Unlike the loading field above, the placeholder type is reached through a getter.
			placeholderTypeData = viewModel.getPlaceholderType();
		}
		updateLiveDataRegistration(1, placeholderTypeData);
		if (placeholderTypeData != null)
		{
			placeholderType = placeholderTypeData.getValue();
		}
		if (dirtyFlags != 0)
		{
			// safeUnbox turns a missing loading value into false, so before the first value the
			// bar is shown as not loading.
			BindingAdapters.setProgressVisibility(this.pbEventsOverview, ViewDataBinding.safeUnbox(loading), false);
			if (!ViewDataBinding.safeUnbox(loading))
			{
			// The spinner is only ever switched off here. It stays on after a pull until loading
			// reports false.
			this.srlEventsOverview.setRefreshing(false);
			}
			// The lambda captures the local view model from this pass. A swap takes effect in the
			// next pass, and a null view model removes the listener.
			this.srlEventsOverview.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
			// The placeholder type is null when there is no view model or no value yet.
			BindingAdapters.setPlaceholderLayout(this.rvEventsOverview, placeholderType);
		}
	}

	@NonNull
	public static EventsOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Inflates events_overview_fragment and returns the binding that DataBindingUtil creates
		// for it.
		return DataBindingUtil.inflate(inflater, R.layout.events_overview_fragment, parent, attachToParent);
	}
}
