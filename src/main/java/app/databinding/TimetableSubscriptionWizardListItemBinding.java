/*
 * Binds a wizard list row whose button text is the key of a KeyValue. The button and the keyValue
 * and viewModel fields live in the superclass. Setters here store the value, mark a dirty bit and
 * request a rebind. executeBindings then writes the text once any bit is set. No LiveData is
 * observed.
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
 * Data binding for the timetable_subscription_wizard_list_item layout.
 */
public class TimetableSubscriptionWizardListItemBinding extends TimetableSubscriptionKeyValueItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 is the button handed to the superclass, and slot 0 is the root, giving the count
		// of 2.
		sViewsWithIds.put(R.id.button, 1);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionWizardListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionWizardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 passed up means no local fields are observed, which matches onFieldChange
		// returning false.
		super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[1]);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		setRootTag(root);
		// The full-rebind bit set here makes the first pass write the button text even before
		// setKeyValue is called.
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
			// Bits 0 and 1 belong to keyValue and viewModel, so 0x4, bit 2, is the full-rebind
			// bit.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The ids match those passed to notifyPropertyChanged by the setters, and anything else
		// returns false. A value of the wrong class throws ClassCastException at the cast.
		if (24 == variableId)
		{
			setKeyValue((com.velsazo.mijnstucommapp.models.timetable.KeyValue) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setKeyValue(@Nullable com.velsazo.mijnstucommapp.models.timetable.KeyValue keyValue)
	{
		this.keyValue = keyValue;
		synchronized(this)
		{
			// Marks bit 0; the button text changes only when executeBindings runs.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.timetable.KeyValue getKeyValue()
	{
		return keyValue;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Marks bit 1, which also triggers a full pass over this row's views.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel getViewModel()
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
			// Taking and clearing the flags in one locked step keeps a setter that runs during the
			// pass from losing its bit.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.timetable.KeyValue keyValue = this.keyValue;
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscription_wizard.TimetableSubscriptionWizardViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// With a null keyValue the button text becomes null, so a reused row does not keep an
			// earlier key.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, keyValue != null ? keyValue.getKey() : null);
		}
	}
}
