/*
 * Binds the timetable event detail screen to a TimetableDetailViewModel: the title, the list of
 * detail items, a conference button, and a lecturers title and list. setViewModel marks bit 0x1
 * and asks for a rebind. executeBindings takes and clears the flags, and when the view model or
 * the full bit changed it fetches five LiveData from the view model. It then pushes their current
 * values into the views. The five LiveData are observed at local field ids 0 to 4, so
 * onFieldChange turns each value change into a dirty bit, and the next pass reads the new value.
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
 * Data binding for the timetable_event_detail_layout layout.
 */
public class TimetableEventDetailLayoutBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 8 hold these views; slot 0 is the root.
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.detail_items_recycler_view, 5);
		sViewsWithIds.put(R.id.conference_button, 6);
		sViewsWithIds.put(R.id.lecturers_title, 7);
		sViewsWithIds.put(R.id.lecturers_recycler_view, 8);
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
	public final android.widget.TextView title;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView detailItemsRecyclerView;
	@NonNull
	public final com.google.android.material.button.MaterialButton conferenceButton;
	@NonNull
	public final android.widget.TextView lecturersTitle;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView lecturersRecyclerView;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.detail.TimetableDetailViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<com.velsazo.mijnstucommapp.models.timetable.TimetableEvent> eventLive;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<app.ui.ListItem>> itemsLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> conferenceLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> hasLecturersLive;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.staffmembers.StaffMember>> lecturersLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableEventDetailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// 9 slots: the root and eight views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private TimetableEventDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 5 observed fields at ids 0 to 4: event, items, conference, hasLecturers and lecturers.
		super(bindingComponent, root, 5);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.scrollView = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (android.widget.LinearLayout) bindings[3];
		this.title = (android.widget.TextView) bindings[4];
		this.detailItemsRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
		this.conferenceButton = (com.google.android.material.button.MaterialButton) bindings[6];
		this.lecturersTitle = (android.widget.TextView) bindings[7];
		this.lecturersRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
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
			// 0x40 is the full-rebind bit; viewModel is 0x1, and the five LiveData are 0x2 to
			// 0x20.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is handled, since the view model is the sole variable.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.detail.TimetableDetailViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.detail.TimetableDetailViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.timetable.detail.TimetableDetailViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0)
		{
			synchronized(this)
			{
				// The bits follow the view model bit: local field 3, hasLecturers, sets 1L << 4 =
				// 0x10.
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
			dirtyFlags = mDirtyFlags;
			// Cleared under the lock, so a change that arrives mid-pass is bound on the next pass.
			mDirtyFlags = 0;
		}
		// Local copy so the click lambda holds the view model of this pass.
		com.velsazo.mijnstucommapp.ui.screens.timetable.detail.TimetableDetailViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x41L) != 0)
		{
			// Each registration moves the observer at its id to the LiveData just fetched; with no
			// view model, every id is left with no source.
			this.eventLive = viewModel != null ? viewModel.getTimetableEvent() : null;
			updateLiveDataRegistration(0, this.eventLive);
			this.itemsLive = viewModel != null ? viewModel.getDetailItems() : null;
			updateLiveDataRegistration(1, this.itemsLive);
			this.conferenceLive = viewModel != null ? viewModel.getConferenceAvailable() : null;
			updateLiveDataRegistration(2, this.conferenceLive);
			this.hasLecturersLive = viewModel != null ? viewModel.getHasLecturers() : null;
			updateLiveDataRegistration(3, this.hasLecturersLive);
			this.lecturersLive = viewModel != null ? viewModel.getLecturers() : null;
			updateLiveDataRegistration(4, this.lecturersLive);
		}
		// The values are reread on every pass; with no view model, all of them are null.
		com.velsazo.mijnstucommapp.models.timetable.TimetableEvent event = this.eventLive != null ? this.eventLive.getValue() : null;
		java.util.List<app.ui.ListItem> items = this.itemsLive != null ? this.itemsLive.getValue() : null;
		Boolean conference = this.conferenceLive != null ? this.conferenceLive.getValue() : null;
		Boolean hasLecturers = this.hasLecturersLive != null ? this.hasLecturersLive.getValue() : null;
		java.util.List<com.velsazo.mijnstucommapp.models.staffmembers.StaffMember> lecturers = this.lecturersLive != null ? this.lecturersLive.getValue() : null;
		// Any bit updates every view, whichever value changed.
		if (dirtyFlags != 0)
		{
			// Uses the long name, or the short name when the long one is null.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, event != null ? (event.getNameLong() != null ? event.getNameLong() : event.getNameShort()) : null);
			app.ui.BindingAdapters.setItems(this.detailItemsRecyclerView, items);
			// A null conference flag unboxes to false and hides the button.
			app.ui.BindingAdapters.setVisibleOrGone(this.conferenceButton, safeUnbox(conference));
			this.conferenceButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onConferenceButtonClicked());
			// The title and the list share one flag, so they show and hide together.
			app.ui.BindingAdapters.setVisibleOrGone(this.lecturersTitle, safeUnbox(hasLecturers));
			app.ui.BindingAdapters.setVisibleOrGone(this.lecturersRecyclerView, safeUnbox(hasLecturers));
			// Lecturers reach the list only through its adapter, which must be an
			// app.ui.BindingListAdapter for the cast to succeed. With no adapter attached yet,
			// this pass skips the list. A null lecturer list leaves the current items in place.
			if (lecturers != null && this.lecturersRecyclerView.getAdapter() != null)
			{
			((app.ui.BindingListAdapter) this.lecturersRecyclerView.getAdapter()).setItems(lecturers);
			}
		}
	}

	@NonNull
	public static TimetableEventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the detail layout with the default binding component and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_event_detail_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
