/*
 * Binds the registration screen from its view model. The header, progress bar, list and
 * pull-to-refresh layout are held by the RegistrationBinding superclass. Each pass reads the view
 * model's connectionStatus LiveData to drive the loader and the refresh spinner, and it points the
 * refresh listener at hiding the connection banner. When that LiveData changes, onFieldChange
 * marks the binding dirty so the pass repeats with the new value.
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
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout registration_fragment.
 */
public class RegistrationBindingImpl extends RegistrationBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The root sits in slot 0 and the four views with ids take slots 1 to 4, so mapBindings is
		// asked for 5 slots.
		sViewsWithIds.put(R.id.refresh_layout, 1);
		sViewsWithIds.put(R.id.list, 2);
		sViewsWithIds.put(R.id.header, 3);
		sViewsWithIds.put(R.id.progress_bar, 4);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 reserves one observed-field slot, used for connectionStatus. The views are passed
		// by their mapped slots.
		super(bindingComponent, root, 1, (CustomHeader) bindings[3], (ProgressBar) bindings[4], (RelativeLayout) bindings[0], (RecyclerViewWithTransparentHeader) bindings[2], (SwipeRefreshLayout) bindings[1]);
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
			// 0x2 is the full-rebind bit; the view model uses 0x1.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the viewModel id. Any other id returns false.
		if (63 == variableId)
		{
			setViewModel((RegistrationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(RegistrationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public RegistrationViewModel getViewModel()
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
		RegistrationViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registering slot 0 moves the observer to the new LiveData when the view model changes.
		// With null, it drops the old one.
		updateLiveDataRegistration(0, isLoading);
		// safeUnbox turns a null value into false, so an unset status counts as not loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progressBar, loading, false);
		// This pass only stops the spinner; a true value leaves the spinner as it is.
		if (!loading)
		{
			this.refreshLayout.setRefreshing(false);
		}
		// With no view model, the listener is cleared. The lambda captures the view model read at
		// the start of this pass.
		this.refreshLayout.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// 0x4 lies above both the variable bit and the full-rebind bit, so all it does is make
			// mDirtyFlags non-zero. This executeBindings tests no bits and rebinds everything in
			// any case.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
