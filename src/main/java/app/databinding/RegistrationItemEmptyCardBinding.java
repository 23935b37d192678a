/*
 * Binding for the empty-state card of the registration list. It holds the card and title views
 * found by tag and accepts the registration view model, but its binding pass writes nothing to the
 * views. Setting the view model marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2.
 * executeBindings only takes and clears the bits, so the card shows what the layout itself
 * defines.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout registration_item_empty_card.
 */
public class RegistrationItemEmptyCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		// The root, card and title fill the 3 slots.
		sViewsWithIds.put(R.id.title, 2);
	}

	public final CardView card;
	public final TextView title;
	protected RegistrationViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RegistrationItemEmptyCardBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private RegistrationItemEmptyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed-field slots: nothing here is observed.
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[1];
		this.title = (TextView) bindings[2];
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the viewModel id. Any other id returns false.
		if (63 == variableId)
		{
			setViewModel((RegistrationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(RegistrationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public RegistrationViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Clearing the bits is what makes hasPendingBindings return false after a pass, even
			// though nothing is bound.
			mDirtyFlags = 0;
		}
		RegistrationViewModel viewModel = this.viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No LiveData or observable is registered, so no field change ever arrives here.
		return false;
	}
}
