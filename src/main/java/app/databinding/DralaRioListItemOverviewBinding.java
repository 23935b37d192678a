/*
 * Binds one row of the exam registration list from a DralaRio and a DralaRioViewModel. Setting
 * either variable sets its bit (0x1 exam, 0x2 view model) and requests a rebind. The view model's
 * status text for the exam is observed as local field 0, and its changes set 0x8 through
 * onFieldChange. executeBindings fills the name, course, time span and status, and the view model
 * decides whether the course and status show, the status colour and whether the row gets touch
 * feedback. A tap on the row goes through onItemClick to the view model.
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
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * One exam in the exam registration overview: name, course, time and status; a tap opens the exam.
 */
public class DralaRioListItemOverviewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 is the root card; these ids fill slots 1 to 5, matching the casts in the
		// constructor and the array size 6.
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.name, 2);
		sViewsWithIds.put(R.id.course, 3);
		sViewsWithIds.put(R.id.date, 4);
		sViewsWithIds.put(R.id.status, 5);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.TextView course;
	@NonNull
	public final android.widget.TextView date;
	@NonNull
	public final android.widget.TextView status;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.dralario.DralaRio dralaRio;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public DralaRioListItemOverviewBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private DralaRioListItemOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 1);
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.container = (android.widget.LinearLayout) bindings[1];
		this.name = (android.widget.TextView) bindings[2];
		this.course = (android.widget.TextView) bindings[3];
		this.date = (android.widget.TextView) bindings[4];
		this.status = (android.widget.TextView) bindings[5];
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
			// 0x4, above the two variable bits, forces a full pass.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 72 is the exam variable and 63 the view model; any other id returns false.
		if (72 == variableId)
		{
			setDralaRio((com.velsazo.mijnstucommapp.models.dralario.DralaRio) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setDralaRio(@Nullable com.velsazo.mijnstucommapp.models.dralario.DralaRio dralaRio)
	{
		this.dralaRio = dralaRio;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.dralario.DralaRio getDralaRio()
	{
		return dralaRio;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..0) changed: rebind what reads it
		if (localFieldId < 1)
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
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.dralario.DralaRio dralaRio = this.dralaRio;
		com.velsazo.mijnstucommapp.ui.screens.dralario.DralaRioViewModel viewModel = this.viewModel;
		LiveData<String> statusTextData = null;
		String statusText = null;
		// The status text needs both the exam and the view model. With either missing,
		// statusTextData stays null, field 0 is left unobserved and the status text is null.
		if (dralaRio != null)
		{
			statusTextData = viewModel != null ? viewModel.getStatusText(dralaRio) : null;
		}
		updateLiveDataRegistration(0, statusTextData);
		if (statusTextData != null)
		{
			statusText = statusTextData.getValue();
		}
		// All views are redrawn when any bit is set. A status text change gives 0x8, which is
		// non-zero, so the text and its colour are set again together.
		if (dirtyFlags != 0)
		{
			TextViewBindingAdapter.setText(this.name, dralaRio != null ? dralaRio.getName() : null);
			TextViewBindingAdapter.setText(this.course, dralaRio != null ? dralaRio.getCourse() : null);
			// The course line is gone unless the view model says to show it for this exam; with no
			// view model it is always gone.
			BindingAdapters.setVisibleOrGone(this.course, dralaRio != null && viewModel != null && viewModel.shouldShowStudyName(dralaRio));
			// The start and end time strings are parsed as UTC and formatted into one time span
			// using the view's own context; with no exam the date text is null.
			TextViewBindingAdapter.setText(this.date, dralaRio != null ? dralario.ExamDateTimeStringUtils.dateTimeToDailyTimeSpanDetailString(app.util.DateTimeUtils.parseDateTimeUtc(dralaRio.getStartTime()), app.util.DateTimeUtils.parseDateTimeUtc(dralaRio.getEndTime()), this.date.getContext(), true) : null);
			TextViewBindingAdapter.setText(this.status, statusText);
			// hasStatus is true only with a non-null view model, which lets the colour call below
			// use viewModel without a null check.
			boolean hasStatus = dralaRio != null && viewModel != null && viewModel.hasStatus(dralaRio);
			BindingAdapters.setVisibleOrGone(this.status, hasStatus);
			if (hasStatus)
			{
			this.status.setTextColor(viewModel.getStatusColor(dralaRio));
			}
			// Rows that end their group (the last, or one followed by a header) get no touch feedback.
			if (dralaRio != null && viewModel != null && viewModel.isSelectableItem(dralaRio))
			{
			android.util.TypedValue outValue = new android.util.TypedValue();
			// Resolves the theme's selectableItemBackground to a resource id so the feedback
			// follows the current theme; passing true resolves references down to the final
			// resource.
			this.container.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			this.container.setBackgroundResource(outValue.resourceId);
			}
			else
			{
			// Clearing the background removes the touch feedback, but the click listener below is
			// still set.
			this.container.setBackground(null);
			}
			// Set on every pass; onItemClick reads the fields at tap time.
			this.container.setOnClickListener(v -> onItemClick());
		}
	}

	@NonNull
	public static DralaRioListItemOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Loads the exam_registration_list_item_overview layout; the generic return gives this
		// binding type.
		return DataBindingUtil.inflate(inflater, R.layout.exam_registration_list_item_overview, parent, attachToParent);
	}

	private void onItemClick()
	{
		// A tap before both variables are set does nothing.
		if (viewModel != null && dralaRio != null)
		{
			viewModel.openExamDetail(dralaRio);
		}
	}
}
