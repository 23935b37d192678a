/*
 * Completes the jobs overview binding. It passes the mapped views to the superclass constructor,
 * keeps the loader itself and drives an included placeholder binding as a child. Setting the view
 * model stores it, sets bit 0x1 and requests a rebind; executeBindings then installs the
 * pull-to-refresh action and runs the placeholder's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach the placeholder as well, so parent and child
 * stay in step.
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
 * Jobs overview: the search header, the featured jobs, the list of jobs, the placeholder and the loader.
 */
public class JobsOverviewFragmentBinding extends JobsOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		// There are 14 slots; slot 11, inside the root at slot 0, is filled by inflating the
		// placeholder layout, which is why 11 is absent from the id map below.
		sIncludes = new ViewDataBinding.IncludedLayouts(14);
		sIncludes.setIncludes(0, new String[]{"card_placeholder_full_screen"}, new int[]{11}, new int[]{R.layout.card_placeholder_full_screen});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.layout, 3);
		sViewsWithIds.put(R.id.header, 4);
		sViewsWithIds.put(R.id.image_view, 5);
		sViewsWithIds.put(R.id.compat, 6);
		sViewsWithIds.put(R.id.featured_jobs, 7);
		sViewsWithIds.put(R.id.card, 8);
		sViewsWithIds.put(R.id.jobs, 9);
		sViewsWithIds.put(R.id.empty_view, 10);
		sViewsWithIds.put(R.id.container, 12);
		sViewsWithIds.put(R.id.loader, 13);
	}

	@NonNull
	public final android.widget.ProgressBar loader;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 14 covers indices 0 to 13.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private JobsOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 registers one observable field. The casts set each slot's required type: for
		// example, slot 1 must be a SwipeRefreshLayout and slot 11 a PlaceholderBinding.
		super(bindingComponent, root, 1, (androidx.cardview.widget.CardView) bindings[8], (androidx.appcompat.widget.LinearLayoutCompat) bindings[6], (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[3], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (android.widget.RelativeLayout) bindings[12], (PlaceholderBinding) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[9], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (android.view.View) bindings[10]);
		this.loader = (android.widget.ProgressBar) bindings[13];
		// Links the placeholder to this binding, so a rebind it requests is routed through this
		// parent.
		setContainedBinding(this.placeholder);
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
		// Pending work in the placeholder counts as pending here, even when this binding's own
		// flags are zero.
		if (placeholder.hasPendingBindings())
		{
			return true;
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
		// Invalidating the child as well makes the next pass refill the placeholder too.
		placeholder.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		placeholder.setLifecycleOwner(lifecycleOwner);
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
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel)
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
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.jobs.overview.JobsOverviewViewModel viewModel = this.viewModel;
		// Runs on every pass with no dirty check. The lambda captures the local snapshot, so a
		// refresh calls retry on the model present at the last pass; with no view model, there is
		// no refresh action.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.retry());
		// The child is bound inside the parent's pass, after the parent's own views.
		ViewDataBinding.executeBindingsOn(placeholder);
	}

	@NonNull
	public static JobsOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_overview_fragment, parent, attachToParent);
	}
}
