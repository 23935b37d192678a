/*
 * Binds the whats_new_activity views to a what's-new view model. It shows the model's list of
 * feature highlights and wires the button to save the features as seen. It works in the same way
 * as the other activity bindings here: setViewModel sets bit 0x1, a change of the observed
 * highlights LiveData sets bit 0x2, and invalidateAll sets the full-rebind bit 0x4.
 * executeBindings takes and clears the bits under the lock and subscribes again to the LiveData
 * only when bit 0x1 or 0x4 is set.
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
 * Data binding for the whats_new_activity layout.
 */
public class WhatsNewActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.feature_list, 2);
		// Slot 0 of the bindings array is the root, so these three views take slots 1 to 3 and
		// mapBindings is asked for 4 slots.
		sViewsWithIds.put(R.id.button, 3);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView featureList;
	@NonNull
	public final com.google.android.material.button.MaterialButton button;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight>> highlightsLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public WhatsNewActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private WhatsNewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One observed slot; slot 0 holds the highlights LiveData.
		super(bindingComponent, root, 1);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.title = (android.widget.TextView) bindings[1];
		this.featureList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
		this.button = (com.google.android.material.button.MaterialButton) bindings[3];
		setRootTag(root);
		// Sets only bit 0x4 and requests the first pass, which fetches the LiveData because 0x4 is
		// inside the 0x5 mask.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			// This is true from construction until the first binding pass, and after any later
			// change until the next pass.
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63, the view model, is accepted; other ids return false and change nothing.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0x1 makes the next pass fetch the highlights LiveData again from the new model.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0)
		{
			synchronized(this)
			{
				// For localFieldId 0 this sets 0x2, outside the 0x5 mask, so the pass only rereads
				// the list and keeps the same subscription.
				mDirtyFlags |= 1L << (1 + localFieldId);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// The word is cleared under the lock, so a change that arrives during this pass sets a
			// new bit for another pass.
			mDirtyFlags = 0;
		}
		// The field is read once, so the click lambda captures this instance.
		com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.highlightsLive = viewModel != null ? viewModel.getFeatureHighlights() : null;
			// Moves slot 0's observation to the new LiveData. With no view model it passes null
			// and stops observing.
			updateLiveDataRegistration(0, this.highlightsLive);
		}
		java.util.List<com.velsazo.mijnstucommapp.models.whats_new.FeatureHighlight> highlights = this.highlightsLive != null ? this.highlightsLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// A null list, either before the LiveData has a value or with no view model, skips the
			// call, so the list keeps whatever it showed before.
			if (highlights != null)
			{
			com.velsazo.mijnstucommapp.ui.screens.whats_new.WhatsNewActivity.showFeatureHighlights(this.featureList, highlights);
			}
			// With no view model the listener is removed, so a click saves nothing.
			this.button.setOnClickListener(viewModel == null ? null : v -> viewModel.saveSeenFeatures());
		}
	}

	@NonNull
	public static WhatsNewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates whats_new_activity with the default binding component and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.whats_new_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
