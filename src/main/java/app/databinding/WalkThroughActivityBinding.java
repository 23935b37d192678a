/*
 * Binds the walk_through_activity views to a walkthrough view model. The constructor finds the
 * four views that have ids, stores them in public fields and schedules a first pass. setViewModel
 * and changes of the observed last-slide LiveData set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits, subscribes again to the LiveData when the view
 * model may have changed, and sets the next button's text, the skip button's visibility and both
 * click listeners. The flag word is read and written under the binding's own lock, so a bit set
 * while a pass runs is kept for the next pass.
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
 * Data binding for the walk_through_activity layout.
 */
public class WalkThroughActivityBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each view with an id gets a slot in the bindings array. Slot 0 is the root, so these
		// four views take slots 1 to 4 and mapBindings is asked for 5 slots.
		sViewsWithIds.put(R.id.skip_button, 1);
		sViewsWithIds.put(R.id.view_pager, 2);
		sViewsWithIds.put(R.id.page_indicator, 3);
		sViewsWithIds.put(R.id.next_button, 4);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.google.android.material.button.MaterialButton skipButton;
	@NonNull
	public final androidx.viewpager.widget.ViewPager viewPager;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardPageIndicator pageIndicator;
	@NonNull
	public final com.google.android.material.button.MaterialButton nextButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> lastSlideLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public WalkThroughActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private WalkThroughActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 is the count of observed slots; slot 0 holds the last-slide LiveData, as
		// updateLiveDataRegistration and onFieldChange both use id 0.
		super(bindingComponent, root, 1);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.skipButton = (com.google.android.material.button.MaterialButton) bindings[1];
		this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[2];
		this.pageIndicator = (com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardPageIndicator) bindings[3];
		this.nextButton = (com.google.android.material.button.MaterialButton) bindings[4];
		setRootTag(root);
		// Replaces the initial -1 flag word with only the full-rebind bit 0x4 and requests the
		// first pass, which fetches the LiveData because 0x4 lies inside the 0x5 mask.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized(this)
		{
			// This is true from construction until the first executeBindings, and again after any
			// setter call or LiveData change.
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
		// Only variable id 63 is accepted; any other id leaves the binding unchanged and returns
		// false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0x1 makes the next pass fetch the LiveData again from the new model, including
			// the case where it is null.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel getViewModel()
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
				// For localFieldId 0 this sets 1L << 1 = 0x2, which is outside the 0x5 mask, so
				// the pass only rereads the current value and keeps the same subscription.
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
			// The word is cleared under the lock before binding. A change that arrives during the
			// pass therefore sets a fresh bit and causes another pass.
			mDirtyFlags = 0;
		}
		// The field is read once, so both click lambdas below capture this instance even if
		// setViewModel runs later.
		com.velsazo.mijnstucommapp.ui.screens.walkthrough.WalkThroughViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.lastSlideLive = viewModel != null ? viewModel.observeIsLastSlide() : null;
			// Moves slot 0's observation to the new LiveData, or drops the observation when there
			// is no view model.
			updateLiveDataRegistration(0, this.lastSlideLive);
		}
		Boolean lastSlide = this.lastSlideLive != null ? this.lastSlideLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// Example: a value of true shows the done text and hides the skip button. False, or
			// null when there is no view model or no value yet, shows the next text and keeps skip
			// visible.
			this.nextButton.setText(safeUnbox(lastSlide) ? R.string.walkthrough_done_button : R.string.walkthrough_next_button);
			app.ui.BindingAdapters.setVisibleOrGone(this.skipButton, !safeUnbox(lastSlide));
			// With no view model both listeners are set to null, which removes any earlier
			// listener.
			this.nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.nextSlide());
			this.skipButton.setOnClickListener(viewModel == null ? null : v -> viewModel.skipToMain());
		}
	}

	@NonNull
	public static WalkThroughActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates walk_through_activity and returns its binding, built with the default component
		// that is set through DataBindingUtil.
		return ViewDataBinding.inflateInternal(inflater, R.layout.walk_through_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
