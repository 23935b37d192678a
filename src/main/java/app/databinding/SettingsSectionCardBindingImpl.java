/*
 * Binds a settings section card: a header with icon and title above a recycler list. Setting the
 * config or the view model sets a dirty bit and schedules a pass. executeBindings asks the view
 * model for the module's string and icon resources and shows or hides the header from them. No
 * LiveData is observed, so onFieldChange reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout settings_section_card.
 */
public class SettingsSectionCardBindingImpl extends SettingsSectionCardBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.item_container, 2);
		sViewsWithIds.put(R.id.header_container, 3);
		sViewsWithIds.put(R.id.icon, 4);
		sViewsWithIds.put(R.id.title, 5);
		sViewsWithIds.put(R.id.recycler, 6);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SettingsSectionCardBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Seven slots, for the ids at indexes 1 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private SettingsSectionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Zero observed local fields.
		super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (RecyclerView) bindings[6], (TextView) bindings[5]);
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
			// 0x4 lies inside the 0x7 mask, so a full rebind redraws the header.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (102 == variableId)
		{
			setConfig((ConfigModule) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((SettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setConfig(ConfigModule config)
	{
		this.config = config;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(102);
		super.requestRebind();
	}

	public ConfigModule getConfig()
	{
		return config;
	}

	public void setViewModel(SettingsViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public SettingsViewModel getViewModel()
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
		ConfigModule config = this.config;
		SettingsViewModel viewModel = this.viewModel;
		// Any of the three bits runs this, but only with both values set; while either is null the
		// views keep what the last pass set.
		if ((dirtyFlags & 0x7L) != 0 && config != null && viewModel != null)
		{
			final int textRes = viewModel.getModuleStringResId(config);
			// A 0 resource means no title: with textRes 0 the text is cleared and the header set
			// to GONE.
			this.title.setText(textRes != 0 ? this.title.getContext().getString(textRes) : null);
			this.headerContainer.setVisibility(textRes != 0 ? View.VISIBLE : View.GONE);
			final int iconRes = viewModel.getModuleIconResId(config);
			// With iconRes 0 the previous image stays in place.
			if (iconRes != 0)
			{
				this.icon.setImageResource(iconRes);
			}
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Nothing is observed, so no field change can need a rebind.
		return false;
	}
}
