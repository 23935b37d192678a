/*
 * Binds one event row by copying the event's title and description into the two text views,
 * showing the image only when there is a URL and the view model does not hide overview images, and
 * sending a tap on the container to the view model. setEvent and setViewModel each store a
 * variable, set its dirty bit and request a rebind. executeBindings later takes and clears the
 * flags and rewrites every view if any bit was set. No LiveData is watched, so the row changes
 * only when a variable is set again.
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
 * One event in the events overview: image, title and description; a tap opens the event.
 */
public class EventsOverviewItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 0 of the bindings array is the root card, so the tagged views are numbered from 1,
		// and the count 5 given to mapBindings covers slots 0 to 4.
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.image, 2);
		sViewsWithIds.put(R.id.title, 3);
		sViewsWithIds.put(R.id.description, 4);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.ImageView image;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.TextView description;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.event.Event event;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public EventsOverviewItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private EventsOverviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 0 is the number of observed local fields: this row watches no LiveData, which is why
		// onFieldChange returns false.
		super(bindingComponent, root, 0);
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.container = (android.widget.LinearLayout) bindings[1];
		this.image = (android.widget.ImageView) bindings[2];
		this.title = (android.widget.TextView) bindings[3];
		this.description = (android.widget.TextView) bindings[4];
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
			// 0x4 is the bit above the two variable bits (0x1 event, 0x2 view model);
			// executeBindings treats any non-zero value as a full redraw.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 64 is the event variable's id and 63 the view model's; any other id changes nothing and
		// returns false.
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
			// The flags are read and cleared in one locked step, so a setter that runs during the
			// pass sets a fresh bit and schedules another pass, and its change is not lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.event.Event event = this.event;
		com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			String title = event != null ? event.getTitle() : null;
			String description = event != null ? event.getDescription() : null;
			String imageUrl = event != null ? event.getImageUrl() : null;
			boolean imageHidden = viewModel != null && viewModel.isOverviewImageHidden();
			TextViewBindingAdapter.setText(this.title, title);
			TextViewBindingAdapter.setText(this.description, description);
			// All three conditions must hold: an event with an empty URL "" hides the image even
			// when the view model allows it, and a null event gives a null URL, which also hides
			// it.
			BindingAdapters.setVisibleOrGone(this.image, !imageHidden && imageUrl != null && !imageUrl.isEmpty());
			BindingAdapters.loadImage(this.image, imageUrl, null, null);
			// The listener reads the fields at tap time, so it acts on whatever event and view
			// model were bound last.
			this.container.setOnClickListener(v -> onItemClick());
		}
	}

	@NonNull
	public static EventsOverviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.events_overview_item, parent, attachToParent);
	}

	private void onItemClick()
	{
		com.velsazo.mijnstucommapp.ui.screens.events.EventsViewModel viewModel = this.viewModel;
		com.velsazo.mijnstucommapp.models.event.Event event = this.event;
		if (viewModel != null && event != null)
		{
			viewModel.openEventDetail(event);
		}
	}
}
