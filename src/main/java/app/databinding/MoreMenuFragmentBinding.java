/*
 * Binds the more menu screen to its view model and to a runnable that opens the website. The view
 * model's menu-item LiveData is observed in local slot 0. A change to it raises bit 0x8 in
 * onFieldChange, while the two setters raise 0x1 and 0x2. Each pass looks up and registers that
 * LiveData again, then refreshes the item list, the visibility of each optional entry, the version
 * text, and the click listeners that forward to the view model or the runnable.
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
import com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuFragment;
import com.velsazo.stucommdemo.R;

/**
 * The more menu: the menu items, settings, the website, the about section (rate the app, feedback,
 * beta tester, share the app), log out and the app version.
 */
public class MoreMenuFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Slots 1 to 10 map the child views by id; slot 0 is the root scroll view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.menu_recycler_view, 1);
		sViewsWithIds.put(R.id.settings, 2);
		sViewsWithIds.put(R.id.website, 3);
		sViewsWithIds.put(R.id.logout, 4);
		sViewsWithIds.put(R.id.version, 5);
		sViewsWithIds.put(R.id.about_section, 6);
		sViewsWithIds.put(R.id.rate_app, 7);
		sViewsWithIds.put(R.id.feedback, 8);
		sViewsWithIds.put(R.id.beta_tester, 9);
		sViewsWithIds.put(R.id.share_app, 10);
	}

	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader swipeRefreshLayout;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView menuRecyclerView;
	@NonNull
	public final android.widget.TextView settings;
	@NonNull
	public final android.widget.TextView website;
	@NonNull
	public final android.widget.TextView logout;
	@NonNull
	public final android.widget.TextView version;
	@NonNull
	public final android.widget.LinearLayout aboutSection;
	@NonNull
	public final android.widget.TextView rateApp;
	@NonNull
	public final android.widget.TextView feedback;
	@NonNull
	public final android.widget.TextView betaTester;
	@NonNull
	public final android.widget.TextView shareApp;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel;
	@Nullable
	protected Runnable openWebsite;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public MoreMenuFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private MoreMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// One local field: slot 0, which executeBindings fills with the menu-items LiveData.
		super(bindingComponent, root, 1);
		this.swipeRefreshLayout = (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[0];
		this.menuRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
		this.settings = (android.widget.TextView) bindings[2];
		this.website = (android.widget.TextView) bindings[3];
		this.logout = (android.widget.TextView) bindings[4];
		this.version = (android.widget.TextView) bindings[5];
		this.aboutSection = (android.widget.LinearLayout) bindings[6];
		this.rateApp = (android.widget.TextView) bindings[7];
		this.feedback = (android.widget.TextView) bindings[8];
		this.betaTester = (android.widget.TextView) bindings[9];
		this.shareApp = (android.widget.TextView) bindings[10];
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
			// 0x4 is the full-rebind bit; 0x1 is the view model, 0x2 the website runnable and 0x8
			// a change to the menu items.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 63 is the view model's variable id and 31 the runnable's; other ids return false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel) variable);
		}
		else if (31 == variableId)
		{
			setOpenWebsite((Runnable) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel getViewModel()
	{
		return viewModel;
	}

	public void setOpenWebsite(@Nullable Runnable openWebsite)
	{
		this.openWebsite = openWebsite;
		synchronized(this)
		{
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Nullable
	public Runnable getOpenWebsite()
	{
		return openWebsite;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// a watched LiveData (local fields 0..0) changed: rebind what reads it
		if (localFieldId < 1)
		{
			// 0x8 is outside the setter bits, so a list change alone still triggers a full pass.
			synchronized(this)
			{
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.moremenu.MoreMenuViewModel viewModel = this.viewModel;
		Runnable openWebsite = this.openWebsite;
		LiveData<java.util.List<com.velsazo.mijnstucommapp.models.navigation.NavigationItem>> menuItemsData = null;
		java.util.List<com.velsazo.mijnstucommapp.models.navigation.NavigationItem> menuItems = null;
		// The lookup and registration run on every pass, outside the dirty check. A new view model
		// therefore swaps the observed LiveData, and a null one unregisters slot 0.
		if (viewModel != null)
		{
			menuItemsData = viewModel.getMenuItems();
		}
		updateLiveDataRegistration(0, menuItemsData);
		if (menuItemsData != null)
		{
			// The list stays null when there is no view model or when the LiveData holds no value.
			menuItems = menuItemsData.getValue();
		}
		// Any set bit refreshes every view below.
		if (dirtyFlags != 0)
		{
			// MoreMenuFragment.bindMenuItems receives the list even when it is null.
			MoreMenuFragment.bindMenuItems(this.menuRecyclerView, menuItems);
			// Each optional entry is shown only for a non-null view model that reports true, so a
			// null view model hides all of them.
			BindingAdapters.setVisibleOrGone(this.settings, viewModel != null && viewModel.isSettingsEnabled());
			// The website entry depends only on whether a runnable is set, not on the view model.
			BindingAdapters.setVisibleOrGone(this.website, openWebsite != null);
			BindingAdapters.setVisibleOrGone(this.aboutSection, viewModel != null && viewModel.isAboutSectionEnabled());
			BindingAdapters.setVisibleOrGone(this.rateApp, viewModel != null && viewModel.shouldShowRateApp());
			BindingAdapters.setVisibleOrGone(this.feedback, viewModel != null && viewModel.shouldShowFeedback());
			BindingAdapters.setVisibleOrGone(this.betaTester, viewModel != null && viewModel.shouldShowBetaTester());
			BindingAdapters.setVisibleOrGone(this.shareApp, viewModel != null && viewModel.shouldShowShareApp());
			// The version view shows the result of getSessionKey, or no text without a view model.
			TextViewBindingAdapter.setText(this.version, viewModel != null ? viewModel.getSessionKey() : null);
			// The listeners read the fields at click time, so a tap before a view model or
			// runnable is set does nothing.
			this.settings.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.openSettings(); });
			this.website.setOnClickListener(v -> { if (this.openWebsite != null) this.openWebsite.run(); });
			this.rateApp.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.rateApp(); });
			this.feedback.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.sendSupportEmail(); });
			this.betaTester.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.openBetaTester(); });
			// Share app asks the view model for storage permission instead of sharing directly.
			this.shareApp.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.requestStoragePermission(); });
			// Log out only asks the view model to show a dialog.
			this.logout.setOnClickListener(v -> { if (this.viewModel != null) this.viewModel.showLogoutDialog(); });
		}
	}

	@NonNull
	public static MoreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// DataBindingUtil inflates more_menu_fragment and returns the binding built for it.
		return DataBindingUtil.inflate(inflater, R.layout.more_menu_fragment, parent, attachToParent);
	}
}
