/*
 * Binds the presence registration screen to its view model. The constructor picks out eight views
 * and wires the action button. Each pass of executeBindings then observes up to eight LiveData as
 * local fields 0 to 7 and copies their current values into the refresh layout, title, description,
 * icon, icon tint and button. Any change in those LiveData marks the binding dirty through
 * onFieldChange, and the next pass reads every value again. Dirty bits are 0x1 for a new view
 * model, 0x2 for a full rebind and 0x4 for an observed change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.ui.screens.presence_registration.PresenceRegistrationViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import android.graphics.drawable.Drawable;
import app.ui.BindingAdapters;
import presence.PresenceStatus;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout presence_registration_fragment.
 */
public class PresenceRegistrationFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.description, 5);
		sViewsWithIds.put(R.id.header, 6);
		sViewsWithIds.put(R.id.icon, 7);
		sViewsWithIds.put(R.id.action_button, 8);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final TextView title;
	public final TextView description;
	public final CustomHeader header;
	public final ImageView icon;
	public final Button actionButton;
	// The state's live texts, icon and button state, taken from the view model when it is set.
	private LiveData<String> titleData;
	private LiveData<String> subtitleData;
	private LiveData<Drawable> iconData;
	private LiveData<Integer> iconColorData;
	private LiveData<String> buttonTextData;
	private LiveData<Boolean> buttonEnabledData;
	protected PresenceRegistrationViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public PresenceRegistrationFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private PresenceRegistrationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Eight observed local fields: 0 for loading, 1 to 5 for the state's texts, icon and
		// button flags, 6 for the registration state and 7 for the icon colour.
		super(bindingComponent, root, 8);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (LinearLayout) bindings[3];
		this.title = (TextView) bindings[4];
		this.description = (TextView) bindings[5];
		this.header = (CustomHeader) bindings[6];
		this.icon = (ImageView) bindings[7];
		this.actionButton = (Button) bindings[8];
		// The listener is set once here. It reads the view model and its registration state at
		// click time and ignores the tap when either is missing.
		this.actionButton.setOnClickListener(v -> {
			if (this.viewModel != null && this.viewModel.registrationState.getValue() != null)
			{
				this.viewModel.onActionClicked(this.viewModel.registrationState.getValue());
			}
		});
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
			setViewModel((PresenceRegistrationViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(PresenceRegistrationViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public PresenceRegistrationViewModel getViewModel()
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
		PresenceRegistrationViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(0, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		// The indicator follows the value both ways: true shows it, and false or null hides it,
		// whether or not the user pulled.
		this.swipeRefresh.setRefreshing(loading);
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// 0x3 matches a new view model or a full rebind. A pass caused only by an observed change
		// has flags 0x4, and 0x4 & 0x3 is 0, so the stored LiveData are kept and the registrations
		// below stay on the same instances.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// Each getter builds a new LiveData, so they are read again only for a new view model.
			titleData = viewModel != null ? viewModel.getDisplayedTitle() : null;
			subtitleData = viewModel != null ? viewModel.getStateSubtitleLive() : null;
			iconData = viewModel != null ? viewModel.getStateIconLive() : null;
			iconColorData = viewModel != null ? viewModel.getStateColor() : null;
			buttonTextData = viewModel != null ? viewModel.getStateTextLive() : null;
			buttonEnabledData = viewModel != null ? viewModel.getButtonEnabled() : null;
		}
		// With a null view model these calls get null and drop their observers.
		updateLiveDataRegistration(1, titleData);
		updateLiveDataRegistration(2, subtitleData);
		updateLiveDataRegistration(3, iconData);
		updateLiveDataRegistration(4, buttonTextData);
		updateLiveDataRegistration(5, buttonEnabledData);
		// registrationState is read from the view model on every pass, not only when a new view
		// model is set.
		MutableLiveData<PresenceStatus> state = viewModel != null ? viewModel.registrationState : null;
		updateLiveDataRegistration(6, state);
		updateLiveDataRegistration(7, iconColorData);
		TextViewBindingAdapter.setText(this.title, titleData != null ? titleData.getValue() : null);
		TextViewBindingAdapter.setText(this.description, subtitleData != null ? subtitleData.getValue() : null);
		this.icon.setImageDrawable(iconData != null ? iconData.getValue() : null);
		// The state's colour resource tints the icon.
		Integer iconColor = iconColorData != null ? iconColorData.getValue() : null;
		// The colour id is resolved into a colour through the icon's resources; with no colour,
		// null is passed and the last argument is true.
		BindingAdapters.setImageTint(this.icon, iconColor != null ? getColorFromResource(this.icon, iconColor) : null, iconColor == null);
		TextViewBindingAdapter.setText(this.actionButton, buttonTextData != null ? buttonTextData.getValue() : null);
		// The button is enabled only for a true value; null counts as false.
		this.actionButton.setEnabled(buttonEnabledData != null && safeUnbox(buttonEnabledData.getValue()));
		// The button is GONE while there is no registration state.
		this.actionButton.setVisibility(state != null && state.getValue() != null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Every one of the eight fields sets the same bit, so a pass cannot tell which
			// LiveData changed and redoes every view.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
