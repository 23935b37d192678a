/*
 * Binds one Answer as a radius choice: its title goes into the label, and the circle is selected
 * when the answer equals the value of the view model's getAnswerRadius LiveData. That LiveData is
 * observed in local slot 0, so a new selected radius marks a dirty bit through onFieldChange and
 * the next executeBindings pass reselects the circle. Clicking the root passes the bound answer to
 * the view model's selectRadius.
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
 * Data binding for the talent_location_radius_circle layout.
 */
public class TalentLocationRadiusCircleBindingImpl extends TalentLocationRadiusCircleBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.circle, 1);
		sViewsWithIds.put(R.id.radius_label, 2);
	}

	@NonNull
	private final android.widget.FrameLayout rootView;
	@Nullable
	private androidx.lifecycle.LiveData<com.velsazo.mijnstucommapp.models.talent.Answer> selectedLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentLocationRadiusCircleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TalentLocationRadiusCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 is the count of observed LiveData slots; the circle and label views from slots 1
		// and 2 go to the superclass.
		super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
		this.rootView = (android.widget.FrameLayout) bindings[0];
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
			// Bit 0x8 sits above answer (0x1), view model (0x2) and the LiveData (0x4), so it
			// never collides with them.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 sets the answer and id 63 the view model; anything else returns false.
		if (24 == variableId)
		{
			setAnswer((com.velsazo.mijnstucommapp.models.talent.Answer) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel) variable);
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

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot 0 maps to bit 1 << (2 + 0) = 0x4, just after the two variable bits; the
				// bounds check keeps other slots and field ids from setting bits.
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
		com.velsazo.mijnstucommapp.models.talent.Answer answer = this.answer;
		com.velsazo.mijnstucommapp.ui.screens.talent.wizard.steptypes.location.TalentWizardStepLocationViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0xbL) != 0)
		{
			// Mask 0xb covers answer, view model and full rebind but not 0x4, so a LiveData change
			// alone (flags 0x4) skips this block and keeps the registered LiveData.
			this.selectedLive = viewModel != null ? viewModel.getAnswerRadius() : null;
			// Moving slot 0 to the new LiveData, or to null when there is no view model, leaves at
			// most one LiveData observed.
			updateLiveDataRegistration(0, this.selectedLive);
		}
		com.velsazo.mijnstucommapp.models.talent.Answer selected = this.selectedLive != null ? this.selectedLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radiusLabel, answer != null ? answer.getTitle() : null);
			// Uses Answer.equals, so an equal answer from the LiveData selects the circle even if
			// it is another object; a null answer or a null value never selects it.
			this.circle.setSelected(answer != null && answer.equals(selected));
			// The lambda captures this pass's view model and answer, so a click acts on the pair
			// bound last; without both, the listener is removed.
			this.rootView.setOnClickListener(viewModel == null || answer == null ? null : v -> viewModel.selectRadius(answer));
		}
	}
}
