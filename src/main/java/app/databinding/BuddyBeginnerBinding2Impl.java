/*
 * Binds the buddy detail screen for a Buddy and a BuddyBeginnerViewModel. Each setter marks its
 * bit and requests a rebind. executeBindings then fills the name and avatar from the buddy's
 * profile and wires the avatar and action button to the view model. The nine view references go to
 * the base class constructor from the slots that mapBindings fills using the id table. Click
 * handlers read the current fields when tapped, so they follow later changes to either variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.BindingAdapters;
import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout buddy_detail_fragment.
 */
public class BuddyBeginnerBinding2Impl extends BuddyBeginnerBinding2
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 9 hold these views and slot 0 holds the root, which gives the 10 slots asked
		// of mapBindings. The constructor passes them to the base in the order of its parameters,
		// not in slot order.
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.container, 2);
		sViewsWithIds.put(R.id.avatar, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.icon, 5);
		sViewsWithIds.put(R.id.divider, 6);
		sViewsWithIds.put(R.id.rv_details, 7);
		sViewsWithIds.put(R.id.action_button, 8);
		sViewsWithIds.put(R.id.header, 9);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public BuddyBeginnerBinding2Impl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private BuddyBeginnerBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (Button) bindings[8], (CustomHeader) bindings[9], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[2], (NestedScrollViewWithTransparentHeader) bindings[1], (RecyclerView) bindings[7], (View) bindings[6], (TextView) bindings[4]);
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Id 24 routes to setBuddy and 63 to setViewModel; any other id returns false.
		if (24 == variableId)
		{
			setBuddy((Buddy) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((BuddyBeginnerViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Overrides the base setter so that a new buddy also marks bit 0x1, notifies id 24 and
	 * schedules a rebind.
	 */
	@Override
	public void setBuddy(Buddy buddy)
	{
		this.buddy = buddy;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public Buddy getBuddy()
	{
		return buddy;
	}

	public void setViewModel(BuddyBeginnerViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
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
		Buddy buddy = this.buddy;
		BuddyBeginnerViewModel viewModel = this.viewModel;
		// Any of the three bits (buddy 0x1, view model 0x2, full rebind 0x4) triggers the whole
		// block, so every change redoes the title, image and both listeners.
		if ((dirtyFlags & 0x7L) != 0)
		{
			// A null buddy, or a buddy with a null profile, gives a null name and image URL, so
			// the title is cleared.
			String name = buddy != null && buddy.getProfile() != null ? buddy.getProfile().getName() : null;
			String imageUrl = buddy != null && buddy.getProfile() != null ? buddy.getProfile().getImageUrl() : null;
			this.title.setText(name);
			// The fallback drawable is built by the view model from the buddy. It is null unless
			// both are set, and it is passed to loadImage together with the URL.
			BindingAdapters.loadImage(this.avatar, imageUrl, viewModel != null && buddy != null ? viewModel.createAvatarDrawable(buddy) : null, null);
			// Listeners are set again on each pass. Taps do nothing until both the view model and
			// the buddy are present.
			this.avatar.setOnClickListener(v -> {
				if (this.viewModel != null && this.buddy != null)
				{
					this.viewModel.openProfileImage(this.buddy);
				}
			});
			// connectBuddy receives the buddy held at tap time, not the one present when the
			// listener was attached.
			this.actionButton.setOnClickListener(v -> {
				if (this.viewModel != null && this.buddy != null)
				{
					this.viewModel.connectBuddy(this.buddy);
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}
}
