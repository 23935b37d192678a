/*
 * Binds the results card, whose view fields, footer and view model field come from the parent
 * DashboardResultsCardBinding. It hands the tagged views and the included placeholder to the
 * parent constructor and keeps the nested footer binding in step. The flags use 0x1 for the view
 * model and 0x2 for a full rebind, and a pass runs the footer's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_results_card.
 */
public class DashboardResultsCardBindingImpl extends DashboardResultsCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		// The include is a direct child of the root, which is slot 0, and its binding goes to slot
		// 5.
		sIncludes.setIncludes(0, new String[] {"card_placeholder"}, new int[] {5}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.results_recycler, 3);
		sViewsWithIds.put(R.id.progress_bar, 4);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardResultsCardBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Six slots: the root, the four tagged views and the include.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private DashboardResultsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The parent constructor fixes the argument order, so the slots are out of sequence. The
		// order is recycler 3, image 1, title 2, root container 0, progress bar 4, footer 5.
		super(bindingComponent, root, 0, (RecyclerView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[0], (ProgressBar) bindings[4], (CardFooterBinding) bindings[5]);
		setContainedBinding(this.footer);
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
		// A footer with pending work keeps the card pending too.
		if (footer.hasPendingBindings())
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
		// Passes the full rebind on to the footer.
		footer.invalidateAll();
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

	/**
	 * Overrides the parent setter so that setting the field also flags the view-model bit and
	 * schedules a pass.
	 */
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
		// Executes the footer's pending bindings inside this pass.
		executeBindingsOn(footer);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
