/*
 * Drives the support overview screen: a progress bar and pull-to-refresh follow the view model's
 * loading LiveData, and the recycler view shows its list of issues. Two LiveData are observed, the
 * loading state as local field 0 and the issues as local field 1. Any emission reaches
 * onFieldChange, which sets bit 0x4 and requests a pass. Every pass reads the loading LiveData
 * straight from the view model and sets the refresh listener again. The issues LiveData is fetched
 * again only when the view model is set or on a full rebind. A static helper on the overview
 * fragment puts the issue list into the recycler view.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.models.student_support.Issue;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewFragment;
import com.velsazo.mijnstucommapp.ui.screens.student_support.overview.StudentSupportOverviewViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.mijnstucommapp.ui.views.RecyclerViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;
import java.util.List;

/**
 * Data binding for the layout student_support_overview_fragment.
 */
public class StudentSupportOverviewBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.recycler_view, 3);
		sViewsWithIds.put(R.id.header, 4);
		sViewsWithIds.put(R.id.pb_student_support_overview, 5);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final RecyclerViewWithTransparentHeader recyclerView;
	public final CustomHeader header;
	public final ProgressBar pbStudentSupportOverview;
	protected StudentSupportOverviewViewModel viewModel;
	/**
	 * Kept between passes and replaced only under mask 0x3, so an emission alone reuses it.
	 */
	private LiveData<List<Issue>> mIssues;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportOverviewBinding(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private StudentSupportOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 means two local fields: the loading state and the issues.
		super(bindingComponent, root, 2);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.recyclerView = (RecyclerViewWithTransparentHeader) bindings[3];
		this.header = (CustomHeader) bindings[4];
		this.pbStudentSupportOverview = (ProgressBar) bindings[5];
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
			// The only variable uses 0x1, so 0x2 is the full-rebind bit and lies inside mask 0x3.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((StudentSupportOverviewViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentSupportOverviewViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportOverviewViewModel getViewModel()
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
		StudentSupportOverviewViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registered on every pass because it is fetched every pass and not cached. This keeps
		// field 0 on the current view model's LiveData.
		updateLiveDataRegistration(0, isLoading);
		// safeUnbox turns a null Boolean into false, so a LiveData without a value counts as not
		// loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.pbStudentSupportOverview, loading, false);
		// The refresh spinner is only ever switched off here. A value of true shows the loader and
		// leaves the spinner as it is; a value of false hides the loader and stops the spinner.
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// Pulling to refresh calls hideConnectionBanner on the view model captured in this pass.
		// With no view model the listener is removed.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// Worked through: after an issues emission the flags are 0x4, and 0x4 & 0x3 is 0, so the
		// cached mIssues is kept and only its value is read again.
		if ((dirtyFlags & 0x3L) != 0)
		{
			mIssues = viewModel != null ? viewModel.getIssuesLiveData() : null;
		}
		updateLiveDataRegistration(1, mIssues);
		// The helper receives null when there is no view model or the LiveData holds no value yet.
		StudentSupportOverviewFragment.updateIssues(this.recyclerView, mIssues != null ? mIssues.getValue() : null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
