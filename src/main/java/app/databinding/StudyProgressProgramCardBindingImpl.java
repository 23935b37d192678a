/*
 * Binds a study progress card from a view model and one progress entry: three pie-chart columns
 * with labels, a dropdown of study programmes and a clickable container. Setters store a variable,
 * set its bit in mDirtyFlags and request a rebind. The programme list is a LiveData observed in
 * slot 0, and its changes arrive through onFieldChange. executeBindings takes and clears the bits
 * under the lock. It fetches the LiveData again only when the view model changed or everything was
 * invalidated, then rebinds every view from the current values.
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
 * Data binding for the study_progress_program_card layout.
 */
public class StudyProgressProgramCardBindingImpl extends StudyProgressProgramCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root card,
		// so the ids take slots 1 to 12 and the array needs 13 entries.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(R.id.first_column, 3);
		sViewsWithIds.put(R.id.first_chart, 4);
		sViewsWithIds.put(R.id.first_label, 5);
		sViewsWithIds.put(R.id.second_column, 6);
		sViewsWithIds.put(R.id.second_chart, 7);
		sViewsWithIds.put(R.id.second_label, 8);
		sViewsWithIds.put(R.id.third_chart, 9);
		sViewsWithIds.put(R.id.third_label, 10);
		sViewsWithIds.put(R.id.program_name, 11);
		sViewsWithIds.put(R.id.third_caption, 12);
	}

	@NonNull
	private final androidx.cardview.widget.CardView rootView;
	@NonNull
	private final com.velsazo.mijnstucommapp.ui.views.DropdownCard programName;
	@NonNull
	private final android.widget.TextView thirdCaption;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<app.dropdown.DropdownSection>> programmeItemsLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public StudyProgressProgramCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private StudyProgressProgramCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 passed to super is the count of observed fields, matching the single LiveData
		// slot. Each view is cast out of the bindings array at the slot that sViewsWithIds
		// assigned to it.
		super(bindingComponent, root, 1, (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[6], (android.widget.RelativeLayout) bindings[1], (com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressPieChart) bindings[4], (com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressPieChart) bindings[7], (com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressPieChart) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10]);
		this.rootView = (androidx.cardview.widget.CardView) bindings[0];
		this.programName = (com.velsazo.mijnstucommapp.ui.views.DropdownCard) bindings[11];
		this.thirdCaption = (android.widget.TextView) bindings[12];
		((View) bindings[0]).setTag(null);
		// The root's layout tag is cleared and the root is then tagged with this binding, so the
		// binding can be found from the view. invalidateAll then schedules the first full bind.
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
			// Replaces the flags with the full-rebind bit alone; executeBindings tests it together
			// with the view-model bit to decide whether to fetch the LiveData again.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Unknown ids return false so the caller learns this layout has no such variable; an
		// object of the wrong type for a known id fails the cast.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel) variable);
		}
		else if (24 == variableId)
		{
			setProgress((com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public void setProgress(@Nullable com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress progress)
	{
		this.progress = progress;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * Marks bit 0x4 and rebinds without notifying a property change; any set bit, this one
	 * included, makes executeBindings rebind the whole card.
	 */
	public void setExpanded(@Nullable Boolean expanded)
	{
		this.expanded = expanded;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Slot 0 is the programme list LiveData, whose observer reports field id 0. Returning true
		// after bit 0x8 is set lets the base class schedule a rebind.
		if (localFieldId == 0 && fieldId == 0)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x8L;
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
			// The bits are read and cleared in one locked step, so a setter that runs during the
			// pass sets fresh bits and schedules another pass rather than being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel = this.viewModel;
		com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress progress = this.progress;
		Boolean expanded = this.expanded;
		// 0x11 is the view-model bit plus the full-rebind bit. Example: setProgress alone leaves
		// 0x2, and 0x2 & 0x11 is 0, so the old LiveData stays registered and only its value is
		// read again below.
		if ((dirtyFlags & 0x11L) != 0)
		{
			this.programmeItemsLive = viewModel != null ? viewModel.getStudyProgrammeItems() : null;
			// Registering a LiveData in slot 0 replaces the observer on the previous one; a null
			// view model leaves the slot empty.
			updateLiveDataRegistration(0, this.programmeItemsLive);
		}
		java.util.List<app.dropdown.DropdownSection> programmeItems = this.programmeItemsLive != null ? this.programmeItemsLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// Without both a view model and a progress entry, the labels, descriptions and
			// visibility keep whatever an earlier pass set.
			if (viewModel != null && progress != null)
			{
			// The dropdown's selected index and lines stay untouched until the programme list
			// LiveData holds a value.
			if (programmeItems != null)
			{
			com.velsazo.mijnstucommapp.ui.views.DropdownCard.bindSelectedIndex(this.programName, viewModel.indexOfProgress(progress));
			com.velsazo.mijnstucommapp.ui.views.DropdownCard.bindLines(this.programName, programmeItems);
			}
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModel.formatPointsProgress(progress));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModel.getFormattedAverageResult(progress));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModel.formatAccomplishedPercentage(progress));
			this.firstColumn.setContentDescription(viewModel.getContentDescription(progress, app.studyprogress.StudyProgressMetric.ACHIEVED_ECS));
			this.secondColumn.setContentDescription(viewModel.getContentDescription(progress, app.studyprogress.StudyProgressMetric.AVERAGE_RESULT));
			this.thirdLabel.setContentDescription(viewModel.getContentDescription(progress, app.studyprogress.StudyProgressMetric.ACCOMPLISHED_PERCENTAGE));
			this.container.setContentDescription(viewModel.getContentDescription(progress, app.studyprogress.StudyProgressMetric.DROP_DOWN));
			// The first column needs both points data and the chart setting. The third chart,
			// label and caption share one condition, so they appear or hide together.
			app.ui.BindingAdapters.setVisibleOrGone(this.firstColumn, viewModel.hasPointsData(progress) && viewModel.shouldShowStudyProgressChart());
			app.ui.BindingAdapters.setVisibleOrGone(this.secondColumn, viewModel.shouldShowAverageChart(progress));
			app.ui.BindingAdapters.setVisibleOrGone(this.thirdChart, viewModel.hasPointsData(progress) && viewModel.shouldShowProgressPercentageChart());
			app.ui.BindingAdapters.setVisibleOrGone(this.thirdLabel, viewModel.hasPointsData(progress) && viewModel.shouldShowProgressPercentageChart());
			app.ui.BindingAdapters.setVisibleOrGone(this.thirdCaption, viewModel.hasPointsData(progress) && viewModel.shouldShowProgressPercentageChart());
			}
			final com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel clickViewModel = viewModel;
			final com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress clickProgress = progress;
			// The lambdas capture final copies of this pass's snapshot, so a click uses the view
			// model and progress bound here. If either is null, the container listener and the
			// dropdown's click action are removed.
			this.container.setOnClickListener(clickViewModel == null || clickProgress == null ? null : v -> clickViewModel.requestScrollToItem(clickProgress));
			com.velsazo.mijnstucommapp.ui.views.DropdownCard.bindClickRunnable(this.programName, clickViewModel == null || clickProgress == null ? null : () -> clickViewModel.requestScrollToItem(clickProgress));
		}
	}
}
