/*
 * Binds the privacy screen to its view model. A loading flag drives the progress bar and the
 * swipe-refresh spinner, and an HTML statement from the view model fills a text view. setViewModel
 * or setVariable sets a dirty bit and requests a pass of executeBindings. Two LiveData are
 * observed under local fields 0 and 1, and any change reported to onFieldChange requests another
 * pass. The description LiveData is cached in a field and fetched again only when the view model
 * bit or full-rebind bit is set. The loading LiveData is read from the view model on every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.BindingAdapters;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.velsazo.mijnstucommapp.ui.screens.settings.privacy.PrivacyViewModel;
import com.velsazo.mijnstucommapp.ui.views.CustomHeader;
import com.velsazo.mijnstucommapp.ui.views.NestedScrollViewWithTransparentHeader;
import com.velsazo.stucommdemo.R;

/**
 * Data binding for the layout privacy_fragment.
 */
public class FragmentPrivacyBinding extends ViewDataBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refresh_swipe, 1);
		sViewsWithIds.put(R.id.nsvwth_privacy, 2);
		sViewsWithIds.put(R.id.privacy_statement, 3);
		sViewsWithIds.put(R.id.header, 4);
		sViewsWithIds.put(R.id.pb_privacy, 5);
	}

	public final SwipeRefreshLayout refreshSwipe;
	public final NestedScrollViewWithTransparentHeader nsvwthPrivacy;
	public final TextView privacyStatement;
	public final CustomHeader header;
	public final ProgressBar pbPrivacy;
	protected PrivacyViewModel viewModel;
	private LiveData<String> mDescription;
	// one bit per variable, then one for a full rebind
	private long mDirtyFlags = -1L;

	public FragmentPrivacyBinding(DataBindingComponent bindingComponent, View root)
	{
		// Six slots: the root at 0 and the five ids above at 1 to 5.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private FragmentPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// Two observed fields: the loading flag at 0 and the description at 1.
		super(bindingComponent, root, 2);
		this.refreshSwipe = (SwipeRefreshLayout) bindings[1];
		this.nsvwthPrivacy = (NestedScrollViewWithTransparentHeader) bindings[2];
		this.privacyStatement = (TextView) bindings[3];
		this.header = (CustomHeader) bindings[4];
		this.pbPrivacy = (ProgressBar) bindings[5];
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
			// 0x2 is the full-rebind bit. Together with the view-model bit 0x1 it forms the 0x3
			// mask that refetches the description.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable)
	{
		boolean variableSet = true;
		// Only id 63 is accepted. Other ids return false.
		if (63 == variableId)
		{
			setViewModel((PrivacyViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(PrivacyViewModel viewModel)
	{
		this.viewModel = viewModel;
		synchronized(this)
		{
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(63);
		super.requestRebind();
	}

	public PrivacyViewModel getViewModel()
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
		PrivacyViewModel viewModel = this.viewModel;
		// The loading state, observed as local field 0: the loader shows while loading and the
		// pull-to-refresh stops when loading ends.
		MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.connectionStatus : null;
		updateLiveDataRegistration(0, isLoading);
		// A null view model or a null value counts as not loading, so the spinner is stopped
		// below.
		boolean loading = isLoading != null && safeUnbox(isLoading.getValue());
		BindingAdapters.setProgressVisibility(this.pbPrivacy, loading, false);
		if (!loading)
		{
			this.refreshSwipe.setRefreshing(false);
		}
		// The lambda captures the view model from this pass and is replaced on each pass. A pull
		// calls hideConnectionBanner on it.
		this.refreshSwipe.setOnRefreshListener(viewModel == null ? null : () -> viewModel.hideConnectionBanner());
		// The description is a derived LiveData: it is fetched again only when the view model changes.
		if ((dirtyFlags & 0x3L) != 0)
		{
			// A null view model clears the cache, so the registration below drops the old
			// observer.
			mDescription = viewModel != null ? viewModel.getDescription() : null;
		}
		updateLiveDataRegistration(1, mDescription);
		// Passes null when there is no description LiveData, and the value is passed as is while
		// it is still unset.
		BindingAdapters.setHtmlText(this.privacyStatement, mDescription != null ? mDescription.getValue() : null, true, false, null);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// An observed LiveData changed: ask for another pass, which reads the observed values again.
		synchronized(this)
		{
			mDirtyFlags |= 0x4L;
		}
		// Every local field id returns true. Bit 0x4 lies outside the 0x3 mask, so a LiveData
		// change reuses the cached description object and only reads its value again.
		return true;
	}
}
