/*
 * Binds one notification row. The constructor hands its thirteen views to
 * NotificationCenterListItemBinding, and the notification and view model set through setVariable
 * fill the texts, the unread dot and the tap handler. Dirty bits decide which views
 * executeBindings updates: 0x1 for the notification, 0x2 for the view model and 0x4 for a full
 * rebind. It observes no LiveData, so a new pass comes only from setting a variable or from
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.notifications.Notification;
import com.velsazo.mijnstucommapp.ui.screens.notificationcenter.NotificationCenterViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout notification_center_list_item.
 */
public class NotificationCenterListItemBindingImpl extends NotificationCenterListItemBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.content, 1);
		sViewsWithIds.put(R.id.icon_card, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.avatar, 4);
		sViewsWithIds.put(R.id.details, 5);
		sViewsWithIds.put(R.id.category_text, 6);
		sViewsWithIds.put(R.id.title_text, 7);
		sViewsWithIds.put(R.id.message_text, 8);
		sViewsWithIds.put(R.id.date_text, 9);
		sViewsWithIds.put(R.id.read_indicator, 10);
		sViewsWithIds.put(R.id.badge, 11);
		sViewsWithIds.put(R.id.chevron, 12);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public NotificationCenterListItemBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	private NotificationCenterListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The views go in the superclass constructor's parameter order, not in slot order: icon is
		// slot 3 but comes before iconCard at slot 2. A change to either list must keep the two
		// matched.
		super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (ImageView) bindings[3], (CardView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (ImageView) bindings[11]);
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
		// Variable id 101 takes the notification and 63 the view model; other ids return false.
		if (101 == variableId)
		{
			setNotification((Notification) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((NotificationCenterViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setNotification(Notification notification)
	{
		this.notification = notification;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}

	public Notification getNotification()
	{
		return notification;
	}

	public void setViewModel(NotificationCenterViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public NotificationCenterViewModel getViewModel()
	{
		return viewModel;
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
		Notification notification = this.notification;
		NotificationCenterViewModel viewModel = this.viewModel;
		// 0x5 covers a new notification or a full rebind. Setting only the view model gives flags
		// 0x2, and 0x2 & 0x5 is 0, so the texts and the dot are left alone.
		if ((dirtyFlags & 0x5L) != 0)
		{
			this.titleText.setText(notification != null ? notification.getTitle() : null);
			this.messageText.setText(notification != null ? notification.getDescription() : null);
			// The dot shows only for a non-null notification whose getRead is false; INVISIBLE
			// still keeps its space in the row.
			this.readIndicator.setVisibility(notification != null && !notification.getRead() ? View.VISIBLE : View.INVISIBLE);
		}
		if ((dirtyFlags & 0x7L) != 0)
		{
			// A tapped row opens the screen of its notification's content.
			this.content.setOnClickListener(v -> {
				// The handler reads the fields at tap time, so it uses the latest notification and
				// view model even before the next pass. It ignores the tap if either one is null.
				if (this.viewModel != null && this.notification != null)
				{
					this.viewModel.navigateToContent(this.notification.getType(), this.notification.getContentItemId());
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// There are zero observed fields, so nothing here needs a response.
		return false;
	}
}
