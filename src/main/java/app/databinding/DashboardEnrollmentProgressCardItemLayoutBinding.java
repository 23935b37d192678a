/*
 * Binds one enrollment-progress card: it shows the progress title, passes the progress to the pie
 * chart, and lets the whole item open the detail screen through the view model. A setter stores
 * its variable, sets that variable's dirty bit and asks for a rebind. Later, executeBindings takes
 * and clears the bits under the lock and updates only the views whose inputs changed. The bits are
 * 0x1 for the progress, 0x2 for the view model and 0x4 for a full rebind.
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
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.DashboardViewModel;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.viewholders.EnrollmentProgressPieChart;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout dashboard_enrollment_progress_card_item_layout.
 */
public class DashboardEnrollmentProgressCardItemLayoutBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each id maps to its slot in the array that mapBindings fills. Slot 0 holds the root,
		// which the constructor keeps as itemContainer.
		sViewsWithIds.put(R.id.pie_chart, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.status_list, 3);
	}

	public final LinearLayout itemContainer;
	public final EnrollmentProgressPieChart pieChart;
	public final TextView title;
	public final LinearLayout statusList;
	protected EnrollmentProgress enrollmentProgress;
	protected DashboardViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DashboardEnrollmentProgressCardItemLayoutBinding(DataBindingComponent bindingComponent, View root)
	{
		// Four slots: the root plus the three tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private DashboardEnrollmentProgressCardItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.itemContainer = (LinearLayout) bindings[0];
		this.pieChart = (EnrollmentProgressPieChart) bindings[1];
		this.title = (TextView) bindings[2];
		this.statusList = (LinearLayout) bindings[3];
		setRootTag(root);
		// Marks everything dirty so that the first scheduled pass fills every view.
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
			// Replaces the flags with the full-rebind bit rather than OR-ing it in. Every mask in
			// executeBindings includes 0x4, so each block runs.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// setEnrollmentProgress also passes id 24 to notifyPropertyChanged. An unknown id returns
		// false, so the caller knows nothing was bound.
		if (24 == variableId)
		{
			setEnrollmentProgress((EnrollmentProgress) variable);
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

	public void setEnrollmentProgress(EnrollmentProgress enrollmentProgress)
	{
		this.enrollmentProgress = enrollmentProgress;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public EnrollmentProgress getEnrollmentProgress()
	{
		return enrollmentProgress;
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

	public static DashboardEnrollmentProgressCardItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_enrollment_progress_card_item_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// The flags are read and zeroed in one locked step. A setter that runs during this
			// pass sets fresh bits, and the next pass picks them up instead of losing them.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		EnrollmentProgress enrollmentProgress = this.enrollmentProgress;
		DashboardViewModel viewModel = this.viewModel;
		// 0x5 is the progress bit or the full bit. After only setViewModel the flags are 0x2, and
		// 0x2 & 0x5 is 0, so the title and chart are skipped.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.title.setText(enrollmentProgress != null ? enrollmentProgress.getTitle() : null);
			// The chart is only bound when there is a progress to draw.
			if (enrollmentProgress != null)
			{
				EnrollmentProgressPieChart.bind(this.pieChart, enrollmentProgress);
			}
		}
		if ((dirtyFlags & 0x7L) != 0)
		{
			this.itemContainer.setOnClickListener(v -> {
				// The listener reads the fields at tap time, not the locals above. It uses
				// whatever view model and progress are set when tapped, and does nothing while
				// either is null.
				if (this.viewModel != null && this.enrollmentProgress != null)
				{
					this.viewModel.navigateToEnrollmentProgressDetail(this.enrollmentProgress);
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
