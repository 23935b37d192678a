package app.databinding;

import app.ui.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;
import com.velsazo.mijnstucommapp.ui.screens.absence.AbsenceViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout absence_fragment.
 */
public class AbsenceBindingImpl extends AbsenceBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.container, 3);
		sViewsWithIds.put(R.id.card, 4);
		sViewsWithIds.put(R.id.icon, 5);
		sViewsWithIds.put(R.id.title, 6);
		sViewsWithIds.put(R.id.divider, 7);
		sViewsWithIds.put(R.id.button, 8);
		sViewsWithIds.put(R.id.header, 9);
		sViewsWithIds.put(R.id.progress_bar, 10);
	}

	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public AbsenceBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private AbsenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, 2, (MaterialButton) bindings[8], (CustomHeader) bindings[9], (CardView) bindings[4], (LinearLayout) bindings[3], (ImageView) bindings[5], (TextView) bindings[6], (NestedScrollViewWithTransparentHeader) bindings[2], (ProgressBar) bindings[10], (SwipeRefreshLayout) bindings[1], (View) bindings[7]);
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
			setViewModel((AbsenceViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(AbsenceViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	// Read once per view model: each getNoticeState() builds a new LiveData.
	private LiveData<AbsenceViewModel.AbsenceState> noticeState;

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AbsenceViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 1: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(1, isLoading);
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.progressBar, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		if ((dirtyFlags & 0x3L) != 0)
		{
			noticeState = viewModel != null ? viewModel.getNoticeState() : null;
			updateLiveDataRegistration(0, noticeState);
		}
		if ((dirtyFlags & 0x2L) != 0)
		{
			this.button.setOnClickListener(v -> {
				if (this.viewModel != null)
				{
					this.viewModel.showSickDialog();
				}
			});
		}
		// The notice card shows the state's title, or its subtitle when it has no title, and hides
		// when there is nothing to tell.
		AbsenceViewModel.AbsenceState state = noticeState != null ? noticeState.getValue() : null;
		Integer textRes = state == null ? null : (state.getTitleRes() != null ? state.getTitleRes() : state.getSubTitleRes());
		this.card.setVisibility(textRes != null ? View.VISIBLE : View.GONE);
		// A report can be made, and so the button is offered, only when there is no notice.
		this.button.setVisibility(state == AbsenceViewModel.AbsenceState.DONT_SHOW ? View.VISIBLE : View.GONE);
		if (textRes != null)
		{
			this.title.setText(textRes);
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
}
