/*
 * Binds the enrollment progress card. The card holds an included card_placeholder layout whose
 * nested binding shares this binding's dirty checks, invalidation and bind passes. setViewModel
 * stores the dashboard view model, sets bit 0x1 and requests a rebind. executeBindings clears the
 * flags and then runs the nested binding's own pass, and it sets no view of this card from the
 * view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_enrollment_progress_card.
 */
public class DashboardEnrollmentProgressCardBindingImpl extends DashboardEnrollmentProgressCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		// The include sits inside the view in slot 1 and its binding fills slot 6, so together
		// with the four mapped ids and the root the array needs seven slots.
		sIncludes.setIncludes(1, new String[] {"card_placeholder"}, new int[] {6}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(R.id.label, 3);
		sViewsWithIds.put(R.id.progress_bar, 4);
		sViewsWithIds.put(R.id.footer, 5);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardEnrollmentProgressCardBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private DashboardEnrollmentProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Hands the views and slot 6, cast to CardFooterBinding, to the superclass; this binding
		// observes zero fields.
		super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[5], (ProgressBar) bindings[4], (CardFooterBinding) bindings[6]);
		// Registers the nested binding with this one, so that its rebind requests run through this
		// binding.
		setContainedBinding(this.statusIndicator);
		((View) bindings[1]).setTag(null);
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
		// The card counts as pending while either its own flags or the nested binding have work
		// left.
		if (statusIndicator.hasPendingBindings())
		{
			return true;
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
		// Also invalidates the nested binding, so a full rebind reaches the included layout.
		statusIndicator.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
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
		DashboardViewModel viewModel = this.viewModel;
		// Runs the nested binding's pass, which does work only if that binding has pending
		// changes.
		executeBindingsOn(statusIndicator);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
