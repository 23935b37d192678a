/*
 * Binds one survey to a row view: the title text, the end-date text through
 * SurveyOverviewFragment.setValidUntilText, and a click listener on the whole row. setItem and
 * setViewModel store a variable, mark its dirty bit and ask for a rebind. executeBindings later
 * takes and clears the bits under the lock and writes every view at once whenever any bit is set.
 * A tap on the row reaches the view model's openSurvey with the current survey.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One survey in the survey overview: title and end date; a tap opens the survey.
 */
public class FragmentSurveyOverviewListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Maps the title and end-date view ids to slots 1 and 2 of the bindings array; slot 0 is
		// the root container, so mapBindings is asked for 3 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.end_date, 2);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView endDate;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.survey.Survey item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FragmentSurveyOverviewListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FragmentSurveyOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.title = (android.widget.TextView) bindings[1];
		this.endDate = (android.widget.TextView) bindings[2];
		setRootTag(root);
		// Sets only the full-rebind bit 0x4, replacing the all-ones start value, and schedules the
		// first bind.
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 24 and 63 go to setItem and setViewModel; any other id returns false so the caller
		// learns this layout lacks that variable, and a value of the wrong type throws
		// ClassCastException.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.survey.Survey) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.survey.Survey item)
	{
		this.item = item;
		synchronized(this)
		{
			// Bit 0x1 marks the item, but executeBindings only tests whether any bit is set, so
			// this still rewrites all three views.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.survey.Survey getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel getViewModel()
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
		long dirtyFlags;
		synchronized(this)
		{
			// Flags are read and reset together under the lock, so a setter call that lands during
			// the bind marks fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.survey.Survey item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A null item clears the title and passes a null date on to setValidUntilText.
			TextViewBindingAdapter.setText(this.title, item != null ? item.getTitle() : null);
			com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewFragment.setValidUntilText(this.endDate, item != null ? item.getEndDate() : null);
			// The listener reads the fields at click time, not the locals above, so it uses the
			// item and view model current when tapped; with either of them null the tap does
			// nothing.
			this.container.setOnClickListener(v -> { if (this.viewModel != null && this.item != null) this.viewModel.openSurvey(this.item); });
		}
	}

	@NonNull
	public static FragmentSurveyOverviewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.fragment_survey_overview_list_item, parent, attachToParent);
	}
}
