/*
 * Binds the disclaimer screen to a DisclaimerViewModel. The constructor maps the tagged views into
 * final fields and marks everything dirty. setViewModel sets a dirty bit and asks for a rebind.
 * executeBindings later copies and clears the bits under the lock, then pushes the loading state
 * and the HTML description into the views. Two LiveData sources are observed, the loading state as
 * local field 1 and the description as local field 0; when either changes, onFieldChange marks the
 * binding dirty so the next pass reads their current values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.BindingAdapters;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.ui.screens.settings.dislaimer.DisclaimerViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout disclaimer_fragment.
 */
public class DisclaimerFragmentBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		// Each id is paired with a slot of the array that mapBindings fills. The constructor reads
		// slots 1 to 6 in this same order, so a change here must match the casts there.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.swipe_refresh, 1);
		sViewsWithIds.put(R.id.scroll_view, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.description, 4);
		sViewsWithIds.put(R.id.header, 5);
		sViewsWithIds.put(R.id.pb_disclaimer, 6);
	}

	public final SwipeRefreshLayout swipeRefresh;
	public final NestedScrollViewWithTransparentHeader scrollView;
	public final LinearLayout content;
	public final TextView description;
	public final CustomHeader header;
	public final ProgressBar pbDisclaimer;
	protected DisclaimerViewModel viewModel;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public DisclaimerFragmentBinding(DataBindingComponent bindingComponent, View root)
	{
		// The count 7 sizes the bindings array, one more than the highest slot used above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private DisclaimerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// The 2 is the number of observed local fields, ids 0 and 1, which executeBindings passes
		// to updateLiveDataRegistration.
		super(bindingComponent, root, 2);
		this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
		this.scrollView = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.content = (LinearLayout) bindings[3];
		this.description = (TextView) bindings[4];
		this.header = (CustomHeader) bindings[5];
		this.pbDisclaimer = (ProgressBar) bindings[6];
		setRootTag(root);
		// Sets the full-rebind bit so the first pass binds every view even before a view model is
		// set.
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
			// Replaces the flags rather than OR-ing them, since bit 0x2 alone already makes
			// executeBindings reload everything, including the description LiveData.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// 63 is the id of the viewModel variable; any other id is refused by returning false.
		if (63 == variableId)
		{
			setViewModel((DisclaimerViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(DisclaimerViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		// Tells listeners of this binding that variable 63 changed, then schedules a pass of
		// executeBindings.
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public DisclaimerViewModel getViewModel()
	{
		return viewModel;
	}

	// Read once per view model: each read of description builds a new LiveData.
	private LiveData<String> descriptionData;

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized(this)
		{
			// Copying and clearing under the same lock means a bit set during the pass survives
			// for the next one instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		DisclaimerViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 1: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		// Registering again on each pass moves the observer to the current view model's LiveData;
		// with no view model, null is passed and field 1 is left unobserved.
		updateLiveDataRegistration(1, isLoading);
		// A null LiveData or a null value counts as not loading, so the loader hides and
		// refreshing stops.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.pbDisclaimer, loading, false);
		if (!loading)
		{
			this.swipeRefresh.setRefreshing(false);
		}
		// Set on every pass so the lambda captures the current view model; with none, the listener
		// is cleared.
		this.swipeRefresh.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// Example: after setViewModel the flags are 0x1, so the LiveData is fetched again. After a
		// description change they are 0x4, and 0x4 & 0x3 is 0, so the stored descriptionData is
		// kept and only its value is read below.
		if ((dirtyFlags & 0x3L) != 0)
		{
			descriptionData = viewModel != null ? viewModel.getDescription() : null;
			updateLiveDataRegistration(0, descriptionData);
		}
		// The value is read on every pass, so the 0x4 pass from onFieldChange shows the new text;
		// with no description, null is passed on.
		BindingAdapters.setHtmlText(this.description, descriptionData != null ? descriptionData.getValue() : null, true, false, null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: its own bit asks for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		// Returning true for any field asks the base class to schedule a rebind.
		return true;
	}
}
