/*
 * Binds the interests step screen: the step title, a progress line, a filtered answer list, the
 * search field's visibility and text listener, and the next button, all fed from a step and an
 * interests view model. The view model supplies two LiveData, the filtered answers and whether
 * answers can be added, registered in observation slots 0 and 1. A change in either arrives
 * through onFieldChange, sets its dirty bit and starts a rebind. executeBindings fetches the
 * LiveData again only when a variable changed or a full rebind was asked for, then rewrites every
 * view from their current values.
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
 * Data binding for the talent_wizard_step_fragment_interests layout.
 */
public class TalentWizardStepFragmentInterestsBinding extends TalentWizardStepInterestsBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.step_progress, 1);
		sViewsWithIds.put(R.id.step_title, 2);
		sViewsWithIds.put(R.id.search_field, 3);
		sViewsWithIds.put(R.id.flex_list, 4);
		sViewsWithIds.put(R.id.interest_list, 5);
		sViewsWithIds.put(R.id.next_button, 6);
	}

	@NonNull
	public final android.widget.TextView stepProgress;
	@NonNull
	public final android.widget.TextView stepTitle;
	@NonNull
	public final com.google.android.material.button.MaterialButton nextButton;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer>> filteredLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> canAddLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;
	// The listener that passes the typed search text to the view model; replaced on every rebind.
	@Nullable
	private android.text.TextWatcher searchWatcher;

	public TalentWizardStepFragmentInterestsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TalentWizardStepFragmentInterestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The root and slots 3 to 5, the search field and both lists, go to the superclass; the 2
		// is the number of LiveData slots that updateLiveDataRegistration uses below.
		super(bindingComponent, root, 2, (android.widget.RelativeLayout) bindings[0], (android.widget.EditText) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5]);
		((View) bindings[0]).setTag(null);
		this.stepProgress = (android.widget.TextView) bindings[1];
		this.stepTitle = (android.widget.TextView) bindings[2];
		this.nextButton = (com.google.android.material.button.MaterialButton) bindings[6];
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
			// 0x20 is the bit above the three variable bits (0x1, 0x2, 0x4) and the two LiveData
			// bits (0x8, 0x10).
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model and the answer are accepted by id; the step can only be given
		// through setStep.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel) variable);
		}
		else if (24 == variableId)
		{
			setAnswer((com.velsazo.mijnstucommapp.models.talent.Answer) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setStep(@Nullable com.velsazo.mijnstucommapp.models.talent.Step step)
	{
		this.step = step;
		synchronized(this)
		{
			// Unlike the other setters, this one sends no property change notification; it only
			// marks the step bit and asks for a rebind.
			mDirtyFlags |= 0x1L;
		}
		super.requestRebind();
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel getViewModel()
	{
		return viewModel;
	}

	public void setAnswer(@Nullable com.velsazo.mijnstucommapp.models.talent.Answer answer)
	{
		this.answer = answer;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Answer getAnswer()
	{
		return answer;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot 0 maps to bit 0x8 and slot 1 to 0x10; for example, a change of the canAdd
				// LiveData gives 1L << 4. A field id other than 0, or a slot outside 0 to 1, is
				// not handled and returns false.
				mDirtyFlags |= 1L << (3 + localFieldId);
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
		com.velsazo.mijnstucommapp.models.talent.Step step = this.step;
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel viewModel = this.viewModel;
		com.velsazo.mijnstucommapp.models.talent.Answer answer = this.answer;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x27L) != 0)
		{
			// Worked case: if only the canAdd LiveData changed, the flags are 0x10 and 0x10 & 0x27
			// is 0, so the same LiveData objects stay registered and are only reread below.
			// updateLiveDataRegistration moves the slot's observation to the new object, a null
			// view model clears both slots, and changes only arrive while a lifecycle owner is set
			// on the binding.
			this.filteredLive = viewModel != null ? viewModel.getFilteredAnswers() : null;
			updateLiveDataRegistration(0, this.filteredLive);
			this.canAddLive = viewModel != null ? viewModel.getCanAddAnswers() : null;
			updateLiveDataRegistration(1, this.canAddLive);
		}
		// A LiveData that holds no value yet gives null here, and safeUnbox turns that null into
		// false for the visibility call.
		java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer> filtered = this.filteredLive != null ? this.filteredLive.getValue() : null;
		Boolean canAdd = this.canAddLive != null ? this.canAddLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepTitle, step != null ? step.getTitle() : null);
			// With position 2 and progress 5 the text is "2 / 5"; without a view model the text is
			// cleared.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepProgress, viewModel != null ? viewModel.getStepPosition() + " / " + viewModel.getStepProgress() : null);
			app.ui.BindingAdapters.setAnswers(this.interestList, filtered);
			app.ui.BindingAdapters.setVisibleOrGone(this.searchField, safeUnbox(canAdd));
			// saveAnswers runs on the view model captured in this pass; a new view model replaces
			// this listener when its rebind runs.
			this.nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.saveAnswers());
			// Without this removal, every rebind would add another watcher, and each keystroke
			// would call setSearchQuery once for every pass so far.
			this.searchField.removeTextChangedListener(searchWatcher);
			searchWatcher = viewModel == null ? null : new android.text.TextWatcher()
			{
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) { viewModel.setSearchQuery(s); }
			@Override public void afterTextChanged(android.text.Editable s) { }
			};
			// With no view model, the field is left with no watcher from this binding.
			if (searchWatcher != null)
			{
			this.searchField.addTextChangedListener(searchWatcher);
			}
		}
	}

	@NonNull
	public static TalentWizardStepFragmentInterestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_wizard_step_fragment_interests, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
