/*
 * Binds the buddy screen's views to a Buddy and a MyBuddyViewModel. The setters, LiveData changes
 * reported through onFieldChange, and invalidateAll each set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock and rewrites every bound
 * view in one pass. On each pass it re-registers four LiveData values from the view model as local
 * fields 0 to 3: loading, profile items, e-mail availability and phone availability. Their later
 * changes come back through onFieldChange. The click listeners read the buddy and view model at
 * click time, not at bind time.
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
import androidx.lifecycle.LiveData;
import app.ui.BindingAdapters;
import app.ui.BindingListAdapter;
import com.velsazo.stucommdemo.R;
import java.util.ArrayList;

/**
 * My buddy: the buddy's avatar and name, e-mail and WhatsApp buttons, the profile details and a report button.
 */
public class MyBuddyFragmentBinding extends MyBuddyBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each view id to its slot in the array that mapBindings fills; the private constructor
	 * casts those same slots, so a slot number must change in both places together.
	 */
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.header, 3);
		sViewsWithIds.put(R.id.divider, 4);
		sViewsWithIds.put(R.id.card, 5);
		sViewsWithIds.put(R.id.avatar, 6);
		sViewsWithIds.put(R.id.report_icon, 7);
		sViewsWithIds.put(R.id.list, 8);
		sViewsWithIds.put(R.id.empty_text, 9);
		sViewsWithIds.put(R.id.progress, 10);
		sViewsWithIds.put(R.id.name, 11);
		sViewsWithIds.put(R.id.email_button, 12);
		sViewsWithIds.put(R.id.whatsapp_button, 13);
	}

	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.ImageView emailButton;
	@NonNull
	public final android.widget.ImageView whatsappButton;

	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public MyBuddyFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// The array has 14 slots: slot 0 for the root, plus the 13 slots listed in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private MyBuddyFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 4 is the count of local observable fields, matching the LiveData registrations 0 to
		// 3 in executeBindings. Slots 11 to 13 are kept by this class; the other slots go to the
		// superclass fields.
		super(bindingComponent, root, 4, (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[3], (androidx.cardview.widget.CardView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (android.widget.ProgressBar) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[8], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (android.view.View) bindings[4], (android.widget.TextView) bindings[9]);
		this.name = (android.widget.TextView) bindings[11];
		this.emailButton = (android.widget.ImageView) bindings[12];
		this.whatsappButton = (android.widget.ImageView) bindings[13];
		setRootTag(root);
		// Marks everything dirty so that the first executeBindings pass fills every view.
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
			// 0x4 is the full-rebind bit; 0x1 is buddy, 0x2 is viewModel and 0x8 is a LiveData
			// change. Assigning instead of OR-ing drops other pending bits, which loses nothing
			// because any set bit redraws every view.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 24 is the binding id for buddy and 63 for viewModel; any other id leaves the binding
		// untouched and returns false.
		if (24 == variableId)
		{
			setBuddy((com.velsazo.mijnstucommapp.models.buddy.Buddy) variable);
		}
		else if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy.MyBuddyViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setBuddy(@Nullable com.velsazo.mijnstucommapp.models.buddy.Buddy buddy)
	{
		this.buddy = buddy;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// requestRebind schedules executeBindings rather than running it now, so several setters
		// in a row lead to a single pass.
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.models.buddy.Buddy getBuddy()
	{
		return buddy;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy.MyBuddyViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy.MyBuddyViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..3) changed: rebind what reads it
		if (localFieldId < 4)
		{
			synchronized(this)
			{
				// Bit 0x8 stands for any watched LiveData change; object and fieldId are not
				// needed, because every pass rereads all four values.
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags;
		synchronized(this)
		{
			// Copying and clearing under the lock means a change that arrives during the pass sets
			// fresh bits and triggers another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.models.buddy.Buddy buddy = this.buddy;
		com.velsazo.mijnstucommapp.ui.screens.buddy.beginner.mybuddy.MyBuddyViewModel viewModel = this.viewModel;
		LiveData<Boolean> loadingData = null;
		Boolean loading = null;
		if (viewModel != null)
		{
			loadingData = viewModel.isLoading;
		}
		// Registering on every pass moves the observer to the new LiveData when the view model is
		// replaced; a null viewModel clears the registration.
		updateLiveDataRegistration(0, loadingData);
		if (loadingData != null)
		{
			loading = loadingData.getValue();
		}
		LiveData<java.util.List<app.ui.ListItem>> profileItemsData = null;
		java.util.List<app.ui.ListItem> profileItems = null;
		if (viewModel != null)
		{
			profileItemsData = viewModel.getProfileItems();
		}
		updateLiveDataRegistration(1, profileItemsData);
		if (profileItemsData != null)
		{
			profileItems = profileItemsData.getValue();
		}
		LiveData<Boolean> emailData = viewModel != null ? viewModel.getEmailAvailable() : null;
		updateLiveDataRegistration(2, emailData);
		Boolean email = emailData != null ? emailData.getValue() : null;
		LiveData<Boolean> phoneData = viewModel != null ? viewModel.getPhoneAvailable() : null;
		updateLiveDataRegistration(3, phoneData);
		Boolean phone = phoneData != null ? phoneData.getValue() : null;
		// Any bit redraws everything. For example, only 0x8 being set after isLoading flips still
		// resets the avatar, the name and all listeners.
		if (dirtyFlags != 0)
		{
			// safeUnbox turns a null loading value into false, so the progress bar is treated as
			// not loading until the LiveData has a value.
			BindingAdapters.setProgressVisibility(this.progress, ViewDataBinding.safeUnbox(loading), false);
			// Nothing here can be fetched again (no reload in the view model), so a pull is switched off.
			this.swipeRefresh.setEnabled(false);
			// The items are copied into a new list before they reach the adapter; a null list, or
			// an adapter of another type, leaves the list as it was.
			if (this.list.getAdapter() instanceof BindingListAdapter && profileItems != null)
			{
			((BindingListAdapter<Object>) this.list.getAdapter()).setItems(new ArrayList<Object>(profileItems));
			}
			String imageUrl = (buddy != null && buddy.getProfile() != null) ? buddy.getProfile().getImageUrl() : null;
			// The view model's avatar drawable is passed alongside the image URL; both are null
			// while buddy or viewModel is missing.
			BindingAdapters.loadImage(this.avatar, imageUrl, (buddy != null && viewModel != null) ? viewModel.createAvatarDrawable(buddy) : null, null);
			// The lambda reads the fields, not the locals, so a tap uses the buddy and view model
			// set at that moment and does nothing if either is null.
			this.avatar.setOnClickListener(v -> { if (this.viewModel != null && this.buddy != null) this.viewModel.showFullscreenImage(this.buddy); });
			TextViewBindingAdapter.setText(this.name, (buddy != null && buddy.getProfile() != null) ? buddy.getProfile().getName() : null);
			// A null availability unboxes to false, so each contact button stays gone until the
			// view model reports true.
			BindingAdapters.setVisibleOrGone(this.emailButton, ViewDataBinding.safeUnbox(email));
			BindingAdapters.setVisibleOrGone(this.whatsappButton, ViewDataBinding.safeUnbox(phone));
			this.emailButton.setOnClickListener(v -> { if (this.viewModel != null && this.buddy != null) this.viewModel.sendEmail(this.buddy); });
			this.whatsappButton.setOnClickListener(v -> { if (this.viewModel != null && this.buddy != null) this.viewModel.openWhatsApp(this.buddy); });
			this.reportIcon.setOnClickListener(v -> { if (this.viewModel != null && this.buddy != null) this.viewModel.showReportDialog(this.buddy); });
		}
	}

	@NonNull
	public static MyBuddyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil inflates R.layout.my_buddy_fragment and returns the binding it creates
		// for that layout, typed as this class.
		return DataBindingUtil.inflate(inflater, R.layout.my_buddy_fragment, parent, attachToParent);
	}
}
