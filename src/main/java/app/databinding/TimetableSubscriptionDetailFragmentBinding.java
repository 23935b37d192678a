/*
 * Binds the subscription detail layout to one subscription and the settings view model.
 * setSubscription and setViewModel store their value, set a dirty bit and request a rebind.
 * executeBindings then sets the header title, fills the list with the subscription's child
 * subscriptions, and shows the remove button according to the view model's removable LiveData,
 * wiring it to requestRemove. That LiveData is observed as local field 0 and feeds changes back
 * through onFieldChange; the progress bar and refresh layout are switched off on every pass.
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
 * Data binding for the timetable_subscription_detail_fragment layout.
 */
public class TimetableSubscriptionDetailFragmentBinding extends TimetableSettingsBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 9 come after the root at 0, which is why mapBindings is given 10.
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.refresh_layout, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.container, 4);
		sViewsWithIds.put(R.id.card, 5);
		sViewsWithIds.put(R.id.list, 6);
		sViewsWithIds.put(R.id.divider, 7);
		sViewsWithIds.put(R.id.remove_button, 8);
		sViewsWithIds.put(R.id.progress_bar, 9);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.google.android.material.button.MaterialButton removeButton;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> removableLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionDetailFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Every view except slots 0 and 8 goes to the superclass; the 1 is the single observed
		// LiveData, matching the range in onFieldChange.
		super(bindingComponent, root, 1, (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3], (android.widget.ProgressBar) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (androidx.cardview.widget.CardView) bindings[5], (android.widget.LinearLayout) bindings[4], (View) bindings[7]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.removeButton = (com.google.android.material.button.MaterialButton) bindings[8];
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
			// Bit layout: 0x1 subscription, 0x2 view model, 0x4 removable LiveData, 0x8 full
			// rebind.
			mDirtyFlags = 0x8L;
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
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0)
		{
			synchronized(this)
			{
				// The single field 0 maps to bit 0x4, one above the two variable bits.
				mDirtyFlags |= 1L << (2 + localFieldId);
			}
			return true;
		}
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
		com.velsazo.mijnstucommapp.models.timetable.Subscription subscription = this.subscription;
		com.velsazo.mijnstucommapp.ui.screens.timetable.settings.TimetableSettingsViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0xbL) != 0)
		{
			// The 0xb mask is 0x1, 0x2 and 0x8, so a new subscription also refetches this
			// LiveData, though only the view model supplies it.
			this.removableLive = viewModel != null ? viewModel.observeRemovable() : null;
			updateLiveDataRegistration(0, this.removableLive);
		}
		// With no view model, removableLive stays null, and safeUnbox later turns the null into
		// false, which hides the remove button.
		Boolean removable = this.removableLive != null ? this.removableLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			this.header.setTitle(subscription != null ? subscription.getName() : null);
			// With no subscription the list is given null children.
			com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_detail.TimetableSubscriptionDetailFragment.setSubscriptions(this.list, subscription != null ? subscription.getChildSubscriptions() : null);
			app.ui.BindingAdapters.setVisibleOrGone(this.removeButton, safeUnbox(removable));
			// A click listener needs both the view model and the subscription. The lambda captures
			// this pass's subscription, so a later setSubscription takes effect only after the
			// next rebind.
			this.removeButton.setOnClickListener(viewModel == null || subscription == null ? null : v -> viewModel.requestRemove(subscription, true));
			// Hidden and disabled on every pass, so this screen never shows its progress bar or
			// allows pull to refresh.
			this.progressBar.setVisibility(android.view.View.GONE);
			this.refreshLayout.setEnabled(false);
		}
	}

	@NonNull
	public static TimetableSubscriptionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscription_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
