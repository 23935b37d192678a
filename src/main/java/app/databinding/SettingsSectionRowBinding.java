/*
 * Binds one settings row built from a ConfigModule: icon, title, an optional image-download switch
 * and an optional theme label. The view model decides per module which of these apply and supplies
 * the resources and values. executeBindings redraws the row when the item, the view model or a
 * full rebind is pending and both values are set. Taps go back to the view model through the
 * switch listener or the row's click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.models.config.ConfigModule;
import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout settings_section_row.
 */
public class SettingsSectionRowBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.toggle, 3);
		sViewsWithIds.put(R.id.theme_label, 4);
	}

	public final ImageView icon;
	public final TextView title;
	public final SwitchCompat toggle;
	public final TextView themeLabel;
	protected ConfigModule item;
	protected SettingsViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SettingsSectionRowBinding(DataBindingComponent bindingComponent, View root)
	{
		// Five slots, because the four ids take indexes 1 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private SettingsSectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No local fields are observed.
		super(bindingComponent, root, 0);
		this.icon = (ImageView) bindings[1];
		this.title = (TextView) bindings[2];
		this.toggle = (SwitchCompat) bindings[3];
		this.themeLabel = (TextView) bindings[4];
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
			// The full-rebind bit 0x4 falls inside the 0x7 mask.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (24 == variableId)
		{
			setItem((ConfigModule) variable);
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

	public void setItem(ConfigModule item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public ConfigModule getItem()
	{
		return item;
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
		ConfigModule item = this.item;
		SettingsViewModel viewModel = this.viewModel;
		// Without both item and view model the row keeps its previous content.
		if ((dirtyFlags & 0x7L) != 0 && item != null && viewModel != null)
		{
			final int textRes = viewModel.getModuleStringResId(item);
			// A 0 title resource leaves the old text in place, while a 0 icon resource hides the
			// icon below.
			if (textRes != 0)
			{
				this.title.setText(textRes);
			}
			final int iconRes = viewModel.getModuleIconResId(item);
			if (iconRes != 0)
			{
				this.icon.setImageResource(iconRes);
			}
			this.icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
			final boolean isToggle = viewModel.isImageDownloadSetting(item);
			// The listener is removed first so that setChecked below does not call
			// setImageDownloadEnabled with a value that came from the view model.
			this.toggle.setOnCheckedChangeListener(null);
			this.toggle.setVisibility(isToggle ? View.VISIBLE : View.GONE);
			if (isToggle)
			{
				this.toggle.setChecked(viewModel.isImageDownloadEnabled(item));
				// The lambda reads this.viewModel when the switch changes, not the instance seen
				// in this pass.
				this.toggle.setOnCheckedChangeListener((button, checked) -> this.viewModel.setImageDownloadEnabled(checked));
			}
			// The dark-mode row shows the chosen theme.
			final boolean isDarkMode = viewModel.isDarkModeSetting(item);
			this.themeLabel.setVisibility(isDarkMode ? View.VISIBLE : View.GONE);
			// Read once per pass and not observed, so a later change shows only after another
			// rebind.
			this.themeLabel.setText(isDarkMode ? viewModel.themeLabel.getValue() : null);
			// A row with a switch is switched by a tap on the row; the others open their module.
			getRoot().setOnClickListener(v -> {
				// toggle() flips the switch, which fires the checked listener above and reaches
				// setImageDownloadEnabled; isToggle is fixed at bind time, while this.item is read
				// at tap time.
				if (isToggle) this.toggle.toggle();
				else this.viewModel.onSettingsItemClick(this.item);
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Nothing is observed here.
		return false;
	}
}
