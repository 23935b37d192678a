/*
 * Binds the search card above the lecturer list to a LecturerOverviewViewModel, in both
 * directions. executeBindings writes the title and shows the tabs only when the view model enables
 * them. While the tab layout is still empty and a view model is present, it fills the layout from
 * the config provider's active tabs. It then installs the input listeners once. Typed text goes to
 * setSearchQuery and a newly selected tab's position goes to onTabIndexSelected, each on whatever
 * view model the field holds at that moment. A later setViewModel therefore redirects input
 * without adding listeners.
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
import app.ui.BindingAdapters;
import com.velsazo.stucommdemo.R;

/**
 * The search card above the lecturer list: title, search field and tabs.
 */
public class LecturerOverviewCardSearchTabsBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.search_field, 2);
		// Slots 1 to 3; slot 0 is the root card, giving the four slots passed to mapBindings.
		sViewsWithIds.put(R.id.tabs, 3);
	}

	@NonNull
	public final androidx.cardview.widget.CardView card;
	@NonNull
	public final android.widget.TextView title;
	@NonNull
	public final android.widget.EditText searchField;
	@NonNull
	public final com.google.android.material.tabs.TabLayout tabs;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel;
	// one bit per variable, and the highest for a full rebind
	private long mDirtyFlags = -1L;

	public LecturerOverviewCardSearchTabsBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private LecturerOverviewCardSearchTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 0);
		this.card = (androidx.cardview.widget.CardView) bindings[0];
		this.title = (android.widget.TextView) bindings[1];
		this.searchField = (android.widget.EditText) bindings[2];
		this.tabs = (com.google.android.material.tabs.TabLayout) bindings[3];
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
			// 0x2 is the full-rebind bit; the view model uses 0x1.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is routed to setViewModel; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel getViewModel()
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
		long dirtyFlags;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.velsazo.mijnstucommapp.ui.screens.lecturer_info.overview.LecturerOverviewViewModel viewModel = this.viewModel;
		if (dirtyFlags != 0)
		{
			// With no view model the title is written as null.
			TextViewBindingAdapter.setText(this.title, viewModel != null ? viewModel.getLecturerTitle() : null);
			BindingAdapters.setVisibleOrGone(this.tabs, viewModel != null && viewModel.isTabsEnabled());
			// Tabs are added only while the layout has none, so later passes never duplicate them.
			// Example: three active tabs on the first pass give a count of 3, and every later pass
			// skips the loop, even for another view model.
			if (viewModel != null && this.tabs.getTabCount() == 0)
			{
				for (app.lecturers.LecturerTab tab : viewModel.getConfigProvider().getActiveTabs())
				{
					this.tabs.addTab(this.tabs.newTab().setText(tab.getTitleRes()));
				}
			}
			// Called on every pass but guarded by searchWatched, so listeners are attached at most
			// once per binding.
			watchSearch();
		}
	}

	@NonNull
	public static LecturerOverviewCardSearchTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		return DataBindingUtil.inflate(inflater, R.layout.lecturer_overview_card_search_tabs, parent, attachToParent);
	}

	/**
	 * Set when the listeners are attached and never cleared.
	 */
	private boolean searchWatched;

	private void watchSearch()
	{
		if (searchWatched)
		{
			return;
		}
		searchWatched = true;
		// The lambda reads this.viewModel when the text changes, not at install time, so it
		// follows setViewModel; with no view model the text is dropped. Only the on-change slot is
		// filled; the before and after callbacks are null.
		TextViewBindingAdapter.setTextWatcher(this.searchField, null, (s, start, before, count) -> {
			if (this.viewModel != null)
			{
				this.viewModel.setSearchQuery(s);
			}
		}, null, null);
		// Only a new selection is reported, by its zero-based position; unselecting a tab or
		// reselecting the current one does nothing.
		this.tabs.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener()
		{
			@Override
			public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab)
			{
				// viewModel here is the binding's field, read at selection time.
				if (viewModel != null)
				{
					viewModel.onTabIndexSelected(tab.getPosition());
				}
			}

			@Override
			public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab)
			{
			}

			@Override
			public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab)
			{
			}
		});
	}
}
