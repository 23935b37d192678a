/*
 * Holds the featured-jobs section views, which are a root container, a title and a horizontal
 * list, with an overview view model as the only variable. Setting the view model stores it, sets
 * bit 0x1 and requests a rebind. However, executeBindings writes no view, so this class sets
 * neither the title text nor the list content.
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
import com.velsazo.stucommdemo.R;

/**
 * The featured jobs section: a title and a horizontal list.
 */
public class JobsOverviewFeaturedJobsRecyclerBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The root is not listed: it takes slot 0 and is kept as the container.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsOverviewFeaturedJobsRecyclerBinding(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 3 covers indices 0 to 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private JobsOverviewFeaturedJobsRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// The cast requires the layout root to be a LinearLayout.
		this.container = (android.widget.LinearLayout) bindings[0];
		this.title = (android.widget.TextView) bindings[1];
		this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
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
			// With one variable, 0x2 is the full-rebind bit.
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
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel) variable);
		}
		else
		{
			// Any id other than 63 is refused with false, and nothing is stored.
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel)
	{
		// Stores only the reference; getViewModel returns it unchanged.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Observers still hear the change under id 63, even though no view here depends on it.
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel getViewModel()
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
			// Taking and zeroing the flags is the whole effect of this pass: hasPendingBindings
			// returns false afterwards.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel = this.viewModel;
	}

	@NonNull
	public static JobsOverviewFeaturedJobsRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_overview_featured_jobs_recycler, parent, attachToParent);
	}
}
