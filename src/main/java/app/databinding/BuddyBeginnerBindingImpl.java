/*
 * Binds a buddy's name and avatar onto a three-view row and routes taps on the row to the view
 * model. Each setter stores its variable, raises a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the object's lock and updates only the
 * views whose inputs changed. The container's click listener is attached only on a full rebind,
 * and the constructor forces one through invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsazo.mijnstucommapp.models.buddy.Buddy;
import com.velsazo.mijnstucommapp.models.buddy.BuddyProfile;
import com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.BuddyBeginnerViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.listeners.ViewClickListener;
import app.ui.BindingAdapters;

/**
 * Data binding for a buddy on the buddy beginner screen.
 */
public class BuddyBeginnerBindingImpl extends BuddyBeginnerBinding implements ViewClickListener.ClickHandler
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final LinearLayout container;
	private final ImageView image;
	private final TextView title;
	private final View.OnClickListener clickListener;
	// 0x1: buddy changed, 0x2: viewModel changed, 0x4: full rebind
	private long mDirtyFlags = -1L;

	public BuddyBeginnerBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
			// Assigning instead of OR-ing is enough here, because 0x4 passes both the 0x5 and the
			// 0x7 checks in executeBindings, so every view gets rewritten.
			mDirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Any other id returns false, telling the caller that the variable does not belong to this
		// binding.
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
	public final void onClick(int callbackId, View callbackArg0)
	{
		Buddy buddy = this.buddy;
		BuddyBeginnerViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull)
		{
			viewModel.navigateToBuddyDetail(buddy);
		}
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
		String buddyProfileName = null;
		Drawable viewModelCreateAvatarDrawableBuddy = null;
		BuddyProfile buddyProfile = null;
		String imageVarImageUrl = null;
		Buddy buddy = this.buddy;
		BuddyBeginnerViewModel viewModel = this.viewModel;

		// Example: after setBuddy alone the flags are 0x1, so profile, avatar, name and image are
		// all recomputed but the click listener is left alone. After setViewModel alone the flags
		// are 0x2, so the avatar and image reload while the title and content description keep
		// their old values.
		if ((dirtyFlags & 0x7L) != 0)
		{
			if (buddy != null)
			{
				buddyProfile = buddy.getProfile();
			}

			// read viewModel.createAvatarDrawable(buddy)
			if (viewModel != null)
			{
				// Called even when buddy is null, since only the view model is checked here.
				viewModelCreateAvatarDrawableBuddy = viewModel.createAvatarDrawable(buddy);
			}

			if ((dirtyFlags & 0x5L) != 0)
			{
				// read buddyProfile.getName()
				if (buddyProfile != null)
				{
					buddyProfileName = buddyProfile.getName();
				}
			}

			if (buddyProfile != null)
			{
				imageVarImageUrl = buddyProfile.getImageUrl();
			}
		}
		if ((dirtyFlags & 0x4L) != 0)
		{
			this.container.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x5L) != 0)
		{
			BindingAdapters.setContentDescriptionOrHide(this.container, buddyProfileName);
			TextViewBindingAdapter.setText(this.title, buddyProfileName);
		}
		if ((dirtyFlags & 0x7L) != 0)
		{
			BindingAdapters.loadImage(this.image, imageVarImageUrl, viewModelCreateAvatarDrawableBuddy, null);
		}
	}

	private BuddyBeginnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, (int)0);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.image = (ImageView) bindings[1];
		this.image.setTag(null);
		this.title = (TextView) bindings[2];
		this.title.setTag(null);
		setRootTag(root);
		// listeners
		this.clickListener = new ViewClickListener(this, 1);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Always false, because this binding observes no fields; this matches the zero local field
		// count passed to the super constructor.
		return false;
	}
}
