/*
 * Binds a location view model to a search screen with a query field, a current-location line and a
 * result list. setViewModel stores the view model, sets bit 0x1 and requests a rebind.
 * executeBindings clears the bits under the lock and, when any bit was set, routes taps on the
 * current-location line and each query edit to the view model. The result list gets no binding in
 * this class.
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
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * Pick a location for the job search: a search field, the current location and the matching places.
 */
public class JobsLocationActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.search_field, 1);
		sViewsWithIds.put(R.id.current_location, 2);
		// Slot 0 is left to the root, which this class does not keep.
		sViewsWithIds.put(R.id.recycler_view, 3);
	}

	@NonNull
	public final android.widget.EditText searchField;
	@NonNull
	public final android.widget.TextView currentLocation;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsLocationActivityBinding(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 4 covers indices 0 to 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private JobsLocationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.searchField = (android.widget.EditText) bindings[1];
		this.currentLocation = (android.widget.TextView) bindings[2];
		this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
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
			// With a single variable, 0x2 is the full-rebind bit and 0x1 belongs to the view
			// model.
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
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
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
		com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// The tap reads the field at tap time, so a view model set after this pass is used at
			// once; with no view model set, the tap does nothing.
			this.currentLocation.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.requestLocation(); });
			// Runs on every pass, but the flag inside means the watcher is added only once.
			watchQuery();
		}
	}

	@NonNull
	public static JobsLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_location_activity, parent, attachToParent);
	}

	/**
	 * Set on the first watchQuery call and never cleared, so at most one watcher is installed per
	 * binding.
	 */
	private boolean queryWatched;

	private void watchQuery()
	{
		if (queryWatched)
		{
			return;
		}
		queryWatched = true;
		// Only the on-text-changed slot is filled. Each edit hands the current text to the view
		// model, which is read fresh from the field, so a replaced view model still receives later
		// edits.
		TextViewBindingAdapter.setTextWatcher(this.searchField, null, (s, start, before, count) -> {
			if (this.viewModel != null)
			{
				this.viewModel.onSearchQueryChanged(s);
			}
		}, null, null);
	}
}
