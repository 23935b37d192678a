/*
 * Binds the exam registration overview screen to a DralaRioViewModel, and setViewModel marks bit
 * 0x1 and requests a rebind. executeBindings then observes the view model's loading state as local
 * field 0, shows or hides the loader and stops the pull-to-refresh once loading ends. It also
 * wires the refresh gesture and shows the tabs only when the view model asks for them. A change of
 * the loading LiveData comes back through onFieldChange, which sets bit 0x4 so the next pass reads
 * the new value. The static inflate method builds the binding from the exam_registration_fragment
 * layout.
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
 * Exam registration overview: tabs for the kinds of exams and the list of exams or a placeholder, with a loader.
 */
public class DralaRioFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Ids are paired with bindings-array slots 1 to 7, in the order the constructor casts
		// them; the size 8 passed to mapBindings is one past the last slot.
		sViewsWithIds.put(R.id.srl_drala_rio, 1);
		sViewsWithIds.put(R.id.sv_drala_rio, 2);
		sViewsWithIds.put(R.id.tl_drala_rio, 3);
		sViewsWithIds.put(R.id.rv_drala_rio, 4);
		sViewsWithIds.put(R.id.pb_drala_rio, 5);
		sViewsWithIds.put(R.id.placeholder, 6);
		sViewsWithIds.put(R.id.placeholder_label, 7);
	}

	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlDralaRio;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader svDralaRio;
	@NonNull
	public final com.google.android.material.tabs.TabLayout tlDralaRio;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rvDralaRio;
	@NonNull
	public final android.widget.ProgressBar pbDralaRio;
	@NonNull
	public final androidx.cardview.widget.CardView placeholder;
	@NonNull
	public final android.widget.TextView placeholderLabel;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public DralaRioFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private DralaRioFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One observed local field, id 0, which holds the loading state.
		super(bindingComponent, root, 1);
		this.srlDralaRio = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
		this.svDralaRio = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2];
		this.tlDralaRio = (com.google.android.material.tabs.TabLayout) bindings[3];
		this.rvDralaRio = (androidx.recyclerview.widget.RecyclerView) bindings[4];
		this.pbDralaRio = (android.widget.ProgressBar) bindings[5];
		this.placeholder = (androidx.cardview.widget.CardView) bindings[6];
		this.placeholderLabel = (android.widget.TextView) bindings[7];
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
			// 0x2 is the bit above the single variable's 0x1; any non-zero value makes
			// executeBindings bind every view.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 63 is the viewModel variable's id; any other id returns false and leaves the binding
		// unchanged.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..0) changed: rebind what reads it
		if (localFieldId < 1)
		{
			synchronized(this)
			{
				// 0x4 is neither the variable bit nor the full-rebind bit, but it still makes
				// dirtyFlags non-zero, so the guarded block in executeBindings runs.
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		// Ids from 1 up are not fields of this binding, so false tells the base class that no
		// rebind is needed.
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
		com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel = this.viewModel;
		LiveData<Boolean> loadingData = null;
		Boolean loading = null;
		if (viewModel != null)
		{
			loadingData = viewModel.connectionStatus;
		}
		// Registered before the dirty check on every pass, so the observer follows the current
		// view model even when nothing else changed.
		updateLiveDataRegistration(0, loadingData);
		if (loadingData != null)
		{
			loading = loadingData.getValue();
		}
		// Any set bit redraws all views together. For example, a loading change gives 0x4, which
		// is non-zero, so the loader, refresh state, listener and tabs are all applied again.
		if (dirtyFlags != 0)
		{
			BindingAdapters.setProgressVisibility(this.pbDralaRio, ViewDataBinding.safeUnbox(loading), false);
			// safeUnbox turns a null loading value into false, so the refreshing spinner is
			// stopped while no state is known yet.
			if (!ViewDataBinding.safeUnbox(loading))
			{
			this.srlDralaRio.setRefreshing(false);
			}
			this.srlDralaRio.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
			// Without a view model the tabs are gone; otherwise getGetShowTabs decides.
			BindingAdapters.setVisibleOrGone(this.tlDralaRio, viewModel != null && viewModel.getGetShowTabs());
		}
	}

	@NonNull
	public static DralaRioFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil.inflate returns the binding registered for the
		// exam_registration_fragment layout, typed through its generic return.
		return DataBindingUtil.inflate(inflater, R.layout.exam_registration_fragment, parent, attachToParent);
	}
}
