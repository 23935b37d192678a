/*
 * Binds the results overview screen to a ResultsOverviewViewModel. Setting the view model through
 * setViewModel or setVariable marks a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then pushes the loading state, grouped results and placeholder state into the progress bar,
 * swipe layout and recycler view. Four LiveData values are observed as local fields 0 to 3, and
 * when any of them emits, onFieldChange marks a further bit so another pass runs. Three of those
 * LiveData are cached in fields, while the loading state is read from the view model on every
 * pass.
 */
package app.databinding;

import app.ui.BindingAdapters;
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
import com.velsazo.mijnstucommapp.models.results.Result;
import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewFragment;
import com.velsazo.mijnstucommapp.ui.screens.results.overview.ResultsOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;
import java.util.Map;
import org.joda.time.DateTime;

/**
 * Data binding for the layout results_overview_fragment.
 */
public class ResultsOverviewBindingImpl extends ResultsOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each view id to its slot in the array that mapBindings fills; the ids here take slots 1
	 * to 4, which is why mapBindings is asked for five entries.
	 */
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
		sViewsWithIds.put(R.id.header, 3);
		sViewsWithIds.put(R.id.progress_bar, 4);
	}

	/**
	 * Cached derived LiveData, filled in executeBindings only when bit 0x1 or 0x2 is set, and null
	 * while there is no view model.
	 */
	private LiveData<Map<DateTime, List<Result>>> mGroupedResults;
	private LiveData<PlaceholderType> mPlaceholderState;
	private LiveData<Integer> mPlaceholderMessage;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public ResultsOverviewBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ResultsOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 4 passed up is the number of observed local fields, matching registration slots 0 to
		// 3 in executeBindings; each view is cast from its slot in sViewsWithIds.
		super(bindingComponent, root, 4, (CustomHeader) bindings[3], (ProgressBar) bindings[4], (RecyclerViewWithTransparentHeader) bindings[2], (SwipeRefreshLayout) bindings[1]);
		setRootTag(root);
		// A new binding starts with only the full-rebind bit (0x2) set, so the first pass fetches
		// every LiveData.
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
			// This replaces the flags rather than adding to them; bit 0x2 alone is enough for
			// executeBindings to refetch the cached LiveData, since its mask is 0x3.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the id this layout uses for its view model; any other id returns false, so the
		// caller knows the value was not taken.
		if (63 == variableId)
		{
			setViewModel((ResultsOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(ResultsOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0x1 marks the view model as changed, which makes the next pass fetch the derived
			// LiveData from the new instance.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public ResultsOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing the flags in one locked step means a change that arrives during
			// the pass sets fresh bits and gets its own pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ResultsOverviewViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(0, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progressBar, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// The lambda captures this pass's view model, so a pull calls hideConnectionBanner on that
		// instance; with no view model the listener is cleared.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The grouped results are a derived LiveData: they are fetched again only when the view model changes.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
			// three getters run; after only a LiveData change the flags are 0x4, 0x4 & 0x3 is 0,
			// and the cached instances are kept.
			mGroupedResults = viewModel != null ? viewModel.getGroupedResults() : null;
			mPlaceholderState = viewModel != null ? viewModel.getPlaceholderState() : null;
			mPlaceholderMessage = viewModel != null ? viewModel.getPlaceholderMessage() : null;
		}
		// Registration runs on every pass so that a swapped or null LiveData replaces the old
		// observer in its slot; a null value stops observing that slot.
		updateLiveDataRegistration(1, mGroupedResults);
		updateLiveDataRegistration(2, mPlaceholderState);
		updateLiveDataRegistration(3, mPlaceholderMessage);
		// Both helpers are handed null when there is no view model or when the LiveData holds no
		// value yet.
		ResultsOverviewFragment.bindResults(this.recyclerView, mGroupedResults != null ? mGroupedResults.getValue() : null);
		ResultsOverviewFragment.bindPlaceholder(this.recyclerView, mPlaceholderState != null ? mPlaceholderState.getValue() : null, mPlaceholderMessage != null ? mPlaceholderMessage.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Bit 0x4 lies outside the mask 0x3, so the next pass rereads the values but does not
			// fetch the derived LiveData again; returning true makes the base class schedule the
			// rebind.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
