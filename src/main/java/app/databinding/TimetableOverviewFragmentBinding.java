/*
 * Binds the timetable overview screen: the header title, the loading progress, the go-back
 * button's visibility, text and click, and the calendar month view's day header and text colour.
 * The only variable is viewModel. From it the binding takes four LiveData streams and observes
 * them through updateLiveDataRegistration, and onFieldChange turns each emission into a dirty bit.
 * executeBindings fetches the streams again and pushes the month view data only when the view
 * model changed or a full rebind was asked. On every pass with any dirty bit, it still rereads
 * each stream's current value and rewrites the other views.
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
 * Data binding for the timetable_overview_fragment layout.
 */
public class TimetableOverviewFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.calendar_container, 2);
		sViewsWithIds.put(R.id.month_view, 3);
		sViewsWithIds.put(R.id.go_back_button, 4);
		sViewsWithIds.put(R.id.view_pager, 5);
		sViewsWithIds.put(R.id.progress_bar, 6);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final android.widget.LinearLayout calendarContainer;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager.CalendarMonthView monthView;
	@NonNull
	public final com.google.android.material.button.MaterialButton goBackButton;
	@NonNull
	public final androidx.viewpager2.widget.ViewPager2 viewPager;
	@NonNull
	public final android.widget.ProgressBar progressBar;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<String> titleLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> showGoBackLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> returnTextLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableOverviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TimetableOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 4 is the number of observed local fields, matching the four LiveData slots
		// registered in executeBindings.
		super(bindingComponent, root, 4);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.calendarContainer = (android.widget.LinearLayout) bindings[2];
		this.monthView = (com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager.CalendarMonthView) bindings[3];
		this.goBackButton = (com.google.android.material.button.MaterialButton) bindings[4];
		this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[5];
		this.progressBar = (android.widget.ProgressBar) bindings[6];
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
			// Bit 0 is viewModel, bits 1 to 4 are LiveData slots 0 to 3, and 0x20 (bit 5) is a
			// full rebind.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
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
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot n maps to bit n + 1, past the viewModel bit; for example, titleLive,
				// registered as slot 1, sets 1L << 2, which is 0x4.
				mDirtyFlags |= 1L << (1 + localFieldId);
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
			// Clearing under the lock lets an emission that arrives during the pass set a new bit
			// and schedule another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x21L) != 0)
		{
			// Each updateLiveDataRegistration call replaces the observer of its slot, so a new
			// view model's streams are watched and the old ones dropped; passing null only
			// unregisters the slot.
			this.loadingLive = viewModel != null ? viewModel.observeLoading() : null;
			updateLiveDataRegistration(0, this.loadingLive);
			this.titleLive = viewModel != null ? viewModel.observeFormattedHeaderTitle() : null;
			updateLiveDataRegistration(1, this.titleLive);
			this.showGoBackLive = viewModel != null ? viewModel.observeShowGoBackButton() : null;
			updateLiveDataRegistration(2, this.showGoBackLive);
			this.returnTextLive = viewModel != null ? viewModel.observeReturnButtonText() : null;
			updateLiveDataRegistration(3, this.returnTextLive);
			// With a null view model the month view is not touched, so it keeps whatever header
			// and colour it was last given.
			if (viewModel != null)
			{
				com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager.CalendarMonthView.bindMonthObject(this.monthView, viewModel.buildDaysHeader());
				com.velsazo.mijnstucommapp.ui.screens.timetable.calendar_manager.CalendarMonthView.bindTextColor(this.monthView, viewModel.getHeaderTextColor());
			}
		}
		// Values are read even when only a LiveData bit is set; a slot that was never registered,
		// or a stream without a value yet, yields null.
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		String title = this.titleLive != null ? this.titleLive.getValue() : null;
		Boolean showGoBack = this.showGoBackLive != null ? this.showGoBackLive.getValue() : null;
		Integer returnText = this.returnTextLive != null ? this.returnTextLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			this.header.setTitle(title);
			// Null loading and showGoBack values are unboxed to false before they reach the
			// adapters, while a null returnText Integer is passed on as is.
			app.ui.BindingAdapters.setProgressVisibility(this.progressBar, safeUnbox(loading), false);
			app.ui.BindingAdapters.setVisibleOrGone(this.goBackButton, safeUnbox(showGoBack));
			app.ui.BindingAdapters.setTextResource(this.goBackButton, returnText);
			// The click calls resetToToday on the view model captured in this pass; with no view
			// model, the listener is removed.
			this.goBackButton.setOnClickListener(viewModel == null ? null : v -> viewModel.resetToToday());
		}
	}

	@NonNull
	public static TimetableOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
