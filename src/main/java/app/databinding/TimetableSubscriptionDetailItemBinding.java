/*
 * Binds one row of the child subscription list, a label and a switch, to a subscription and the
 * settings view model. setItem and setViewModel set a dirty bit and request a rebind.
 * executeBindings copies the name into the label, sets the switch from getEnabled, and attaches a
 * listener that reports toggles to onChildToggled. Nothing is observed, so rebinds happen only
 * when a variable is set or invalidateAll runs.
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
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the timetable_subscription_detail_item layout.
 */
public class TimetableSubscriptionDetailItemBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.label, 1);
		sViewsWithIds.put(R.id.toggle, 2);
	}

	@NonNull
	private final android.widget.LinearLayout rootView;
	@NonNull
	public final android.widget.TextView label;
	@NonNull
	public final androidx.appcompat.widget.SwitchCompat toggle;
	@Nullable
	protected com.velsazo.mijnstucommapp.models.timetable.Subscription item;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Three slots: the root at 0, the label at 1 and the switch at 2.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 0 observed fields, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.label = (android.widget.TextView) bindings[1];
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
			// Bits are 0x1 item, 0x2 view model and 0x4 full rebind; there are no LiveData bits.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 routes to setItem and 63 to setViewModel; other ids return false.
		if (24 == variableId)
		{
			setItem((com.velsazo.mijnstucommapp.models.timetable.Subscription) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable com.velsazo.mijnstucommapp.models.timetable.Subscription item)
	{
		this.item = item;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.timetable.Subscription getItem()
	{
		return item;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel getViewModel()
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
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			// Cleared under the lock, so a variable set during this pass schedules another one.
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.timetable.Subscription item = this.item;
		com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// A null item sets null text on the label.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, item != null ? item.getName() : null);
			// The listener is removed before setChecked, so showing the item's state does not call
			// onChildToggled; only a user toggle after the new listener is attached does.
			this.toggle.setOnCheckedChangeListener(null);
			// A null item, or one whose getEnabled is false, leaves the switch unchecked.
			this.toggle.setChecked(item != null && item.getEnabled());
			// The listener ignores the new checked value and passes only the item, so the view
			// model decides the new state; with no view model or no item the switch reports to
			// nobody.
			this.toggle.setOnCheckedChangeListener(viewModel == null || item == null ? null : (b, checked) -> viewModel.onChildToggled(item));
		}
	}

	@NonNull
	public static TimetableSubscriptionDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_detail_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
