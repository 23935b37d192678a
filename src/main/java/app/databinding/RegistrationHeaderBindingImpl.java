/*
 * Binds the registration header card from three variables, each with its own dirty bit: whether it
 * is expanded (0x1), the current EnrollmentProgress (0x2) and the registration view model (0x4),
 * with 0x8 for a full rebind. On a pass, the expanded flag sets the arrow's visibility, and the
 * progress fills the title and the pie chart. All three together decide whether tapping the
 * container posts the progress as the selection. Each group is rebound only when a bit it depends
 * on is set, so changing one variable leaves unrelated views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.registration.EnrollmentProgress;
import com.velsazo.mijnstucommapp.ui.screens.dashboard.viewholders.EnrollmentProgressPieChart;
import com.velsazo.mijnstucommapp.ui.screens.registration.RegistrationViewModel;
import com.velsazo.stucommdemo.R;
import java.lang.Boolean;

/**
 * Data binding for the layout registration_fragment_header.
 */
public class RegistrationHeaderBindingImpl extends RegistrationHeaderBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.container, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.arrow, 5);
		// The root plus six views with ids give the 7 slots passed to mapBindings.
		sViewsWithIds.put(R.id.pie_chart, 6);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public RegistrationHeaderBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private RegistrationHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The superclass takes root, card, pie chart, icon, arrow, container and title in that
		// order. The slot numbers follow the id table, not this argument order.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CardView) bindings[1], (EnrollmentProgressPieChart) bindings[6], (ImageView) bindings[3], (ImageView) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[4]);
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
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Ids 103, 104 and 63 select expanded, progress and viewModel. Any other id returns false.
		if (103 == variableId)
		{
			setExpanded((Boolean) variable);
		}
		else if (104 == variableId)
		{
			setProgress((EnrollmentProgress) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((RegistrationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setExpanded(Boolean expanded)
	{
		this.expanded = expanded;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(103);
		super.requestRebind();
	}

	public Boolean getExpanded()
	{
		return expanded;
	}

	public void setProgress(EnrollmentProgress progress)
	{
		this.progress = progress;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(104);
		super.requestRebind();
	}

	public EnrollmentProgress getProgress()
	{
		return progress;
	}

	public void setViewModel(RegistrationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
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
			mDirtyFlags = 0;
		}
		Boolean expanded = this.expanded;
		EnrollmentProgress progress = this.progress;
		RegistrationViewModel viewModel = this.viewModel;
		// Runs on the expanded bit 0x1 or the full-rebind bit 0x8. A null expanded unboxes to
		// false and hides the arrow.
		if ((dirtyFlags & 0x9L) != 0)
		{
			// With more than one enrollment the arrow shows that the header opens the list to pick from.
			this.arrow.setVisibility(safeUnbox(expanded) ? View.VISIBLE : View.GONE);
		}
		// 0xA is the progress bit 0x2 plus the full-rebind bit 0x8.
		if ((dirtyFlags & 0xAL) != 0)
		{
			this.title.setText(progress != null ? progress.getTitle() : null);
			// The chart is bound only for a non-null progress, while the title above is set to
			// null in that case.
			if (progress != null)
			{
				EnrollmentProgressPieChart.bind(this.pieChart, progress);
			}
		}
		// 0xF because the listener depends on all three variables. For example, expanded true with
		// a view model and a progress gives a listener. Expanded null or false gives null, which
		// removes any listener.
		if ((dirtyFlags & 0xFL) != 0)
		{
			// The lambda reads the fields at tap time, so it posts whatever progress is held at
			// that moment.
			this.container.setOnClickListener(safeUnbox(expanded) && viewModel != null && progress != null ? v -> this.viewModel.postSelectedIndex(this.progress) : null);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
