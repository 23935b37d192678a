/*
 * Binds the single-choice step of the talent wizard to a Step and a
 * TalentWizardStepSingleChoiceViewModel. The views show the step title, the position as "n /
 * total", the answer list and an empty-state text, and the search field and back button are wired
 * to the view model. Each setter ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits in one step and updates the views. The view model's two
 * LiveData are observed at local field ids 0 and 1, so onFieldChange turns their changes into
 * dirty bits as well.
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
 * Data binding for the talent_wizard_step_fragment_single_choice layout.
 */
public class TalentWizardStepFragmentSingleChoiceBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Each id maps to its slot in the bindings array. Slot 0 is the root, so slots 1 to 6 hold
		// these views.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.step_progress, 1);
		sViewsWithIds.put(R.id.step_title, 2);
		sViewsWithIds.put(R.id.search_field, 3);
		sViewsWithIds.put(R.id.empty_text, 4);
		sViewsWithIds.put(R.id.recycler_view, 5);
		sViewsWithIds.put(R.id.back_button, 6);
	}

	@NonNull
	public final android.widget.RelativeLayout rlTalentWizardStepSingleChoiceContainer;
	@NonNull
	public final android.widget.TextView stepProgress;
	@NonNull
	public final android.widget.TextView stepTitle;
	@NonNull
	public final android.widget.EditText searchField;
	@NonNull
	public final android.widget.TextView emptyText;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final com.google.android.material.button.MaterialButton backButton;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.talent.Step step;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer>> answersLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> emptyLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;
	// The listener that passes the typed search text to the view model; replaced on every rebind.
	@Nullable
	private android.text.TextWatcher searchWatcher;

	public TalentWizardStepFragmentSingleChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// 7 is the size of the bindings array: the root plus the six views in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TalentWizardStepFragmentSingleChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 2 is the number of observed local fields: answersLive at id 0 and emptyLive at id 1.
		super(bindingComponent, root, 2);
		this.rlTalentWizardStepSingleChoiceContainer = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.stepProgress = (android.widget.TextView) bindings[1];
		this.stepTitle = (android.widget.TextView) bindings[2];
		this.searchField = (android.widget.EditText) bindings[3];
		this.emptyText = (android.widget.TextView) bindings[4];
		this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
		this.backButton = (com.google.android.material.button.MaterialButton) bindings[6];
		setRootTag(root);
		// Sets only the full-rebind bit, so the first pass fetches the LiveData and binds every
		// view.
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
			// 0x10 is the full-rebind bit; step is 0x1, viewModel 0x2, answersLive 0x4 and
			// emptyLive 0x8. It lies inside the 0x13 mask in executeBindings, so the LiveData are
			// fetched again.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only variable id 63 is routed here, so a Step reaches this binding only through setStep.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel) variable);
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

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel getViewModel()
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
				// The LiveData bits follow the two variable bits: local field 0 sets 1L << 2 =
				// 0x4, and local field 1 sets 1L << 3 = 0x8. Only fieldId 0 is accepted.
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
			// Reading and clearing under the same lock keeps any bit set during this pass for the
			// next pass instead of losing it.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.talent.Step step = this.step;
		// Copied into locals so the listeners below capture the view model of this pass.
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.single_choice.TalentWizardStepSingleChoiceViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x13L) != 0)
		{
			this.answersLive = viewModel != null ? viewModel.observeAnswers() : null;
			// Moves the observer at id 0 to the LiveData just fetched; with no view model there is
			// no source left.
			updateLiveDataRegistration(0, this.answersLive);
			this.emptyLive = viewModel != null ? viewModel.observeEmptyState() : null;
			updateLiveDataRegistration(1, this.emptyLive);
		}
		// With no view model, both values stay null.
		java.util.List<com.velsazo.mijnstucommapp.models.talent.Answer> answers = this.answersLive != null ? this.answersLive.getValue() : null;
		Boolean empty = this.emptyLive != null ? this.emptyLive.getValue() : null;
		// Any dirty bit updates every view below, not only the views tied to that bit.
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepTitle, step != null ? step.getTitle() : null);
			// For position 2 of 5 this shows "2 / 5"; with no view model the text is null.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepProgress, viewModel != null ? viewModel.getStepPosition() + " / " + viewModel.getTotalSteps() : null);
			app.ui.BindingAdapters.setAnswers(this.recyclerView, answers);
			// A null flag unboxes to false.
			app.ui.BindingAdapters.setVisibleOrGone(this.emptyText, safeUnbox(empty));
			// The old watcher is taken off first. Without this, each rebind would add another
			// watcher, and one keystroke would call setSearchQuery once for every pass so far.
			this.searchField.removeTextChangedListener(searchWatcher);
			searchWatcher = viewModel == null ? null : new android.text.TextWatcher()
			{
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			// Passes the whole current text on every change.
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) { viewModel.setSearchQuery(s); }
			@Override public void afterTextChanged(android.text.Editable s) { }
			};
			if (searchWatcher != null)
			{
			this.searchField.addTextChangedListener(searchWatcher);
			}
			// A null view model clears the click listener.
			this.backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onBackClicked());
		}
	}

	@NonNull
	public static TalentWizardStepFragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the layout with the default binding component and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_wizard_step_fragment_single_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
