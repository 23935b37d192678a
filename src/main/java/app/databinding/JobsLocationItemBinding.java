/*
 * Binds one place-autocomplete prediction and a location view model to a row with a single address
 * line. A setter stores its variable, ORs in its bit and requests a rebind. executeBindings clears
 * the bits under the lock and, when any bit was set, asks the view model to format the address and
 * makes a tap on the row report the prediction back. Both variables are needed: if either is
 * missing, the address is null.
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
 * One place in the location search; a tap picks it.
 */
public class JobsLocationItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the address gets a listed slot; the root row takes slot 0 and is kept as the
		// container.
		sViewsWithIds.put(R.id.address, 1);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView address;
	@Nullable
	protected com.google.android.libraries.places.api.model.AutocompletePrediction item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public JobsLocationItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Slot count 2 covers the root and the address.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private JobsLocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		// The root is cast to LinearLayout, so the row layout must have one at its top.
		this.container = (android.widget.LinearLayout) bindings[0];
		this.address = (android.widget.TextView) bindings[1];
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
			// 0x4 lies above item 0x1 and view model 0x2, so a later setter bit is ORed into a
			// pending full rebind instead of replacing it.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 24 and 63 match the item and view-model ids of the job row binding.
		if (24 == variableId)
		{
			setItem((com.google.android.libraries.places.api.model.AutocompletePrediction) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.google.android.libraries.places.api.model.AutocompletePrediction item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.google.android.libraries.places.api.model.AutocompletePrediction getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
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
		// These locals are a snapshot used for the text; the listener below reads the fields
		// instead.
		com.google.android.libraries.places.api.model.AutocompletePrediction item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.jobs.location.JobsLocationViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// Example: with an item set and the view model still null, the text is null; the pass
			// after setViewModel fills it.
			TextViewBindingAdapter.setText(this.address, (item != null && viewModel != null) ? viewModel.getAddress(item) : null);
			// A tap while either field is null is ignored rather than failing.
			this.container.setOnClickListener(v -> { if (this.viewModel != null && this.item != null) this.viewModel.onLocationClicked(this.item); });
		}
	}

	@NonNull
	public static JobsLocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.jobs_location_item, parent, attachToParent);
	}
}
