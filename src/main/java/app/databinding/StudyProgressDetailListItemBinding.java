/*
 * Binds one course row in the study progress detail list. The name, course code and points are
 * written as text. The result is shown either as a pie chart or as coloured text, depending on
 * whether the view model classes the course's result type as a percentage. Setting the course or
 * the view model marks a dirty bit and asks for a rebind, and executeBindings then writes the
 * views only when both are set.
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
 * Data binding for the study_progress_detail_list_item layout.
 */
public class StudyProgressDetailListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.chart, 1);
		sViewsWithIds.put(R.id.result, 2);
		sViewsWithIds.put(R.id.name, 3);
		sViewsWithIds.put(R.id.course_code, 4);
		// Five mapped views plus the root make up the six slots that mapBindings is asked for.
		sViewsWithIds.put(R.id.points, 5);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailPieChart chart;
	@NonNull
	public final android.widget.TextView result;
	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.TextView courseCode;
	@NonNull
	public final android.widget.TextView points;
	/**
	 * Holds the result view's colours as read at construction. They are restored for a course
	 * without a result, so a row that earlier showed a mark colour goes back to the layout's own
	 * colours.
	 */
	@NonNull
	private final android.content.res.ColorStateList resultDefaultTextColors;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.studyprogress.Course item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public StudyProgressDetailListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private StudyProgressDetailListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The binding has no observed fields, so onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.chart = (com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailPieChart) bindings[1];
		this.result = (android.widget.TextView) bindings[2];
		this.name = (android.widget.TextView) bindings[3];
		this.courseCode = (android.widget.TextView) bindings[4];
		this.points = (android.widget.TextView) bindings[5];
		// These colours are read before any binding pass, so they are the layout's own colours and
		// never a mark colour.
		this.resultDefaultTextColors = this.result.getTextColors();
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
			// 0x4 is the full-rebind bit, which follows item (0x1) and view model (0x2).
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.studyprogress.Course) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.studyprogress.Course item)
	{
		// The field is written before its bit is set, so the pass triggered here reads the new
		// course.
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.studyprogress.Course getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel getViewModel()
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.studyprogress.Course item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailViewModel viewModel = this.viewModel;
		// Any set bit rewrites every view; there is no check per variable.
		if (dirtyFlags != 0)
		{
			// If either the course or the view model is missing, nothing is written and the row
			// keeps its earlier content.
			if (item != null && viewModel != null)
			{
			boolean percentage = viewModel.isPercentageType(item.getResultType());
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, item.getName());
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.courseCode, item.getCourseCode());
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, viewModel.formatAmount(item.getPoints()));
			// The chart and the result text exclude each other, so exactly one of them is visible
			// for each bound course.
			app.ui.BindingAdapters.setVisibleOrGone(this.chart, percentage);
			app.ui.BindingAdapters.setVisibleOrGone(this.result, !percentage);
			if (percentage)
			{
			this.chart.setStudyProgressCompleted(item.getResult());
			// The description is the view model's percent value followed by a percent sign, so 75
			// becomes "75%".
			this.chart.setContentDescription(viewModel.getProgressPercent(item.getResult()) + "%");
			}
			else
			{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, viewModel.formatResultValue(item.getResult()));
			// A null result gets the saved default colours instead of a mark colour from the view
			// model.
			if (item.getResult() != null)
			{
			this.result.setTextColor(viewModel.getMarkColor(item.getResult()));
			}
			else
			{
			this.result.setTextColor(resultDefaultTextColors);
			}
			}
			}
		}
	}

	@NonNull
	public static StudyProgressDetailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.study_progress_detail_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
