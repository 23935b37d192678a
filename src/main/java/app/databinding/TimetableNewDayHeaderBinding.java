/*
 * Binds a day header row of the timetable: the day and date texts, a no-events label, the root's
 * activated state and the root's accessibility description. Four variables feed it, and each
 * setter stores the value, sets its dirty bit and asks for a rebind. event and viewModel are also
 * reachable through setVariable by id, while isNoEvents and isHighlighted are set only by direct
 * call. executeBindings clears the dirty flags under the lock and, when any bit was set, rewrites
 * all five view properties from the current fields, so the day and date texts need both the event
 * and the view model to be present.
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
 * Data binding for the timetable_new_day_header layout.
 */
public class TimetableNewDayHeaderBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.day, 1);
		sViewsWithIds.put(R.id.date, 2);
		// Three id views plus the root make the four slots requested from mapBindings.
		sViewsWithIds.put(R.id.no_events, 3);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView day;
	@NonNull
	public final android.widget.TextView date;
	@NonNull
	public final android.widget.TextView noEvents;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel;
	@Nullable
	protected Boolean isNoEvents;
	@Nullable
	protected Boolean isHighlighted;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableNewDayHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private TimetableNewDayHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.day = (android.widget.TextView) bindings[1];
		this.date = (android.widget.TextView) bindings[2];
		this.noEvents = (android.widget.TextView) bindings[3];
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
			// Bits 0 to 3 belong to event, viewModel, isNoEvents and isHighlighted in that order;
			// bit 4 (0x10) forces a full rebind.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Ids 24 and 63 are routed to event and viewModel; any other id returns false, so the
		// caller learns the variable does not belong to this layout.
		if (24 == variableId)
		{
			setEvent((com.velsazo.mijnstucommapp.models.timetable.TimetableEvent) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setEvent(@Nullable com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event)
	{
		this.event = event;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.timetable.TimetableEvent getEvent()
	{
		return event;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	/**
	 * Unlike setEvent, this fires no property change and has no setVariable id, so it can only be
	 * set by calling this method directly.
	 */
	public void setIsNoEvents(@Nullable Boolean isNoEvents)
	{
		this.isNoEvents = isNoEvents;
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		super.requestRebind();
	}

	@Nullable
	public Boolean getIsNoEvents()
	{
		return isNoEvents;
	}

	public void setIsHighlighted(@Nullable Boolean isHighlighted)
	{
		this.isHighlighted = isHighlighted;
		synchronized(this)
		{
			mDirtyFlags |= 0x8L;
		}
		super.requestRebind();
	}

	@Nullable
	public Boolean getIsHighlighted()
	{
		return isHighlighted;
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
			// Taking and clearing the flags under the lock means a setter that runs during the
			// pass sets a fresh bit and schedules another pass, so its change is not lost.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event = this.event;
		com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel = this.viewModel;
		Boolean isNoEvents = this.isNoEvents;
		Boolean isHighlighted = this.isHighlighted;
		if (dirtyFlags != 0)
		{
			// With a null event or view model, both texts are cleared rather than keeping the
			// previous day.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.day, viewModel != null && event != null ? viewModel.formatEventStartDay(event) : null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, viewModel != null && event != null ? viewModel.formatEventStartDate(event) : null);
			// safeUnbox turns a null Boolean into false, so an unset isNoEvents is passed as
			// false, and the same holds for isHighlighted on the next line.
			app.ui.BindingAdapters.setVisibleOrGone(this.noEvents, safeUnbox(isNoEvents));
			this.rootView.setActivated(safeUnbox(isHighlighted));
			// The false argument is passed through to buildEventAccessibilityText unchanged; the
			// description is null unless both event and view model are set.
			this.rootView.setContentDescription(viewModel != null && event != null ? viewModel.buildEventAccessibilityText(event, false) : null);
		}
	}

	@NonNull
	public static TimetableNewDayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_new_day_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
