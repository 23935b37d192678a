/*
 * Binds the notification settings screen. The two sections, the scroll view and the recycler go to
 * NotificationSettingsBinding, and the header is kept here. Each pass of executeBindings takes the
 * settings LiveData from the view model, observes it as local field 0 and hands its current list
 * to NotificationSettingsFragment.bindAdapter. When that LiveData changes, onFieldChange marks a
 * full rebind and the list is handed over again.
 */
package app.databinding;

import androidx.lifecycle.LiveData;
import com.velsazo.mijnstucommapp.models.notifications.NotificationSetting;
import com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsFragment;
import java.util.List;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.ui.screens.settings.notifications.NotificationSettingsViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout notification_settings_fragment_overview.
 */
public class NotificationSettingsBindingImpl extends NotificationSettingsBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_view, 1);
		sViewsWithIds.put(R.id.first_section, 2);
		sViewsWithIds.put(R.id.second_section, 3);
		sViewsWithIds.put(R.id.recycler, 4);
		sViewsWithIds.put(R.id.header, 5);
	}

	public final CustomHeader header;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The views go in the superclass constructor's parameter order; the 1 is the single
		// observed local field.
		super(bindingComponent, root, 1, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (NestedScrollViewWithTransparentHeader) bindings[1], (RecyclerView) bindings[4]);
		this.header = (CustomHeader) bindings[5];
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
			// 0x2 is the full-rebind bit; 0x1 marks a new view model.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is taken; other ids return false.
		if (63 == variableId)
		{
			setViewModel((NotificationSettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(NotificationSettingsViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public NotificationSettingsViewModel getViewModel()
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
		NotificationSettingsViewModel viewModel = this.viewModel;
		// The settings, observed as local field 0, fill the recycler's rows.
		LiveData<List<NotificationSetting>> settings = viewModel != null ? (LiveData) viewModel.getSettings() : null;
		updateLiveDataRegistration(0, settings);
		// bindAdapter gets null when there is no view model, no LiveData or no value yet.
		NotificationSettingsFragment.bindAdapter(this.recycler, settings != null ? (List) settings.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Local field 0 is the only observed field. A change there sets the full-rebind bit and
		// returns true, so the framework schedules a pass.
		if (localFieldId == 0)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
}
