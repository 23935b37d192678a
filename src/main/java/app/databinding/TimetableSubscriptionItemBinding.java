/*
 * Binds one row of the subscriptions list on the settings screen to a subscription and the
 * settings view model. The switch and the label are held by the superclass, which receives them
 * from the constructor. setSubscription and setViewModel set dirty bits and request a rebind, and
 * executeBindings shows the name and the enabled state and routes taps on the whole row to the
 * view model. No LiveData is observed.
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
 * Data binding for the timetable_subscription_item layout.
 */
public class TimetableSubscriptionItemBinding extends TimetableSubscriptionBinding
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
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Three slots: root 0, label 1, switch 2; the superclass takes the switch first, then the
		// label.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0, (androidx.appcompat.widget.SwitchCompat) bindings[2], (android.widget.TextView) bindings[1]);
		this.rootView = (android.widget.LinearLayout) bindings[0];
		((View) bindings[0]).setTag(null);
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
			// 0x4 is the full rebind bit, above 0x1 for the subscription and 0x2 for the view
			// model.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 routes to setSubscription and 63 to setViewModel; other ids return false.
		if (24 == variableId)
		{
			setSubscription((com.velsazo.mijnstucommapp.models.timetable.Subscription) variable);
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

	public void setSubscription(@Nullable com.velsazo.mijnstucommapp.models.timetable.Subscription subscription)
	{
		this.subscription = subscription;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.timetable.Subscription getSubscription()
	{
		return subscription;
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
			mDirtyFlags = 0;
		}
		// Local copies keep the values fixed for the lambdas created in this pass.
		com.velsazo.mijnstucommapp.models.timetable.Subscription subscription = this.subscription;
		com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, subscription != null ? subscription.getName() : null);
			// The switch only reflects getEnabled, and this binding attaches no change listener to
			// it; a null subscription leaves it unchecked.
			this.toggle.setChecked(subscription != null && subscription.getEnabled());
			// The click and long click listeners sit on the root row and capture this pass's
			// subscription; both are removed when the view model or the subscription is null.
			this.rootView.setOnClickListener(viewModel == null || subscription == null ? null : v -> viewModel.onSubscriptionClick(subscription));
			// The long click lambda returns the result of onSubscriptionLongClick, which tells the
			// view whether the long click was consumed.
			this.rootView.setOnLongClickListener(viewModel == null || subscription == null ? null : v -> viewModel.onSubscriptionLongClick(subscription));
		}
	}

	@NonNull
	public static TimetableSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
