/*
 * Binds one selected-interest row: the title of an Answer, and a remove icon that calls
 * removeAnswer on a TalentWizardStepInterestsViewModel. setAnswer and setViewModel mark bits 0x1
 * and 0x2 and request a rebind. executeBindings takes and clears the flags and rewrites both views
 * whenever any bit is set. No LiveData is observed here, so onFieldChange always returns false.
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
 * Data binding for the talent_wizard_step_interest_selected layout.
 */
public class TalentWizardStepInterestSelectedBindingImpl extends TalentWizardStepInterestSelectedBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root; title and remove take slots 1 and 2.
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.remove, 2);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.ImageView remove;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentWizardStepInterestSelectedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TalentWizardStepInterestSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// There are 0 observed local fields, so no value change can mark a bit.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.title = (android.widget.TextView) bindings[1];
		this.remove = (android.widget.ImageView) bindings[2];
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
			// 0x4 is the full-rebind bit, above the two variable bits.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 sets the answer and id 63 the view model; any other id returns false.
		if (24 == variableId)
		{
			setAnswer((com.velsazo.mijnstucommapp.models.talent.Answer) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setAnswer(@Nullable com.velsazo.mijnstucommapp.models.talent.Answer answer)
	{
		this.answer = answer;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.talent.Answer getAnswer()
	{
		return answer;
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Taken and cleared under the lock, so bits set during the pass wait for the next one.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.talent.Answer answer = this.answer;
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.interests.TalentWizardStepInterestsViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A null answer clears the title.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, answer != null ? answer.getTitle() : null);
			// The listener exists only when both answer and view model are set. It captures the
			// locals of this pass, so a later setAnswer takes effect only after the next pass.
			this.remove.setOnClickListener(viewModel == null || answer == null ? null : v -> viewModel.removeAnswer(answer));
		}
	}
}
