/*
 * Ties the pull-to-refresh of campus_map_overview_fragment to the view model's loading flag.
 * executeBindings observes the view model's isLoading LiveData as local field 0; when it changes,
 * onFieldChange sets a bit and requests another pass, which reads the flag again. Every pass keeps
 * the pull gesture disabled and stops the refresh spinner once loading is false; the scroll,
 * content, recycler and header views are only looked up and exposed as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.ui.screens.campus_map.CampusMapViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout campus_map_overview_fragment.
 */
public class CampusMapOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.recycler_view, 4);
		// Slot numbers for mapBindings; the array size 6 in the constructor must exceed the
		// largest, 5.
		sViewsWithIds.put(R.id.header, 5);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final RecyclerView recyclerView;
	public final CustomHeader header;
	protected CampusMapViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CampusMapOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private CampusMapOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One local field: the isLoading registration with id 0.
		super(bindingComponent, root, 1);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (LinearLayout) bindings[3];
		this.recyclerView = (RecyclerView) bindings[4];
		this.header = (CustomHeader) bindings[5];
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
			// Every step of executeBindings runs on each pass, so the full-rebind bit is only
			// needed to schedule one.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((CampusMapViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(CampusMapViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public CampusMapViewModel getViewModel()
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
			// Clearing under the lock ends hasPendingBindings' true result; a bit set by another
			// thread after this is kept for the next pass.
			mDirtyFlags = 0;
		}
		CampusMapViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading : null;
		// Registering on each pass follows a new view model's LiveData; a null view model passes
		// null and stops observing the old one.
		updateLiveDataRegistration(0, isLoading);
		// safeUnbox maps a null value to false, so an unset flag counts as not loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		// Nothing here can be fetched again (no reload in the view model), so a pull is switched off.
		this.swipeRefresh.setEnabled(false);
		if (!loading)
		{
			// While loading is true the spinner is left as it is; e.g. true then false gives two
			// passes, and only the second stops it.
			this.swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
