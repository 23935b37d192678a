/*
 * Binds one day page of the timetable: a scrolling content area with the events list, plus a state
 * frame holding a loading spinner and an empty-message text. Its variables are pivotPosition and
 * viewModel; only viewModel has a setVariable id, so pivotPosition must be set directly. From the
 * two, the binding fetches one LiveData of an empty-message string resource, observes it as slot 0
 * and writes its current value into the empty view on each pass. The list, the spinner and the
 * state frame are exposed as fields and are not bound here.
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
 * Data binding for the timetable_row_view layout.
 */
public class TimetableRowViewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.timetable_content, 1);
		sViewsWithIds.put(R.id.events_list, 2);
		sViewsWithIds.put(R.id.state_view, 3);
		sViewsWithIds.put(R.id.loading_view, 4);
		sViewsWithIds.put(R.id.empty_view, 5);
	}

	/**
	 * This is the root view itself, taken from slot 0; unlike the other bindings, there is no
	 * separate rootView field.
	 */
	@NonNull
	public final android.widget.FrameLayout dayContainer;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader timetableContent;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView eventsList;
	@NonNull
	public final android.widget.FrameLayout stateView;
	@NonNull
	public final android.widget.ProgressBar loadingView;
	@NonNull
	public final android.widget.TextView emptyView;
	@Nullable
	protected Integer pivotPosition;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> emptyMessageLive;
	/**
	 * The loading and empty views of the day, which the day's view holder shows while the events
	 * load or when there are none.
	 */
	public static final class StateLayout
	{
		@NonNull
		public final android.widget.ProgressBar loadingView;
		@NonNull
		public final android.widget.TextView emptyView;

		/**
		 * Built only by this binding's constructor, holding the same view objects as the
		 * loadingView and emptyView fields.
		 */
		StateLayout(android.widget.ProgressBar loadingView, android.widget.TextView emptyView)
		{
			this.loadingView = loadingView;
			this.emptyView = emptyView;
		}
	}

	@NonNull
	public final StateLayout stateLayout;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableRowViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private TimetableRowViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One observed local field: the empty-message LiveData.
		super(bindingComponent, root, 1);
		this.dayContainer = (android.widget.FrameLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.timetableContent = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[1];
		this.eventsList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
		this.stateView = (android.widget.FrameLayout) bindings[3];
		this.loadingView = (android.widget.ProgressBar) bindings[4];
		this.emptyView = (android.widget.TextView) bindings[5];
		this.stateLayout = new StateLayout(this.loadingView, this.emptyView);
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
			// Bit 0 is pivotPosition, bit 1 is viewModel, bit 2 is the LiveData slot, and 0x8 is a
			// full rebind.
			mDirtyFlags = 0x8L;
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

	/**
	 * Fires no property change, unlike setViewModel, but still marks bit 0, so the empty-message
	 * stream is fetched again for the new position.
	 */
	public void setPivotPosition(@Nullable Integer pivotPosition)
	{
		this.pivotPosition = pivotPosition;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		super.requestRebind();
	}

	@Nullable
	public Integer getPivotPosition()
	{
		return pivotPosition;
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
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0)
		{
			synchronized(this)
			{
				// The single slot 0 maps to bit 2 (0x4), which lies outside the 0xb mask, so an
				// emission only rereads the value.
				mDirtyFlags |= 1L << (2 + localFieldId);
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
			mDirtyFlags = 0;
		}
		Integer pivotPosition = this.pivotPosition;
		com.velsazo.mijnstucommapp.ui.screens.timetable.TimetableOverviewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0xbL) != 0)
		{
			// The mask 0xb covers bits 0, 1 and 3: a new position, a new view model or a full
			// rebind. A null position is sent as 0, so an unset page asks for the stream of
			// position 0; a null view model unregisters the slot.
			this.emptyMessageLive = viewModel != null ? viewModel.observeEmptyMessageRes(pivotPosition != null ? pivotPosition : 0) : null;
			updateLiveDataRegistration(0, this.emptyMessageLive);
		}
		// This is null when there is no view model or when the stream has no value yet.
		Integer emptyMessage = this.emptyMessageLive != null ? this.emptyMessageLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// The Integer is handed over boxed, null included, and it is written whenever any flag
			// was set.
			app.ui.BindingAdapters.setTextResource(this.emptyView, emptyMessage);
		}
	}

	@NonNull
	public static TimetableRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_row_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
