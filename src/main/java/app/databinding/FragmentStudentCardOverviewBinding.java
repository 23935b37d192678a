/*
 * Binds the student card overview screen to its view model. A loading flag drives the loader and
 * the swipe-refresh spinner, and a list of study programmes fills a card list and its page
 * indicator. Three more LiveData decide whether the list, the indicator and the placeholder show,
 * and which text resource the placeholder carries. Five LiveData are observed under local fields 0
 * to 4. The four besides the loading flag are cached in fields and fetched again only when bit 0x1
 * or 0x2 is set. Each pass of executeBindings rewrites all these views whichever value changed,
 * and onFieldChange requests a pass for any observed change.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.velsazo.mijnstucommapp.ui.screens.student_card.StudentCardViewModel;
import com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardPageIndicator;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.mijnstucommapp.models.user.StudentCardStudyProgram;
import com.velsazo.mijnstucommapp.ui.screens.student_card.main.StudentCardOverviewFragment;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout student_card_overview_fragment.
 */
public class FragmentStudentCardOverviewBinding extends ViewDataBinding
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
		sViewsWithIds.put(R.id.tab_layout, 4);
		sViewsWithIds.put(R.id.card_list, 5);
		sViewsWithIds.put(R.id.page_indicator, 6);
		sViewsWithIds.put(R.id.fl_student_card, 7);
		sViewsWithIds.put(R.id.header, 8);
		sViewsWithIds.put(R.id.loader, 9);
		sViewsWithIds.put(R.id.placeholder, 10);
		sViewsWithIds.put(R.id.placeholder_label, 11);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final TabLayout tabLayout;
	public final RecyclerView cardList;
	public final StudentCardPageIndicator pageIndicator;
	public final FrameLayout flStudentCard;
	public final CustomHeader header;
	public final ProgressBar loader;
	public final androidx.cardview.widget.CardView placeholder;
	public final android.widget.TextView placeholderLabel;
	protected StudentCardViewModel viewModel;
	private LiveData<List<StudentCardStudyProgram>> mProgrammes;
	private LiveData<Boolean> mProgrammesTab;
	private LiveData<Boolean> mErrorState;
	private LiveData<Integer> mPlaceholderText;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public FragmentStudentCardOverviewBinding(DataBindingComponent bindingComponent, View root)
	{
		// Twelve slots: the root at 0 and the eleven ids above at 1 to 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private FragmentStudentCardOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Five observed fields, matching the registrations under ids 0 to 4 below.
		super(bindingComponent, root, 5);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (LinearLayout) bindings[3];
		this.tabLayout = (TabLayout) bindings[4];
		this.cardList = (RecyclerView) bindings[5];
		this.pageIndicator = (StudentCardPageIndicator) bindings[6];
		this.flStudentCard = (FrameLayout) bindings[7];
		this.header = (CustomHeader) bindings[8];
		this.loader = (ProgressBar) bindings[9];
		this.placeholder = (androidx.cardview.widget.CardView) bindings[10];
		this.placeholderLabel = (android.widget.TextView) bindings[11];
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
			// 0x2 is the full-rebind bit. With the view-model bit 0x1 it forms the 0x3 mask that
			// refetches the cached LiveData.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted. Other ids return false, and a wrong type throws at the cast.
		if (63 == variableId)
		{
			setViewModel((StudentCardViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentCardViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentCardViewModel getViewModel()
	{
		return viewModel;
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing under the lock keeps changes that arrive during the pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		StudentCardViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(0, isLoading);
		// A null view model or null value counts as not loading, which hides the loader and stops
		// the spinner.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.loader, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// The lambda captures this pass's view model, so it is replaced on each pass. A pull calls
		// hideConnectionBanner.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The programmes, observed as local field 1, are fetched again only when the view model
		// changes; they fill the card list and its page indicator, which show on the programmes'
		// tab only (local field 2). With nothing to show, the placeholder gives the reason (local
		// fields 3 and 4).
		if ((dirtyFlags & 0x3L) != 0)
		{
			mProgrammes = viewModel != null ? viewModel.getProgrammesLiveData() : null;
			// A null view model sets all four caches to null, which makes the calls below drop the
			// old observers in slots 1 to 4.
			mProgrammesTab = viewModel != null ? viewModel.getEmptyStateLiveData() : null;
			mErrorState = viewModel != null ? viewModel.getErrorStateLiveData() : null;
			mPlaceholderText = viewModel != null ? viewModel.getPlaceholderLiveData() : null;
		}
		// Registration comes after the fetch, so a new view model's LiveData replace the old ones
		// in each slot.
		updateLiveDataRegistration(1, mProgrammes);
		updateLiveDataRegistration(2, mProgrammesTab);
		updateLiveDataRegistration(3, mErrorState);
		updateLiveDataRegistration(4, mPlaceholderText);
		List<StudentCardStudyProgram> programmes = mProgrammes != null ? mProgrammes.getValue() : null;
		// Both helpers get the same list, null included, on every pass.
		StudentCardOverviewFragment.updateStudyPrograms(this.cardList, programmes);
		StudentCardOverviewFragment.updatePageIndicator(this.pageIndicator, programmes);
		// One flag shows or hides the list and the indicator together. A null value counts as
		// false, so both stay gone until a true value arrives.
		boolean programmesTab = mProgrammesTab != null && safeUnbox(mProgrammesTab.getValue());
		BindingAdapters.setVisibleOrGone(this.cardList, programmesTab);
		BindingAdapters.setVisibleOrGone(this.pageIndicator, programmesTab);
		// The placeholder shows only for a true error value. Null or false hides it.
		BindingAdapters.setVisibleOrGone(this.placeholder, mErrorState != null && safeUnbox(mErrorState.getValue()));
		// The Integer is passed to setTextResource as is, null when unset or when there is no view
		// model.
		BindingAdapters.setTextResource(this.placeholderLabel, mPlaceholderText != null ? mPlaceholderText.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		// Every local field id returns true. Bit 0x4 is outside the 0x3 mask, so the cached
		// LiveData are kept and only their values are read again.
		return true;
	}
}
