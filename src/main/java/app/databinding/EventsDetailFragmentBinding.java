/*
 * Binds the event detail screen: the event title and description, the header image with its
 * visibility and loading, and the click handlers for the header and the share icon. Setting the
 * event or the view model sets a dirty bit under the lock and requests a rebind. Any set bit makes
 * executeBindings rewrite every bound view from the current event and view model. Both click
 * handlers read the fields at tap time and do nothing until both the event and the view model are
 * set.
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
 * Event detail: the header image behind a scroll view with a transparent header, which opens full screen, and the
 * title and description in a card with a share button.
 */
public class EventsDetailFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Seven views sit in slots 1 to 7 with the root in slot 0, so mapBindings is asked for 8
		// slots.
		sViewsWithIds.put(R.id.iv_events_detail_header, 1);
		sViewsWithIds.put(R.id.sv_events_detail, 2);
		sViewsWithIds.put(R.id.v_events_detail_header_spacer, 3);
		sViewsWithIds.put(R.id.cv_events_detail, 4);
		sViewsWithIds.put(R.id.tv_events_detail_title, 5);
		sViewsWithIds.put(R.id.tv_events_detail_description, 6);
		sViewsWithIds.put(R.id.iv_events_detail_share, 7);
	}

	@NonNull
	public final android.widget.ImageView ivEventsDetailHeader;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader svEventsDetail;
	@NonNull
	public final android.view.View vEventsDetailHeaderSpacer;
	@NonNull
	public final androidx.cardview.widget.CardView cvEventsDetail;
	@NonNull
	public final android.widget.TextView tvEventsDetailTitle;
	@NonNull
	public final android.widget.TextView tvEventsDetailDescription;
	@NonNull
	public final android.widget.ImageView ivEventsDetailShare;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.event.Event event;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public EventsDetailFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private EventsDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.ivEventsDetailHeader = (android.widget.ImageView) bindings[1];
		this.svEventsDetail = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2];
		this.vEventsDetailHeaderSpacer = (android.view.View) bindings[3];
		this.cvEventsDetail = (androidx.cardview.widget.CardView) bindings[4];
		this.tvEventsDetailTitle = (android.widget.TextView) bindings[5];
		this.tvEventsDetailDescription = (android.widget.TextView) bindings[6];
		this.ivEventsDetailShare = (android.widget.ImageView) bindings[7];
		setRootTag(root);
		// The full-rebind bit makes the first pass clear the texts and hide the header even while
		// the event is still null.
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
			// 0x4 is the full-rebind bit, above event 0x1 and view model 0x2.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (64 == variableId)
		{
			setEvent((com.velsazo.mijnstucommapp.models.event.Event) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel) variable);
		}
		else
		{
			// Any other variable id returns false and stores nothing.
			variableSet = false;
		}
		return variableSet;
	}

	public void setEvent(@Nullable com.velsazo.mijnstucommapp.models.event.Event event)
	{
		this.event = event;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(64);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.event.Event getEvent()
	{
		return event;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel getViewModel()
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
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock keeps bits that a setter sets while this pass runs.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.event.Event event = this.event;
		com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel = this.viewModel;
		// There are no per-variable masks here: a change to either variable rewrites all texts,
		// the image and both listeners.
		if (dirtyFlags != 0)
		{
			String title = event != null ? event.getTitle() : null;
			String description = event != null ? event.getDescription() : null;
			String imageUrl = event != null ? event.getImageUrl() : null;
			// With a null view model the header counts as not hidden, so its visibility then
			// depends only on the URL.
			boolean imageHidden = viewModel != null && viewModel.isDetailImageHidden();
			TextViewBindingAdapter.setText(this.tvEventsDetailTitle, title);
			TextViewBindingAdapter.setText(this.tvEventsDetailDescription, description);
			// The header shows only when it is not hidden and the URL is present and not empty. A
			// null event gives a null URL, so the header is gone.
			BindingAdapters.setVisibleOrGone(this.ivEventsDetailHeader, !imageHidden && imageUrl != null && !imageUrl.isEmpty());
			// The image is loaded on every pass, whether or not the header is visible.
			BindingAdapters.loadImage(this.ivEventsDetailHeader, imageUrl, null, null);
			// Reads this.viewModel and this.event when tapped, so a tap always uses the latest
			// values, and a tap before both are set is ignored.
			this.ivEventsDetailHeader.setOnClickListener(v -> { if (this.viewModel != null && this.event != null) this.viewModel.openFullscreenImage(this.event); });
			this.ivEventsDetailShare.setOnClickListener(v -> { if (this.viewModel != null && this.event != null) this.viewModel.shareEvent(this.event); });
		}
	}

	@NonNull
	public static EventsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// Inflates events_detail_fragment and returns the binding that DataBindingUtil creates for
		// it.
		return DataBindingUtil.inflate(inflater, R.layout.events_detail_fragment, parent, attachToParent);
	}
}
