/*
 * Binds the attendance screen to an AttendanceViewModel. The screen has a loader and
 * pull-to-refresh, a list of AttendanceInfo, a chart title and label, a summary, a disclaimer,
 * four included percentage bars and two hours texts. executeBindings registers all fifteen local
 * fields (0 to 14) and reads their values again on every pass, without testing per-field bits.
 * Only the derived LiveData for the summary, label, disclaimer visibility and minimum flag are
 * rebuilt, and only when the view model is set or a full rebind runs. The included bars get their
 * percent and marker first and are executed last, so they draw this pass's values.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.models.attendance.AttendanceInfo;
import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceFragment;
import com.velsazo.mijnstucommapp.ui.screens.attendance.AttendanceViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout attendance_fragment.
 */
public class AttendanceBindingImpl extends AttendanceBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		// Sized to the 32 binding slots. Slot 18, the chart container, holds four includes of the
		// same progress-bar layout, which land in slots 26 to 29 in that order, matching the four
		// bar fields.
		sIncludes = new ViewDataBinding.IncludedLayouts(32);
		sIncludes.setIncludes(18, new String[] {"attendance_progress_bar", "attendance_progress_bar", "attendance_progress_bar", "attendance_progress_bar"}, new int[] {26, 27, 28, 29}, new int[] {R.layout.attendance_progress_bar, R.layout.attendance_progress_bar, R.layout.attendance_progress_bar, R.layout.attendance_progress_bar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refresh_layout, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.details_container, 3);
		sViewsWithIds.put(R.id.summary_card, 4);
		sViewsWithIds.put(R.id.summary_container, 5);
		sViewsWithIds.put(R.id.title, 6);
		sViewsWithIds.put(R.id.status_icon, 7);
		sViewsWithIds.put(R.id.check_icon, 8);
		sViewsWithIds.put(R.id.warning_icon, 9);
		sViewsWithIds.put(R.id.info_icon, 10);
		sViewsWithIds.put(R.id.summary_text, 11);
		sViewsWithIds.put(R.id.day_row, 12);
		sViewsWithIds.put(R.id.week_row, 13);
		sViewsWithIds.put(R.id.month_row, 14);
		sViewsWithIds.put(R.id.year_row, 15);
		sViewsWithIds.put(R.id.trend_icon, 16);
		sViewsWithIds.put(R.id.chart_card, 17);
		sViewsWithIds.put(R.id.chart_container, 18);
		sViewsWithIds.put(R.id.chart_icon, 19);
		sViewsWithIds.put(R.id.chart_title, 20);
		sViewsWithIds.put(R.id.chart_subtitle, 21);
		sViewsWithIds.put(R.id.attendance_list, 22);
		sViewsWithIds.put(R.id.empty_view, 23);
		sViewsWithIds.put(R.id.header, 24);
		sViewsWithIds.put(R.id.progress_bar, 25);
		// Slots 26 to 29 are taken by the includes, so the hours views follow at 30 and 31.
		sViewsWithIds.put(R.id.attended_hours, 30);
		sViewsWithIds.put(R.id.provided_hours, 31);
	}

	// the bars of the attended, authorized, unauthorized and unknown percentages
	public final AttendanceProgressBarBinding attendedBar;
	public final AttendanceProgressBarBinding authorizedBar;
	public final AttendanceProgressBarBinding unauthorizedBar;
	public final AttendanceProgressBarBinding unknownBar;
	// the attended and provided hours in the summary card's rows
	public final TextView attendedHours;
	public final TextView providedHours;
	// the summary of the percentages, built once per view model
	private LiveData<String> summaryData;
	// the attended percentage's label, the disclaimer's visibility and whether there is a minimum, built once per view model
	private LiveData<String> attendedLabelData;
	private LiveData<Boolean> disclaimerVisibleData;
	private LiveData<Boolean> minimumPositiveData;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public AttendanceBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 32 slots: 1 to 25 for the listed ids, 26 to 29 for the included bindings, and 30 and 31
		// for the hours.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
	}

	private AttendanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Slots 1 to 25 go to the superclass in its parameter order. The 15 local fields cover the
		// LiveData ids 0 to 14 registered in executeBindings.
		super(bindingComponent, root, 15, (TextView) bindings[6], (CustomHeader) bindings[24], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10], (LinearLayout) bindings[5], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (CardView) bindings[4], (TextView) bindings[11], (LinearLayout) bindings[3], (ImageView) bindings[16], (NestedScrollViewWithTransparentHeader) bindings[2], (ProgressBar) bindings[25], (CardView) bindings[17], (ImageView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (LinearLayout) bindings[18], (RecyclerView) bindings[22], (SwipeRefreshLayout) bindings[1], (TextView) bindings[23]);
		this.attendedBar = (AttendanceProgressBarBinding) bindings[26];
		this.authorizedBar = (AttendanceProgressBarBinding) bindings[27];
		this.unauthorizedBar = (AttendanceProgressBarBinding) bindings[28];
		this.unknownBar = (AttendanceProgressBarBinding) bindings[29];
		this.attendedHours = (TextView) bindings[30];
		this.providedHours = (TextView) bindings[31];
		// Makes each bar a contained binding of this one, so a rebind request from a bar is routed
		// through this binding.
		setContainedBinding(this.attendedBar);
		setContainedBinding(this.authorizedBar);
		setContainedBinding(this.unauthorizedBar);
		setContainedBinding(this.unknownBar);
		((View) bindings[18]).setTag(null);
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
		// A pass is also pending when any included bar still has one, because the bars are
		// executed from this binding's pass.
		return attendedBar.hasPendingBindings() || authorizedBar.hasPendingBindings()
				|| unauthorizedBar.hasPendingBindings() || unknownBar.hasPendingBindings();
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			mDirtyFlags = 0x2L;
		}
		// Each bar is invalidated too, so the next pass redraws the bars fully along with this
		// layout.
		attendedBar.invalidateAll();
		authorizedBar.invalidateAll();
		unauthorizedBar.invalidateAll();
		unknownBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((AttendanceViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(AttendanceViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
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
		AttendanceViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 2: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(2, isLoading);
		// safeUnbox turns a null value into false, so a missing value counts as not loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progressBar, loading, false);
		if (!loading)
		{
			this.refreshLayout.setRefreshing(false);
		}
		// Replaced on each pass. Pulling to refresh calls hideConnectionBanner on the view model
		// captured in this pass, and a null view model removes the listener.
		this.refreshLayout.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The recent absences, observed as local field 0.
		MediatorLiveData<List<AttendanceInfo>> courses = viewModel != null ? viewModel.getAttendanceCourses() : null;
		updateLiveDataRegistration(0, courses);
		// A null value leaves the list showing its previous items.
		if (courses != null && courses.getValue() != null)
		{
			AttendanceFragment.setItems(this.attendanceList, courses.getValue());
		}
		// The attended percentage, observed as local field 1.
		MutableLiveData<Double> attended = viewModel != null ? viewModel.getAttendedPercentage() : null;
		updateLiveDataRegistration(1, attended);
		if (attended != null && attended.getValue() != null)
		{
			// Receives the LiveData itself rather than its value, and is called only when a value
			// is present.
			AttendanceFragment.setPercentageText(this.chartTitle, attended);
		}
		// The summary of all percentages, observed as local field 7.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// Runs only on 0x1 or 0x2. A LiveData change sets 0x4 alone, so the same summary
			// object and its registration are kept between passes instead of being rebuilt.
			summaryData = viewModel != null ? viewModel.getSummaryText() : null;
		}
		updateLiveDataRegistration(7, summaryData);
		// A null LiveData or a null value clears the text.
		this.summaryText.setText(summaryData != null ? summaryData.getValue() : null);
		// The attended percentage's label under the bars, observed as local field 8.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// The label is built from the attendance string resource. These three are rebuilt
			// together under the same 0x3 test, for the same reason as the summary.
			attendedLabelData = viewModel != null ? viewModel.getAttendedPercentageLabel(getRoot().getResources().getString(R.string.attendance)) : null;
			disclaimerVisibleData = viewModel != null ? viewModel.getDisclaimerVisible() : null;
			minimumPositiveData = viewModel != null ? viewModel.getMinimumPercentagePositive() : null;
		}
		updateLiveDataRegistration(8, attendedLabelData);
		this.chartSubtitle.setText(attendedLabelData != null ? attendedLabelData.getValue() : null);
		// The disclaimer and its visibility, observed as local fields 9 and 10.
		MediatorLiveData<String> disclaimer = viewModel != null ? viewModel.getAttendanceDisclaimer() : null;
		updateLiveDataRegistration(9, disclaimer);
		updateLiveDataRegistration(10, disclaimerVisibleData);
		BindingAdapters.setHtmlText(this.title, disclaimer != null ? disclaimer.getValue() : null, true, false, null);
		// A null LiveData or a null value counts as false.
		BindingAdapters.setVisibleOrGone(this.title, disclaimerVisibleData != null && safeUnbox(disclaimerVisibleData.getValue()));
		// The minimum marks the attended bar when it is above 0, observed as local fields 11 and 12.
		MutableLiveData<Double> minimum = viewModel != null ? viewModel.getMinimumPercentage() : null;
		updateLiveDataRegistration(11, minimum);
		updateLiveDataRegistration(12, minimumPositiveData);
		// The marker is the minimum rounded to a whole percent, set only when the positive flag is
		// true and a minimum value exists. For example, 49.6 with the flag true gives 50, while a
		// false flag gives null, which clears the marker.
		Integer marker = minimumPositiveData != null && safeUnbox(minimumPositiveData.getValue()) && minimum.getValue() != null ? (int) Math.round(minimum.getValue()) : null;
		// Set only when it differs from the bar's current marker, so an unchanged minimum does not
		// touch the bar.
		if (!java.util.Objects.equals(marker, this.attendedBar.getMarker()))
		{
			this.attendedBar.setMarker(marker);
		}
		// Each bar, observed as local fields 3 to 6, fills to its percentage.
		bindPercent(3, attended, this.attendedBar);
		bindPercent(4, viewModel != null ? viewModel.getAuthorizedPercentage() : null, this.authorizedBar);
		bindPercent(5, viewModel != null ? viewModel.getUnauthorizedPercentage() : null, this.unauthorizedBar);
		bindPercent(6, viewModel != null ? viewModel.getUnknownPercentage() : null, this.unknownBar);
		// The attended and provided hours, observed as local fields 13 and 14.
		bindHours(13, viewModel != null ? viewModel.getAttendedHours() : null, this.attendedHours, R.string.attendance_attended_hours);
		bindHours(14, viewModel != null ? viewModel.getProvidedHours() : null, this.providedHours, R.string.attendance_provided_hours);
		// Runs after the percent and marker are set above, so each bar binds this pass's values.
		executeBindingsOn(this.attendedBar);
		executeBindingsOn(this.authorizedBar);
		executeBindingsOn(this.unauthorizedBar);
		executeBindingsOn(this.unknownBar);
	}

	/**
	 * Registers the percentage on the given local field, rounds it to a whole Integer, and hands
	 * it to the bar only when it differs from the bar's current percent. Math.round rounds half
	 * up, so 72.5 gives 73 and 72.4 gives 72; a null LiveData or value gives null.
	 */
	private void bindPercent(int localFieldId, MutableLiveData<Double> percentage, AttendanceProgressBarBinding bar)
	{
		updateLiveDataRegistration(localFieldId, percentage);
		Double value = percentage != null ? percentage.getValue() : null;
		Integer percent = value != null ? (int) Math.round(value) : null;
		if (!java.util.Objects.equals(percent, bar.getPercent()))
		{
			bar.setPercent(percent);
		}
	}

	/**
	 * Registers the hours on the given field and fills the format resource with the value. A null
	 * LiveData or value sets the text to null.
	 */
	private void bindHours(int localFieldId, MutableLiveData<String> hours, TextView view, int format)
	{
		updateLiveDataRegistration(localFieldId, hours);
		view.setText(hours != null && hours.getValue() != null ? view.getResources().getString(format, hours.getValue()) : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			// The same 0x4 is set for every local field and change id, and true is returned for
			// all of them.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
