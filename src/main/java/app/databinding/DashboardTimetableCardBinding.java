/*
 * Binds the timetable card. It exposes the card, its content, title and timetable recycler to the
 * code that fills them, and hosts an included placeholder layout as a nested binding. Setting the
 * view model flags bit 0x1, and a full rebind uses bit 0x2. Each pass runs the placeholder's
 * pending bindings, and invalidation and pending checks are passed to the placeholder.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_timetable_card.
 */
public class DashboardTimetableCardBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		// The placeholder is included inside slot 1, the card content, and its binding goes to
		// slot 4. The root card is slot 0.
		sIncludes.setIncludes(1, new String[] {"card_placeholder"}, new int[] {4}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.timetable_recycler, 3);
	}

	public final CardView card;
	public final LinearLayout cardContent;
	public final TextView title;
	public final RecyclerView timetableRecycler;
	public final CardFooterBinding placeholder;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardTimetableCardBinding(DataBindingComponent bindingComponent, View root)
	{
		// Five slots: the root, the content, the two tagged views and the include.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private DashboardTimetableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.card = (CardView) bindings[0];
		this.cardContent = (LinearLayout) bindings[1];
		this.title = (TextView) bindings[2];
		this.timetableRecycler = (RecyclerView) bindings[3];
		this.placeholder = (CardFooterBinding) bindings[4];
		// Makes the placeholder a child binding of this card.
		setContainedBinding(this.placeholder);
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
		// Pending work in the placeholder keeps the card pending too.
		if (placeholder.hasPendingBindings())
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
		// Passes the full rebind down so the placeholder refreshes all its views.
		placeholder.invalidateAll();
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

	public DashboardViewModel getViewModel()
	{
		return viewModel;
	}

	public static DashboardTimetableCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_timetable_card, parent, attachToParent, DataBindingUtil.getDefaultComponent());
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
		// Executes the placeholder's pending bindings as part of this pass.
		executeBindingsOn(placeholder);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
