/*
 * Binds the timetable settings layout to its view model. setViewModel or invalidateAll sets dirty
 * bits and requests a rebind; executeBindings then reads the view model's six LiveData values and
 * pushes them, with fixed header settings and listeners, into the views. Changes in those LiveData
 * arrive through onFieldChange, which sets the matching bit so another pass runs. The methods read
 * and write mDirtyFlags under the instance lock, and executeBindings snapshots and clears it
 * before it touches any view.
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
 * Data binding for the timetable_settings_fragment layout.
 */
public class TimetableSettingsFragmentBindingImpl extends TimetableSettingsFragmentBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		// Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so
		// these slots run 1 to 9, and the count of 10 passed to mapBindings must stay one above
		// the highest slot.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.swipe_refresh, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.content, 4);
		sViewsWithIds.put(R.id.subscriptions_list, 5);
		sViewsWithIds.put(R.id.show_free_days, 6);
		sViewsWithIds.put(R.id.progress_bar, 7);
		sViewsWithIds.put(R.id.day_button, 8);
		sViewsWithIds.put(R.id.week_button, 9);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader scrollView;
	@NonNull
	public final android.widget.LinearLayout content;
	@NonNull
	public final androidx.appcompat.widget.SwitchCompat showFreeDays;
	@NonNull
	public final com.google.android.material.button.MaterialButton dayButton;
	@NonNull
	public final com.google.android.material.button.MaterialButton weekButton;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.timetable.Subscription>> subscriptionsLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> freeDaysLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> freeDaysVisibleLive;
	@Nullable
	private androidx.lifecycle.LiveData<String> dayDescriptionLive;
	@Nullable
	private androidx.lifecycle.LiveData<String> weekDescriptionLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSettingsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private TimetableSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 6 is the number of observed LiveData fields; it must match the range checked in
		// onFieldChange and the ids 0 to 5 used with updateLiveDataRegistration.
		super(bindingComponent, root, 6, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (android.widget.ProgressBar) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[5]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3];
		this.content = (android.widget.LinearLayout) bindings[4];
		this.showFreeDays = (androidx.appcompat.widget.SwitchCompat) bindings[6];
		this.dayButton = (com.google.android.material.button.MaterialButton) bindings[8];
		this.weekButton = (com.google.android.material.button.MaterialButton) bindings[9];
		// Attaches this binding to the root view. invalidateAll then replaces the all-ones
		// starting flags with the full rebind bit, so the first pass binds everything.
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
			// Plain assignment is enough: 0x80 alone makes dirtyFlags nonzero and is in the 0x81
			// mask that refetches every LiveData.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 63 is the id this layout routes to setViewModel; any other id returns false, so a caller
		// can tell that the variable is not part of this layout.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0x1 marks the view model; together with 0x80 it forms the 0x81 mask in
			// executeBindings that reloads all six LiveData from the new view model.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 6 && fieldId == 0)
		{
			synchronized(this)
			{
				// Field ids 0 to 5 map to bits 0x2 to 0x40. For example, a change of
				// freeDaysVisibleLive, field 3, sets 1 << 4, which is 0x10.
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
			// Snapshot and clear under the lock, so a change marked while the views are being
			// updated leaves a nonzero flag and gets its own pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x81L) != 0)
		{
			this.subscriptionsLive = viewModel != null ? viewModel.subscriptions : null;
			// Registers this LiveData as local field 0, so its changes reach onFieldChange with
			// that id; with no view model, null is passed here instead.
			updateLiveDataRegistration(0, this.subscriptionsLive);
			this.freeDaysLive = viewModel != null ? viewModel.showFreeDays : null;
			updateLiveDataRegistration(1, this.freeDaysLive);
			this.loadingLive = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(2, this.loadingLive);
			this.freeDaysVisibleLive = viewModel != null ? viewModel.getFreeDaysSwitchVisible() : null;
			updateLiveDataRegistration(3, this.freeDaysVisibleLive);
			this.dayDescriptionLive = viewModel != null ? viewModel.getAccessibilityText(com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType.DAY) : null;
			updateLiveDataRegistration(4, this.dayDescriptionLive);
			this.weekDescriptionLive = viewModel != null ? viewModel.getAccessibilityText(com.velsazo.mijnstucommapp.models.timetable.CalendarDisplayType.WEEK) : null;
			updateLiveDataRegistration(5, this.weekDescriptionLive);
		}
		java.util.List<com.velsazo.mijnstucommapp.models.timetable.Subscription> subscriptions = this.subscriptionsLive != null ? this.subscriptionsLive.getValue() : null;
		Boolean freeDays = this.freeDaysLive != null ? this.freeDaysLive.getValue() : null;
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		Boolean freeDaysVisible = this.freeDaysVisibleLive != null ? this.freeDaysVisibleLive.getValue() : null;
		String dayDescription = this.dayDescriptionLive != null ? this.dayDescriptionLive.getValue() : null;
		String weekDescription = this.weekDescriptionLive != null ? this.weekDescriptionLive.getValue() : null;
		// Any dirty bit rebinds every view, with no per-bit selection, so a change in one LiveData
		// also resets the listeners and the header.
		if (dirtyFlags != 0)
		{
			com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_detail.TimetableSubscriptionDetailFragment.setSubscriptions(this.subscriptionsList, subscriptions);
			// safeUnbox turns a null Boolean into false, so a missing value unchecks the switch.
			// setChecked runs before the listener is replaced, so the listener from the previous
			// pass is still attached when the checked state changes.
			this.showFreeDays.setChecked(safeUnbox(freeDays));
			// The lambda captures the local viewModel snapshot; with no view model the listener is
			// removed and toggling reaches nothing.
			this.showFreeDays.setOnCheckedChangeListener(viewModel == null ? null : (b, checked) -> viewModel.setShowFreeDays(checked));
			app.ui.BindingAdapters.setVisibleOrGone(this.showFreeDays, safeUnbox(freeDaysVisible));
			this.dayButton.setContentDescription(dayDescription);
			this.dayButton.setOnClickListener(viewModel == null ? null : v -> viewModel.switchToDay());
			this.weekButton.setContentDescription(weekDescription);
			this.weekButton.setOnClickListener(viewModel == null ? null : v -> viewModel.switchToWeek());
			this.header.setIconRight(R.drawable.ic_plus);
			com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindRightContentDescription(this.header, R.string.access_content_description_icon_add);
			com.velsazo.mijnstucommapp.ui.views.CustomHeader.bindRightIconClick(this.header, viewModel == null ? null : viewModel::openSearch);
			// The loading value drives the progress bar, with a null value counted as false.
			app.ui.BindingAdapters.setProgressVisibility(this.progressBar, safeUnbox(loading), false);
			// Refreshing is reset to false on every pass, so a pull gesture's spinner stops at the
			// next rebind; a pull calls hideConnectionBanner on the view model.
			this.swipeRefresh.setRefreshing(false);
			this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		}
	}

	@NonNull
	public static TimetableSettingsFragmentBindingImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the settings layout with the default binding component and returns the binding
		// created for it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_settings_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
