/*
 * Drives the report-issue screen. A loader and pull-to-refresh follow the view model's loading
 * LiveData. A submit button is enabled from a second LiveData and calls onSubmit. An included
 * footer binding gets the same view model. The two LiveData are observed as local fields 0 and 1,
 * and their emissions reach onFieldChange, which sets bit 0x4 and asks for a pass. The footer is a
 * child binding: invalidateAll, hasPendingBindings and the lifecycle owner are passed on to it,
 * and executeBindingsOn runs its bindings at the end of every pass.
 */
package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding.SubmitFooterBinding;
import com.velsazo.mijnstucommapp.ui.screens.student_support.report_issue.StudentSupportReportIssueViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout student_support_report_issue_activity.
 */
public class StudentSupportReportIssueBindingImpl extends StudentSupportReportIssueBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		// One include, bound at index 6, which the constructor casts to SubmitFooterBinding and
		// passes on as footer.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(0, new String[] {"student_support_report_issue_form"}, new int[] {6}, new int[] {R.layout.student_support_report_issue_form});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.card, 4);
		sViewsWithIds.put(R.id.button, 5);
		sViewsWithIds.put(R.id.header, 7);
		// Index 6 is missing from the id map because the include fills it. Progress bar at 8 is
		// the highest index, so there are 9 slots.
		sViewsWithIds.put(R.id.progress_bar, 8);
	}

	public final LinearLayout content;
	private LiveData<Boolean> mSubmitEnabled;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public StudentSupportReportIssueBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private StudentSupportReportIssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 means two local fields, used for the loading state and the submit-enabled
		// LiveData.
		super(bindingComponent, root, 2, (Button) bindings[5], (CustomHeader) bindings[7], (CardView) bindings[4], (NestedScrollViewWithTransparentHeader) bindings[2], (ProgressBar) bindings[8], (SwipeRefreshLayout) bindings[1], (SubmitFooterBinding) bindings[6]);
		this.content = (LinearLayout) bindings[3];
		// Links the footer to this binding, so the footer's own rebind requests are handled
		// through this binding.
		setContainedBinding(this.footer);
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
		// The footer's unrun bindings also count as pending, because this binding's pass is what
		// runs them.
		if (footer.hasPendingBindings())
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
			mDirtyFlags = 0x2L;
		}
		// A full rebind also reaches the footer, so both bind everything on the next pass.
		footer.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		if (63 == variableId)
		{
			setViewModel((StudentSupportReportIssueViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(StudentSupportReportIssueViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public StudentSupportReportIssueViewModel getViewModel()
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
		StudentSupportReportIssueViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(0, isLoading);
		// safeUnbox turns a null Boolean into false, so a LiveData without a value counts as not
		// loading.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progressBar, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// Pulling to refresh calls hideConnectionBanner on the view model captured in this pass.
		// With no view model the listener is removed.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		if ((dirtyFlags & 0x3L) != 0)
		{
			mSubmitEnabled = viewModel != null ? viewModel.getSubmitEnabled() : null;
		}
		updateLiveDataRegistration(1, mSubmitEnabled);
		// Read on every pass. The button is disabled when there is no view model, no value yet, or
		// the value is false.
		this.button.setEnabled(mSubmitEnabled != null && safeUnbox(mSubmitEnabled.getValue()));
		// Runs only on a full rebind, which the first pass always has. The listener reads
		// this.viewModel at tap time, so it does not need rewiring on setViewModel, and it does
		// nothing while no view model is set.
		if ((dirtyFlags & 0x2L) != 0)
		{
			this.button.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.onSubmit();
				}
			});
		}
		if ((dirtyFlags & 0x3L) != 0)
		{
			// The footer's setViewModel marks the footer dirty, and executeBindingsOn below then
			// binds it within this same pass.
			this.footer.setViewModel(viewModel);
		}
		// Runs the footer's pending bindings after this binding's own, so both reflect the same
		// view model.
		executeBindingsOn(footer);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			// Worked through: a submit-enabled emission leaves flags 0x4, and 0x4 & 0x3 is 0. The
			// cached LiveData is kept, and the button's enabled state is read again.
			mDirtyFlags |= 0x4L;
		}
		return true;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		// The footer gets the same owner, so any LiveData it observes follows the same lifecycle
		// as this screen.
		footer.setLifecycleOwner(lifecycleOwner);
	}
}
