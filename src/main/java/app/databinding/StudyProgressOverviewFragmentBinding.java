/*
 * Drives the study progress overview screen from its view model, using view fields held by the
 * base class. Four LiveData are fetched from the view model and observed: the list of programmes,
 * the loading state, the disclaimer text and whether a disclaimer exists. In the dirty flags, bit
 * 0 is the view model, bits 1 to 4 follow those LiveData in registration order and bit 5 forces a
 * full rebind. Any pass resubmits the list, updates the progress bar, disclaimer and button, stops
 * the refresh spinner and rewires both listeners, then runs the emptyState binding.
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
 * Data binding for the study_progress_overview_fragment layout.
 */
public class StudyProgressOverviewFragmentBinding extends StudyProgressOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		// The card include sits in the container in slot 4, and its binding lands in slot 10 of
		// the eleven-slot array.
		sIncludes.setIncludes(4, new String[] {"card_placeholder"}, new int[] {10}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.refresh_layout, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.container, 4);
		sViewsWithIds.put(R.id.list, 5);
		sViewsWithIds.put(R.id.empty_text, 6);
		sViewsWithIds.put(R.id.button, 7);
		sViewsWithIds.put(R.id.error_state, 8);
		sViewsWithIds.put(R.id.progress_bar, 9);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress>> programmesLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<String> disclaimerLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> hasDisclaimerLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public StudyProgressOverviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private StudyProgressOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Four is the number of observed fields, matching the registration slots 0 to 3. The
		// mapped views are handed to the base class constructor, and the view in slot 8 is wrapped
		// in a new ErrorStateBinding built on that view.
		super(bindingComponent, root, 4, (com.google.android.material.button.MaterialButton) bindings[7], (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (android.widget.LinearLayout) bindings[4], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3], (android.widget.ProgressBar) bindings[9], (CardFooterBinding) bindings[10], new ErrorStateBinding(bindingComponent, (View) bindings[8]), (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (android.widget.TextView) bindings[6]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		// Links emptyState to this binding, so rebind requests from it are routed through here.
		setContainedBinding(this.emptyState);
		container.setTag(null);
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
		// Pending work in emptyState counts too, because this binding runs it at the end of its
		// own pass.
		if (emptyState.hasPendingBindings())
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
			// 0x20 is bit 5, the full rebind, and it also satisfies the 0x21 refetch test in
			// executeBindings.
			mDirtyFlags = 0x20L;
		}
		// emptyState is invalidated as well, so it redraws in the same pass.
		emptyState.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on, so emptyState observes with the same lifecycle.
		emptyState.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Only the view model id is accepted; any other id returns false.
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel)
	{
		// The field is written before bit 0 is set, so the pass sees the new view model.
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	@Nullable
	public com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel getViewModel()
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
				// The shift adds one because bit 0 is the view model. For example, disclaimerLive
				// is slot 2, so a change to it sets 1 << 3 = 0x8, which misses 0x21 and only
				// rereads values.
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
		com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x21L) != 0)
		{
			// A null view model makes every LiveData null, and the registration drops the old
			// observer.
			this.programmesLive = viewModel != null ? viewModel.studyProgrammes : null;
			updateLiveDataRegistration(0, this.programmesLive);
			this.loadingLive = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(1, this.loadingLive);
			this.disclaimerLive = viewModel != null ? viewModel.disclaimer : null;
			updateLiveDataRegistration(2, this.disclaimerLive);
			this.hasDisclaimerLive = viewModel != null ? viewModel.getHasDisclaimer() : null;
			updateLiveDataRegistration(3, this.hasDisclaimerLive);
		}
		// Values are read on every pass, so a LiveData change alone still reaches the views below.
		java.util.List<com.velsazo.mijnstucommapp.models.studyprogress.StudyProgress> programmes = this.programmesLive != null ? this.programmesLive.getValue() : null;
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		String disclaimer = this.disclaimerLive != null ? this.disclaimerLive.getValue() : null;
		Boolean hasDisclaimer = this.hasDisclaimerLive != null ? this.hasDisclaimerLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			// The list is submitted even when programmes is null.
			com.velsazo.mijnstucommapp.ui.screens.studyprogress.main.StudyProgressOverviewFragment.submitStudyProgressList(this.list, programmes);
			app.ui.BindingAdapters.setProgressVisibility(this.progressBar, safeUnbox(loading), false);
			// The refresh spinner is stopped on every pass, whatever the loading value.
			this.refreshLayout.setRefreshing(false);
			app.ui.BindingAdapters.setHtmlText(this.emptyText, disclaimer, true, false, null);
			// A null hasDisclaimer unboxes to false, which makes the disclaimer text gone.
			app.ui.BindingAdapters.setVisibleOrGone(this.emptyText, safeUnbox(hasDisclaimer));
			// getShouldShowAllResultsButton is a plain call and is not observed, so a change in it
			// shows only when some other change causes a pass.
			app.ui.BindingAdapters.setVisibleOrGone(this.button, viewModel != null && viewModel.getShouldShowAllResultsButton());
			this.button.setOnClickListener(viewModel == null ? null : v -> viewModel.navigateToDetail());
			// Pulling to refresh calls onStart on the view model. With no view model, both
			// listeners are cleared.
			this.refreshLayout.setOnRefreshListener(viewModel == null ? null : () -> viewModel.onStart());
		}
		// Runs emptyState's pending bindings at the end of this pass.
		ViewDataBinding.executeBindingsOn(emptyState);
	}

	@NonNull
	public static StudyProgressOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.study_progress_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
