/*
 * Binds one notification-setting row. The item's title fills a text view, the switch shows the
 * item's enabled state, and a tap on the switch sends the item to the view model's toggleSetting.
 * The item and the view model own dirty bits 0x1 and 0x2, and invalidateAll uses 0x4. Each dirty
 * pass of executeBindings rewrites the title, the checked state and the listener. Nothing is
 * observed, so the switch reflects a new enabled value only after the item is set again or the
 * binding is invalidated.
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
 * One notification setting: its title and a switch that turns it on or off.
 */
public class FragmentNotificationsSettingsItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.toggle, 2);
	}

	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final androidx.appcompat.widget.SwitchCompat toggle;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.notifications.NotificationSetting item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public FragmentNotificationsSettingsItemBinding(DataBindingComponent bindingComponent, View root)
	{
		// Three slots: the root, kept as container, then the title and toggle ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private FragmentNotificationsSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.container = (android.widget.LinearLayout) bindings[0];
		this.title = (android.widget.TextView) bindings[1];
		this.toggle = (androidx.appcompat.widget.SwitchCompat) bindings[2];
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
			// 0x4 sits above the two variable bits and marks a full rebind.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Id 24 goes to setItem and id 63 to setViewModel. Any other id returns false, and a wrong
		// type throws at the cast.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.notifications.NotificationSetting) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.notifications.NotificationSetting item)
	{
		this.item = item;
		synchronized(this)
		{
			// Only the item's own bit is set, and the rebind then reapplies title, checked state
			// and listener together.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.notifications.NotificationSetting getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel getViewModel()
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
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.notifications.NotificationSetting item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// With no item the title is set to null.
			TextViewBindingAdapter.setText(this.title, item != null ? item.getTitle() : null);
			// The listener is removed, the checked state is set from the item, and then a fresh
			// listener is attached. A null item leaves the switch unchecked.
			this.toggle.setOnClickListener(null);
			this.toggle.setChecked(item != null && item.getEnabled());
			// The listener reads the fields at tap time. A tap while either is null does nothing,
			// and the checked state then stays as the switch itself changed it until the next
			// pass.
			this.toggle.setOnClickListener(v -> { if (this.viewModel != null && this.item != null) this.viewModel.toggleSetting(this.item); });
		}
	}

	@NonNull
	public static FragmentNotificationsSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_settings_item, parent, attachToParent);
	}
}
