/*
 * Binds the multiple choice step screen: the title, a progress line, the answer list, an empty
 * text, a select-all checkbox, back and next buttons and a search field, all driven by a step and
 * a multiple choice view model. The view model supplies four LiveData, for the answers, the empty
 * state, whether anything is selected and whether all are selected, held in observation slots 0 to
 * 3. A change in any of them sets its bit through onFieldChange and starts a rebind.
 * executeBindings fetches the LiveData again only if a variable changed or a full rebind was asked
 * for, then rewrites every view from the current values. Taps and typed text go back to the view
 * model through listeners that are rebuilt on each pass.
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
 * Data binding for the talent_wizard_step_fragment_multiple_choice layout.
 */
public class TalentWizardStepFragmentMultipleChoiceBinding extends ViewDataBinding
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
		sViewsWithIds.put(R.id.toggle_all, 4);
		sViewsWithIds.put(R.id.empty_text, 5);
		sViewsWithIds.put(R.id.recycler_view, 6);
		sViewsWithIds.put(R.id.buttons, 7);
		sViewsWithIds.put(R.id.back_button, 8);
		sViewsWithIds.put(R.id.next_button, 9);
	}

	@NonNull
	public final android.widget.RelativeLayout rlTalentWizardStepMultipleChoiceContainer;
	@NonNull
	public final android.widget.TextView stepProgress;
	@NonNull
	public final android.widget.TextView stepTitle;
	@NonNull
	public final android.widget.EditText searchField;
	@NonNull
	public final android.widget.CheckBox toggleAll;
	@NonNull
	public final android.widget.TextView emptyText;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.LinearLayout buttons;
	@NonNull
	public final com.google.android.material.button.MaterialButton backButton;
	@NonNull
	public final com.google.android.material.button.MaterialButton nextButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Step step;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice.TalentWizardStepMultipleChoiceViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer>> answersLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> emptyLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> hasSelectionLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> allSelectedLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;
	// The listener that passes the typed search text to the view model; replaced on every rebind.
	@Nullable
	private android.text.TextWatcher searchWatcher;

	public TalentWizardStepFragmentMultipleChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Ten slots: the root at 0 and the nine ids at 1 to 9, as mapped above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private TalentWizardStepFragmentMultipleChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 4 is the number of LiveData observation slots used in executeBindings.
		super(bindingComponent, root, 4);
		this.rlTalentWizardStepMultipleChoiceContainer = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.stepProgress = (android.widget.TextView) bindings[1];
		this.stepTitle = (android.widget.TextView) bindings[2];
		this.searchField = (android.widget.EditText) bindings[3];
		this.toggleAll = (android.widget.CheckBox) bindings[4];
		this.emptyText = (android.widget.TextView) bindings[5];
		this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
		this.buttons = (android.widget.LinearLayout) bindings[7];
		this.backButton = (com.google.android.material.button.MaterialButton) bindings[8];
		this.nextButton = (com.google.android.material.button.MaterialButton) bindings[9];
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
			// Bits 0x1 and 0x2 are the step and the view model, 0x4 to 0x20 are the four LiveData
			// slots, and 0x40 is the full rebind.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model is accepted by id; the step only arrives through setStep, which also
		// sends no property change notification.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice.TalentWizardStepMultipleChoiceViewModel) variable);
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

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Step getStep()
	{
		return step;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice.TalentWizardStepMultipleChoiceViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice.TalentWizardStepMultipleChoiceViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0)
		{
			synchronized(this)
			{
				// The LiveData bits start at 0x4, so slot 3, the all-selected LiveData, sets 1L <<
				// 5, which is 0x20.
				mDirtyFlags |= 1L << (2 + localFieldId);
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
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.multiple_choice.TalentWizardStepMultipleChoiceViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x43L) != 0)
		{
			// 0x43 holds the full bit and both variable bits; a change of any LiveData alone, bits
			// 0x4 to 0x20, skips this block and only rereads the values. allSelected is read as a
			// field of the view model rather than through a method, and a null view model clears
			// all four slots.
			this.answersLive = viewModel != null ? viewModel.observeAnswers() : null;
			updateLiveDataRegistration(0, this.answersLive);
			this.emptyLive = viewModel != null ? viewModel.observeEmptyState() : null;
			updateLiveDataRegistration(1, this.emptyLive);
			this.hasSelectionLive = viewModel != null ? viewModel.observeHasSelection() : null;
			updateLiveDataRegistration(2, this.hasSelectionLive);
			this.allSelectedLive = viewModel != null ? viewModel.allSelected : null;
			updateLiveDataRegistration(3, this.allSelectedLive);
		}
		// Each value is null when its LiveData is absent or not yet set; safeUnbox below turns a
		// null Boolean into false.
		java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer> answers = this.answersLive != null ? this.answersLive.getValue() : null;
		Boolean empty = this.emptyLive != null ? this.emptyLive.getValue() : null;
		Boolean hasSelection = this.hasSelectionLive != null ? this.hasSelectionLive.getValue() : null;
		Boolean allSelected = this.allSelectedLive != null ? this.allSelectedLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepTitle, step != null ? step.getTitle() : null);
			// Unlike the other step screens, this one uses getTotalSteps, so position 4 of 9 shows
			// "4 / 9".
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepProgress, viewModel != null ? viewModel.getStepPosition() + " / " + viewModel.getTotalSteps() : null);
			app.ui.BindingAdapters.setAnswers(this.recyclerView, answers);
			app.ui.BindingAdapters.setVisibleOrGone(this.emptyText, safeUnbox(empty));
			// With no value yet, the select-all box shows unchecked, and the next button below is
			// disabled.
			this.toggleAll.setChecked(safeUnbox(allSelected));
			this.toggleAll.setOnClickListener(viewModel == null ? null : v -> viewModel.onToggleAllClicked());
			this.nextButton.setEnabled(safeUnbox(hasSelection));
			// Next calls onAllAnswersSelected on the view model captured in this pass; the button
			// is enabled only while the selection LiveData holds true.
			this.nextButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onAllAnswersSelected());
			this.backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onBackClicked());
			// Drops the watcher from the previous pass, so only the new one below forwards text to
			// the current view model.
			this.searchField.removeTextChangedListener(searchWatcher);
			searchWatcher = viewModel == null ? null : new android.text.TextWatcher()
			{
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) { viewModel.setSearchQuery(s); }
			@Override public void afterTextChanged(android.text.Editable s) { }
			};
			if (searchWatcher != null)
			{
			this.searchField.addTextChangedListener(searchWatcher);
			}
		}
	}

	@NonNull
	public static TalentWizardStepFragmentMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_wizard_step_fragment_multiple_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
