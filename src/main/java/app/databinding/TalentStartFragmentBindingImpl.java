/*
 * Binds the start screen to a TalentStartViewModel. The error text takes the string resource from
 * getErrorMessage and shows only when getSubmittedState is true and the resource id is set. The
 * next button calls onNextClicked. Both values are LiveData observed in slots 0 and 1, so a change
 * in either marks a dirty bit and the next executeBindings pass updates the error view. A new view
 * model refetches both LiveData and moves the registrations to them.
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
 * Data binding for the talent_start_fragment layout.
 */
public class TalentStartFragmentBindingImpl extends TalentStartFragmentBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Five ids follow the root in slot 0, giving the 6 passed to mapBindings.
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.description, 3);
		sViewsWithIds.put(R.id.error_text, 4);
		sViewsWithIds.put(R.id.next_button, 5);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> errorMessageLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> submittedStateLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentStartFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private TalentStartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 2 is the number of LiveData slots; the five views go to the abstract base in slot order.
		super(bindingComponent, root, 2, (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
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
			// Bits are view model 0x1, error message 0x2, submitted state 0x4 and full rebind 0x8.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.start.TalentStartViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.start.TalentStartViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.start.TalentStartViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot 0 sets 0x2 and slot 1 sets 0x4; other slots and fieldIds are left alone.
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
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.talent.start.TalentStartViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x9L) != 0)
		{
			// Runs only for the view model or full-rebind bits (0x9); a bit from a LiveData change
			// alone, 0x2 or 0x4, keeps the current registrations and only rereads the values.
			this.errorMessageLive = viewModel != null ? viewModel.getErrorMessage() : null;
			updateLiveDataRegistration(0, this.errorMessageLive);
			this.submittedStateLive = viewModel != null ? viewModel.getSubmittedState() : null;
			// With no view model both slots are registered with null, so no values arrive and both
			// read as unset below.
			updateLiveDataRegistration(1, this.submittedStateLive);
		}
		// A null LiveData or one with no value yet gives a null message id.
		Integer errorMessage = this.errorMessageLive != null ? this.errorMessageLive.getValue() : null;
		// The error shows while the view model's submitted state says so (offline, no profile sent).
		boolean submittedState = this.submittedStateLive != null && Boolean.TRUE.equals(this.submittedStateLive.getValue());
		if (dirtyFlags != 0)
		{
			// setTextResource gets the id even when it is null or 0; visibility is decided
			// separately below.
			app.ui.BindingAdapters.setTextResource(this.errorText, errorMessage);
			// Example: submitted true with message id 0 hides the text, as does a set id while
			// submitted is false or null; only true with a nonzero id shows it.
			app.ui.BindingAdapters.setVisibleOrGone(this.errorText, submittedState && errorMessage != null && errorMessage != 0);
			// The listener is rebuilt around the current view model, and removed when there is
			// none.
			this.nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onNextClicked());
		}
	}

	@NonNull
	public static TalentStartFragmentBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Returns the Impl type, the class that holds the binding logic, inflated with the default
		// DataBindingComponent.
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_start_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
