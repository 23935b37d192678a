/*
 * Binds the talent overview screen to a TalentOverviewViewModel. The matches list goes into the
 * recycler through TalentOverviewFragment.setMatches, the loading flag drives the swipe refresh
 * spinner, and a pull to refresh calls the view model's onStart. Both values come from LiveData
 * observed in local slots 0 and 1, so a change in either marks its bit and the next
 * executeBindings pass rewrites the views. Setting a new view model refetches and reregisters both
 * LiveData.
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
 * Data binding for the talent_overview_fragment layout.
 */
public class TalentOverviewFragmentBinding extends TalentOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Ten ids fill slots 1 to 10 after the root in slot 0, which is why mapBindings gets 11.
		sViewsWithIds.put(R.id.refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.first_card, 4);
		sViewsWithIds.put(R.id.icon, 5);
		sViewsWithIds.put(R.id.second_card, 6);
		sViewsWithIds.put(R.id.second_content, 7);
		sViewsWithIds.put(R.id.title, 8);
		sViewsWithIds.put(R.id.divider, 9);
		sViewsWithIds.put(R.id.recycler, 10);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final android.widget.LinearLayout content;
	@NonNull
	public final android.widget.LinearLayout secondContent;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.talent.Match>> matchesLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public TalentOverviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private TalentOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 2 is the count of observed LiveData; the views go to the superclass in its argument
		// order, not slot order, so for example the icon from slot 5 comes after the second card
		// from slot 6.
		super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[6], (android.widget.ImageView) bindings[5], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[10], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (View) bindings[9], (android.widget.TextView) bindings[8]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		// content and secondContent are kept only here; the superclass takes the other views.
		this.content = (android.widget.LinearLayout) bindings[3];
		this.secondContent = (android.widget.LinearLayout) bindings[7];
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
			// 0x8 is above view model (0x1), matches (0x2) and loading (0x4).
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is known; other ids return false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// Any change of an observed LiveData marks its bit, so the next pass rebinds.
		if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0)
		{
			synchronized(this)
			{
				// Slot 0 maps to 0x2 and slot 1 to 0x4; the bounds check drops any other slot or
				// fieldId.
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
		com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x9L) != 0)
		{
			// 0x9 is the view model and full-rebind bits; a list or loading change alone (0x2 or
			// 0x4) skips this block and only rereads the values below.
			this.matchesLive = viewModel != null ? viewModel.getMatches() : null;
			updateLiveDataRegistration(0, this.matchesLive);
			// isLoading is read as a field of the view model, not through a getter.
			this.loadingLive = viewModel != null ? viewModel.isLoading : null;
			// Registering null, when there is no view model, stops watching that slot.
			updateLiveDataRegistration(1, this.loadingLive);
		}
		// A null LiveData or one with no value yet gives a null list, which setMatches receives as
		// is.
		java.util.List<com.velsazo.mijnstucommapp.models.talent.Match> matches = this.matchesLive != null ? this.matchesLive.getValue() : null;
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			com.velsazo.mijnstucommapp.ui.screens.talent.overview.TalentOverviewFragment.setMatches(this.recycler, matches);
			// safeUnbox turns a null loading value into false, so the spinner stops when nothing
			// is known.
			this.refresh.setRefreshing(safeUnbox(loading));
			// The listener is rebuilt each pass around the current view model, and removed when
			// there is none.
			this.refresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.onStart());
		}
	}

	@NonNull
	public static TalentOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.talent_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
