/*
 * Binds the check-in overview screen to its view model. The view model's connectionStatus LiveData
 * drives the progress bar and stops the swipe refresh, the refresh gesture calls
 * hideConnectionBanner, and the header's right icon opens the QR scanner. The LiveData is
 * registered again as observed field 0 on every pass; when its value changes, onFieldChange sets a
 * dirty bit and asks for another pass. setViewModel and invalidateAll set their bits and request a
 * rebind, and executeBindings takes and clears the flags under the lock.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.ui.screens.check_in.overview.CheckInOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout check_in_overview_fragment.
 */
public class CheckInOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.rv_check_in_overview, 2);
		sViewsWithIds.put(R.id.header, 3);
		sViewsWithIds.put(R.id.pb_check_in_overview, 4);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final RecyclerViewWithTransparentHeader rvCheckInOverview;
	public final CustomHeader header;
	public final ProgressBar pbCheckInOverview;
	protected CheckInOverviewViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public CheckInOverviewFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private CheckInOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One observed local field, which is the loading LiveData registered in executeBindings.
		super(bindingComponent, root, 1);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.rvCheckInOverview = (RecyclerViewWithTransparentHeader) bindings[2];
		this.header = (CustomHeader) bindings[3];
		this.pbCheckInOverview = (ProgressBar) bindings[4];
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
			// 0x2 is the full rebind, 0x1 the view model and 0x4 the LiveData change, so a value
			// of 0x2 here marks everything for the first pass.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted; a value of another type for it throws ClassCastException at the
		// cast.
		if (63 == variableId)
		{
			setViewModel((CheckInOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(CheckInOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public CheckInOverviewViewModel getViewModel()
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
		CheckInOverviewViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registering on every pass moves the observation to the new LiveData when the view model
		// is replaced. Passing null drops the observation.
		updateLiveDataRegistration(0, isLoading);
		// safeUnbox turns a null value into false, so a LiveData that has no value yet counts as
		// not loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		// This step and the refresh-listener step below run on every pass, whichever bits are set,
		// so a LiveData change alone updates the loader.
		BindingAdapters.setProgressVisibility(this.pbCheckInOverview, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// The lambda captures this pass's view model. A null view model removes the listener.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The header's scan icon opens the QR code scanner.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null)
		{
			CustomHeader.bindRightIconClick(this.header, viewModel::openQrCodeScanner);
			CustomHeader.bindRightContentDescription(this.header, R.string.check_in_open_qr_code_scanner);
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
		// Returning true tells the base class that a rebind is needed.
		return true;
	}
}
