/*
 * Binds the dashboard screen. The refresh spinner follows the view model's loading LiveData, a
 * pull-to-refresh calls the view model, and the header gets a scan icon when check-in is enabled.
 * A second LiveData supplies the list of cards, which is handed to the recycler. Both LiveData are
 * observed through local field slots 0 and 1, so a change in either calls onFieldChange, which
 * sets bit 0x4 and schedules another pass. Bit 0x1 is the view model and 0x2 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.dashboard.DashboardItemType;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardFragment;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout dashboard_fragment.
 */
public class DashboardFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.srl_dashboard, 1);
		sViewsWithIds.put(R.id.rv_dashboard, 2);
		// The root fills slot 0 but is not kept as a field.
		sViewsWithIds.put(R.id.header, 3);
	}

	public final SwipeRefreshLayout srlDashboard;
	public final RecyclerViewWithTransparentHeader rvDashboard;
	public final CustomHeader header;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// Four slots: the root plus the three tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private DashboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 reserves the two LiveData observer slots that executeBindings registers.
		super(bindingComponent, root, 2);
		this.srlDashboard = (SwipeRefreshLayout) bindings[1];
		this.rvDashboard = (RecyclerViewWithTransparentHeader) bindings[2];
		this.header = (CustomHeader) bindings[3];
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
			// The full bit alone is enough; the header mask 0x3 includes it.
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
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DashboardViewModel getViewModel()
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
		DashboardViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 1: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registering again on every pass moves the observer when the view model, and with it the
		// LiveData, changes. It drops the observer when the view model is null.
		updateLiveDataRegistration(1, isLoading);
		// A null LiveData and a null value both give false, since safeUnbox turns null into false.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		// The loading state and refresh listener are set on every pass, whatever bits are dirty,
		// so a LiveData change alone still reaches them.
		this.srlDashboard.setRefreshing(loading);
		// With no view model the refresh listener is removed. Otherwise a pull calls
		// hideConnectionBanner on the view model read in this pass.
		this.srlDashboard.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The header's scan icon opens the QR code scanner when check-in is enabled.
		if ((dirtyFlags & 0x3L) != 0 && viewModel != null && viewModel.isCheckInEnabled())
		{
			// Only a view-model change or a full rebind reaches here. A pass caused only by a
			// LiveData change has flags 0x4, and 0x4 & 0x3 is 0, so the header is not touched.
			this.header.setIconRight(R.drawable.ic_qr_code_scan);
			// The method reference binds to this pass's view model. A later setViewModel sets 0x1,
			// which rebinds it.
			CustomHeader.bindRightIconClick(this.header, viewModel::navigateToQrCodeScanner);
			CustomHeader.bindRightContentDescription(this.header, R.string.check_in_open_qr_code_scanner);
		}
		// The cards to show, observed as local field 0.
		MutableLiveData<List<DashboardItemType>> infoBoxes = null;
		if (viewModel != null)
		{
			// The raw cast lets the value be stored in the list-typed local; the element type is
			// not checked here.
			infoBoxes = (MutableLiveData) viewModel.infoBoxes;
		}
		updateLiveDataRegistration(0, infoBoxes);
		// Each pass hands the recycler the current list, or null when there is no view model or no
		// value yet.
		DashboardFragment.bindHeaderItems(this.rvDashboard, infoBoxes != null ? infoBoxes.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			// 0x4 lies outside the header mask 0x3, so these passes only refresh the loading state
			// and the card list.
			mDirtyFlags |= 0x4L;
		}
		// Returning true makes the base class schedule the rebind.
		return true;
	}
}
