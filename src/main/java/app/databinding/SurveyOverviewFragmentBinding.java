/*
 * Binds the survey overview screen: a survey list, a loading indicator, a pull-to-refresh layout
 * and an included placeholder card, all driven by four LiveData taken from the survey view model.
 * Each LiveData sits in an observer slot from 0 to 3. When one emits, onFieldChange marks its bit
 * and the next executeBindings reads the new value. Invalidation, pending checks and the lifecycle
 * owner are passed on to the included placeholder binding, and its bindings run at the end of each
 * pass.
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
 * Data binding for the survey_overview_fragment layout.
 */
public class SurveyOverviewFragmentBinding extends SurveyOverviewBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static
	{
		// The container view in slot 4 includes one card_placeholder layout whose binding lands in
		// slot 7, giving 8 slots in all.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(4, new String[] {"card_placeholder"}, new int[] {7}, new int[] {R.layout.card_placeholder});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header, 1);
		sViewsWithIds.put(R.id.swipe_refresh, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.container, 4);
		sViewsWithIds.put(R.id.list, 5);
		sViewsWithIds.put(R.id.progress, 6);
	}

	@NonNull
	private final android.widget.RelativeLayout rootView;
	@NonNull
	public final android.widget.LinearLayout container;
	@NonNull
	public final CardFooterBinding placeholder;
	/**
	 * Each of these fields holds the LiveData currently registered in the matching observer slot,
	 * 0 to 3 in declaration order.
	 */
	@Nullable
	private androidx.lifecycle.LiveData<java.util.List<com.velsazo.mijnstucommapp.models.survey.Survey>> surveysLive;
	@Nullable
	private androidx.lifecycle.LiveData<Boolean> loadingLive;
	@Nullable
	private androidx.lifecycle.LiveData<Integer> placeholderTextLive;
	@Nullable
	private androidx.lifecycle.LiveData<com.velsazo.mijnstucommapp.models.enums.PlaceholderType> placeholderTypeLive;
	// One bit per variable, then one per observed LiveData, then the full rebind bit.
	private long mDirtyFlags = -1L;

	public SurveyOverviewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private SurveyOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 4 observed fields, one per LiveData slot; the views in slots 1, 2, 3, 5 and 6 go to the
		// parent class.
		super(bindingComponent, root, 4, (com.velsazo.mijnstucommapp.ui.views.CustomHeader) bindings[1], (com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader) bindings[3], (android.widget.ProgressBar) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]);
		this.rootView = (android.widget.RelativeLayout) bindings[0];
		((View) bindings[0]).setTag(null);
		this.container = (android.widget.LinearLayout) bindings[4];
		this.placeholder = (CardFooterBinding) bindings[7];
		// Marking the placeholder as contained makes its rebind requests go through this binding.
		setContainedBinding(this.placeholder);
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
		// Pending work in the placeholder counts as well, since its bindings run inside this
		// binding's pass.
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
			// Bit layout: 0x1 is the view model, 0x2 to 0x10 are the four LiveData slots and 0x20
			// is the full rebind.
			mDirtyFlags = 0x20L;
		}
		placeholder.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		// The placeholder gets the same owner, so any LiveData it observes follows this screen's
		// lifecycle.
		placeholder.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel viewModel)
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
	public com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel getViewModel()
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
				// Example: slot 1, the connection-status LiveData, gives 1L << 2, bit 0x4; slot 3
				// gives 0x10, the highest LiveData bit below 0x20.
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
		com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewViewModel viewModel = this.viewModel;
		// The observed LiveData are taken from the view model again only when a variable changed;
		// a change of their own values only rereads them.
		if ((dirtyFlags & 0x21L) != 0)
		{
			this.surveysLive = viewModel != null ? viewModel.getSurveys() : null;
			updateLiveDataRegistration(0, this.surveysLive);
			this.loadingLive = viewModel != null ? viewModel.connectionStatus : null;
			updateLiveDataRegistration(1, this.loadingLive);
			this.placeholderTextLive = viewModel != null ? viewModel.getPlaceholderText() : null;
			updateLiveDataRegistration(2, this.placeholderTextLive);
			this.placeholderTypeLive = viewModel != null ? viewModel.getPlaceholderType() : null;
			updateLiveDataRegistration(3, this.placeholderTypeLive);
		}
		java.util.List<com.velsazo.mijnstucommapp.models.survey.Survey> surveys = this.surveysLive != null ? this.surveysLive.getValue() : null;
		// loading is read from the view model's connectionStatus LiveData and drives the progress
		// bar.
		Boolean loading = this.loadingLive != null ? this.loadingLive.getValue() : null;
		Integer placeholderText = this.placeholderTextLive != null ? this.placeholderTextLive.getValue() : null;
		com.velsazo.mijnstucommapp.models.enums.PlaceholderType placeholderType = this.placeholderTypeLive != null ? this.placeholderTypeLive.getValue() : null;
		if (dirtyFlags != 0)
		{
			com.velsazo.mijnstucommapp.ui.screens.survey.overview.SurveyOverviewFragment.setSurveys(this.list, surveys);
			// safeUnbox turns a null status into false before it reaches setProgressVisibility.
			app.ui.BindingAdapters.setProgressVisibility(this.progress, safeUnbox(loading), false);
			// Every pass stops the swipe spinner, so the refresh indicator ends once any bound
			// value changes.
			this.swipeRefresh.setRefreshing(false);
			this.placeholder.setPlaceholderText(placeholderText);
			// The placeholder shows only for a known type other than DONT_SHOW; a null type hides
			// it.
			app.ui.BindingAdapters.setVisibleOrGone(this.placeholder.getRoot(), placeholderType != null && placeholderType != com.velsazo.mijnstucommapp.models.enums.PlaceholderType.DONT_SHOW);
			// Pulling to refresh calls hideConnectionBanner; with no view model the listener is
			// removed.
			this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		}
		// Runs the placeholder's pending bindings after its text was set above, so the card shows
		// the new text in this same pass.
		ViewDataBinding.executeBindingsOn(placeholder);
	}

	@NonNull
	public static SurveyOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return ViewDataBinding.inflateInternal(inflater, R.layout.survey_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
