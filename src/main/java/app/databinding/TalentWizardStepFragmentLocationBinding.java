/*
 * Binds the location step screen: the step title, a progress line, a list of location options, the
 * next button and a search listener on the answer field, all driven by a step and a location view
 * model. The options come from one LiveData registered in observation slot 0; its changes reach
 * onFieldChange and set bit 0x8 to start a rebind. Each pass copies and clears the dirty flags
 * under a lock, fetches the LiveData again only when a variable changed or a full rebind was asked
 * for, and then rewrites all bound views. The map container and the radius options layout are only
 * exposed as views and receive no bound values.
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
 * Data binding for the talent_wizard_step_fragment_location layout.
 */
public class TalentWizardStepFragmentLocationBinding extends TalentWizardStepLocationBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.step_progress, 1);
		sViewsWithIds.put(R.id.step_title, 2);
		sViewsWithIds.put(R.id.et_answer, 3);
		sViewsWithIds.put(R.id.rv_options, 4);
		sViewsWithIds.put(R.id.ll_radius_options, 5);
		sViewsWithIds.put(R.id.map, 6);
		sViewsWithIds.put(R.id.next_button, 7);
	}

	@NonNull
	public final android.widget.TextView stepProgress;
	@NonNull
	public final android.widget.TextView stepTitle;
	@NonNull
	public final androidx.fragment.app.FragmentContainerView map;
	@NonNull
	public final com.google.android.material.button.MaterialButton nextButton;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer>> optionsLive;
	@Nullable
	private android.text.TextWatcher searchWatcher;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentWizardStepFragmentLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private TalentWizardStepFragmentLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The root and slots 3 to 5 go to the superclass; the 1 is the single LiveData slot, used
		// for the options.
		super(bindingComponent, root, 1, (android.widget.RelativeLayout) bindings[0], (android.widget.EditText) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.LinearLayout) bindings[5]);
		((View) bindings[0]).setTag(null);
		this.stepProgress = (android.widget.TextView) bindings[1];
		this.stepTitle = (android.widget.TextView) bindings[2];
		this.map = (androidx.fragment.app.FragmentContainerView) bindings[6];
		this.nextButton = (com.google.android.material.button.MaterialButton) bindings[7];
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
			// 0x10 sits above the step, view model and answer bits (0x1, 0x2, 0x4) and the options
			// bit 0x8.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model and the answer are taken by id; the step only arrives through
		// setStep, which sends no property change notification.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel) variable);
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
			mDirtyFlags |= 0x1L;
		}
		super.requestRebind();
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel getViewModel()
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
		if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0)
		{
			synchronized(this)
			{
				// Only slot 0 exists, so the one accepted change sets 1L << 3, which is 0x8.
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
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel viewModel = this.viewModel;
		com.velsazo.mijnstucommapp.models.talent.Answer answer = this.answer;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x17L) != 0)
		{
			// 0x17 covers the full bit and the three variable bits but not 0x8, so a change of the
			// options alone rereads the list held in optionsLive without fetching it again from
			// the view model; a null view model clears the slot.
			this.optionsLive = viewModel != null ? viewModel.getLocationOptions() : null;
			updateLiveDataRegistration(0, this.optionsLive);
		}
		// Null when there is no view model or the LiveData holds no value yet; that null is handed
		// to setAnswers as it is.
		java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer> options = this.optionsLive != null ? this.optionsLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepTitle, step != null ? step.getTitle() : null);
			// The text is built by string concatenation, so position 3 and progress 7 read "3 /
			// 7".
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepProgress, viewModel != null ? viewModel.getStepPosition() + " / " + viewModel.getStepProgress() : null);
			app.ui.BindingAdapters.setAnswers(this.rvOptions, options);
			// This screen calls saveAnswer, singular, on the view model captured in this pass.
			this.nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.saveAnswer());
			// Typing in the answer field searches places.
			this.etAnswer.removeTextChangedListener(searchWatcher);
			// A fresh watcher is made on each pass so that it calls the current view model; the
			// removal above keeps earlier watchers from piling up on the field.
			searchWatcher = viewModel == null ? null : new android.text.TextWatcher()
			{
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) { viewModel.setSearchQuery(s); }
			@Override public void afterTextChanged(android.text.Editable s) { }
			};
			if (searchWatcher != null)
			{
			this.etAnswer.addTextChangedListener(searchWatcher);
			}
		}
	}

	@NonNull
	public static TalentWizardStepFragmentLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_wizard_step_fragment_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
