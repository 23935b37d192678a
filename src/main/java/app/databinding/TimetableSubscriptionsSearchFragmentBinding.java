/*
 * Binds the timetable subscription search screen: a swipe-refresh spinner, a results list, and an
 * included placeholder layout with its own binding. Setting the view model marks bit 0.
 * executeBindings then fetches four LiveData (loading, results, placeholder text and placeholder
 * type), observes them as local fields 0 to 3, and writes their values into the views. Later
 * LiveData changes arrive through onFieldChange as bits 1 to 4 and only reread values. The
 * placeholder binding shares invalidation, pending state and lifecycle owner with this one, and it
 * is executed at the end of every pass.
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
 * Data binding for the timetable_subscriptions_search_fragment layout.
 */
public class TimetableSubscriptionsSearchFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(5);
		// The placeholder include sits under the root (index 0) and takes binding slot 4. The
		// IncludedLayouts size 5 equals the slot count passed to mapBindings.
		sIncludes.setIncludes(0, new String[] {"card_placeholder_full_screen"}, new int[] {4}, new int[] {R.layout.card_placeholder_full_screen});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.swipe_refresh, 2);
		// Slots 1 to 3 are plain views. With the root at 0 and the include at 4, there are 5 slots
		// in all.
		sViewsWithIds.put(R.id.recycler_view, 3);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.CustomHeader header;
	@NonNull
	public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
	@NonNull
	public final com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader recyclerView;
	@NonNull
	public final PlaceholderBinding placeholder;
	@Nullable
	protected com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.ArrayList<com.velsazo.mijnstucommapp.models.timetable.SearchResult>> resultsLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> placeholderTextLive;
	@Nullable
	private androidx.lifecycle.LiveData<com.velsazo.mijnstucommapp.models.enums.PlaceholderType> placeholderTypeLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TimetableSubscriptionsSearchFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private TimetableSubscriptionsSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Four local fields, one for each LiveData registered in executeBindings.
		super(bindingComponent, root, 4);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.header = (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1];
		this.swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2];
		this.recyclerView = (com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader) bindings[3];
		// Slot 4 holds the include's own binding object, not a view.
		this.placeholder = (PlaceholderBinding) bindings[4];
		// setContainedBinding makes this binding the placeholder's parent, so the placeholder's
		// rebind requests go through this binding.
		setContainedBinding(this.placeholder);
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
		// A pending change in the placeholder alone also counts, since its views are part of this
		// screen.
		if (placeholder.hasPendingBindings())
		{
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized(this)
		{
			// With one variable and four LiveData, 0x20 is bit 5, the full-rebind bit, which also
			// makes executeBindings fetch every LiveData again.
			mDirtyFlags = 0x20L;
		}
		// Invalidating the child as well makes the first pass, and any later full rebind, bind the
		// placeholder completely.
		placeholder.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		// Passing the owner down lets the placeholder binding run under the same lifecycle as this
		// screen.
		placeholder.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// The view model is this layout's only variable; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			// Bit 0 makes the next pass fetch the four LiveData from the new view model and move
			// the observers to them.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 4 && fieldId == 0)
		{
			synchronized(this)
			{
				// Example: a new results list arrives on local field 1 and sets 1L << 2 = 0x4.
				// Only field id 0, which LiveData observers report, and local fields 0 to 3 mark a
				// bit; everything else returns false.
				mDirtyFlags |= 1L << (1 + localFieldId);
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
		com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x21L) != 0)
		{
			// The loading state is read from connectionStatus. With a null view model each field
			// becomes null, and updateLiveDataRegistration removes that slot's observer.
			this.loadingLive = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(0, this.loadingLive);
			this.resultsLive = viewModel != null ? viewModel.searchResults : null;
			updateLiveDataRegistration(1, this.resultsLive);
			this.placeholderTextLive = viewModel != null ? viewModel.getPlaceholderText() : null;
			updateLiveDataRegistration(2, this.placeholderTextLive);
			this.placeholderTypeLive = viewModel != null ? viewModel.getPlaceholderType() : null;
			updateLiveDataRegistration(3, this.placeholderTypeLive);
		}
		// These reads run on every pass, and each gives null while its LiveData is missing or
		// holds no value.
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		java.util.ArrayList<com.velsazo.mijnstucommapp.models.timetable.SearchResult> results = this.resultsLive != null ? this.resultsLive.getValue() : null;
		Integer placeholderText = this.placeholderTextLive != null ? this.placeholderTextLive.getValue() : null;
		com.velsazo.mijnstucommapp.models.enums.PlaceholderType placeholderType = this.placeholderTypeLive != null ? this.placeholderTypeLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// safeUnbox turns a null Boolean into false, so the spinner is off until a loading
			// value exists.
			this.swipeRefresh.setRefreshing(safeUnbox(loading));
			// Nothing here can be fetched again (no reload in the view model), so a pull is switched off.
			this.swipeRefresh.setEnabled(false);
			// A static method on the fragment class applies the list to the recycler view; it
			// receives null before the results LiveData holds a value.
			com.velsazo.mijnstucommapp.ui.screens.timetable.subscriptions_search.TimetableSubscriptionSearchFragment.setSearchResults(this.recyclerView, results);
			// This only sets a variable on the child binding; the child's views change when it
			// executes at the end of this pass.
			this.placeholder.setPlaceholderText(placeholderText);
			// The placeholder is gone when its type is null or DONT_SHOW, and visible for any
			// other type.
			app.ui.BindingAdapters.setVisibleOrGone(this.placeholder.getRoot(), placeholderType != null && placeholderType != com.velsazo.mijnstucommapp.models.enums.PlaceholderType.DONT_SHOW);
		}
		// Runs outside the dirty check and after the text was set above, so the placeholder
		// applies its pending changes in this same pass.
		ViewDataBinding.executeBindingsOn(placeholder);
	}

	@NonNull
	public static TimetableSubscriptionsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// Inflates the search fragment layout with the default binding component and returns its
		// binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_subscriptions_search_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
