/*
 * Binds the passcode settings card: two switches, their labels and a sub-container under the first
 * switch. The checked LiveData of a SettingsItemModel is observed as local field 0. A change to
 * it, or a new item, sets dirty bits and schedules executeBindings, which copies and clears the
 * bits under the lock and redraws the switch states. Labels and click listeners are set only on a
 * full rebind. The listeners read the current view model at tap time, so setViewModel needs no
 * redraw of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velsazo.mijnstucommapp.ui.screens.passcode.passcode_settings.SettingsPassCodeViewModel;
import com.velsazo.stucommdemo.R;
import settings.SettingsItemModel;

/**
 * Data binding for the layout passcode_fragment_settings.
 */
public class SettingsPassCodeBindingImpl extends SettingsPassCodeBinding
{
	/**
	 * No included layouts are mapped; sViewsWithIds gives each view with an id its slot in the
	 * array that mapBindings fills.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 1);
		sViewsWithIds.put(R.id.row_container, 2);
		sViewsWithIds.put(R.id.icon, 3);
		sViewsWithIds.put(R.id.text_container, 4);
		sViewsWithIds.put(R.id.switch_a, 5);
		sViewsWithIds.put(R.id.divider, 6);
		sViewsWithIds.put(R.id.sub_container, 7);
		sViewsWithIds.put(R.id.switch_b, 8);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public SettingsPassCodeBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Nine slots, because the ids above take indexes 1 to 8.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private SettingsPassCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 1 is the number of observed local fields, here the checked LiveData; each cast must
		// match the view type the layout gives that id, or construction throws ClassCastException.
		super(bindingComponent, root, 1, (ImageView) bindings[3], (LinearLayout) bindings[4], (RelativeLayout) bindings[7], (CardView) bindings[1], (LinearLayout) bindings[2], (SwitchCompat) bindings[5], (SwitchCompat) bindings[8], (View) bindings[6]);
		setRootTag(root);
		// Sets the full-rebind bit so the first pass also sets labels and listeners.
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
			// Assigns rather than ORs: 0x4 is inside both masks of executeBindings, so no pending
			// redraw is lost.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Any other id is left unset and reported with false.
		if (24 == variableId)
		{
			setItem((SettingsItemModel) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((SettingsPassCodeViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(SettingsItemModel item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	public SettingsItemModel getItem()
	{
		return item;
	}

	public void setViewModel(SettingsPassCodeViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public SettingsPassCodeViewModel getViewModel()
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
		SettingsItemModel item = this.item;
		SettingsPassCodeViewModel viewModel = this.viewModel;
		// The first switch shows whether a passcode is set and sets or removes it; the second,
		// shown while one is set, opens the change of the passcode.
		if ((dirtyFlags & 0xdL) != 0)
		{
			androidx.lifecycle.MutableLiveData<Boolean> checked = item != null ? item.getChecked() : null;
			// Registers even when null, so the previous item's LiveData stops being observed; a
			// change to the registered one calls onFieldChange with local field 0.
			updateLiveDataRegistration(0, checked);
			// A null item, LiveData or value counts as no passcode. Example: value TRUE turns
			// switchA on and shows the sub-container; value null turns it off and hides it.
			boolean hasPasscode = checked != null && Boolean.TRUE.equals(checked.getValue());
			this.switchA.setChecked(hasPasscode);
			// switchB is reset on every redraw because it only acts as a button.
			this.switchB.setChecked(false);
			app.ui.BindingAdapters.setVisibleOrGone(this.subContainer, hasPasscode);
		}
		if ((dirtyFlags & 0x4L) != 0)
		{
			this.switchA.setText(R.string.settings_manage_pass_code);
			this.switchB.setText(R.string.settings_edit_pass_code);
			this.switchA.setOnClickListener(v -> {
				// A tap has already flipped the switch, so isChecked() is the state the user asks
				// for; the next pass then shows whatever the LiveData holds.
				if (this.viewModel != null) this.viewModel.onPasscodeToggleClicked(this.switchA.isChecked());
			});
			this.switchB.setOnClickListener(v -> {
				// Unchecks at once so this switch never stays on after a tap.
				this.switchB.setChecked(false);
				if (this.viewModel != null) this.viewModel.editPasscode();
			});
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Only field 0, the checked LiveData, is observed; 0x8 is inside 0xd, so its change reruns
		// the switch block but not the labels.
		if (localFieldId == 0 && fieldId == 0)
		{
			synchronized(this)
			{
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
}
