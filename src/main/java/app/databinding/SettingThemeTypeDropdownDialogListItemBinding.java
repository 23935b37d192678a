/*
 * Binds one entry of the theme dropdown, with a DarkModeOption item and a SettingsViewModel set as
 * variables. Any pending bit makes executeBindings set the entry's label from the item and attach
 * a click listener that hands the item to the view model's setThemeType. No LiveData is observed,
 * so passes come only from the setters and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.util.ThemeUtils.DarkModeOption;
import com.velsazo.mijnstucommapp.ui.screens.settings.main.SettingsViewModel;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout setting_theme_type_dropdown_dialog_list_item.
 */
public class SettingThemeTypeDropdownDialogListItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
	}

	public final TextView title;
	protected DarkModeOption item;
	protected SettingsViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SettingThemeTypeDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private SettingThemeTypeDropdownDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.title = (TextView) bindings[1];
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
			// The bits are 0x1 for the item, 0x2 for the view model and 0x4 for a full rebind; the
			// mask 0x7 in executeBindings accepts any of them.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 24 selects the item and 63 the view model; any other id returns false.
		if (24 == variableId)
		{
			setItem((DarkModeOption) variable);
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

	public void setItem(DarkModeOption item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public DarkModeOption getItem()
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
		DarkModeOption item = this.item;
		SettingsViewModel viewModel = this.viewModel;
		if ((dirtyFlags & 0x7L) != 0)
		{
			// With a null item the text is not touched, so the label from the previous item stays.
			if (item != null)
			{
				this.title.setText(item.getLabelRes());
			}
			// The listener reads this.viewModel and this.item at tap time rather than the locals
			// of this pass, so a variable set after binding is used before the next pass runs; a
			// tap with either one null does nothing.
			this.title.setOnClickListener(v -> {
				if (this.viewModel != null && this.item != null)
				{
					this.viewModel.setThemeType(this.item);
				}
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Returns false because nothing is observed.
		return false;
	}
}
