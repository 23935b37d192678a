/*
 * Binds one result row: the result's long name, the mark formatted and coloured by the view model,
 * a content description from the view model, and a tap that opens that result's detail. The bits
 * are 0x1 for the result, 0x2 for the view model and 0x4 for a full rebind. Each pass updates only
 * the views whose inputs are dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.results.Result;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_results_card_list_item.
 */
public class DashboardResultsCardListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.result_name, 1);
		// The root in slot 0 becomes resultContainer.
		sViewsWithIds.put(R.id.result_mark, 2);
	}

	public final LinearLayout resultContainer;
	public final TextView resultName;
	public final TextView resultMark;
	protected Result result;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardResultsCardListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Three slots: the root and the two tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private DashboardResultsCardListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.resultContainer = (LinearLayout) bindings[0];
		this.resultName = (TextView) bindings[1];
		this.resultMark = (TextView) bindings[2];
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
			// The full bit alone is enough, since both masks in executeBindings include 0x4.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// In this layout id 24 routes to setResult, and notifyPropertyChanged reports the result
		// under it.
		if (24 == variableId)
		{
			setResult((Result) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((DashboardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setResult(Result result)
	{
		this.result = result;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public Result getResult()
	{
		return result;
	}

	public void setViewModel(DashboardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DashboardViewModel getViewModel()
	{
		return viewModel;
	}

	public static DashboardResultsCardListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_results_card_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Zeroing inside the lock keeps any bit set during the pass for the next one.
			mDirtyFlags = 0;
		}
		Result result = this.result;
		DashboardViewModel viewModel = this.viewModel;
		// The name depends only on the result. After a view-model change the flags are 0x2, and
		// 0x2 & 0x5 is 0, so the name is not reset.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.resultName.setText(result != null ? result.getLongName() : null);
		}
		// Mark, colour, description and listener depend on both inputs, so any dirty bit runs this
		// block.
		if ((dirtyFlags & 0x7L) != 0)
		{
			// Formatting needs both the result and the view model. Each of the three calls reads
			// the results config from the view model again.
			if (viewModel != null && result != null)
			{
				this.resultMark.setText(viewModel.formatMark(result.getMark(), viewModel.getResultsConfigProperty()));
				this.resultMark.setTextColor(viewModel.getMarkColor(result.getMark(), viewModel.getResultsConfigProperty()));
				this.resultContainer.setContentDescription(viewModel.getResultTitle(result, viewModel.getResultsConfigProperty()));
			}
			// The listener reads the fields at tap time, so it follows later setters. It does
			// nothing if either field is null then.
			this.resultContainer.setOnClickListener(v -> {
				if (this.viewModel != null && this.result != null)
				{
					this.viewModel.navigateToResultDetail(this.result);
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
