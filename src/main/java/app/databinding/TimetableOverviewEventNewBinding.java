/*
 * Binds one event row of the timetable overview: a time range, a title, the type name in the
 * location view, a status text whose visibility depends on the event, and the root's accessibility
 * description and click handling. Two variables, event and viewModel, are set through their
 * setters or through setVariable ids 24 and 63; each setter marks its dirty bit and requests a
 * rebind. executeBindings reads both fields once and, on any dirty bit, rewrites every view. The
 * texts need only the event, while the description and the click need both values.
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
 * Data binding for the timetable_overview_event_new layout.
 */
public class TimetableOverviewEventNewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.time, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.location, 3);
		// Four id views plus the root give the five slots requested from mapBindings.
		sViewsWithIds.put(R.id.status_text, 4);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView time;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView location;
	@NonNull
	public final android.widget.TextView statusText;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableOverviewEventNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private TimetableOverviewEventNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.time = (android.widget.TextView) bindings[1];
		this.title = (android.widget.TextView) bindings[2];
		this.location = (android.widget.TextView) bindings[3];
		this.statusText = (android.widget.TextView) bindings[4];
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
			// Bit 0 is event, bit 1 is viewModel, and 0x4 forces a full rebind.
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
		com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event = this.event;
		com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// The start and end stamps are each formatted with the "HH:mm" pattern and joined by "
			// - ", so the row reads as two times around a dash.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, event != null ? app.util.DateTimeStringUtils.convertTimeStamp(event.startDate, "HH:mm") + " - " + app.util.DateTimeStringUtils.convertTimeStamp(event.endDate, "HH:mm") : null);
			// The long name is used whenever it is non-null; only a null long name falls back to
			// the short name, so an empty long name is still shown as is.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, event != null ? (event.getNameLong() != null ? event.getNameLong() : event.getNameShort()) : null);
			// The location view is filled with the event's type name, not a place.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, event != null ? event.getTypeName() : null);
			// Short-circuiting keeps shouldShowStatusMessage from being called with a null event,
			// and a null event is passed to the adapter as false.
			app.ui.BindingAdapters.setVisibleOrGone(this.statusText, event != null && com.velsazo.mijnstucommapp.models.timetable.TimetableEventStatusKt.shouldShowStatusMessage(event));
			this.rootView.setContentDescription(viewModel != null && event != null ? viewModel.getDisplayName(event) : null);
			// The lambda captures this pass's local event and viewModel, so a click reports the
			// event bound in the last pass even if setEvent has changed the field since; with
			// either value null, the listener is removed.
			this.rootView.setOnClickListener(viewModel == null || event == null ? null : v -> viewModel.onEventClicked(event));
		}
	}

	@NonNull
	public static TimetableOverviewEventNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_overview_event_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
